/*
 * Shows a paged list of releases found by an id taken from the starting intent, with
 * pull-to-refresh and load-more, each tap opening that release's detail screen. The "release_id"
 * extra is stored in memberId and passed directly to HttpClientUtil.Release.releaseSearch with a
 * page size of 10. currentPage is shared by the refresh listener and the request callbacks:
 * refresh sets it to 1, load-more raises it beforehand, and a failed load-more lowers it. A first
 * page replaces the list and any later page is appended.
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
import java.util.List;

public class ReleaseDefSameActivity extends FPBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.plst)
    ListView plst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Despite its name this holds the value of the "release_id" extra, or -1 when that extra is
     * absent.
     */
    private int memberId;
    /**
     * The adapter wraps this exact list, so results must be applied in place with clear and addAll
     * rather than by assigning a new list.
     */
    private List<ReleaseWebEntity> entities = new ArrayList<>();
    private ArrayListAdapter<ReleaseWebEntity> adapter;

    /**
     * Puts the given id into the "release_id" extra, the key onPreInitUI reads.
     */
    public static void actionStart(Activity activity, int releaseId) {
        Intent intent = new Intent(activity, ReleaseDefSameActivity.class);
        intent.putExtra("release_id", releaseId);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        memberId = getIntent().getIntExtra("release_id", -1);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.similarPublish);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        // Rows use the lv_release_info layout and are filled by CommViewUtil.setReleaseItem.
        adapter = new ArrayListAdapter<ReleaseWebEntity>(this, R.layout.lv_release_info, entities) {
            @Override
            public void fillView(ViewGroup viewGroup, View view, ReleaseWebEntity releaseWebEntity, int i) {
                CommViewUtil.setReleaseItem(view, releaseWebEntity);
            }
        };
        plst.setAdapter(adapter);
        // empty_view takes the list's place whenever entities holds no rows.
        plst.setEmptyView(findViewById(R.id.empty_view));
        plst.setOnItemClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request is sent; a failed load lowers it in onFailure, so the
                // page is requested again.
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
        // The position indexes directly into entities; the release id is handed to the detail
        // screen as a string.
        ReleaseDefDetailActivity.actionStart(ReleaseDefSameActivity.this, String.valueOf(entities.get(i).getRelease_id()));
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadRelease();
    }

    /**
     * One-based page number, written by the listeners and read by loadRelease and its callbacks.
     */
    int currentPage = 1;

    private void loadRelease() {
        // Unlike the member list screen, the id is passed as a plain int instead of in a parameter
        // map.
        HttpClientUtil.Release.releaseSearch(memberId,
                currentPage, 10, new HttpResultCallback<List<ReleaseWebEntity>>() {
                    @Override
                    public void onSuccess(List<ReleaseWebEntity> releaseEntities, int totalRecord, int pageCount) {
                        // A result for page 1 replaces the shown rows; any other page is added
                        // after them, e.g. page 3 follows the 20 rows of pages 1 and 2.
                        if (currentPage == 1) {
                            entities.clear();
                        }
                        entities.addAll(releaseEntities);
                        adapter.notifyDataSetChanged();
                        // CommViewUtil.setRefreshFinish receives the size of the page just loaded
                        // along with the layout.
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
