/*
 * Builds a five-tab horizontal bottom bar from the PageItem constants and keeps one tab visually
 * selected. init inflates one item view per page, in list order, so child index i always matches
 * mAllPage index i, which setCurrentPage relies on when restyling icons and titles. A tap reads
 * the PageItem stored in the view tag, moves the selection, then notifies the registered
 * OnPageItemClickListener. The first tab is selected during construction, before any listener can
 * be registered.
 */
package com.live.ncp.controls.wiget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 底部按钮菜单控件
 */
public class BottomBarView extends LinearLayout implements View.OnClickListener {

    /**
     * 我的界面里的消息红点
     */
    public static final String BOTTOM_BAR_POINT_MINE = "bottom.bar.point.mine";

    /**
     * Default sizes, overwritten in init by the unconstrained measured size of each inflated item,
     * so the last item's size is kept.
     */
    private int viewWidth = 100;
    private int viewHeight = 100;

    /**
     * Tab order here defines both child order and the index into the title array in init.
     */
    private List<PageItem> mAllPage;

    /**
     * Stays null until init selects the first page.
     */
    private PageItem mCurrentPage;

    /**
     * Reassigned on every init iteration, so it ends up pointing at the badge of the last item
     * (MINE).
     */
    private TextView badgeNum;

    public BottomBarView(Context context) {
        super(context);
        init(context);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setCurrentPage(PageItem currentPage) {
        // Re-selecting the current page does nothing, which also skips the restyling loop.
        if (mCurrentPage == currentPage) {
            return;
        }

        final int size = mAllPage.size();
        for (int i = 0; i < size; i++) {
            PageItem page = mAllPage.get(i);
            ImageView imageView = getChildAt(i).findViewById(R.id.img);
            TextView textView = getChildAt(i).findViewById(R.id.txt);
            // Only two children change: the old selection goes back to its normal icon and gray
            // text, and the new one gets its selected icon and main color. On the first call
            // mCurrentPage is null, so only the new page is styled.
            if (page == mCurrentPage) {
                imageView.setImageResource(page.getResId());
                textView.setTextColor(getResources().getColor(R.color.gray));
            } else if (page == currentPage) {
                imageView.setImageResource(page.getSelectedResId());
                textView.setTextColor(getResources().getColor(R.color.bg_main));
            }

        }

        mCurrentPage = currentPage;
    }

    private void init(Context context) {
        initAllPage();

        setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mAllPage.size(); i++) {
            PageItem page = mAllPage.get(i);
            View childView = inflater.inflate(R.layout.view_bootom_bar_item, null);

            // Measuring with 0, 0 (UNSPECIFIED) gives the item's natural size before it has a
            // parent.
            childView.measure(0, 0);
            viewWidth=childView.getMeasuredWidth();
            viewHeight=childView.getMeasuredHeight();
            ImageView image = childView.findViewById(R.id.img);
            TextView textView = childView.findViewById(R.id.txt);
            View addBtnContainer = childView.findViewById(R.id.home_add_btn_container);
            View grayCircle = childView.findViewById(R.id.view_gray_circle);
             badgeNum = childView.findViewById(R.id.txt_badge_num);
            ImageView msgNotify = childView.findViewById(R.id.img_msg_notify);

            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageResource(page.getResId());

            childView.setTag(page);
            childView.setOnClickListener(this);

            // The locale is updated once, on the first pass and before any setText, so every title
            // below is resolved in the stored language: "zh" gives simplified Chinese and anything
            // else gives English.
            if (i == 0) {
                Resources resources = childView.getResources();//获得资源对象
                Locale locale = null;//创建一个locale对象
                if (SPUtils.getInstance().getLanguage().equals("zh")) {
                    locale = Locale.SIMPLIFIED_CHINESE;
                } else {
                    locale = Locale.ENGLISH;
                }
                DisplayMetrics dm = resources.getDisplayMetrics();//获得手机的像素
                Configuration config = resources.getConfiguration();//获得相关配置
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    config.setLocale(locale);//判断系统平台并设置语言
                } else {
                    config.locale = locale;
                }
                resources.updateConfiguration(config, dm);//更新配置

            }
            // Indexed by i, so it needs one entry per page in mAllPage; a sixth page without a
            // sixth title would go past the end of the array.
            int[] title = {
                    R.string.home, R.string.shop, R.string.publish, R.string.hot, R.string.my
            };
            textView.setText(title[i]);
            textView.setTextColor(getResources().getColor(R.color.gray));

            // Order 3 hides the message dot, order 4 starts with the badge hidden, and order 2
            // shows the add-button container and circle instead of a title.
            if (page.getOrder() == 3) {
                msgNotify.setVisibility(GONE);
                addBtnContainer.setVisibility(INVISIBLE);
                grayCircle.setVisibility(INVISIBLE);
            } else if (page.getOrder() == 4) {
                badgeNum.setVisibility(GONE);
                addBtnContainer.setVisibility(INVISIBLE);
                grayCircle.setVisibility(INVISIBLE);
            } else if (page.getOrder() == 2) {
                addBtnContainer.setVisibility(VISIBLE);
                grayCircle.setVisibility(VISIBLE);
                textView.setVisibility(GONE);
            } else {
                addBtnContainer.setVisibility(INVISIBLE);
                grayCircle.setVisibility(INVISIBLE);
            }

            addView(childView, params);
        }

        // Every child has weight 1, so a weight sum equal to the count gives each of the 5 tabs
        // one fifth of the width.
        setWeightSum(mAllPage.size());

        if (mAllPage.size() != 0) {
            setCurrentPage(mAllPage.get(0));
        }
    }

    private void initAllPage() {
        mAllPage = new ArrayList<PageItem>();
        mAllPage.add(PageItem.MAIN);
        mAllPage.add(PageItem.MALL);
        mAllPage.add(PageItem.PUBLISH);
        mAllPage.add(PageItem.HOTPOT);
        mAllPage.add(PageItem.MINE);

    }

    // 设置小标
    public void setBadgeNum(int num) {
        if(badgeNum!=null){
            // Zero or negative counts hide the badge, though its text is still set, e.g. "0".
            badgeNum.setVisibility(num > 0 ? VISIBLE : GONE);
            badgeNum.setText(num + "");
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the PageItem attached in init.
        PageItem fromPage = (PageItem) v.getTag();
        // The selection is updated before the listener runs, so getCurrentPage already returns the
        // tapped page. Tapping the selected tab still notifies the listener.
        setCurrentPage(fromPage);
        if (mOnPageItemClickListener != null) {
            mOnPageItemClickListener.onTabSelect(fromPage);
        }
    }

    public enum PageItem {

        MAIN(0, R.mipmap.icon_home_normal, R.mipmap.icon_home_highlight),
        MALL(1, R.mipmap.icon_mall_normal, R.mipmap.icon_mall_highlight),
        /**
         * Normal and selected icons are the same here, so selecting this tab does not change its
         * image.
         */
        PUBLISH(2, R.mipmap.icon_hotpot_normal, R.mipmap.icon_hotpot_normal),
        HOTPOT(3, R.mipmap.icon_hotpot_normal, R.mipmap.icon_hotpot_highlight),
        MINE(4, R.mipmap.icon_mine_normal, R.mipmap.icon_mine_highlight);

        private int order;

        private int resId;
        private int selectedResId;

        private PageItem(int order, int resId, int selected) {
            this.order = order;
            this.resId = resId;
            selectedResId = selected;
        }

        public int getResId() {
            return resId;
        }

        public int getSelectedResId() {
            return selectedResId;
        }

        public int getOrder() {
            return order;
        }

        /**
         * Linear search over all constants by order. It can be called on any constant and returns
         * null when no order matches.
         */
        public PageItem getByValue(int value) {
            for (PageItem fromValue : values()) {
                if (fromValue.getOrder() == value) {
                    return fromValue;
                }
            }
            return null;
        }
    }

    /**
     * 获取当前选中的page
     *
     * @return
     */
    public PageItem getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * 页面选中监听
     */
    public interface OnPageItemClickListener {
        void onTabSelect(PageItem pageSelected);
    }

    private OnPageItemClickListener mOnPageItemClickListener;

    public void setOnPageItemClickListener(OnPageItemClickListener l) {
        mOnPageItemClickListener = l;
    }
}
