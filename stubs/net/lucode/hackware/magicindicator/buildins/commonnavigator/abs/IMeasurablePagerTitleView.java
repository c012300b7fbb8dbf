// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only what this app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that can tell where its content (the text) sits inside it, in its own coordinates.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
