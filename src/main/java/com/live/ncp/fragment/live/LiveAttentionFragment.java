/*
 * Shows a paged grid of live rooms fetched with the list request's flag set to true, and opens a
 * room when an item is tapped. initComponents wires the adapter, the click listener and the pull
 * listeners, then sets isInited. onVisible fetches the current page only when isInited is true and
 * no fetch has yet succeeded. Refresh and load-more share currentPage and entities with the
 * network callbacks, which clear or append the list and step the page back on failure. Tapping an
 * item fetches the room detail and starts the living screen with it.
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

public class LiveAttentionFragment extends FPBaseFragment {

    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set during view setup; onVisible reads it so no request is made before the grid and refresh
     * layout exist.
     */
    private boolean isInited=false;
    /**
     * Becomes true after the first successful page, so later visibility changes do not fetch
     * again.
     */
    private boolean reqSuccess=false;
    private LiveInfoListAdapter liveInfoListAdapter=null;
    /**
     * One-based page that the next request asks for; load-more raises it before the call and a
     * failed call lowers it again.
     */
    private int currentPage=1;
    /**
     * Backs the grid: tap positions index into it, and the success callback clears or extends it.
     */
    private List<LiveInfoEntity> entities=new ArrayList<>();
    public static LiveAttentionFragment newInstance(Bundle bundle){
        LiveAttentionFragment fragment=new LiveAttentionFragment();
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
                enterMemberLivingRoom(entities.get(position));
            }
        });
        isInited=true;
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raising the page first makes the request fetch the next page. For example, from
                // page 2 this asks for 3, and if that fails onFailure returns the page to 2.
                currentPage=currentPage+1;
                reqServerData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success callback clear the list, so a refresh
                // replaces items rather than appending them.
                currentPage=1;
                reqServerData();
            }
        });
    }

    private  void enterMemberLivingRoom(LiveInfoEntity entity){
        // Computed before the request and captured as final, so the same value both selects the
        // detail request and is set on the returned room.
        final boolean isMineLive = SPUtils.getInstance().getMemberId()==entity.getMemberId();
        super.showProgressDialog();
        HttpClientUtil.Live.getMemberLiveDetail(new HttpResultCallback<LiveRoomInfoEntity>() {
            @Override
            public void onSuccess(LiveRoomInfoEntity data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                // A null room only closes the dialog and opens nothing.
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

    @Override
    protected void loadData() {
        // A page shown before its views were bound loads now.
        if(getUserVisibleHint()){
            onVisible();
        }
    }
    @Override
    protected void onVisible() {
        super.onVisible();
        if(isInited&&!reqSuccess){
            reqServerData();
        }

    }

    private void reqServerData(){
        super.showProgressDialog();
        HttpClientUtil.Live.getLiveList(String.valueOf(currentPage),true,new HttpResultCallback<List<LiveInfoEntity>>(){

            @Override
            public void onSuccess(List<LiveInfoEntity> data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                // Page 1 comes from a refresh or the first load, so old items are dropped; any
                // later page is appended.
                if(LiveAttentionFragment.this.currentPage==1){
                    entities.clear();
                }
                entities.addAll(data);
                liveInfoListAdapter.setDataList(entities);
                liveInfoListAdapter.notifyDataSetChanged();
                // Passes the size of this page alone, not of the whole list.
                CommViewUtil.setRefreshFinish(refreshLayout,data.size());
                reqSuccess=true;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                // Stepping back keeps currentPage on the last page that loaded, so the next
                // load-more asks for the failed page again; page 1 is never lowered.
                if(LiveAttentionFragment.this.currentPage>1){
                    LiveAttentionFragment.this.currentPage--;
                }
                // Both are ended as failed because the callback does not track which gesture
                // started the request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }


}
