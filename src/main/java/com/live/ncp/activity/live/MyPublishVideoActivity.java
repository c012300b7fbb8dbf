/*
 * Shows the user's published short videos in a grid, fetched ten per request, with pull-to-refresh
 * and load-more. The refresh listener and loadData share currentPage: refresh sets it to 1,
 * load-more raises it by one, and loadData reads it when it builds the request. onSuccess parses
 * the raw body itself. Page 1 replaces entities, while later pages append to it. Tapping a cell
 * opens FPVideoPlayActivity for the entry at that position.
 */
package com.live.ncp.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.adapter.VideoInfoListAdapter;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.SmallVedios;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyPublishVideoActivity extends FPBaseActivity {
    private boolean isInited = false;
    private boolean reqSuccess = false;
    /**
     * Last totalpage value read from a successful response whose data object carries that key.
     */
    private int totalPage = 0;
    private VideoInfoListAdapter videoInfoListAdapter = null;
    /**
     * Page numbering starts at 1. For example, two load-mores take it to 3, and a refresh resets
     * it to 1.
     */
    private int currentPage = 1;
    /**
     * One list shared with the adapter and changed in place, so grid positions match indexes used
     * by the item click handler.
     */
    private List<SmallVedios> entities = new ArrayList<>();
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, MyPublishVideoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.my_video);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_publish_video;
    }


    @Override
    protected void initComponents() {
        setTitleControlsInfo();
        videoInfoListAdapter = new VideoInfoListAdapter(this, entities);
        gv.setAdapter(videoInfoListAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FPVideoPlayActivity.actionStart(MyPublishVideoActivity.this, entities.get(position));
            }
        });
        isInited = true;
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // If this request fails, onFailure brings the page back down, so a failed page-2 load
            // leaves currentPage at 1.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        showProgressDialog();
        // Requests ten items for whatever page currentPage holds at the moment of the call.
        HttpClientUtil.Video.getMyVideos(10, currentPage, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String response, int totalRecord, int pageCount) {
                dismissProgressDialog();
                // Page 1 replaces the list and later pages append to it. The clear happens only
                // after the body has been parsed.
                JSONArray smallVedios = getData(response);
                if (null != smallVedios) {
                    if (currentPage == 1)
                        entities.clear();
                    // The array is turned back into JSON text and parsed into typed SmallVedios
                    // objects before being added.
                    List<SmallVedios> tmpList = JSON.parseArray(smallVedios.toJSONString(), SmallVedios.class);
                    entities.addAll(tmpList);
                    videoInfoListAdapter.notifyDataSetChanged();
                    reqSuccess = true;
                    // The number of items on this page is passed on to end the refresh layout's
                    // current action.
                    CommViewUtil.setRefreshFinish(refreshLayout, tmpList.size());
                } else {
                    // A body without a usable smallVedios array leaves the list as it was and only
                    // stops both refresh indicators.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            // A non-empty body needs status equal to "ok" and a data key. Then totalpage is stored
            // if present, and the smallVedios array is returned. Any other case gives null.
            // Example: {"status":"ok","data":{"totalpage":3,"smallVedios":[...]}} sets totalPage
            // to 3 and returns the array.
            private JSONArray getData(String response) {
                if (StringUtils.isNotEmpty(response)) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (null != jsonObject && jsonObject.containsKey("status")
                            && "ok".equals(jsonObject.getString("status"))
                            && jsonObject.containsKey("data")) {
                        JSONObject dataSegment = jsonObject.getJSONObject("data");
                        if (dataSegment.containsKey("totalpage"))
                            totalPage = dataSegment.getIntValue("totalpage");
                        if (dataSegment.containsKey("smallVedios"))
                            return dataSegment.getJSONArray("smallVedios");
                    }
                }
                return null;
            }

            // A failed page beyond the first is undone so the next load-more asks for the same
            // page again; page 1 is never taken below 1.
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                if (currentPage > 1)
                    currentPage--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }


            // Returning true goes with onSuccess treating its String argument as the full JSON
            // body with status and data fields.
            @Override
            public boolean needCustomizedHandleResponse() {
                return true;
            }
        });
    }


}
