/*
 * Shows a list screen whose title comes from the read_me string resource. It fills a ListView,
 * bound from the lst_mine_attentions id in activity_look_me_list, with five default-constructed
 * MemberAttentionEntity objects through MemberAttentionListAdapter.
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
 * 看过我的列表
 */
public class LookMineListActivity extends FPBaseActivity {
    @BindView(R.id.lst_mine_attentions)
    ListView lstMineAttentions;

    private List<MemberAttentionEntity> memberAttentionEntities;
    private MemberAttentionListAdapter listAdapter;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.read_me);
    }

    @Override
    protected void initComponents() {
        setTitleControlsInfo();
        // setData has to come first, because the adapter constructor takes the
        // memberAttentionEntities reference, which is null until setData assigns it.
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
        return R.layout.activity_look_me_list;
    }
}
