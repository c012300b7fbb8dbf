// Stand-in for the Umeng push SDK (com.umeng.message): only what this app calls, written from its callers; no push service.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from a push notification: when the launching intent carries a message (the push JSON in
 * the extra "body"), it is handed to onMessage, as the push service would.
 */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("body") != null) {
            onMessage(intent);
        }
    }

    public void onMessage(Intent intent) {
    }
}
