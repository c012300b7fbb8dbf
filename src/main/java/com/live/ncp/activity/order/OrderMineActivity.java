/*
 * Lists the user's orders in six tabs: a ViewPager of order fragments under a MagicIndicator tab
 * strip whose titles can carry count badges. initComponents registers for events, reads an
 * optional start tab from the intent and builds the tabs without badges. loadData then fetches
 * order counts; on success it stores them in mEntity and calls initIndicator again, so every tab
 * is rebuilt with its badge on the tab the user was viewing. A sticky read event triggers one
 * further count fetch. The title bar's right icons open the message list and a popup menu that
 * dims the window.
 */
package com.live.ncp.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.Log;
import com.live.ncp.R;
import com.live.ncp.activity.msg.MsgListActivity;
import com.live.ncp.adapter.CommonFragmentTitlePagerAdapter;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.YTKReadEvent;
import com.live.ncp.controls.view.OrderActionView;
import com.live.ncp.entity.OrderCountWebEntity;
import com.live.ncp.fragment.order.OrderAllFragment;
import com.live.ncp.fragment.order.OrderPaymentFragment;
import com.live.ncp.fragment.order.OrderReceivingFragment;
import com.live.ncp.fragment.order.OrderRefundFragment;
import com.live.ncp.fragment.order.OrderShipFragment;
import com.live.ncp.fragment.order.OrderWaitAppraiseFragment;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ScreenUtils;
import com.live.ncp.utils.ToastUtil;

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

public class OrderMineActivity extends FPBaseActivity implements View.OnClickListener {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.title_bar_right_img)
    ImageView imgSearch;
    @BindView(R.id.oav)
    OrderActionView oav;
    @BindView(R.id.title_bar_right_img2)
    ImageView imgAction;

    /**
     * Tab positions 0 to 5; getIndex returns the position given at construction.
     */
    public enum TabItem {
        ORDER_ALL(0),//所有
        ORDER_OBLIGATION(1),//待付款
        ORDER_RECEIVING(2),//待收货
        ORDER_FINISH(3),//已完成
        ORDER_WAIT_APPRAISE(4),//待评价
        ORDER_REFUND(5);//退款

        int index;

        TabItem(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Replaced with a fresh adapter on every initIndicator call.
     */
    private FragmentPagerAdapter adapter = null;

    /**
     * titles and fragments are parallel lists: entry i of each is tab i, so they must be filled in
     * the same order and to the same length.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means no tab to preselect; any other value is the pager page to show after the indicator
     * is built.
     */
    int tabItemIndex = -1;

    public static void actionStart(Activity context) {
        context.startActivity(new Intent(context, OrderMineActivity.class));
    }

    /**
     * index is the tab position 0 to 5 to open, read back in initComponents; the other overload
     * leaves it at -1.
     */
    public static void actionStart(Activity context, int index) {
        Intent intent = new Intent(context, OrderMineActivity.class);
        intent.putExtra("tabItemIndex", index);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_mine;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.myOrder);
    }

    @Override
    protected void setTitleControlsInfo() {
        super.setTitleControlsInfo();
        imgAction.setImageResource(R.mipmap.icon_for_gray_search);
        imgAction.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        // Registering delivers any pending sticky read event at once, which can start a count
        // fetch before loadData's.
        EventBusUtils.register(this);
        setTitleControlsInfo();
        // Defaults to -1 when the extra is absent, so the pager stays on its first page.
        tabItemIndex = getIntent().getIntExtra("tabItemIndex", -1);
        // mEntity is still null here, so this first build shows no badges.
        initIndicator();
    }

    @OnClick({R.id.title_bar_right_img, R.id.title_bar_right_img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_right_img:
                MsgListActivity.actionStart(this);
                break;
            case R.id.title_bar_right_img2:
                showAddCallback();
                break;

        }
    }


    /**
     * The popup and its click wiring are built once on first use and reused afterwards. Each call
     * dims the window to half opacity, and the dismiss listener restores full opacity however the
     * popup closes.
     */
    public void showAddCallback() {
        if (popupWindow == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.popup_order_item, null);
            // Width is 100 dp converted to pixels, height wraps the content, and the last argument
            // makes the popup focusable.
            popupWindow = new PopupWindow(popupView, ScreenUtils.dp2px(this, 100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            popupView.findViewById(R.id.tvMsg).setOnClickListener(this);
            popupView.findViewById(R.id.tvIndex).setOnClickListener(this);
            popupView.findViewById(R.id.tvService).setOnClickListener(this);
            popupView.findViewById(R.id.tvMine).setOnClickListener(this);
            popupView.findViewById(R.id.tvSearch).setOnClickListener(this);

        }
        backgroundAlpha(0.5f);
        // Shown below the action icon, shifted 20 pixels left.
        popupWindow.showAsDropDown(imgAction, -20, 0);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha runs from 0 to 1: it is 0.5 while the popup is open and 1 again on dismiss.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private PopupWindow popupWindow;


    /**
     * Handles the popup's five items; every item closes the popup, and only the search item then
     * opens the order search screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvMsg) {
            popupWindow.dismiss();
        } else if (v.getId() == R.id.tvIndex) {
            popupWindow.dismiss();
        } else if (v.getId() == R.id.tvService) {
            popupWindow.dismiss();
        } else if (v.getId() == R.id.tvMine) {
            popupWindow.dismiss();
        } else if (v.getId() == R.id.tvSearch) {
            popupWindow.dismiss();
            OrderSearchActivity.actionStart(this);
        }
    }


    private OrderCountWebEntity mEntity;

    /**
     * Rebuilds the whole tab set from scratch. Clearing both lists first stops a second call from
     * doubling the tabs, and new fragment instances and a new adapter replace the old ones. The
     * title views read mEntity as they are built, so badges reflect the counts present at that
     * moment.
     */
    private void initIndicator() {
        titles.clear();
        fragments.clear();
        titles.add(getString(R.string.all));
        titles.add(getString(R.string.waitPay));
        titles.add(getString(R.string.waitSend));
        titles.add(getString(R.string.waitReceived));
        titles.add(getString(R.string.waitComment));
        titles.add(getString(R.string.refunded));
        fragments.add(new OrderAllFragment());
        fragments.add(new OrderPaymentFragment());
        fragments.add(new OrderShipFragment());
        fragments.add(new OrderReceivingFragment());
        fragments.add(new OrderWaitAppraiseFragment());
        fragments.add(new OrderRefundFragment());
        adapter = new CommonFragmentTitlePagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);

        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator navigator = new CommonNavigator(this);
        // getCount uses titles, so the strip has as many tabs as the pager has pages.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#808080"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_green));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title's listener jumps to its own page.
                        viewPager.setCurrentItem(index);

                    }
                });

                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);

                //注意：在CommonPagerTitleView中：如果setAutoCancelBadge(true),会自动在切换页面时清空BadgeView;
                //如果setAutoCancelBadge(false),则不会自动清空，这样就可以做成各种效果（如QQ一拉一拽时的效果）
                if (mEntity != null && index != 0) {
                    // Badges appear only once counts are loaded, and never on tab 0, the
                    // all-orders tab. Tabs 1 to 5 take the wait-pay, wait-send, wait-receive,
                    // wait-assessment and cancel-unread counts in that order.
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                    int unreadCount = 0;
                    if (index == 1) {
                        unreadCount = mEntity.wait_pay_count;
                    } else if (index == 2) {
                        unreadCount = mEntity.wait_send_count;
                    } else if (index == 3) {
                        unreadCount = mEntity.wait_receive_count;
                    } else if (index == 4) {
                        unreadCount = mEntity.wait_assessment_count;
                    } else if (index == 5) {
                        unreadCount = mEntity.cancel_unread_count;
                    }
                    // A zero count leaves the tab without a badge; larger counts are capped, so 7
                    // shows "7" and 150 shows "99+".
                    if (unreadCount != 0) {
                        if (unreadCount > 99) {
                            textView.setText(99 + "+");
                        } else {
                            textView.setText(unreadCount + "");
                        }
                        badgeTitleView.setBadgeView(textView);
                    }
                }
                // Anchors the badge 4 dp left of the title content's right edge and level with its
                // top.
                badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 4)));
                badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 0)));
                // With auto-cancel on, a badge is removed once its page is switched, so it returns
                // only after the next rebuild.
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
        });
        magicIndicator.setNavigator(navigator);
        // Binding keeps the indicator and the pager's scroll position in step.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The start tab at first; on a rebuild after counts load, the tab the user was on.
        if (tabItemIndex != -1) {
            // Sets the strip's selection and the pager's page to the same index.
            magicIndicator.onPageSelected(tabItemIndex);
            viewPager.setCurrentItem(tabItemIndex);
        }

    }

    @Override
    protected void loadData() {
        super.loadData();
        // The tabs already exist when counts are fetched, so the response only adds badges.
        orderCountNet();
    }

    private void orderCountNet() {
        // The progress dialog is dismissed on both success and failure, so it does not stay up
        // after the request ends.
        showProgressDialog();
        HttpClientUtil.Order.getOrdersCount(new HttpResultCallback<OrderCountWebEntity>() {
            @Override
            public void onSuccess(OrderCountWebEntity data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                // Must be set before initIndicator, which reads it while building the badges.
                mEntity = data;
                // the rebuild keeps the tab the user is on
                tabItemIndex = viewPager.getCurrentItem();
                initIndicator();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                // On failure the previous counts and tabs stay as they are, and only the error
                // message is shown.
                ToastUtil.showToast(OrderMineActivity.this, errorMsg);
            }
        });
    }

    /**
     * Set by the first read event so that only this event causes a count refresh; later events are
     * ignored for this activity instance.
     */
    private boolean isHaveReceive;//需要刷新消息
    //发送消息为已读
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventRefreshMsg(YTKReadEvent event) {
        if (!isHaveReceive) {
            isHaveReceive = true;
            Log.e("sssss", "111111");
            orderCountNet();
        }
    }

}
