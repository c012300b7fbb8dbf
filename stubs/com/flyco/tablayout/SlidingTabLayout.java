// Stand-in for FlycoTabLayout (com.flyco.tablayout): only what this app calls, written from its callers.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page title of the bound pager, in a row that scrolls sideways when it doesn't fit.
 * The selected tab's text takes the selected colour and a line under it follows the pager.
 * Colours come from the layout's tl_textSelectColor, tl_textUnselectColor and tl_indicator_color
 * when it sets them.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTextSelectColor;
    private final int mTextUnselectColor;
    private final float mIndicatorHeight;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private float mCurrentPositionOffset;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentTab = position;
            mCurrentPositionOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only these three colours are read, each looked up by name in the res-auto namespace as a
        // colour resource or a literal colour string; the library reads all of its tl_ attributes,
        // such as tl_indicator_height, tl_textsize and tl_tab_padding, which this stub ignores.
        mTextSelectColor = readColor(attrs, "tl_textSelectColor", Color.parseColor("#333333"));
        mTextUnselectColor = readColor(attrs, "tl_textUnselectColor", Color.parseColor("#999999"));
        mIndicatorPaint.setColor(readColor(attrs, "tl_indicator_color", mTextSelectColor));
        // The indicator height is fixed at 2dp here, whereas the library takes it from
        // tl_indicator_height.
        mIndicatorHeight = dp2px(2);
    }

    private int readColor(AttributeSet attrs, String name, int defaultColor) {
        if (attrs == null) {
            return defaultColor;
        }
        int resId = attrs.getAttributeResourceValue(NS, name, 0);
        if (resId != 0) {
            return getResources().getColor(resId);
        }
        String value = attrs.getAttributeValue(NS, name);
        try {
            return value != null ? Color.parseColor(value) : defaultColor;
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = vp;
        mViewPager.addOnPageChangeListener(mPageListener);
        mCurrentTab = vp.getCurrentItem();
        mCurrentPositionOffset = 0f;
        buildTabs();
    }

    private void buildTabs() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int padding = dp2px(20);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // Text size and the 20dp side padding set above are fixed here, while the library
            // reads them from tl_textsize and tl_tab_padding.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection(mCurrentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == position ? mTextSelectColor : mTextUnselectColor);
        }
    }

    // Keeps the current tab, shifted by the swipe offset, in the middle of the view.
    private void scrollToCurrentTab() {
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null) {
            return;
        }
        int offset = (int) (mCurrentPositionOffset * current.getWidth());
        scrollTo(current.getLeft() + offset - (getWidth() - current.getWidth()) / 2, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollToCurrentTab();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mCurrentPositionOffset > 0f) {
            left += (next.getLeft() - left) * mCurrentPositionOffset;
            right += (next.getRight() - right) * mCurrentPositionOffset;
        }
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }
}
