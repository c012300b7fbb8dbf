/*
 * Shows a paged, pull-to-refresh list of dynamic posts for one member, whose id arrives as an
 * intent extra. actionStart puts the id into the intent, and onPreInitUI reads it back.
 * initComponents builds the adapter over the shared entities list and hooks up refresh and
 * load-more. loadData then fetches the page held in currentPage. Refresh resets the page to 1 and
 * load-more advances it, and the result replaces the list on page 1 or is appended on later pages.
 * Tapping a row opens the business detail for that post's id.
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
import com.live.ncp.activity.release.BusinessDetailActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.DynamicInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述: 公司动态-更多
 */
public class CompanyDynamicActivity extends FPBaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lstDynamic)
    ListView lstDynamic;

    /**
     * Backed by entities, so the adapter shows whatever that list holds after
     * notifyDataSetChanged.
     */
    ArrayListAdapter<DynamicInfoEntity> adapter;
    List<DynamicInfoEntity> entities = new ArrayList<>();
    /**
     * A 1-based page number that is kept between requests. The listeners change it before each
     * fetch.
     */
    int currentPage = 1;
    /**
     * onPreInitUI overwrites this. getStringExtra returns null if the extra is missing.
     */
    String memberId = "";

    public static void actionStart(Activity activity, String memberId) {
        Intent intent = new Intent(activity, CompanyDynamicActivity.class);
        intent.putExtra("memberId", memberId);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // Must come before the first loadData, because the request is keyed on this member id.
        memberId = getIntent().getStringExtra("memberId");
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.company_news);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_company_dynamic_more;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        adapter = new ArrayListAdapter<DynamicInfoEntity>(currentActivity, R.layout.lv_attention_info, entities) {
            @Override
            public void fillView(ViewGroup container, View itemView, DynamicInfoEntity entity, int position) {
                // The onRefresh hook passed here calls autoRefresh, which reloads the list from
                // page 1 through the listener below.
                CommViewUtil.setDynamicInfoData(currentActivity, itemView, entity, new CommViewUtil.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshLayout.autoRefresh();
                    }
                }, null);
            }
        };
        // The empty view is shown while entities has no items, for example after a first page
        // comes back empty.
        lstDynamic.setEmptyView(findViewById(R.id.empty_view));
        lstDynamic.setAdapter(adapter);
        lstDynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes entities directly. This holds because the adapter is backed by
                // that same list.
                BusinessDetailActivity.actionStart(currentActivity, entities.get(position).getId());
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request, for example from page 2 to 3. onFailure steps it
                // back if the fetch fails.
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
        // The page number is sent as a string, and the result arrives in the callback below.
        HttpClientUtil.Business.getMoments(memberId, String.valueOf(currentPage), -1, new HttpResultCallback<List<DynamicInfoEntity>>() {
            @Override
            public void onSuccess(List<DynamicInfoEntity> data, int totalRecord, int pageCount) {
                // Page 1 replaces the list and later pages append. For example, a refresh over 30
                // shown items clears them and then adds the new first page.
                if (currentPage == 1) {
                    entities.clear();
                }
                entities.addAll(data);
                adapter.notifyDataSetChanged();
                // Passes the number of items just received, so the refresh layout is told how
                // large this page was.
                CommViewUtil.setRefreshFinish(refreshLayout, data.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the refresh state ends, a failed later page is stepped back so it is
                // asked for again, and the items already shown stay.
                if (currentPage > 1) {
                    currentPage--;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }
}
