/*
 * Shows a paged grid of small videos from the video request with its flag set to true, and opens
 * the player for a tapped video after marking it with isCollect "1". The callback asks to handle
 * the response itself and receives it as a String, which its getData helper parses for the video
 * array and the page total. As on the attention page, the first fetch waits until isInited is true
 * and no fetch has succeeded. Refresh resets currentPage to 1 and load-more raises it. The
 * callbacks then clear, extend or step back the shared list and page.
 */
package com.live.ncp.fragment.live;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.live.FPVideoPlayActivity;
import com.live.ncp.adapter.VideoInfoListAdapter;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.entity.SmallVedios;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LiveCollectFragment extends FPBaseFragment {

    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private boolean isInited=false;
    private boolean reqSuccess=false;
    /**
     * Filled from the response's totalPage value by getData; stays 0 until a response carries it.
     */
    private int totalPage=0;
    private VideoInfoListAdapter videoInfoListAdapter=null;
    private int currentPage=1;
    private List<SmallVedios> entities=new ArrayList<>();
    public static LiveCollectFragment newInstance(Bundle bundle){
        LiveCollectFragment fragment=new LiveCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initComponents(View rootView) {
        videoInfoListAdapter=new VideoInfoListAdapter(getFragmentActivity(),entities);
        gv.setAdapter(videoInfoListAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                SmallVedios vedio=entities.get(position);
                // Sets the flag on the list's own item before passing it to the player, so the
                // item in the grid keeps it afterwards.
                vedio.setIsCollect("1");
                FPVideoPlayActivity.actionStart(getFragmentActivity(),vedio);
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
        showProgressDialog();
        HttpClientUtil.Video.getVideos(10,currentPage,true,new HttpResultCallback<String>() {


            @Override
            public void onSuccess(String response, int totalRecord, int pageCount) {
                dismissProgressDialog();
                // Clearing happens before parsing, so on page 1 a response without videos still
                // empties the grid.
                if(LiveCollectFragment.this.currentPage==1){
                    entities.clear();
                }
                JSONArray array=getData(response);
                // Holds for any parsed array; an empty array still counts as success and reports
                // zero items.
                if(array!=null){
                    // Converts the array to SmallVedios by round-tripping through its JSON text.
                    List<SmallVedios> data=JSON.parseArray(array.toJSONString(),SmallVedios.class);
                    entities.addAll(data);
                    videoInfoListAdapter.notifyDataSetChanged();
                    reqSuccess=true;
                    CommViewUtil.setRefreshFinish(refreshLayout,data.size());
                }else{
                    videoInfoListAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            // Returns the smallVedios array only when the body is non-empty, its resultscode is
            // the string "1" and it has a data object; every other case gives null. For example, a
            // body {"resultscode":"1","data":{"totalPage":3,"smallVedios":[]}} sets totalPage to 3
            // and returns the empty array, while resultscode "0" returns null without touching
            // totalPage.
            private JSONArray getData(String jsonStr){
                if(StringUtils.isNotEmpty(jsonStr)){
                    JSONObject jsonObject=JSON.parseObject(jsonStr);
                    if (jsonObject!=null&& jsonObject.containsKey("resultscode")){
                        if ("1".equals(jsonObject.getString("resultscode"))){
                            if(jsonObject.containsKey("data"))
                            {
                                JSONObject data=jsonObject.getJSONObject("data");
                                if(data.containsKey("totalPage")){
                                    totalPage=data.getIntValue("totalPage");
                                }
                                if(data.containsKey("smallVedios")){
                                    return data.getJSONArray("smallVedios");
                                }
                            }


                        }
                    }
                }
                return null;

            }



            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                // Going back one page makes the next load-more ask for the failed page again; page
                // 1 is never lowered.
                if(LiveCollectFragment.this.currentPage>1){
                    LiveCollectFragment.this.currentPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }

            // Returning true asks for the response to be left to this callback, which parses the
            // String itself through getData.
            @Override
            public boolean needCustomizedHandleResponse() {
                return true;
            }
        });
    }

}
