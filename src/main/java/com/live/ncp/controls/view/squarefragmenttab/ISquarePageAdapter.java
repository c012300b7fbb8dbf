package com.live.ncp.controls.view.squarefragmenttab;

/**
 * Implemented by the pager adapter of a SquareTabPageIndicator: gives the tabs and their titles.
 */
public interface ISquarePageAdapter {
    String getTabTitle(int position);

    int getTabSize();
}
