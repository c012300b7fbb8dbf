/*
 * Lists paged search results for release posts, either supply or purchase, with pull-to-refresh
 * and load-more. A sticky ModelSearchEvent of type 1 or 2 picks the searchType, stores the key and
 * starts a refresh. The refresh listener sets currentPage and calls loadData, whose callback
 * clears or extends entities and redraws the adapter. Clicking a row opens its detail page by
 * release id.
 */
package com.live.ncp.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelSearchEvent;
import com.live.ncp.entity.ReleaseWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.javase.lang.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchReleaseFragment extends FPBaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lst)
    ListView lst;

    ArrayListAdapter releaseAdapter;
    /**
     * Shared with the adapter; loadData fills it and clicks read it by position.
     */
    List<ReleaseWebEntity> entities = new ArrayList<>();
    //1 供应  2 求购
    String searchType = "supply";
    String searchContent = "";
    /**
     * One-based page number; raised by load-more, reset by refresh, lowered again on failure.
     */
    int currentPage = 1;

    @Override
    protected void initComponents(View view) {
        releaseAdapter = new ArrayListAdapter<ReleaseWebEntity>(getFragmentActivity(), R.layout.lv_release_info, entities) {
            @Override
            public void fillView(ViewGroup parent, View view, ReleaseWebEntity data, int position) {
                // Row drawing is delegated entirely to CommViewUtil.setReleaseItem.
                CommViewUtil.setReleaseItem(view,data);
            }
        };
        lst.setAdapter(releaseAdapter);
        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Next page is requested and appended by onSuccess.
                currentPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes onSuccess discard the previous rows.
                currentPage = 1;
                loadData();
            }
        });

        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The numeric release id is turned into a string for the detail activity.
                ReleaseDefDetailActivity.actionStart(getFragmentActivity(), String.valueOf(entities.get(position).getRelease_id()));
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Early registration lets a sticky event posted before this fragment was created reach it
        // immediately.
        EventBusUtils.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView so no event touches views after they are
        // destroyed.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventRefreshUser(ModelSearchEvent event) {
        // Types 1 and 2 both belong here; type 1 selects the supply value and type 2 the purchase
        // value.
        if (event.type == 1L || event.type == 2L) {
            if (event.type == 1L) {
                searchType = "\"supply\"";
            } else {
                searchType = "\"purchase\"";
            }
            currentPage = 1;
            searchContent = event.key;
            // Triggers onRefresh, which calls loadData with page 1 and the new key and type.
            refreshLayout.autoRefresh();
            // Removed once consumed so a recreated view does not repeat the same search.
            EventBusUtils.removeStickyEvent(event.getClass());
        }
    }

    @Override
    protected void loadData() {
        // Skips the request while the search text is invalid.
        if (StringUtil.isInvalid(searchContent)) {
            return;
        }
        HttpClientUtil.Other.searchByType(searchContent, searchType, currentPage, new HttpResultCallback<List<ReleaseWebEntity>>() {
            @Override
            public void onSuccess(List<ReleaseWebEntity> data, int totalRecord, int pageCount) {
                // Only a first-page response clears the list; load-more results are appended.
                if (currentPage == 1) {
                    entities.clear();
                }
                entities.addAll(data);
                releaseAdapter.notifyDataSetChanged();
                CommViewUtil.setRefreshFinish(refreshLayout, data.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Rolls the page back so a retry asks for the same page; e.g. a failed page 2
                // returns currentPage to 1.
                if (currentPage > 1) currentPage -= 1;
                CommViewUtil.setRefreshFinish(refreshLayout);

            }
        });
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_search_release;
    }
}
