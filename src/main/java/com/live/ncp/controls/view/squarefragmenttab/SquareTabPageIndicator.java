/*
 * Builds a strip of text tabs from a ViewPager's adapter. It colours the tab for the current page
 * and scrolls that tab toward the middle of the strip. Swipes reach selectTab through the pager's
 * page listener, and tab clicks go back to the pager through setCurrentItem. The pager's adapter
 * is cast to ISquarePageAdapter, so the pager must already hold an adapter that implements it when
 * setViewPager is called.
 */
package com.live.ncp.controls.view.squarefragmenttab;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontal strip of text tabs bound to a ViewPager whose adapter implements ISquarePageAdapter.
 * A click on a tab shows its page; a click on the current tab is reported as reselected.
 */
public class SquareTabPageIndicator extends HorizontalScrollView {

    /**
     * Unselected tabs are grey and the selected tab is green; selectTab is the only place these
     * colours are applied.
     */
    private static final int COLOR_NORMAL = Color.rgb(0x66, 0x66, 0x66);
    private static final int COLOR_SELECTED = Color.rgb(0x2b, 0xb2, 0x4c);

    /**
     * Child i of this layout is the tab for page i, and selectTab relies on that index match to
     * colour and scroll the right tab.
     */
    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private OnTabReselectedListener tabReselectedListener;

    public SquareTabPageIndicator(Context context) {
        this(context, null);
    }

    public SquareTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the tab row to at least the scroll view's width, so the weighted
        // tabs share the full width when they fit.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Keeps the colours and scroll position in step when the page changes by a swipe, not only
        // by a tab click.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        ISquarePageAdapter adapter = (ISquarePageAdapter) pager.getAdapter();
        // Clearing first means a repeated call rebuilds the tabs instead of appending a second
        // set.
        tabLayout.removeAllViews();
        // Converts 12dp to pixels for the tab padding, e.g. 36 px on a display with density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getTabSize(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getTabTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This check must come before setCurrentItem, because only then does the
                    // current item still show whether the clicked tab was already selected.
                    if (viewPager.getCurrentItem() == index && tabReselectedListener != null) {
                        tabReselectedListener.onTabReselected(index);
                    }
                    viewPager.setCurrentItem(index);
                }
            });
            // Weight 1 with wrap-content width shares any spare width equally among the tabs, and
            // only when they are narrower than the strip.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Colours the starting tab, because onPageSelected fires only on later page changes.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        // getChildAt returns null for a position with no tab, such as -1 or any position when
        // there are no tabs, so nothing is scrolled then.
        final View selected = tabLayout.getChildAt(position);
        if (selected != null) {
            // Posted so the scroll runs after layout, when getLeft and getWidth hold real values
            // for tabs that were just added.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab. For example, with a strip width of 300, a tab left of 400
                    // and a tab width of 100, the scroll target is 400 - (300 - 100) / 2 = 300;
                    // negative targets for the first tabs are clamped to 0.
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        tabReselectedListener = listener;
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }
}
