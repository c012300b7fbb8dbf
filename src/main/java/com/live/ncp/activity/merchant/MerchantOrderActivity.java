/*
 * Shows the shop's orders as six swipeable tabs, one MerchantOrderAllFragment per order state in
 * STATES, with a MagicIndicator bar bound to the ViewPager. Each tab title is a badge view whose
 * count comes from countEntity. loadCounts fills countEntity from the server and rebuilds the
 * titles with notifyDataSetChanged. Counts are fetched on the first load, on onRefreshLoad, and on
 * each ShopOrderReadRefreshEvent. The activity listens for that event on EventBus between
 * initComponents and onDestroy. initIndicator must run before registering, because the event
 * handler ends up using navigatorAdapter.
 */
package com.live.ncp.activity.merchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.adapter.CommonFragmentTitlePagerAdapter;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ShopOrderReadRefreshEvent;
import com.live.ncp.entity.OrderCountWebEntity;
import com.live.ncp.fragment.merchant.MerchantOrderAllFragment;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The shop's goods orders, one MerchantOrderAllFragment per order state. The tabs show the shop's
 * unread counts, reloaded whenever a tab marks its orders read.
 */
public class MerchantOrderActivity extends FPBaseActivity {
    /**
     * The order_state each tab asks for; "" is every state.
     */
    private static final String[] STATES = {"", "wait_send", "wait_receive", "wait_assessment", "end", "cancelPay"};

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * titles, STATES, fragments and getUnreadCount's cases are parallel by index. Adding a tab
     * means adding to each in the same position.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Stays null until the first successful count load, so no badges show before it.
     */
    private OrderCountWebEntity countEntity;

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, MerchantOrderActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_merchant_order;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.merchant_order_title);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        magicIndicator = $(R.id.magicIndicator);
        viewPager = $(R.id.pager);

        titles.add(getString(R.string.all));
        titles.add(getString(R.string.waitSend));
        titles.add(getString(R.string.waitReceived));
        titles.add(getString(R.string.waitComment));
        titles.add(getString(R.string.merchant_order_end));
        titles.add(getString(R.string.refunded));
        // Builds one fragment per state in STATES order, matching the titles added above.
        for (String state : STATES) {
            Bundle args = new Bundle();
            // Each fragment gets its state under the key tag; for the all tab that state is "".
            args.putString("tag", state);
            MerchantOrderAllFragment fragment = new MerchantOrderAllFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        // The adapter takes titles and fragments as two lists in the same order.
        viewPager.setAdapter(new CommonFragmentTitlePagerAdapter(getSupportFragmentManager(), titles, fragments));
        // Keeps one page on each side of the current one alive; pages further away may lose their
        // views.
        viewPager.setOffscreenPageLimit(1);
        initIndicator();
        // Registered only after initIndicator has set navigatorAdapter, which an incoming event
        // ends up using through loadCounts.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super means no event reaches an activity being destroyed.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    private void initIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Six, one per entry in titles.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The text title sits inside a badge container, so a count bubble can be attached
                // to it.
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(Color.parseColor("#808080"));
                titleView.setSelectedColor(getResources().getColor(R.color.color_green));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap switches the page, and ViewPagerHelper moves the indicator to
                        // match, just as it does on a swipe.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(titleView);
                // The count is read each time the titles are built, which is how
                // notifyDataSetChanged after a load shows new numbers.
                int count = getUnreadCount(index);
                if (count > 0) {
                    TextView badge = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                    // Counts are capped for display: 7 shows as "7" and 120 as "99+". Zero or less
                    // shows no badge at all.
                    badge.setText(count > 99 ? "99+" : String.valueOf(count));
                    badgeTitleView.setBadgeView(badge);
                }
                // Puts the badge at the right edge of the title text, pulled 4dp back over it,
                // with its top level with the text.
                badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 4)));
                badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Selecting a tab removes its badge until the titles are built again.
                badgeTitleView.setAutoCancelBadge(true);
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.color_green));
                return indicator;
            }
        };
        navigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * The counts the shop hub adds up, one per tab; the all tab has none.
     */
    private int getUnreadCount(int index) {
        // Before any counts have loaded, every tab reads 0.
        if (countEntity == null) {
            return 0;
        }
        // Tabs 1 and 2 show total counts of orders waiting, while tabs 3 to 5 show unread counts.
        switch (index) {
            case 1:
                return countEntity.wait_send_count;
            case 2:
                return countEntity.wait_receive_count;
            case 3:
                return countEntity.wait_assessment_unread_count;
            case 4:
                return countEntity.assessment_unread_count;
            case 5:
                return countEntity.cancel_unread_count;
            // Index 0 and any index outside 1 to 5 give 0.
            default:
                return 0;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first load of the screen fetches counts as well as running the parent's load.
        loadCounts();
    }

    private void loadCounts() {
        HttpClientUtil.Msg.getUnreadMerchantMsg(new HttpResultCallback<OrderCountWebEntity>() {
            @Override
            public void onSuccess(OrderCountWebEntity data, int totalRecord, int pageCount) {
                countEntity = data;
                // Rebuilds every title view, so the badges show the new entity.
                navigatorAdapter.notifyDataSetChanged();
            }

            // A failed load keeps the previous counts and badges.
            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    @Override
    protected void onRefreshLoad() {
        super.onRefreshLoad();
        // A refresh from FPBaseActivity also fetches the counts again.
        loadCounts();
    }

    /**
     * MAIN mode runs this on the UI thread whatever thread posted the event, so
     * notifyDataSetChanged stays on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventShopOrderRead(ShopOrderReadRefreshEvent event) {
        loadCounts();
    }
}
