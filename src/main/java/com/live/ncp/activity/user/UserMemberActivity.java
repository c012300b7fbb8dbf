/*
 * Shows the signed-in user's membership tiers and lets them buy a tier or copy a member code. On
 * start, initComponents calls displayVipControlsByType. That method reads the user info held by
 * UserCenter and switches each of the three tier cards (common VIP, diamond, regional agent)
 * between an owned view, with member code and expiry, and an unowned view that offers a purchase.
 * Taps go to onContainerClicked, which either opens BuyVipMemberActivity for a tier with
 * REQUEST_CODE_FOR_BUY_VIP or copies a shown code to the clipboard. When that screen returns
 * RESULT_CODE_FOR_BUY_VIP, onActivityResult fetches the user info again, stores it in UserCenter
 * and redraws the cards.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;

/**
 * 我的会员
 */
public class UserMemberActivity extends FPBaseActivity {

    /**
     * Each tier uses the same kinds of bound views: an outer container, an inner layout whose
     * background marks owned or not, a privilege block, paired "no member" and "member" panels,
     * and text views for the code and expiry time.
     */
    @BindView(R.id.txt_for_vip_member_code)
    TextView txtForVipMemberCode;
    @BindView(R.id.txt_for_diamond_member_code)
    TextView txtForDiamondMemberCode;
    @BindView(R.id.txt_for_agent_member_code)
    TextView txtForAgentMemberCode;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.ll_no_vip_member_container)
    LinearLayout llNoVipMemberContainer;
    @BindView(R.id.ll_vip_member_container)
    LinearLayout llVipMemberContainer;
    @BindView(R.id.ll_vip_member_privilege)
    LinearLayout llVipMemberPrivilege;
    @BindView(R.id.ll_vip_inner)
    LinearLayout llVipInner;
    @BindView(R.id.ll_diamond_container)
    LinearLayout llDiamondContainer;
    @BindView(R.id.ll_no_diamond_member_container)
    LinearLayout llNoDiamondMemberContainer;
    @BindView(R.id.ll_diamond_member_container)
    LinearLayout llDiamondMemberContainer;
    @BindView(R.id.ll_diamond_member_privilege)
    LinearLayout llDiamondMemberPrivilege;
    @BindView(R.id.ll_diamond_inner)
    LinearLayout llDiamondInner;
    @BindView(R.id.ll_area_agent_container)
    LinearLayout llAreaAgentContainer;
    @BindView(R.id.ll_no_regional_agent_member_container)
    LinearLayout llNoRegionalAgentMemberContainer;
    @BindView(R.id.ll_regional_agent_member_container)
    LinearLayout llRegionalAgentMemberContainer;
    @BindView(R.id.ll_regional_agent_member_privilege)
    LinearLayout llRegionalAgentMemberPrivilege;
    @BindView(R.id.ll_area_agent_inner)
    LinearLayout llAreaAgentInner;
    @BindView(R.id.txt_for_vip_overdue_time)
    TextView txtForVipOverdueTime;
    @BindView(R.id.txt_for_diamond_overdue_time)
    TextView txtForDiamondOverdueTime;
    @BindView(R.id.txt_for_agent_overdue_time)
    TextView txtForAgentOverdueTime;


    /**
     * Starts this screen with a plain intent carrying no extras, because the screen reads all it
     * needs from UserCenter.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, UserMemberActivity.class));
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.myVip);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        // The cards are filled from the stored user info straight away, with no network call on
        // open; user info is fetched again only after a purchase result.
        displayVipControlsByType();
    }

    /**
     * Passed as the request code on every purchase-screen start from onContainerClicked.
     */
    public static final int REQUEST_CODE_FOR_BUY_VIP = 0X131;
    /**
     * A purchase screen must return this result code for onActivityResult to fetch user info
     * again; any other result code leaves the cards as they are.
     */
    public static final int RESULT_CODE_FOR_BUY_VIP = 0X132;

    /**
     * 根据会员类型，显示对应的视图
     */
    private void displayVipControlsByType() {
        // Assumes UserCenter already holds a user info entity. Every branch below sets the
        // visibility of all three outer cards, so running this again after a purchase leaves no
        // card from the previous state showing.
        UserInfoEntity entity = UserCenter.getInstance().getUserInfo();
        entity.getIs_vip();
        // The level is compared by calling equals on constant strings, so a null level falls
        // through to the non-member branch.
        String level = entity.getVip_level();
        String code = entity.getMember_code();
        String endTime = entity.getVip_end_time();
        // Diamond members: the common VIP card is hidden, and the diamond card shows the code and
        // expiry. That card is disabled so tapping it does not fire its click handler, while the
        // agent card stays on offer as an upgrade.
        if ("vip_diamond".equals(level)) {//钻石会员
            llVip.setVisibility(View.GONE);
            llDiamondContainer.setVisibility(View.VISIBLE);
            llDiamondInner.setBackgroundResource(R.mipmap.ic_member_diamond);
            llDiamondContainer.setEnabled(false);
            llDiamondMemberPrivilege.setVisibility(View.VISIBLE);
            llNoDiamondMemberContainer.setVisibility(View.GONE);
            llDiamondMemberContainer.setVisibility(View.VISIBLE);
            txtForDiamondMemberCode.setText(code);
            txtForDiamondOverdueTime.setText("到期时间:" + endTime);

            llAreaAgentContainer.setVisibility(View.VISIBLE);
            llAreaAgentInner.setBackgroundResource(R.mipmap.ic_member_def);
            llAreaAgentContainer.setEnabled(true);
            llRegionalAgentMemberPrivilege.setVisibility(View.GONE);
            llNoRegionalAgentMemberContainer.setVisibility(View.VISIBLE);
            llRegionalAgentMemberContainer.setVisibility(View.GONE);
        } else if ("vip_agent".equals(level)) {//代理会员
            llVip.setVisibility(View.GONE);
            llDiamondContainer.setVisibility(View.GONE);

            llAreaAgentContainer.setVisibility(View.VISIBLE);
            llAreaAgentInner.setBackgroundResource(R.mipmap.ic_member_area);
            llAreaAgentContainer.setEnabled(false);
            llRegionalAgentMemberPrivilege.setVisibility(View.VISIBLE);
            llNoRegionalAgentMemberContainer.setVisibility(View.GONE);
            llRegionalAgentMemberContainer.setVisibility(View.VISIBLE);
            txtForAgentMemberCode.setText(code);
            txtForAgentOverdueTime.setText("到期时间:" + endTime);
        } else if ("vip_common".equals(level)) {//普通会员
            llVip.setVisibility(View.VISIBLE);
            llVipInner.setBackgroundResource(R.mipmap.ic_member_vip);
            llVip.setEnabled(false);
            llVipMemberPrivilege.setVisibility(View.VISIBLE);
            llNoVipMemberContainer.setVisibility(View.GONE);
            llVipMemberContainer.setVisibility(View.VISIBLE);
            txtForVipMemberCode.setText(code);
            txtForVipOverdueTime.setText("到期时间:" + endTime);

            llDiamondContainer.setVisibility(View.VISIBLE);
            llDiamondInner.setBackgroundResource(R.mipmap.ic_member_def);
            llDiamondMemberPrivilege.setVisibility(View.GONE);
            llDiamondContainer.setEnabled(true);
            llNoDiamondMemberContainer.setVisibility(View.VISIBLE);
            llDiamondMemberContainer.setVisibility(View.GONE);

            llAreaAgentContainer.setVisibility(View.VISIBLE);
            llAreaAgentInner.setBackgroundResource(R.mipmap.ic_member_def);
            llAreaAgentContainer.setEnabled(true);
            llRegionalAgentMemberPrivilege.setVisibility(View.GONE);
            llNoRegionalAgentMemberContainer.setVisibility(View.VISIBLE);
            llRegionalAgentMemberContainer.setVisibility(View.GONE);
        } else {//非会员
            llVip.setVisibility(View.VISIBLE);
            llVipInner.setBackgroundResource(R.mipmap.ic_member_def);
            llVip.setEnabled(true);
            llVipMemberPrivilege.setVisibility(View.GONE);
            llNoVipMemberContainer.setVisibility(View.VISIBLE);
            llVipMemberContainer.setVisibility(View.GONE);

            llDiamondContainer.setVisibility(View.VISIBLE);
            llDiamondInner.setBackgroundResource(R.mipmap.ic_member_def);
            llDiamondContainer.setEnabled(true);
            llDiamondMemberPrivilege.setVisibility(View.GONE);
            llNoDiamondMemberContainer.setVisibility(View.VISIBLE);
            llDiamondMemberContainer.setVisibility(View.GONE);

            llAreaAgentContainer.setVisibility(View.VISIBLE);
            llAreaAgentInner.setBackgroundResource(R.mipmap.ic_member_def);
            llRegionalAgentMemberPrivilege.setVisibility(View.GONE);
            llAreaAgentContainer.setEnabled(true);
            llNoRegionalAgentMemberContainer.setVisibility(View.VISIBLE);
            llRegionalAgentMemberContainer.setVisibility(View.GONE);
        }
    }


    /**
     * 点击到不同的会员类型视图，进入不同的购买页面
     */
    @OnClick({R.id.ll_vip_member_container, R.id.ll_diamond_container, R.id.ll_area_agent_container
            , R.id.txt_for_vip_code_copy, R.id.txt_for_diamond_code_copy, R.id.txt_for_regional_agent_code_copy
            , R.id.ll_no_vip_member_container})
    public void onContainerClicked(View view) {
        // The tier index passed to BuyVipMemberActivity follows the case comments: 0 for common, 1
        // for diamond, 2 for agent. Both common VIP panels open tier 0. The copy cases read the
        // code from the text views that displayVipControlsByType filled.
        switch (view.getId()) {
            case R.id.ll_no_vip_member_container:
            case R.id.ll_vip_member_container://普通会员
                BuyVipMemberActivity.actionStart(this, 0, REQUEST_CODE_FOR_BUY_VIP);
                break;
            case R.id.ll_diamond_container://钻石会员
                BuyVipMemberActivity.actionStart(this, 1, REQUEST_CODE_FOR_BUY_VIP);
                break;
            case R.id.ll_area_agent_container://代理会员
                BuyVipMemberActivity.actionStart(this, 2, REQUEST_CODE_FOR_BUY_VIP);
                break;
            case R.id.txt_for_vip_code_copy:
                copyDataToClipboard(txtForVipMemberCode.getText().toString().trim());
                break;
            case R.id.txt_for_diamond_code_copy:
                copyDataToClipboard(txtForDiamondMemberCode.getText().toString().trim());
                break;
            case R.id.txt_for_regional_agent_code_copy:
                copyDataToClipboard(txtForAgentMemberCode.getText().toString().trim());
                break;
        }
    }

    /**
     * Copies the trimmed code as a plain-text clip labelled "text", replacing what the clipboard
     * held. The success toast shows every time, even when the code text is empty.
     */
    private void copyDataToClipboard(String data) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", data));
        ToastUtil.showToast(this, "已经成功将会员码复制到剪贴板");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The refresh depends on resultCode alone.
        if (resultCode == RESULT_CODE_FOR_BUY_VIP) {//购买会员成功
            showProgressDialog();
            HttpClientUtil.User.getInfo(new HttpResultCallback<UserInfoEntity>() {
                @Override
                public void onSuccess(UserInfoEntity result, int timestamp, int totalCount) {
                    dismissProgressDialog();
                    // The new entity is stored in UserCenter before the redraw, because
                    // displayVipControlsByType reads from UserCenter and not from this result.
                    UserCenter.getInstance().userInfoUpdate(result);
                    displayVipControlsByType();
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    // On failure the dialog closes and the cards keep showing the state from
                    // before the purchase.
                    dismissProgressDialog();
                }
            });
        }
        // The base handler runs for every result, whether or not a refresh was started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_member;
    }

}
