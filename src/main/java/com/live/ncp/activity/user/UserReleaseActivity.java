/*
 * Presents published posts as five swipeable tabs. initComponents calls initIndicator, which fills
 * two parallel lists (tab titles and fragments) whose positions must line up, hands both to a
 * CommonFragmentTitlePagerAdapter on the ViewPager, and builds a MagicIndicator CommonNavigator
 * that reads its tab count and labels from the same titles list. ViewPagerHelper.bind then ties
 * the indicator to the pager, so swiping moves the highlight and tapping a title turns the page.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.adapter.CommonFragmentTitlePagerAdapter;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.fragment.release.ReleaseBusinessFragment;
import com.live.ncp.fragment.release.ReleaseJobFragment;
import com.live.ncp.fragment.release.ReleaseSupplyFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

/**
 * 类描述：我的供求
 */
public class UserReleaseActivity extends FPBaseActivity{
    /**
     * Bound by ButterKnife from the layout that getContentLayoutId names; initIndicator
     * dereferences both views, so binding has to have happened before initComponents runs.
     */
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    private FragmentPagerAdapter adapter = null;
    /**
     * Tab labels; entry i labels fragments entry i, and the navigator adapter reads this list on
     * every call, so its size is the tab count.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Starts this screen with no extras, so nothing chooses a starting tab.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, UserReleaseActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.myPublish);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_mine;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        initIndicator();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    private void initIndicator() {
        // Clearing both lists makes a repeat call rebuild the five tabs instead of appending to
        // give ten.
        titles.clear();
        fragments.clear();
        titles.add(getString(R.string.publishInfo));
        titles.add(getString(R.string.hot6));
        titles.add(getString(R.string.business));
        titles.add(getString(R.string.hot7));
        titles.add(getString(R.string.hot8));

        // Tabs two, four and five reuse ReleaseJobFragment. Each gets its own Bundle whose typeTag
        // is the news class of the tab and whose typeId ("0", "2", "3") is ReleaseNewsActivity's type.
        Bundle fragmentArg = new Bundle();
        // The first job tab's typeTag reuses the hot6 string that also labels its tab, while the
        // other two use fixed literal text.
        fragmentArg.putString("typeTag", getString(R.string.hot6));
        fragmentArg.putString("typeId", "0");
        // Fragment order must match the titles above: supply, job, business, then two more job
        // tabs.
        fragments.add(new ReleaseSupplyFragment());
        fragments.add(ReleaseJobFragment.newInstance(fragmentArg));
        fragments.add(new ReleaseBusinessFragment());

        Bundle fragmentArg2 = new Bundle();
        fragmentArg2.putString("typeTag", "违法举报");
        fragmentArg2.putString("typeId", "2");
        fragments.add(ReleaseJobFragment.newInstance(fragmentArg2));

        Bundle fragmentArg3 = new Bundle();
        fragmentArg3.putString("typeTag", "农技交流");
        fragmentArg3.putString("typeId", "3");
        fragments.add(ReleaseJobFragment.newInstance(fragmentArg3));

        // Created after both lists are filled, as the adapter takes them for its pages and titles.
        adapter = new CommonFragmentTitlePagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);

        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Uses the titles count; it matches the pager only while titles and fragments stay
                // the same length.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The colour-transition title sits inside a BadgePagerTitleView so a badge can be
                // placed against it; index is final because the click listener captures it.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setText(titles.get(index));
                // Grey when idle and green when selected; ColorTransitionPagerTitleView blends
                // between them as the page scrolls.
                pagerTitleView.setNormalColor(Color.parseColor("#808080"));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.color_green));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(pagerTitleView);

                // 4 dp converted to pixels; the negative x offset shifts a badge 4 dp left from
                // the content's right edge, while the y rule pins it to the content top with no
                // offset.
                int padding = UIUtil.dip2px(context, 4);
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -padding));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 0)));
                // A badge on a tab is removed once that tab is selected.
                badgePagerTitleView.setAutoCancelBadge(true);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 2 dp line in the same green as the selected title.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.color_green));
                return indicator;
            }
        });
        // Navigator first, then bind, so pager events have a navigator to drive.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
