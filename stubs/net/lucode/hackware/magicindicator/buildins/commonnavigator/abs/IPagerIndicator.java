// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only what this app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the titles; implementations are Views laid over the title row.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * The bounds of each title, in the indicator's coordinates.
     */
    void onPositionDataProvide(List<Rect> positions);
}
