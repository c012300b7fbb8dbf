/*
 * Shows the user's header, order and message badges and cache size, and sends each tapped row to
 * its screen, stopping at the login screen where an entry needs a user. loadData fills the header
 * and cache size. onResume, once rootView is set, redraws the header and asks the server for
 * order, message and shop counts, and their callbacks write into the badge views. showUser alone
 * switches the header between the logged-in and logged-out look, and its logged-out branch also
 * zeroes every badge. EventBus events from other screens start a user reload or a reload of one
 * badge group, from registration in initComponents until onDestroyView.
 */
package com.live.ncp.fragment.main;

import android.graphics.BitmapFactory;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.bank.BankFundActivity;
import com.live.ncp.activity.merchant.MerchantManagerActivity;
import com.live.ncp.activity.msg.MsgListActivity;
import com.live.ncp.activity.order.OrderMineActivity;
import com.live.ncp.activity.other.AboutActivity;
import com.live.ncp.activity.other.ReportIdeaActivity;
import com.live.ncp.activity.user.UserAddressActivity;
import com.live.ncp.activity.user.UserAuthenticationActivity;
import com.live.ncp.activity.user.UserEnshrineActivity;
import com.live.ncp.activity.user.UserForgetPasswordActivity;
import com.live.ncp.activity.user.UserInfoEditActivity;
import com.live.ncp.activity.user.UserLoginActivity;
import com.live.ncp.activity.user.UserMemberActivity;
import com.live.ncp.activity.user.UserReleaseActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.QRCodeDialog;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshUserEvent;
import com.live.ncp.controls.eventbus.model.NewTransactMsgEvent;
import com.live.ncp.controls.eventbus.model.ShopOrderReadRefreshEvent;
import com.live.ncp.controls.eventbus.model.YTKReadEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.ShowUserTagView;
import com.live.ncp.controls.view.UnreadMsgView;
import com.live.ncp.entity.OrderCountWebEntity;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.AppUpdateUtils;
import com.live.ncp.utils.CacheUtil;
import com.live.ncp.utils.ToastUtil;
import com.live.ncp.utils.VersionUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Mine tab: the user's header, order shortcuts with unread marks, tools, about and settings.
 * Every tool and order entry asks for a login first.
 */
public class MineFragment extends FPBaseFragment {
    /**
     * AboutActivity picks its server page by these exact titles.
     */
    private static final String TITLE_JOIN = "加盟合作";
    private static final String TITLE_ABOUT = "关于我们";

    /**
     * Filled by ButterKnife from the layout; every network callback below tests its own badge
     * field for null before writing, so a reply that arrives while these fields are null is
     * dropped.
     */
    @BindView(R.id.personal_avatar)
    ImageView personalAvatar;
    @BindView(R.id.btn_for_user_logout)
    TextView btnLogin;
    @BindView(R.id.showTag)
    ShowUserTagView showTag;
    @BindView(R.id.umvDfk)
    UnreadMsgView umvDfk;
    @BindView(R.id.umvDfh)
    UnreadMsgView umvDfh;
    @BindView(R.id.umvDsh)
    UnreadMsgView umvDsh;
    @BindView(R.id.umvDpj)
    UnreadMsgView umvDpj;
    @BindView(R.id.umvYtk)
    UnreadMsgView umvYtk;
    @BindView(R.id.umvMsg)
    UnreadMsgView umvMsg;
    @BindView(R.id.umvMsgMerchant)
    UnreadMsgView umvMsgMerchant;

    /**
     * Found by hand in initComponents rather than bound, but used the same way as the bound views.
     */
    private TextView tvNickname;
    private TextView tvCacheSize;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initComponents(View view) {
        tvNickname = $(view, R.id.tv_mine_nickname);
        tvCacheSize = $(view, R.id.tv_mine_cache_size);
        // Gives the header the status bar's height so its content is not drawn under the immersive
        // status bar.
        ImmersionBar.setTitleBar(getFragmentActivity(), $(view, R.id.ll_mine_header));
        // Registered for the fragment's whole view life, not only while visible: the user refresh
        // asked for by other screens (type 1) must be served while they are on top.
        EventBusUtils.register(this);
    }

    /**
     * showCacheSize runs only here and after a cache clear, so cache written elsewhere shows up
     * only on one of those two paths; the header is also redrawn on every resume.
     */
    @Override
    protected void loadData() {
        showUser();
        showCacheSize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header and badges are views, so neither is touched until rootView exists; a resume
        // before that does nothing here.
        if (rootView != null) {
            showUser();
            loadUnreadCounts();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base tears the view down, so no event handler writes into views
        // that are going away.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    private void showUser() {
        UserInfoEntity user = UserCenter.getInstance().getUserInfo();
        // A login flag without stored user info is shown as logged out too.
        if (!UserCenter.getInstance().isLogin() || user == null) {
            personalAvatar.setImageResource(R.mipmap.ic_def_header);
            tvNickname.setText(R.string.mine_login_register);
            showTag.setVisibility(View.GONE);
            btnLogin.setText(R.string.mine_login_register);
            // Logout also comes through here, so the previous account's badges are zeroed rather
            // than left on screen.
            clearUnreadCounts();
            return;
        }
        GlideUtils.loadCircleHeadImage(getFragmentActivity(), user.getHead_path(), personalAvatar);
        String name = user.getNick_name();
        // A null or empty nick name falls back to the account, e.g. nick_name "" shows
        // member_account instead.
        if (name == null || name.length() == 0) {
            name = user.getMember_account();
        }
        tvNickname.setText(name);
        showTag.setVisibility(View.VISIBLE);
        // Each status counts as set only when it equals 1; 0, 2 or any other value shows as unset,
        // while vip_level goes through unchanged.
        showTag.setShowTag(user.getVip_level(), user.getRealname_status() == 1,
                user.getEnterprise_status() == 1, user.getNongzi_status() == 1);
        btnLogin.setText(R.string.mine_logout);
    }

    private void showCacheSize() {
        // CacheUtil's byte count becomes a readable size string for the current locale.
        tvCacheSize.setText(Formatter.formatFileSize(getFragmentActivity(), CacheUtil.getAutoFileOrFilesSize()));
    }

    private void clearUnreadCounts() {
        UnreadMsgView.showUnreadCount(umvDfk, 0);
        UnreadMsgView.showUnreadCount(umvDfh, 0);
        UnreadMsgView.showUnreadCount(umvDsh, 0);
        UnreadMsgView.showUnreadCount(umvDpj, 0);
        UnreadMsgView.showUnreadCount(umvYtk, 0);
        UnreadMsgView.showUnreadCount(umvMsg, 0);
        UnreadMsgView.showUnreadCount(umvMsgMerchant, 0);
    }

    /**
     * Order, message and shop counts; asked only when logged in.
     */
    private void loadUnreadCounts() {
        // Logged out: no request is made and all seven badges go to 0.
        if (!UserCenter.getInstance().isLogin()) {
            clearUnreadCounts();
            return;
        }
        // Three independent requests; each callback writes only its own badges, in whatever order
        // the replies arrive.
        loadOrderCounts();
        loadMsgCount();
        loadMerchantCount();
    }

    private void loadOrderCounts() {
        HttpClientUtil.Order.getOrdersCount(new HttpResultCallback<OrderCountWebEntity>() {
            @Override
            public void onSuccess(OrderCountWebEntity data, int totalRecord, int pageCount) {
                // A null body or a null umvDfk drops the whole reply; only umvDfk is tested before
                // all five order badges are written.
                if (data == null || umvDfk == null) {
                    return;
                }
                UnreadMsgView.showUnreadCount(umvDfk, data.wait_pay_count);
                UnreadMsgView.showUnreadCount(umvDfh, data.wait_send_count);
                UnreadMsgView.showUnreadCount(umvDsh, data.wait_receive_count);
                UnreadMsgView.showUnreadCount(umvDpj, data.wait_assessment_count);
                UnreadMsgView.showUnreadCount(umvYtk, data.cancel_unread_count);
            }

            // Failures are silent, so the badges keep whatever counts they showed before.
            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    private void loadMsgCount() {
        HttpClientUtil.Msg.getUnreadTransNumMsg(new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String data, int totalRecord, int pageCount) {
                if (umvMsg != null) {
                    // The server sends the count as text; anything that does not parse shows as 0.
                    UnreadMsgView.showUnreadCount(umvMsg, parseCount(data));
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    private void loadMerchantCount() {
        HttpClientUtil.Msg.getUnreadMerchantMsg(new HttpResultCallback<OrderCountWebEntity>() {
            @Override
            public void onSuccess(OrderCountWebEntity data, int totalRecord, int pageCount) {
                if (data == null || umvMsgMerchant == null) {
                    return;
                }
                // The same sum the shop hub shows on its order entry.
                int count = data.wait_send_count
                        + data.wait_receive_count
                        + data.wait_assessment_unread_count
                        + data.assessment_unread_count
                        + data.cancel_unread_count;
                UnreadMsgView.showUnreadCount(umvMsgMerchant, count);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Trims and parses text to an int, returning 0 for null or bad input: " 12 " gives 12, "12a"
     * gives 0, "-3" gives -3, and "99999999999" overflows int and gives 0. checkUpdate uses it for
     * app_version too.
     */
    static int parseCount(String data) {
        try {
            return data == null ? 0 : Integer.parseInt(data.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Opens the login screen and returns true when nobody is logged in.
     */
    private boolean goLoginIfNeeded() {
        if (UserCenter.getInstance().isLogin()) {
            return false;
        }
        // Callers return right after a true result, so the tapped entry does not open; the user
        // taps it again once logged in.
        UserLoginActivity.actionStart(getFragmentActivity());
        return true;
    }

    @OnClick(R.id.personal_avatar)
    public void onViewClicked(View view) {
        if (goLoginIfNeeded()) {
            return;
        }
        UserInfoEditActivity.actionStart(getFragmentActivity());
    }

    /**
     * The five status entries open the order list on the matching tab of OrderMineActivity: 1 to
     * pay, 2 to ship, 3 to receive, 4 to review, 5 refunded.
     */
    @OnClick({R.id.ll_orders, R.id.rl_dfk_container, R.id.rl_dfh_container, R.id.rl_dsh_container,
            R.id.rl_dpj_container, R.id.rl_ytk_container})
    public void onOrderViewClicked(View view) {
        if (goLoginIfNeeded()) {
            return;
        }
        // ll_orders passes no tab; the five status rows pass the numbers listed above.
        switch (view.getId()) {
            case R.id.ll_orders:
                OrderMineActivity.actionStart(getFragmentActivity());
                break;
            case R.id.rl_dfk_container:
                OrderMineActivity.actionStart(getFragmentActivity(), 1);
                break;
            case R.id.rl_dfh_container:
                OrderMineActivity.actionStart(getFragmentActivity(), 2);
                break;
            case R.id.rl_dsh_container:
                OrderMineActivity.actionStart(getFragmentActivity(), 3);
                break;
            case R.id.rl_dpj_container:
                OrderMineActivity.actionStart(getFragmentActivity(), 4);
                break;
            case R.id.rl_ytk_container:
                OrderMineActivity.actionStart(getFragmentActivity(), 5);
                break;
        }
    }

    @OnClick({R.id.ll_tool_wdzl_container, R.id.ll_tool_wdsc_container, R.id.ll_tool_wdfb_container,
            R.id.ll_tool_wdxx_container, R.id.ll_tool_wdhy_container, R.id.ll_tool_wdrz_container,
            R.id.ll_tool_wddz_container, R.id.ll_tool_wddp_container, R.id.ll_tool_zhzj_container})
    public void onToolsViewClicked(View view) {
        if (goLoginIfNeeded()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_tool_wdzl_container:
                UserInfoEditActivity.actionStart(getFragmentActivity());
                break;
            case R.id.ll_tool_wdsc_container:
                UserEnshrineActivity.actionStart(getFragmentActivity());
                break;
            case R.id.ll_tool_wdfb_container:
                UserReleaseActivity.actionStart(getFragmentActivity());
                break;
            case R.id.ll_tool_wdxx_container:
                MsgListActivity.actionStart(getFragmentActivity());
                break;
            case R.id.ll_tool_wdhy_container:
                UserMemberActivity.actionStart(getFragmentActivity());
                break;
            case R.id.ll_tool_wdrz_container:
                UserAuthenticationActivity.actionStart(getFragmentActivity());
                break;
            case R.id.ll_tool_wddz_container:
                UserAddressActivity.actionStart(getFragmentActivity(), false);
                break;
            case R.id.ll_tool_wddp_container:
                // The shop hub itself offers the shop application when the user has no shop.
                MerchantManagerActivity.actionStart(getFragmentActivity());
                break;
            case R.id.ll_tool_zhzj_container:
                BankFundActivity.actionStart(getFragmentActivity());
                break;
        }
    }

    @OnClick({R.id.ll_about_fxrj_container, R.id.ll_about_jmhz_container, R.id.ll_about_yjfk_container,
            R.id.ll_about_gywm_container})
    public void onAboutUsViewClicked(View view) {
        // No blanket login check here: join and about-us open for anyone, while sharing and
        // feedback each check login in their own case.
        switch (view.getId()) {
            case R.id.ll_about_fxrj_container:
                // The invite QR carries the user's own invitation code.
                if (goLoginIfNeeded()) {
                    return;
                }
                UserInfoEntity user = UserCenter.getInstance().getUserInfo();
                // Falls back to an empty string when there is no user or no code, so show never
                // receives null.
                String code = user == null || user.getInvitation_code() == null ? "" : user.getInvitation_code();
                QRCodeDialog.show(getFragmentActivity(),
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), code);
                break;
            case R.id.ll_about_jmhz_container:
                AboutActivity.actionStart(getFragmentActivity(), TITLE_JOIN);
                break;
            case R.id.ll_about_yjfk_container:
                if (goLoginIfNeeded()) {
                    return;
                }
                ReportIdeaActivity.actionStart(getFragmentActivity());
                break;
            case R.id.ll_about_gywm_container:
                AboutActivity.actionStart(getFragmentActivity(), TITLE_ABOUT);
                break;
        }
    }

    @OnClick({R.id.btn_for_user_logout, R.id.ll_setting_xgmm_container, R.id.ll_setting_qchc_container,
            R.id.ll_setting_jcgx_container, R.id.ll_setting_tcdl_container})
    public void onSettingsViewClicked(View view) {
        // Password and logout need a user; cache clearing and the update check work logged out.
        switch (view.getId()) {
            case R.id.ll_setting_xgmm_container:
                if (goLoginIfNeeded()) {
                    return;
                }
                UserForgetPasswordActivity.actionStart(getFragmentActivity(), 2);
                break;
            case R.id.ll_setting_qchc_container:
                // cleared[0] is treated as bytes for the size text and cleared[1] fills the
                // string's second format argument.
                long[] cleared = CacheUtil.clearCache();
                ToastUtil.showToast(getFragmentActivity(), getString(R.string.mine_cache_cleared,
                        Formatter.formatFileSize(getFragmentActivity(), cleared[0]), cleared[1]));
                showCacheSize();
                break;
            case R.id.ll_setting_jcgx_container:
                checkUpdate();
                break;
            // When logged out the button reads login/register (see showUser), and goLoginIfNeeded
            // turns the tap into the login screen; logged in, both ids lead to the logout
            // confirmation.
            case R.id.btn_for_user_logout:
            case R.id.ll_setting_tcdl_container:
                if (goLoginIfNeeded()) {
                    return;
                }
                SimpleDialog.showDialog(getFragmentActivity(), getString(R.string.mine_logout_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logout();
                            }
                        });
                break;
        }
    }

    /**
     * Casts the host activity, so this fragment must sit in MainActivity or the tap throws
     * ClassCastException.
     */
    @OnClick(R.id.ll_setting_language_container)
    public void changeLanguage() {
        ((MainActivity) getFragmentActivity()).changeLanguage();
    }

    /**
     * clearLoginState also logs out of the chat server.
     */
    private void logout() {
        // State is cleared first so the showUser call below takes the logged-out branch and zeroes
        // the badges.
        UserCenter.getInstance().clearLoginState();
        ToastUtil.showToast(getFragmentActivity(), R.string.mine_logout_done);
        showUser();
    }

    private void checkUpdate() {
        // Both callbacks dismiss this dialog before doing anything else.
        showProgressDialog();
        HttpClientUtil.Other.upgradeApp(new HttpResultCallback<AppUpdateUtils.ModelVersion>() {
            @Override
            public void onSuccess(AppUpdateUtils.ModelVersion data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                // A null reply or a version not above the installed code counts as up to date;
                // e.g. "35" against 34 offers the update, while "1.2.0" parses to 0 and reports
                // the latest version.
                if (data == null || parseCount(data.app_version) <= VersionUtil.getCurrentVersionCode()) {
                    ToastUtil.showToast(getFragmentActivity(), R.string.mine_latest_version);
                    return;
                }
                AppUpdateUtils updateUtils = new AppUpdateUtils(getFragmentActivity(), data);
                // Only the exact text "1" forces the update; null or any other value offers an
                // optional one.
                if ("1".equals(data.is_up)) {
                    updateUtils.mandatoryUpdate(getString(R.string.mine_new_version));
                } else {
                    updateUtils.noMandatoryUpdate(getString(R.string.mine_new_version));
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                ToastUtil.showToast(getFragmentActivity(), errorMsg);
            }
        });
    }

    /**
     * Type 1 asks for the user to be fetched again (after login, a purchase, an edit, ...). The
     * fresh user is stored, shown, and announced as type 2, which the open screens listen for.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventRefreshUser(ModelRefreshUserEvent event) {
        // Only type 1 is handled, so the type 2 this method posts itself comes back here and is
        // ignored instead of looping.
        if (event.type != 1) {
            return;
        }
        // Removing the sticky event stops it being handled again when a later view registers.
        EventBusUtils.removeStickyEvent(event.getClass());
        // Shows the stored user at once, before the network reply.
        showUser();
        // Logged out: no fetch and no type 2 announcement.
        if (!UserCenter.getInstance().isLogin()) {
            return;
        }
        HttpClientUtil.User.getInfo(new HttpResultCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity result, int totalRecord, int pageCount) {
                // A null result keeps the stored user, but the redraw and the type 2 post below
                // still happen.
                if (result != null) {
                    UserCenter.getInstance().userInfoUpdate(result);
                }
                // With the views gone, the store is still updated and the event still posted; only
                // the redraw is skipped.
                if (personalAvatar != null) {
                    showUser();
                    loadUnreadCounts();
                }
                // Posted after userInfoUpdate, so screens reacting to type 2 read the fresh user.
                EventBusUtils.post(new ModelRefreshUserEvent(2L), true);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * The three handlers below each reload only the badge group their event concerns, on the UI
     * thread, and make no request when logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefreshMsg(NewTransactMsgEvent event) {
        if (UserCenter.getInstance().isLogin()) {
            loadMsgCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefreshShopOrder(ShopOrderReadRefreshEvent event) {
        if (UserCenter.getInstance().isLogin()) {
            loadMerchantCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefreshOrder(YTKReadEvent event) {
        if (UserCenter.getInstance().isLogin()) {
            loadOrderCounts();
        }
    }
}
