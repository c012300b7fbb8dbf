package com.live.ncp.controls.view.imagechooser;

import android.app.Activity;

/**
 * Only its GetImageConfig type is used (a field of LiveSetInfoActivity that stays null).
 */
public class GetImageActivity extends Activity {

    public static class GetImageConfig {
    }
}
