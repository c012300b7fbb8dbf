/*
 * Shows the releases of one member as a paged list with pull-to-refresh and load-more, each tap
 * opening that release's detail screen. The member id comes from the starting intent, and
 * loadRelease asks the server for pages of 10 entries filtered by that id. currentPage is shared
 * by the refresh listener and the request callbacks: refresh sets it to 1, load-more raises it
 * before the request and a failed load-more lowers it again. A first page replaces the list, while
 * any later page is appended to it.
 */
package com.live.ncp.activity.release;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.ReleaseWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseDefOtherActivity extends FPBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.plst)
    ListView plst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the "memberId" extra; when the extra is absent it is -1, and that value is still
     * sent to the server as "-1".
     */
    private int memberId;
    /**
     * The adapter is built over this same list, so results are applied by clearing and adding in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<ReleaseWebEntity> entities = new ArrayList<>();
    private ArrayListAdapter<ReleaseWebEntity> adapter;

    /**
     * Starts this screen for the given member; the id travels in the intent extra that onPreInitUI
     * reads back.
     */
    public static void actionStart(Activity activity, int memberId) {
        Intent intent = new Intent(activity, ReleaseDefOtherActivity.class);
        intent.putExtra("memberId", memberId);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        memberId = getIntent().getIntExtra("memberId", -1);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.publisherOtherPPublish);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        // Every row uses the lv_release_info layout and is filled by CommViewUtil.setReleaseItem
        // from its entity.
        adapter = new ArrayListAdapter<ReleaseWebEntity>(this, R.layout.lv_release_info, entities) {
            @Override
            public void fillView(ViewGroup viewGroup, View view, ReleaseWebEntity releaseWebEntity, int i) {
                CommViewUtil.setReleaseItem(view, releaseWebEntity);
            }
        };
        plst.setAdapter(adapter);
        // The list shows empty_view in place of rows while entities is empty.
        plst.setEmptyView(findViewById(R.id.empty_view));
        plst.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; onFailure below lowers it again so the
                // same page is asked for next time.
                currentPage++;
                loadRelease();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                loadRelease();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped position indexes straight into entities, and the release id is passed on as a
        // string.
        ReleaseDefDetailActivity.actionStart(ReleaseDefOtherActivity.this, String.valueOf(entities.get(i).getRelease_id()));
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadRelease();
    }

    /**
     * One-based page number; the listeners set it and loadRelease reads it when sending a request
     * and again in its callbacks.
     */
    int currentPage = 1;

    private void loadRelease() {
        Map<String, String> params = new HashMap<>();
        // The member filter is sent as a string parameter; page number and page size go as
        // separate arguments.
        params.put("member_id", String.valueOf(memberId));
        HttpClientUtil.Release.releaseSearch(params,
                currentPage, 10, new HttpResultCallback<List<ReleaseWebEntity>>() {
                    @Override
                    public void onSuccess(List<ReleaseWebEntity> releaseEntities, int totalRecord, int pageCount) {
                        // Page 1 comes from the initial load or a refresh, so the old rows are
                        // dropped; a page above 1 is appended, e.g. page 2 adds up to 10 entries
                        // after the first 10.
                        if (currentPage == 1) {
                            entities.clear();
                        }
                        entities.addAll(releaseEntities);
                        adapter.notifyDataSetChanged();
                        // The number of entries in this page goes to CommViewUtil.setRefreshFinish
                        // together with the layout.
                        CommViewUtil.setRefreshFinish(refreshLayout, releaseEntities.size());
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // A failure ends the refresh animation and steps a load-more page back so
                        // it is requested again; entities stay as they were.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        CommViewUtil.setRefreshFinish(refreshLayout);
                    }
                });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_release_def_same;
    }
}
