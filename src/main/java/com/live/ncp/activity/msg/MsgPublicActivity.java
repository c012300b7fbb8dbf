package com.live.ncp.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.live.ncp.R;
import com.live.ncp.activity.order.OrderDetailActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.MessageWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own channel: every message sent to the member, newest first, page by page. A message
 * about an order opens that order.
 */
public class MsgPublicActivity extends FPBaseActivity {
    private ListView lst;
    private SmartRefreshLayout refreshLayout;
    private ArrayListAdapter<MessageWebEntity> adapter;
    private List<MessageWebEntity> entities = new ArrayList<>();
    private int currentPage = 1;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MsgPublicActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_msg_public;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        lst = $(R.id.lst);
        refreshLayout = $(R.id.refreshLayout);
        adapter = new ArrayListAdapter<MessageWebEntity>(this, R.layout.lv_msg, entities) {
            @Override
            public void fillView(ViewGroup parent, View view, MessageWebEntity o, int position) {
                TextViewUtil.setText(view, R.id.tvTitle, o.msg_title);
                TextViewUtil.setText(view, R.id.tvContent, o.msg_desc);
                TextViewUtil.setText(view, R.id.tvTime, CommUtil.getTimeRange(o.create_time));
                ImageView img = view.findViewById(R.id.img);
                GlideUtils.loadImage(MsgPublicActivity.this, o.msg_img, img);
            }
        };
        lst.setAdapter(adapter);
        lst.setEmptyView(findViewById(R.id.empty_view));
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageWebEntity entity = entities.get(position);
                if (!TextUtils.isEmpty(entity.order_id)) {
                    OrderDetailActivity.actionStart(MsgPublicActivity.this, entity.order_id, String.valueOf(entity.msg_id));
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                currentPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                currentPage = 1;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        HttpClientUtil.Msg.getList("", currentPage, new HttpResultCallback<List<MessageWebEntity>>() {
            @Override
            public void onSuccess(List<MessageWebEntity> list, int totalRecord, int pageCount) {
                if (currentPage == 1) {
                    entities.clear();
                }
                if (list != null) {
                    entities.addAll(list);
                }
                adapter.notifyDataSetChanged();
                CommViewUtil.setRefreshFinish(refreshLayout, list == null ? 0 : list.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(MsgPublicActivity.this, errorMsg);
                if (currentPage > 1) {
                    currentPage--;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }
}
