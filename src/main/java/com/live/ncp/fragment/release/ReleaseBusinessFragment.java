/*
 * Shows a paged list of moments requested by page number, with each row filled by a shared helper.
 * The pull-to-refresh layout drives paging: refresh resets currentPage to 1, load-more advances
 * it, and both then call loadData. The loadData callback clears or extends the entities list and
 * notifies the adapter. Auto load-more is switched off, so reaching the end of the list does not
 * fetch the next page by itself.
 */
package com.live.ncp.fragment.release;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.entity.DynamicInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ReleaseBusinessFragment extends FPBaseFragment {

    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing data given to the adapter; loadData clears and appends to this same list instead of
     * assigning a new one.
     */
    private List<DynamicInfoEntity> entities = new ArrayList<>();

    String type = "";
    /**
     * Holds the id of the row whose reply button was tapped last; -1 until a reply is tapped.
     */
    int parentId = -1;

    /**
     * One-based page number sent with each request.
     */
    int currentPage = 1;

    ArrayListAdapter<DynamicInfoEntity> adapter;

    public static ReleaseBusinessFragment newInstance(Bundle args) {
        ReleaseBusinessFragment fragment = new ReleaseBusinessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_rellease_business;
    }

    @Override
    protected void initComponents(View rootView) {

        adapter = new ArrayListAdapter<DynamicInfoEntity>(getFragmentActivity(), R.layout.lv_attention_info, entities) {

            @Override
            public void fillView(ViewGroup parent, View convertView, final DynamicInfoEntity data, int position) {
                // The helper fills the row and is handed a callback it can use to reload the whole
                // list.
                CommViewUtil.setDynamicInfoData(getFragmentActivity(), convertView, data, new CommViewUtil.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // autoRefresh runs the onRefresh handler below, which resets to page 1 and
                        // reloads.
                        refreshLayout.autoRefresh();
                    }
                },null);

                ViewUtil.setViewOnClickListener(convertView, R.id.txt_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Overwritten on every reply tap, so only the latest row's id is kept.
                        parentId = data.getId();
                    }
                });
            }
        };

        lst.setAdapter(adapter);
        lst.setEmptyView(rootView.findViewById(R.id.empty_view));

        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Pages after the first load only when the user triggers load-more.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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
        // The page number is sent as a string.
        HttpClientUtil.Business.getMoments(currentPage + "", new HttpResultCallback<List<DynamicInfoEntity>>() {
            @Override
            public void onSuccess(List<DynamicInfoEntity> data, int totalRecord, int pageCount) {

                // Page 1 replaces the list; any later page appends to it.
                if (currentPage == 1) {
                    entities.clear();
                }

                entities.addAll(data);
                adapter.notifyDataSetChanged();
                CommViewUtil.setRefreshFinish(refreshLayout, data.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Steps back a page that load-more had advanced, e.g. a failed page 4 leaves
                // currentPage at 3 so the next load-more retries page 4; page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });

    }
}
