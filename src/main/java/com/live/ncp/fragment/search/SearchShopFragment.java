/*
 * Lists merchants matching a search text, paged with pull-to-refresh and load-more. A sticky
 * ModelSearchEvent of type 6 stores the key and starts a refresh. The refresh listener sets
 * currentPage and calls loadData, which queries Goods.searchMerchant and clears or extends
 * entities before redrawing. Clicking a row passes the whole merchant object to
 * GoodsMerchantInfoActivity.
 */
package com.live.ncp.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.mall.GoodsMerchantInfoActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelSearchEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.OrderEntity;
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

public class SearchShopFragment extends FPBaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lst)
    ListView lst;

    ArrayListAdapter adapter;
    /**
     * Backs the adapter; loadData mutates it and row clicks read from it by position.
     */
    List<OrderEntity.MerchantsBeanBean> entities = new ArrayList<>();
    String searchContent = "";
    /**
     * One-based page; load-more increments it, refresh resets it, a failed request decrements it
     * if above 1.
     */
    int currentPage = 1;

    @Override
    protected void initComponents(View view) {

        adapter = new ArrayListAdapter<OrderEntity.MerchantsBeanBean>(getFragmentActivity(), R.layout.lv_enshrine_store, entities) {
            @Override
            public void fillView(ViewGroup parent, View view, OrderEntity.MerchantsBeanBean data, int position) {
                ImageView img = view.findViewById(R.id.img);
                // Each row shows the merchant image through Glide and the merchant name.
                GlideUtils.loadImage(getFragmentActivity(), data.merchants_img, img);
                TextViewUtil.setText(view, R.id.tvName, data.merchants_name);
            }
        };
        lst.setAdapter(adapter);
        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The full merchant entry is handed over rather than just an id.
                GoodsMerchantInfoActivity.actionStart(getFragmentActivity(), entities.get(position));
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Next page is fetched and added after the current rows.
                currentPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess replace the list.
                currentPage = 1;
                loadData();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registering at view creation delivers any sticky search event already posted.
        EventBusUtils.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before base teardown so events stop once the views go away.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventRefreshUser(ModelSearchEvent event) {
        // Only type 6 concerns merchants; other event types are not removed here, so they stay
        // sticky.
        if (event.type == 6L) {
            currentPage = 1;
            searchContent = event.key;
            // autoRefresh runs onRefresh, which calls loadData with page 1.
            refreshLayout.autoRefresh();
            // Removing the sticky event after use prevents a repeat search when the view is
            // rebuilt.
            EventBusUtils.removeStickyEvent(event.getClass());
        }
    }

    @Override
    protected void loadData() {
        // No request is made while the search text is invalid.
        if (StringUtil.isInvalid(searchContent)) {
            return;
        }
        HttpClientUtil.Goods.searchMerchant(searchContent, currentPage, new HttpResultCallback<List<OrderEntity.MerchantsBeanBean>>() {
            @Override
            public void onSuccess(List<OrderEntity.MerchantsBeanBean> data, int totalRecord, int pageCount) {
                // A page 1 response replaces old results: after 8 rows, a refresh returning 5
                // leaves 5, while a load-more returning 5 leaves 13.
                if (currentPage == 1) {
                    entities.clear();
                }
                entities.addAll(data);
                adapter.notifyDataSetChanged();
                // Number of items received goes to the helper that ends the refresh or load-more
                // state.
                CommViewUtil.setRefreshFinish(refreshLayout, data.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Undo the load-more advance so the same page is asked for on the next attempt.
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
