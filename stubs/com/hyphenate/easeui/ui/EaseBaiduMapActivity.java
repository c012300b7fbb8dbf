// Plain stand-in for EaseUI's Baidu map location picker (com.hyphenate.easeui): no map; the user types the place on its screen and sends it.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A form of address, latitude and longitude with a send button, which answers RESULT_OK with the
 * extras "address" (String), "latitude" and "longitude" (double, 0 when not a number) as typed.
 */
public class EaseBaiduMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText address = field(form, "地址", InputType.TYPE_CLASS_TEXT);
        final EditText latitude = field(form, "纬度", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        final EditText longitude = field(form, "经度", latitude.getInputType());
        Button send = new Button(this);
        send.setText("发送");
        form.addView(send);
        setContentView(form);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("latitude", number(latitude));
                result.putExtra("longitude", number(longitude));
                result.putExtra("address", address.getText().toString());
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    private EditText field(LinearLayout form, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        form.addView(field);
        return field;
    }

    private static double number(EditText field) {
        try {
            return Double.parseDouble(field.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
