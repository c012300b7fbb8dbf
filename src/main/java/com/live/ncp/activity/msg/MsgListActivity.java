package com.live.ncp.activity.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.adapter.CommonFragmentTitlePagerAdapter;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.NewTransactMsgEvent;
import com.live.ncp.fragment.msg.MsgInformationFragment;
import com.live.ncp.fragment.msg.MsgNotificationFragment;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.IntentUtils;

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
 * Message centre: tab 0 the notices (system and public channels), tab 1 the order messages, which
 * carries the unread count. The "index" extra picks the start tab (a push for an order opens 1).
 */
public class MsgListActivity extends FPBaseActivity {
    public static final int TAB_NOTICE = 0;
    public static final int TAB_ORDER = 1;

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommonNavigatorAdapter navigatorAdapter;
    private int unreadOrderCount;

    public static void actionStart(Activity activity) {
        actionStart(activity, TAB_NOTICE);
    }

    public static void actionStart(Activity activity, int index) {
        Intent intent = new Intent(activity, MsgListActivity.class);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.message);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        magicIndicator = $(R.id.magicIndicator);
        viewPager = $(R.id.pager);
        // The chat conversations and the friends live outside the two tabs.
        $(R.id.tv_msg_chats).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.goUserChatListActivity(MsgListActivity.this, false);
            }
        });
        $(R.id.tv_msg_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.goUserContactsListActivity(MsgListActivity.this, false);
            }
        });

        titles.add(getString(R.string.msg_tab_notice));
        titles.add(getString(R.string.msg_tab_order));
        fragments.add(MsgNotificationFragment.newInstance(null));
        fragments.add(MsgInformationFragment.newInstance(null));
        viewPager.setAdapter(new CommonFragmentTitlePagerAdapter(getSupportFragmentManager(), titles, fragments));
        initIndicator();

        int index = getIntent().getIntExtra("index", TAB_NOTICE);
        if (index >= 0 && index < fragments.size()) {
            magicIndicator.onPageSelected(index);
            viewPager.setCurrentItem(index);
        }
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    private void initIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(Color.parseColor("#808080"));
                titleView.setSelectedColor(getResources().getColor(R.color.color_green));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(titleView);
                if (index == TAB_ORDER && unreadOrderCount > 0) {
                    TextView badge = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                    badge.setText(unreadOrderCount > 99 ? "99+" : String.valueOf(unreadOrderCount));
                    badgeTitleView.setBadgeView(badge);
                }
                badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 4)));
                badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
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

    @Override
    protected void loadData() {
        super.loadData();
        loadUnreadCount();
    }

    private void loadUnreadCount() {
        if (!UserCenter.getInstance().isLogin()) {
            return;
        }
        HttpClientUtil.Msg.getUnreadTransNumMsg(new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String data, int totalRecord, int pageCount) {
                int count;
                try {
                    count = data == null ? 0 : Integer.parseInt(data.trim());
                } catch (NumberFormatException e) {
                    count = 0;
                }
                if (count != unreadOrderCount) {
                    unreadOrderCount = count;
                    navigatorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * The order tab marks its messages read as it loads them; each mark posts this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefreshMsg(NewTransactMsgEvent event) {
        loadUnreadCount();
    }
}
