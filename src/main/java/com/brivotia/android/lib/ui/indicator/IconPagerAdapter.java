package com.brivotia.android.lib.ui.indicator;

/**
 * A pager adapter that also gives an icon for each page, for an icon tab indicator.
 */
public interface IconPagerAdapter {
    /**
     * Drawable resource id of the icon for the page at index.
     */
    int getIconResId(int index);

    int getCount();
}
