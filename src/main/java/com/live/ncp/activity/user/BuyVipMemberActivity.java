/*
 * Purchase screen for one of three membership tiers chosen by an int extra: 0 for VIP, 1 for
 * diamond and 2 for regional agent, with any other value falling into the VIP branches. The tier
 * sets the title and which description panel is visible. loadData fetches prices under
 * "vip_common" and keeps only the entries whose vip type id equals the tier, showing them in a
 * grid where a tap selects one. The buy button requires a selection and then hands the price id to
 * PayManager.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.PayManager;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshUserEvent;
import com.live.ncp.entity.MemberVipPriceTypeEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * class Name:BuyVipMemberActivity
 * Description：购买VIP会员的界面
 */
public class BuyVipMemberActivity extends FPBaseActivity implements View.OnClickListener {

    /**
     * Intent key for the tier. actionStart writes it, and getSavedDataFromBundle reads it back.
     */
    public static final String EXTRA_BUY_VIP_TYPE = "extra_buy_vip_type";//购买VIP类型
    @BindView(R.id.txt_for_buy_type_title)
    TextView txtForBuyTypeTitle;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.btn_for_buy_vip_member)
    TextView txtBuyVIPMember;
    @BindView(R.id.ll_for_vip_member_desc)
    LinearLayout llForVipMemberDesc;
    @BindView(R.id.ll_for_diamond_member_desc)
    LinearLayout llForDiamondMemberDesc;
    @BindView(R.id.ll_for_regional_agent_member_desc)
    LinearLayout llForRegionalAgentMemberDesc;

    /**
     * 购买VIP会员的类型 0：购买VIP会员  1：购买钻石会员  2：区域总代理
     */
    private int buyVipType = 0;

    /**
     * The same list object backs the grid adapter. loadData and the item click both work on it in
     * place, so the adapter sees their changes without being rebuilt.
     */
    private List<MemberVipPriceTypeEntity> memberVipPriceTypeEntityList;
    private ArrayListAdapter<MemberVipPriceTypeEntity> vipPriceListAdapter;
    /**
     * Stays null until a grid item is tapped. fillView compares each row to it to choose the
     * highlight, and onClick refuses to buy while it is null.
     */
    private MemberVipPriceTypeEntity currentSelectedPriceType;

    /**
     * Started for a result. The caller gets result code 306 only after a completed payment.
     */
    public static void actionStart(Activity activity, int buyVipType, int requestCode) {
        Intent intent = new Intent(activity, BuyVipMemberActivity.class);
        intent.putExtra(EXTRA_BUY_VIP_TYPE, buyVipType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void getSavedDataFromBundle(Bundle bundle) {
        // If the extra is missing, the tier defaults to 0, which is VIP.
        buyVipType = getIntent().getIntExtra(EXTRA_BUY_VIP_TYPE, 0);
    }

    @Override
    protected String getActivityTitle() {
        String activityTitle = "";
        // Only 1 and 2 have their own titles. Any other value, for example 5, gets the VIP title.
        if (buyVipType == 1) {
            activityTitle = "购买钻石会员";
        } else if (buyVipType == 2) {
            activityTitle = "购买区域总代理";
        } else {
            activityTitle = "购买VIP会员";
        }
        return activityTitle;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        initControlsContentByType();
        initGridViewControllers();
        txtBuyVIPMember.setOnClickListener(this);
    }

    /**
     * 方法描述：根据会员购买类型来设置相应的显示信息
     */
    private void initControlsContentByType() {
        // Exactly one of the three description panels is made visible for each tier. This uses the
        // same branching as getActivityTitle.
        if (buyVipType == 1) {
            txtForBuyTypeTitle.setText("购买钻石会员");
            llForVipMemberDesc.setVisibility(View.GONE);
            llForDiamondMemberDesc.setVisibility(View.VISIBLE);
            llForRegionalAgentMemberDesc.setVisibility(View.GONE);
        } else if (buyVipType == 2) {
            txtForBuyTypeTitle.setText("购买区域总代理");
            llForVipMemberDesc.setVisibility(View.GONE);
            llForDiamondMemberDesc.setVisibility(View.GONE);
            llForRegionalAgentMemberDesc.setVisibility(View.VISIBLE);
        } else {
            txtForBuyTypeTitle.setText("购买VIP会员");
            llForVipMemberDesc.setVisibility(View.VISIBLE);
            llForDiamondMemberDesc.setVisibility(View.GONE);
            llForRegionalAgentMemberDesc.setVisibility(View.GONE);
        }
    }

    /**
     * 方法描述：初始化GridView的相关设置
     */
    private void initGridViewControllers() {
        memberVipPriceTypeEntityList = new ArrayList<>();
        vipPriceListAdapter = new ArrayListAdapter<MemberVipPriceTypeEntity>(this, R.layout.grid_item_for_vip_pay_type, memberVipPriceTypeEntityList) {
            @Override
            public void fillView(ViewGroup parent, View itemView, MemberVipPriceTypeEntity entity, int position) {
                // Before any tap, currentSelectedPriceType is null, equals returns false, and
                // every cell draws with the gray border.
                if (entity.equals(currentSelectedPriceType)) {
                    itemView.setBackgroundResource(R.drawable.view_bg_green_border_white_content);
                    ((TextView) itemView.findViewById(R.id.txt_for_years)).setTextColor(getResources().getColor(R.color.color_green));
                } else {
                    itemView.setBackgroundResource(R.drawable.view_bg_gray_border_white_content);
                    ((TextView) itemView.findViewById(R.id.txt_for_years)).setTextColor(getResources().getColor(R.color.black));
                }
                // A term of 3 shows as "3年". The price is shown as "￥" + price + "元".
                TextViewUtil.setText(itemView, R.id.txt_for_years, String.valueOf(entity.term) + "年");
                TextViewUtil.setText(itemView, R.id.txt_for_category_name, "￥" + entity.price.toString() + "元");
            }
        };
        gridView.setAdapter(vipPriceListAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes memberVipPriceTypeEntityList directly, because that
                // list is what the adapter displays.
                currentSelectedPriceType = memberVipPriceTypeEntityList.get(position);
                // Redraws every cell, so the green highlight moves from the previously chosen cell
                // to the new one.
                vipPriceListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {
        showProgressDialog();
        HttpClientUtil.UserAuth.getVipPrice("vip_common", new HttpResultCallback<JSONObject>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(JSONObject data, int pages, int countPerPage) {
                dismissProgressDialog();
                // If the response is null or has no vipPriceBeans key, the grid keeps its current
                // contents.
                if (data != null && data.containsKey("vipPriceBeans")) {
                    List<MemberVipPriceTypeEntity> tempList = JSON.parseArray(data.getJSONArray("vipPriceBeans").toJSONString(), MemberVipPriceTypeEntity.class);
                    // An empty or unparsable array also leaves the previous list untouched. Only a
                    // non-empty result replaces it.
                    if (tempList != null && tempList.size() > 0) {
                        memberVipPriceTypeEntityList.clear();
                        vipPriceListAdapter.clear();
                        for (MemberVipPriceTypeEntity tempEntity : tempList) {
                            // Filters by tier. With buyVipType 1, only entries whose
                            // getVipTypeId() is 1 are kept.
                            if (buyVipType == tempEntity.getVipTypeId()) {
                                memberVipPriceTypeEntityList.add(tempEntity);
                            }
                        }
                        vipPriceListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // On failure only the progress dialog is closed. The grid stays as it was, empty
                // on first load.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_for_buy_vip_member:
                if (currentSelectedPriceType != null) {
                    buyVIPMember();
                } else {
                    ToastUtil.show(this, "请选择购买的期限");
                }
                break;
        }
    }

    /**
     * 方法描述：购买VIP会员
     */
    private void buyVIPMember() {
        // The selected price id is passed as a string.
        PayManager.showPayChoice(currentActivity, String.valueOf(currentSelectedPriceType.vipPriceId), 2, new PayManager.PayCallback() {
            @Override
            public void callBack(int result) {
                // The refresh-user event is posted for every payment result, including -1 and 0.
                EventBusUtils.post(new ModelRefreshUserEvent(1L), true);
                // Results -1 and 0 leave the screen open so the user can retry. Any other value
                // sets result 306 and finishes.
                if (result == -1 || result == 0) return;
                setResult(306);
                currentActivity.finish();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_buy_vip_member;
    }
}
