// Stand-in for LabelsView (com.donkingliang.labels): only what this app calls, written from its callers.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text labels laid out left to right, wrapping into rows. One label at a time can be selected:
 * tapping another label moves the selection, tapping the selected one keeps it.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {
    private static final int NORMAL_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_STROKE = Color.parseColor("#cccccc");
    private static final int SELECTED_COLOR = Color.parseColor("#4caf50");

    private final List<Object> mLabels = new ArrayList<>();
    private int mSelected = -1;
    private OnLabelSelectChangeListener mLabelSelectChangeListener;
    /**
     * Both margins are fixed at 10dp in the constructor. The library can take them from the
     * wordMargin and lineMargin XML attributes.
     */
    private final int mWordMargin;
    private final int mLineMargin;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        // The attribute set only reaches the ViewGroup here, so XML settings for label colours,
        // margins and select type have no effect. The library reads them.
        super(context, attrs);
        mWordMargin = dp2px(10);
        mLineMargin = dp2px(10);
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Replaces the labels; each label's text comes from the provider. The selection is cleared.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        mLabels.clear();
        mSelected = -1;
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                T data = labels.get(i);
                TextView label = new TextView(getContext());
                label.setGravity(Gravity.CENTER);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                label.setPadding(dp2px(12), dp2px(6), dp2px(12), dp2px(6));
                label.setText(provider.getLabelText(label, i, data));
                label.setOnClickListener(this);
                mLabels.add(data);
                addView(label);
                showSelected(label, false);
            }
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mLabelSelectChangeListener = listener;
    }

    /**
     * Selects the first valid position given (only one label can be selected).
     */
    public void setSelects(int... positions) {
        for (int position : positions) {
            if (position >= 0 && position < getChildCount()) {
                select(position);
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        select(indexOfChild(v));
    }

    private void select(int position) {
        // Selection works as a single fixed mode where tapping the selected label does not clear
        // it. In the library, this depends on its select type, which can also allow no selection
        // or several.
        if (position == mSelected || position < 0) {
            return;
        }
        if (mSelected >= 0) {
            int old = mSelected;
            mSelected = -1;
            changeSelect(old, false);
        }
        mSelected = position;
        changeSelect(position, true);
    }

    private void changeSelect(int position, boolean isSelect) {
        TextView label = (TextView) getChildAt(position);
        showSelected(label, isSelect);
        if (mLabelSelectChangeListener != null) {
            mLabelSelectChangeListener.onLabelSelectChange(label, mLabels.get(position), isSelect, position);
        }
    }

    private void showSelected(TextView label, boolean selected) {
        label.setSelected(selected);
        label.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp2px(4));
        background.setColor(Color.WHITE);
        background.setStroke(dp2px(1), selected ? SELECTED_COLOR : NORMAL_STROKE);
        label.setBackground(background);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(0, Math.min(maxWidth, 1 << 29)), MeasureSpec.AT_MOST);
        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + mWordMargin + w > maxWidth) {
                contentHeight += lineHeight + mLineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mWordMargin : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            contentWidth = Math.max(contentWidth, lineWidth);
        }
        contentHeight += lineHeight;
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + mWordMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
