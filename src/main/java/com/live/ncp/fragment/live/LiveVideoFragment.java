/*
 * Shows a paged grid of small videos from the video request with its flag set to false, using a
 * typed VideoContainer result, and starts the player on a tapped video. loadData does nothing
 * here. Instead, every onVisible and every onResume after view setup resets currentPage to 1 and
 * fetches, so the grid returns to the first page each time the page is shown or resumed. Load-more
 * raises the page and appends, and refresh resets it. The failure callback rolls the page back,
 * ends both refresh states as failed and shows a toast while an activity is attached.
 */
package com.live.ncp.fragment.live;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.live.FPVideoPlayActivity;
import com.live.ncp.adapter.VideoInfoListAdapter;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.entity.SmallVedios;
import com.live.ncp.entity.VideoContainer;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoFragment extends FPBaseFragment {
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Guards the fetches in onVisible and onResume so none runs before the grid and refresh layout
     * are bound.
     */
    private boolean isInited=false;
    private boolean reqSuccess=false;
    private VideoInfoListAdapter videoInfoListAdapter=null;
    private int currentPage=1;
    private List<SmallVedios> entities=new ArrayList<>();

    public static LiveVideoFragment newInstance(Bundle bundle){
        LiveVideoFragment fragment=new LiveVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initComponents(View rootView) {
        videoInfoListAdapter =new VideoInfoListAdapter(getFragmentActivity(),entities);
        gv.setAdapter(videoInfoListAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                FPVideoPlayActivity.actionStart(getFragmentActivity(),entities.get(position));
            }
        });
        isInited=true;
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage=currentPage+1;
                reqServerData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage=1;
                reqServerData();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if(isInited){
            // Resetting to 1 makes the success callback clear the list, dropping any pages loaded
            // by load-more.
            currentPage=1;
            reqServerData();
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        if(isInited){
                    currentPage=1;
                    reqServerData();
        }
    }

        private void reqServerData(){
        showProgressDialog();
        // Unlike the collect page, this callback takes a typed VideoContainer and does not
        // override needCustomizedHandleResponse.
        HttpClientUtil.Video.getVideos(10,currentPage,false,new HttpResultCallback<VideoContainer>() {
                @Override
                public void onSuccess(VideoContainer data,int totalRecord,int pageCount) {
                dismissProgressDialog();
                if(LiveVideoFragment.this.currentPage==1){
                entities.clear();
                }
                // Adds the container's small videos after the page-1 clear, so later pages extend
                // the grid.
                entities.addAll(data.getSmallVedios());
                videoInfoListAdapter.notifyDataSetChanged();
                reqSuccess=true;
                CommViewUtil.setRefreshFinish(refreshLayout,data.getSmallVedios().size());
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                // A failed load-more returns to the last page that loaded, so the next attempt
                // asks for the failed page again.
                if(LiveVideoFragment.this.currentPage>1){
                LiveVideoFragment.this.currentPage--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // The toast is shown only while an activity is attached; the dialog dismissal and
                // the refresh ends run either way.
                if(getFragmentActivity()!=null){
                Toast.makeText(getFragmentActivity(),errorMsg,Toast.LENGTH_SHORT).show();
                }
                }
                });
        }

        }
