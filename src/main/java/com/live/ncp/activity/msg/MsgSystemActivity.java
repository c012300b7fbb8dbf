package com.live.ncp.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.live.ncp.R;
import com.live.ncp.activity.BannerWebActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.BannerEntity;
import com.live.ncp.entity.HornEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * System notices: the platform's notice lines (the same ones the home ticker shows). A tap shows
 * the whole notice.
 */
public class MsgSystemActivity extends FPBaseActivity {
    private ListView lst;
    private ArrayListAdapter<HornEntity> adapter;
    private List<HornEntity> entities = new ArrayList<>();

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MsgSystemActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_msg_system;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.sys_notice);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        lst = $(R.id.lst);
        adapter = new ArrayListAdapter<HornEntity>(this, R.layout.lv_screen_msg_notice, entities) {
            @Override
            public void fillView(ViewGroup parent, View view, HornEntity item, int position) {
                TextViewUtil.setText(view, R.id.txt_content, item.getContext());
            }
        };
        lst.setAdapter(adapter);
        lst.setEmptyView(findViewById(R.id.empty_view));
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BannerEntity entity = new BannerEntity("common", getString(R.string.sys_notice), "", "",
                        entities.get(position).getContext(), "");
                BannerWebActivity.actionStart(MsgSystemActivity.this, entity);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        HttpClientUtil.Banner.getNews(new HttpResultCallback<List<HornEntity>>() {
            @Override
            public void onSuccess(List<HornEntity> list, int totalRecord, int pageCount) {
                entities.clear();
                if (list != null) {
                    entities.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }
}
