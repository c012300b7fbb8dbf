/*
 * Shows a paged grid of live rooms from the list request with its flag set to false, and opens a
 * tapped room. Unlike its sibling pages it keeps no init or success flags: loadData itself sends
 * the request, and the refresh and load-more listeners set currentPage and call loadData again.
 * The success callback clears the list on page 1 and appends otherwise. The failure callback steps
 * the page back, ends both refresh states as failed and shows the server's message. Tapping a room
 * first fetches its detail, then starts the living screen.
 */
package com.live.ncp.fragment.live;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.live.LivingActivity;
import com.live.ncp.adapter.LiveInfoListAdapter;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.entity.LiveInfoEntity;
import com.live.ncp.entity.LiveRoomInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.SPUtils;
import com.live.ncp.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends FPBaseFragment {
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LiveInfoListAdapter liveInfoListAdapter=null;
    /**
     * Page asked for by the next loadData call; starts at 1 and moves only through the listeners
     * and the failure rollback.
     */
    private int currentPage=1;
    /**
     * Same list handed to the adapter; tap positions index into it.
     */
    private List<LiveInfoEntity> entities=new ArrayList<>();
    public static LiveListFragment newInstance(Bundle bundle){
        LiveListFragment fragment=new LiveListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void initComponents(View rootView) {
        liveInfoListAdapter=new LiveInfoListAdapter(getFragmentActivity(),entities);
        gv.setAdapter(liveInfoListAdapter);
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // position is used directly as an index into entities, so the grid's order
                        // must match the list.
                        enterMemberLivingRoom(entities.get(position));
                    }
                });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage=currentPage+1;
                // Goes through loadData, so a pull uses the same request path as the first load.
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage=1;
                loadData();
            }
        });
    }
    private  void enterMemberLivingRoom(LiveInfoEntity entity){
        // Computed before the request, so the same value both picks the detail request and is set
        // on the returned room.
        final boolean isMineLive = SPUtils.getInstance().getMemberId()==entity.getMemberId();
        super.showProgressDialog();
        HttpClientUtil.Live.getMemberLiveDetail(new HttpResultCallback<LiveRoomInfoEntity>() {
            @Override
            public void onSuccess(LiveRoomInfoEntity data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                // A null detail only closes the dialog.
                if(data!=null){
                    data.isMineLive=isMineLive;
                    LivingActivity.actionStart(getFragmentActivity(),data);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                ToastUtil.showToast(getFragmentActivity(),errorMsg);
            }
        },isMineLive,entity.getId());
    }
    /**
     * Every call sends a request for currentPage with no guard, so each call fetches again.
     */
    @Override
    protected void loadData() {
        super.showProgressDialog();
        HttpClientUtil.Live.getLiveList(String.valueOf(currentPage),false,new HttpResultCallback<List<LiveInfoEntity>>(){

            @Override
            public void onSuccess(List<LiveInfoEntity> data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                // Page 1 replaces the list; later pages extend it.
                if(LiveListFragment.this.currentPage==1){
                    entities.clear();
                }
                entities.addAll(data);
                liveInfoListAdapter.setDataList(entities);
                liveInfoListAdapter.notifyDataSetChanged();
                CommViewUtil.setRefreshFinish(refreshLayout,data.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                // For example, a load-more from page 2 sets page 3; if that fails the page returns
                // to 2, so the next load-more asks for 3 again.
                if(LiveListFragment.this.currentPage>1){
                    LiveListFragment.this.currentPage=LiveListFragment.this.currentPage-1;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                ToastUtil.showToast(getFragmentActivity(),errorMsg);
            }
        });
    }
}
