/*
 * Callback carrying the three selected option strings of a picker view.
 */
package com.live.ncp.controls;

public interface OnPikeVIewOptionsSelectListener {
    void onOptionsSelectChanged(String options1, String options2, String options3);
}
