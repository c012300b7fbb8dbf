/*
 * Shows a paged, pull-to-refresh list of one member's releases, whose member id arrives as an
 * intent extra. actionStart stores the id, and onPreInitUI reads it back. initComponents wires the
 * adapter over the shared entities list and the refresh and load-more listeners. loadData runs a
 * release search filtered by that member for the page in currentPage, ten items per page. Page 1
 * replaces the list and later pages append. Tapping a row opens the release detail by release id.
 */
package com.live.ncp.activity.company;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;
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

/**
 * 文件描述: 公司产品-更多
 */
public class CompanyReleaseMoreActivity extends FPBaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lstRelease)
    ListView lstRelease;

    /**
     * Backed by entities, which the callbacks and the click handler share.
     */
    ArrayListAdapter<ReleaseWebEntity> adapter;
    List<ReleaseWebEntity> entities = new ArrayList<>();
    /**
     * A 1-based page number kept between requests. Refresh sets it to 1 and load-more increments
     * it.
     */
    int currentPage = 1;
    String memberId = "";

    public static void actionStart(Activity activity, String memberId) {
        Intent intent = new Intent(activity, CompanyReleaseMoreActivity.class);
        intent.putExtra("memberId", memberId);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // Read before the first loadData, because the search filter depends on it. It is null if
        // the extra is absent.
        memberId = getIntent().getStringExtra("memberId");
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.more_release);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_company_release_more;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        adapter = new ArrayListAdapter<ReleaseWebEntity>(currentActivity, R.layout.lv_release_info, entities) {
            @Override
            public void fillView(ViewGroup container, View itemView, ReleaseWebEntity entity, int position) {
                // Each row is filled from its entity by a shared helper, with no local state.
                CommViewUtil.setReleaseItem(itemView, entity);
            }
        };
        // Shown while entities is empty.
        lstRelease.setEmptyView(findViewById(R.id.empty_view));
        lstRelease.setAdapter(adapter);
        lstRelease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Appending "" turns the release id into the String that actionStart takes.
                // position works as an index because the adapter shares entities.
                ReleaseDefDetailActivity.actionStart(currentActivity, entities.get(position).getRelease_id() + "");
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, moving from page 1 to 2 asks for items 11 to 20 at ten per page.
                currentPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // A new filter map is built on each call, so it always carries the current memberId under
        // member_id.
        Map<String, String> map = new HashMap<>();
        map.put("member_id", memberId);
        // Asks for the page in currentPage with a page size of 10.
        HttpClientUtil.Release.releaseSearch(map, currentPage, 10, new HttpResultCallback<List<ReleaseWebEntity>>() {
            @Override
            public void onSuccess(List<ReleaseWebEntity> data, int totalRecord, int pageCount) {
                // Only page 1 clears the old items. Later pages append, so the list grows by each
                // page received.
                if (currentPage == 1) {
                    entities.clear();
                }
                entities.addAll(data);
                adapter.notifyDataSetChanged();
                // Passes how many items this page returned to the refresh layout helper.
                CommViewUtil.setRefreshFinish(refreshLayout, data.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Failure stops the refresh or load-more state and steps back past a failed later
                // page, and the current items stay.
                if (currentPage > 1) {
                    currentPage--;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }
}
