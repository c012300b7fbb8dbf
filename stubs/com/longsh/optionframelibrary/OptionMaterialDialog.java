// Stand-in for OptionFrameLibrary's OptionMaterialDialog (com.longsh.optionframelibrary): only what this app calls, written from its callers.
package com.longsh.optionframelibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message and up to two buttons, made in code on a plain Dialog. A button shows only
 * once it is set; tapping it calls its listener (which dismisses the dialog itself if it wants).
 */
public class OptionMaterialDialog {

    private final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView negativeButton;
    private final TextView positiveButton;

    public OptionMaterialDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, dp(8));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(0, dp(12), 0, dp(12));
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        negativeButton = makeButton(buttons);
        positiveButton = makeButton(buttons);
        root.addView(buttons);

        dialog.setContentView(root);
    }

    private TextView makeButton(LinearLayout parent) {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(Color.rgb(0x00, 0x96, 0x88));
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        button.setVisibility(View.GONE);
        parent.addView(button);
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public OptionMaterialDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public OptionMaterialDialog setTitle(int resId) {
        return setTitle(context.getString(resId));
    }

    public OptionMaterialDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public OptionMaterialDialog setMessage(int resId) {
        return setMessage(context.getString(resId));
    }

    public OptionMaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(positiveButton, text, listener);
    }

    public OptionMaterialDialog setPositiveButton(int resId, View.OnClickListener listener) {
        return setPositiveButton(context.getString(resId), listener);
    }

    public OptionMaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(negativeButton, text, listener);
    }

    public OptionMaterialDialog setNegativeButton(int resId, View.OnClickListener listener) {
        return setNegativeButton(context.getString(resId), listener);
    }

    private OptionMaterialDialog setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        return this;
    }

    public OptionMaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
