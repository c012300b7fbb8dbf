/*
 * Lists the member's friends fetched from the server in one request and opens a chat page for the
 * friend tapped. The list field is the adapter's backing data, so filling it and notifying the
 * adapter is what updates the view.
 */
package com.live.ncp.activity.chat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.adapter.MemberFriendListAdapter;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.MemberFriendEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UserContactsListActivity extends FPBaseActivity {
    @BindView(R.id.lst_chat_members)
    ListView lstChatMembers;

    private int currentPage = 1;
    /**
     * The adapter is built over this same instance, so it must be mutated in place rather than
     * reassigned.
     */
    private List<MemberFriendEntity> memberFriendEntityList = new ArrayList<>();
    private MemberFriendListAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.friends);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_contacts_list;
    }

    @Override
    protected void initComponents() {
        setTitleControlsInfo();
        mAdapter = new MemberFriendListAdapter(this, memberFriendEntityList);
        lstChatMembers.setAdapter(mAdapter);
        // The empty view shows while the list is empty, including before the request returns and
        // after a failure.
        lstChatMembers.setEmptyView(findViewById(R.id.empty_view));
        lstChatMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's position indexes straight into the backing list, so the list
                // and the adapter stay in the same order.
                UserChatActivity.actionStart(UserContactsListActivity.this, memberFriendEntityList.get(position));
            }
        });
    }

    @Override
    protected void loadData() {
        showProgressDialog();
        HttpClientUtil.User.getMemberFriends(new HttpResultCallback<List<MemberFriendEntity>>() {
            @Override
            public void onSuccess(List<MemberFriendEntity> response, int totalRecord, int pageCount) {
                dismissProgressDialog();
                // The response is appended without clearing, so each successful call adds to
                // whatever is already shown.
                memberFriendEntityList.addAll(response);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }
        });
    }
}
