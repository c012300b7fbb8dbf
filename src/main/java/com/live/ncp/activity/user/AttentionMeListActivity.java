/*
 * Shows a list screen whose title comes from the follow_me string resource. It fills a ListView
 * with five default-constructed MemberAttentionEntity objects through MemberAttentionListAdapter.
 * Nothing is loaded from the network here.
 */
package com.live.ncp.activity.user;

import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.adapter.MemberAttentionListAdapter;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.MemberAttentionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注我的列表
 */
public class AttentionMeListActivity extends FPBaseActivity {
    @BindView(R.id.lst_mine_attentions)
    ListView lstMineAttentions;

    private List<MemberAttentionEntity> memberAttentionEntities;
    private MemberAttentionListAdapter listAdapter;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.follow_me);
    }

    @Override
    protected void initComponents() {
        // setData must run before the adapter is built, because the adapter receives the
        // memberAttentionEntities reference, which is still null until setData assigns it.
        setTitleControlsInfo();
        setData();
        listAdapter = new MemberAttentionListAdapter(this, memberAttentionEntities);
        lstMineAttentions.setAdapter(listAdapter);
    }

    private void setData() {
        memberAttentionEntities = new ArrayList<>();
        memberAttentionEntities.add(new MemberAttentionEntity());
        memberAttentionEntities.add(new MemberAttentionEntity());
        memberAttentionEntities.add(new MemberAttentionEntity());
        memberAttentionEntities.add(new MemberAttentionEntity());
        memberAttentionEntities.add(new MemberAttentionEntity());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_attention_me_list;
    }
}
