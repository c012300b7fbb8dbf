/*
 * Company tab of a search screen: it waits for a sticky ModelSearchEvent of type 4 carrying a
 * search key, then runs a paged searchByType query with type "company" and lists company names.
 * The event handler stores the key, resets to page one and calls autoRefresh, whose onRefresh
 * listener calls loadData; load-more raises currentPage instead. Tapping a row opens the company
 * detail screen.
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
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelSearchEvent;
import com.live.ncp.entity.CompanyInfoWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.javase.lang.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchCompanyFragment extends FPBaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lst)
    ListView lst;

    ArrayListAdapter companyAdapter;
    List<CompanyInfoWebEntity> entities = new ArrayList<>();

    /**
     * Fixed type sent with every searchByType request.
     */
    String searchType = "company";
    /**
     * Key from the last handled search event; loadData does nothing until it passes StringUtil's
     * validity check.
     */
    String searchContent = "";
    /**
     * One-based page; raised by load-more, reset to one by refresh or a new search, and lowered
     * again when a later page fails.
     */
    int currentPage = 1;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_search_company;
    }

    @Override
    protected void initComponents(View view) {

        // Each row shows only the company's name.
        companyAdapter = new ArrayListAdapter<CompanyInfoWebEntity>(getFragmentActivity(), R.layout.lv_release_company, entities) {
            @Override
            public void fillView(ViewGroup parent, View convertView, CompanyInfoWebEntity entity, int position) {
                TextViewUtil.setText(convertView, R.id.tvName, entity.company_name);
            }
        };
        lst.setAdapter(companyAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage += 1;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                loadData();
            }
        });

        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CompanyInfoWebEntity entity = entities.get(position);
                // Opens the detail screen with company_id and hx_account converted to strings.
                CompanyDetailActivity.actionStart(getFragmentActivity(), String.valueOf(entity.company_id), String.valueOf(entity.hx_account));

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registers after the base view is built; because the subscription is sticky, a search
        // event posted before this point is delivered on registration.
        EventBusUtils.register(this);
        return view;

    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is destroyed so later events don't reach a handler that uses
        // refreshLayout.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventRefreshUser(ModelSearchEvent event) {
        // Only type 4 events are handled here; other types are not removed and stay sticky.
        if (event.type == 4L) {
            currentPage = 1;
            searchContent = event.key;
            refreshLayout.autoRefresh();
            // Removing the sticky event keeps the same search from being delivered again when the
            // view is recreated and registers anew.
            EventBusUtils.removeStickyEvent(event.getClass());
        }
    }

    @Override
    protected void loadData() {
        if (StringUtil.isInvalid(searchContent)) return;

        HttpClientUtil.Other.searchByType(searchContent, searchType, currentPage, new HttpResultCallback<List<CompanyInfoWebEntity>>() {
            @Override
            public void onSuccess(List<CompanyInfoWebEntity> webEntities, int totalRecord, int pageCount) {
                // Page one replaces the results and later pages append to them.
                if (currentPage == 1) entities.clear();
                entities.addAll(webEntities);
                companyAdapter.notifyDataSetChanged();

                CommViewUtil.setRefreshFinish(refreshLayout, webEntities.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failed page above one is rolled back so the next load-more asks for it again.
                if (currentPage > 1) currentPage -= 1;
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }
}
