/*
 * Gift purchase screen. getActivityTitle and getContentLayoutId supply its title and layout.
 * initComponents sets up the title bar and fills the gift list with a fixed number of default
 * GiftEntity rows, each drawn with the lv_live_gift row layout. The protocol, confirm and help
 * views share one click handler, and it only shows a toast naming the tapped action.
 */
package com.live.ncp.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.view.ExpandListView;
import com.live.ncp.entity.GiftEntity;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买礼物界面
 */

public class LiveBuyGiftActivity extends FPBaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.cb_protocol)
    TextView cbProtocol;
    @BindView(R.id.txt_ok)
    TextView txtOk;
    @BindView(R.id.txt_help)
    TextView txtHelp;
    @BindView(R.id.lst)
    ExpandListView lst;

    /**
     * Rows for the gift list. They are added in initComponents before the adapter is built, so the
     * adapter is created with every entry already present.
     */
    private List<GiftEntity> entities = new ArrayList<>();

    /**
     * Launches the screen with no extras, so all of its content comes from initComponents.
     */
    public static void actionStart(Activity activity) {
        Intent mIntent = new Intent(activity, LiveBuyGiftActivity.class);
        activity.startActivity(mIntent);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.buy_gift);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_bug_gift;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        // Seven default GiftEntity objects give the list exactly seven rows. The count is fixed
        // here, not loaded from anywhere.
        entities.add(new GiftEntity());
        entities.add(new GiftEntity());
        entities.add(new GiftEntity());
        entities.add(new GiftEntity());
        entities.add(new GiftEntity());
        entities.add(new GiftEntity());
        entities.add(new GiftEntity());
        ArrayListAdapter<GiftEntity> adapter = new ArrayListAdapter<GiftEntity>(this, R.layout.lv_live_gift, entities) {
            @Override
            public void fillView(ViewGroup parent, View view, GiftEntity entity, int position) {

            }
        };
        lst.setAdapter(adapter);
    }


    @OnClick({R.id.cb_protocol, R.id.txt_ok, R.id.txt_help})
    public void onViewClicked(View view) {
        // The handler dispatches on the clicked view's id. Each of the three cases only shows a
        // short toast, and any other id falls through with no action.
        switch (view.getId()) {
            case R.id.cb_protocol:
                ToastUtil.showToast(this, "关闭");
                break;
            case R.id.txt_ok:
                ToastUtil.showToast(this, "确认");
                break;
            case R.id.txt_help:
                ToastUtil.showToast(this, "充值帮助");
                break;
        }
    }
}
