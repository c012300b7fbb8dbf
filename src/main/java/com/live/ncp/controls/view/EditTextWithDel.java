/*
 * Adds a clear mark as the right compound drawable. showDel decides whether the mark shows at
 * construction, after every text change and after every focus change. A release over the right
 * padding area counts as a tap on the mark. Clearing goes through setText, so the text watcher
 * hides the mark again.
 */
package com.live.ncp.controls.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear mark at its right end while it has focus and text; a tap on it empties
 * the text.
 */
public class EditTextWithDel extends EditText {

    private Drawable delDrawable;

    public EditTextWithDel(Context context) {
        super(context);
        init();
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        delDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Sized to the text size, so the mark scales with the font set in the layout.
        int size = (int) getTextSize();
        delDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDel();
            }
        });
        showDel();
    }

    private void showDel() {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(drawables[0], drawables[1], isFocused() && length() > 0 ? delDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // super runs first so that isFocused already reports the new state when showDel checks it.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showDel();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The total right padding includes the drawable's width; e.g. with a width of 600 and a
        // total right padding of 80, any release past x 520 clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
