/*
 * Image view whose height is derived from its measured width and a width:height ratio, which is
 * 2:1 unless the whRatio XML attribute or setWHRatio supplies another.
 */
package com.brivotia.android.lib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivotia.android.lib.R;
import com.brivotia.android.lib.utils.StringUtils;

@SuppressLint("AppCompatCustomView")
public class CustomizedImageView extends ImageView {
    /**
     * Default 2:1 ratio, also restored when either part of a given ratio is not an integer.
     */
    private int imageWidthRatio = 2;
    private int imageHeightRatio = 1;

    public CustomizedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray imageViewStyleTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.cutomImageView);
        String whRatio = imageViewStyleTypedArray.getString(R.styleable.cutomImageView_whRatio);
        if (StringUtils.isNotEmpty(whRatio)) {
            // Only the whole string is trimmed, so "16 : 9" splits into "16 " and " 9", fails to
            // parse and falls back to 2:1; a split that does not give exactly two parts keeps the
            // current ratio.
            String[] array = whRatio.trim().split(":");
            if (array != null && array.length == 2) {
                try {
                    this.imageWidthRatio = Integer.parseInt(array[0]);
                    this.imageHeightRatio = Integer.parseInt(array[1]);
                } catch (NumberFormatException e) {
                    this.imageWidthRatio = 2;
                    this.imageHeightRatio = 1;
                }
            }
        }
        // Returns the TypedArray to the system for reuse; it must not be read after this.
        imageViewStyleTypedArray.recycle();
    }

    public CustomizedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizedImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize yields the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so an
        // unconstrained width gives a 0 by 0 view.
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int imageViewWidth = getMeasuredWidth();
        // Integer division truncates: width 320 with 16:9 gives 180, and with the default 2:1 it
        // gives 160.
        int imageViewHeight = imageViewWidth * imageHeightRatio / imageWidthRatio;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(imageViewHeight,
                MeasureSpec.EXACTLY);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(imageViewWidth,
                MeasureSpec.EXACTLY);
        // Both sizes are passed as EXACTLY, so ImageView keeps them instead of sizing to the
        // drawable.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Same parsing as the constructor; the new ratio is used at the next measure pass.
     */
    public void setWHRatio(String whRatio) {
        if (StringUtils.isNotEmpty(whRatio)) {
            String[] array = whRatio.trim().split(":");
            if (array != null && array.length == 2) {
                try {
                    this.imageWidthRatio = Integer.parseInt(array[0]);
                    this.imageHeightRatio = Integer.parseInt(array[1]);
                } catch (NumberFormatException e) {
                    this.imageWidthRatio = 2;
                    this.imageHeightRatio = 1;
                }
            }
        }
    }
}
