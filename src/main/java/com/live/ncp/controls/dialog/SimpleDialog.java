/*
 * Builds its whole view tree in the constructor: a rounded white column with the title, the
 * message, a hairline and a row of three equal-weight buttons split by one-pixel dividers, all
 * hidden at first. The text setters decide what shows. Title and message hide when empty, and
 * every button text setter reruns updateButtons so the buttons, dividers and line match the texts
 * set so far. Listeners live in fields and are read on click, so setting them after show still
 * works.
 */
package com.live.ncp.controls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A prompt with a title, a message and up to three buttons (left, centre, right). A button shows
 * only once its text is set. Any button click closes the dialog and then runs that button's
 * listener, if it has one. The setters return this dialog so they can be chained.
 */
public class SimpleDialog extends Dialog {

    /**
     * COLOR_TEXT is used for the title and left button, COLOR_BUTTON for the centre and right
     * buttons, and COLOR_LINE for the hairline and dividers.
     */
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_MESSAGE = Color.parseColor("#666666");
    private static final int COLOR_LINE = Color.parseColor("#e5e5e5");
    private static final int COLOR_BUTTON = Color.parseColor("#4caf50");

    /**
     * The views are made once in the constructor; afterwards only their text and visibility
     * change.
     */
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final View buttonLine;
    private final TextView btnLeft;
    private final TextView btnCenter;
    private final TextView btnRight;
    private final View dividerLeft;
    private final View dividerRight;

    /**
     * A null listener means the button only closes the dialog.
     */
    private View.OnClickListener leftListener;
    private View.OnClickListener centerListener;
    private View.OnClickListener rightListener;

    public SimpleDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, which comes later in
        // this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The corners show as rounded only because the window background is made transparent
        // further down.
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(COLOR_TEXT);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        // The title has no bottom padding; the gap below it comes from the message's 18dp top
        // padding.
        tvTitle.setPadding(dp(16), dp(18), dp(16), 0);
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvMessage = new TextView(context);
        tvMessage.setTextColor(COLOR_MESSAGE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(dp(20), dp(18), dp(20), dp(20));
        tvMessage.setVisibility(View.GONE);
        root.addView(tvMessage, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        buttonLine = new View(context);
        buttonLine.setBackgroundColor(COLOR_LINE);
        buttonLine.setVisibility(View.GONE);
        // A one-pixel line above the button row; updateButtons shows it only when at least one
        // button has text.
        root.addView(buttonLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btnLeft = createButton(context, COLOR_TEXT);
        dividerLeft = createDivider(context);
        btnCenter = createButton(context, COLOR_BUTTON);
        dividerRight = createDivider(context);
        btnRight = createButton(context, COLOR_BUTTON);
        // Zero width with weight 1 splits the row evenly among the visible buttons, and GONE
        // buttons take no space: two buttons get half each.
        buttons.addView(btnLeft, buttonParams());
        buttons.addView(dividerLeft, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btnCenter, buttonParams());
        buttons.addView(dividerRight, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btnRight, buttonParams());
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Each button hands over its own listener field, read at the moment of the click.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v, leftListener);
            }
        });
        btnCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v, centerListener);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v, rightListener);
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // 80% of the screen width, with the height following the content.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public SimpleDialog setDialogTitle(String title) {
        tvTitle.setText(title);
        // TextUtils.isEmpty treats null like "", so a null title also hides the view.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SimpleDialog setDialogMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SimpleDialog setDialogLeftButton(String text) {
        btnLeft.setText(text);
        // updateButtons rechecks all three texts, so setting an empty text hides the button again.
        updateButtons();
        return this;
    }

    public SimpleDialog setDialogLeftButton(String text, View.OnClickListener listener) {
        // The listener is replaced even with null, which clears an earlier one.
        leftListener = listener;
        return setDialogLeftButton(text);
    }

    /**
     * Changes only the listener; the text and visibility stay as they are.
     */
    public SimpleDialog setDialogLeftListener(View.OnClickListener listener) {
        leftListener = listener;
        return this;
    }

    public SimpleDialog setDialogCenterButton(String text) {
        btnCenter.setText(text);
        updateButtons();
        return this;
    }

    public SimpleDialog setDialogCenterButton(String text, View.OnClickListener listener) {
        centerListener = listener;
        return setDialogCenterButton(text);
    }

    public SimpleDialog setDialogRightButton(String text) {
        btnRight.setText(text);
        updateButtons();
        return this;
    }

    public SimpleDialog setDialogRightButton(String text, View.OnClickListener listener) {
        rightListener = listener;
        return setDialogRightButton(text);
    }

    public SimpleDialog setDialogRightListener(View.OnClickListener listener) {
        rightListener = listener;
        return this;
    }

    /**
     * Confirmation without title: "取消" closes, "确定" closes and runs the listener.
     */
    public static SimpleDialog showDialog(Context context, String message, View.OnClickListener sureListener) {
        // The title is empty so it stays hidden, and the left button gets no listener.
        return showDialog(context, "", message, "取消", "确定", null, sureListener);
    }

    /**
     * A notice with one centre button that just closes it.
     */
    public static SimpleDialog showDialog(Context context, String title, String message, String centerText) {
        SimpleDialog dialog = new SimpleDialog(context);
        // With only the centre text set, no divider shows.
        dialog.setDialogTitle(title).setDialogMessage(message).setDialogCenterButton(centerText);
        dialog.show();
        return dialog;
    }

    /**
     * Left button closes, right button closes and runs rightListener.
     */
    public static SimpleDialog showDialog(Context context, String title, String message, String leftText,
                                          String rightText, View.OnClickListener rightListener) {
        // Passes null as the left listener, so the left button only closes.
        return showDialog(context, title, message, leftText, rightText, null, rightListener);
    }

    public static SimpleDialog showDialog(Context context, String title, String message, String leftText,
                                          String rightText, View.OnClickListener leftListener,
                                          View.OnClickListener rightListener) {
        SimpleDialog dialog = new SimpleDialog(context);
        // Left and right set but centre left empty: dividerLeft shows, because left and right are
        // both set, and dividerRight stays hidden.
        dialog.setDialogTitle(title).setDialogMessage(message)
                .setDialogLeftButton(leftText, leftListener)
                .setDialogRightButton(rightText, rightListener);
        dialog.show();
        return dialog;
    }

    public static SimpleDialog showDialog(Context context, String title, String message, String centerText,
                                          String leftText, String rightText,
                                          View.OnClickListener centerListener,
                                          View.OnClickListener leftListener,
                                          View.OnClickListener rightListener) {
        SimpleDialog dialog = new SimpleDialog(context);
        // With all three texts set, both dividers and the hairline show.
        dialog.setDialogTitle(title).setDialogMessage(message)
                .setDialogLeftButton(leftText, leftListener)
                .setDialogCenterButton(centerText, centerListener)
                .setDialogRightButton(rightText, rightListener);
        dialog.show();
        return dialog;
    }

    private void onButtonClick(View v, View.OnClickListener listener) {
        // Closes first, so a listener that opens another dialog does so after this one is gone.
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }

    /**
     * Shows the buttons that have text, with a divider between neighbours.
     */
    private void updateButtons() {
        boolean left = !TextUtils.isEmpty(btnLeft.getText());
        boolean center = !TextUtils.isEmpty(btnCenter.getText());
        boolean right = !TextUtils.isEmpty(btnRight.getText());
        btnLeft.setVisibility(left ? View.VISIBLE : View.GONE);
        btnCenter.setVisibility(center ? View.VISIBLE : View.GONE);
        btnRight.setVisibility(right ? View.VISIBLE : View.GONE);
        // The left divider needs a left button and any button after it. The right divider sits
        // between centre and right, so it needs both.
        dividerLeft.setVisibility(left && (center || right) ? View.VISIBLE : View.GONE);
        dividerRight.setVisibility(center && right ? View.VISIBLE : View.GONE);
        buttonLine.setVisibility(left || center || right ? View.VISIBLE : View.GONE);
    }

    private TextView createButton(Context context, int textColor) {
        TextView button = new TextView(context);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dp(13), 0, dp(13));
        // Buttons start hidden until a text setter gives them text.
        button.setVisibility(View.GONE);
        return button;
    }

    private View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(COLOR_LINE);
        divider.setVisibility(View.GONE);
        return divider;
    }

    private static LinearLayout.LayoutParams buttonParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 13dp at density 1.5 is 19.5, which becomes 20 px.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
