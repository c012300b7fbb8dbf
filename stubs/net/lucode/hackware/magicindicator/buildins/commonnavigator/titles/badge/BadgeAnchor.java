// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only what this app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Where a badge is placed: the right or the top edge of the title's content (its text).
 */
public enum BadgeAnchor {
    CONTENT_RIGHT,
    CONTENT_TOP
}
