// Plain stand-in for EaseUI's Baidu map location picker (com.hyphenate.easeui): no map; it returns at once the place it was given, or an empty address.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Answers RESULT_OK with the extras "latitude", "longitude" (double) and "address" (String) taken
 * from its own intent, "" when no address is given.
 */
public class EaseBaiduMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String address = intent.getStringExtra("address");
        Intent result = new Intent();
        result.putExtra("latitude", intent.getDoubleExtra("latitude", 0));
        result.putExtra("longitude", intent.getDoubleExtra("longitude", 0));
        result.putExtra("address", address != null ? address : "");
        setResult(RESULT_OK, result);
        finish();
    }
}
