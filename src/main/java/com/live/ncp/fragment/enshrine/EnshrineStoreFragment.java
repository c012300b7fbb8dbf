/*
 * Lists the "merchants" entries from HttpClientUtil.Other.getCollection, each row showing a
 * merchant image and name. A tap passes the whole merchant object to GoodsMerchantInfoActivity.
 * loadData refills the shared entities list in place and redraws the adapter that initComponents
 * built over it. Within this class a load starts only from pull-to-refresh. Each request stops the
 * refresh animation on success or failure.
 */
package com.live.ncp.fragment.enshrine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.mall.GoodsMerchantInfoActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.EnshrineWebEntity;
import com.live.ncp.entity.OrderEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class EnshrineStoreFragment extends FPBaseFragment {

    /**
     * Sets the given bundle as arguments; this class does not read them.
     */
    public static EnshrineStoreFragment newInstance(Bundle bundle) {
        EnshrineStoreFragment test1Fragment = new EnshrineStoreFragment();
        test1Fragment.setArguments(bundle);
        return test1Fragment;
    }

    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initComponents; the success path of loadData calls notifyDataSetChanged on it.
     */
    ArrayListAdapter<EnshrineWebEntity> adapter;

    /**
     * The shared row data. It is cleared and refilled in place, never reassigned, so clicked
     * positions index it correctly.
     */
    private List<EnshrineWebEntity> entities = new ArrayList<>();

    @Override
    protected void initComponents(View view) {
        adapter = new ArrayListAdapter<EnshrineWebEntity>(getFragmentActivity(), R.layout.lv_enshrine_store, entities) {
            @Override
            public void fillView(ViewGroup parent, View view, EnshrineWebEntity item, int pos) {

                // Each entry is expected to carry a merchantsBean, since both row fields come from
                // it.
                OrderEntity.MerchantsBeanBean merchantsBean = item.merchantsBean;

                GlideUtils.loadImage(getFragmentActivity(), merchantsBean.merchants_img, (ImageView) view.findViewById(R.id.img));
                TextViewUtil.setText(view, R.id.tvName, merchantsBean.merchants_name);
            }
        };

        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
        lst.setAdapter(adapter);
        // Load-more is off in both modes, so onLoadMore is empty and each pull reloads the whole
        // collection.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position matches entities since no header views are added. The bean itself
                // is passed on rather than an id.
                GoodsMerchantInfoActivity.actionStart(getFragmentActivity(), entities.get(position).merchantsBean);
            }
        });
    }

    @Override
    protected void loadData() {
        HttpClientUtil.Other.getCollection("merchants", new HttpResultCallback<List<EnshrineWebEntity>>() {
            @Override
            public void onSuccess(List<EnshrineWebEntity> enshrineWebEntities, int totalRecord, int pageCount) {
                // The response replaces the old rows outright; totalRecord and pageCount are not
                // used.
                entities.clear();
                entities.addAll(enshrineWebEntities);
                adapter.notifyDataSetChanged();
                CommViewUtil.setRefreshFinish(refreshLayout);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the current rows stay and only the refresh animation stops.
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    @Override
    protected int getFragmentLayoutId() {
        // Reuses the goods screen layout, which has to provide lst, refreshLayout and empty_view.
        return R.layout.fragment_enshrine_goods;
    }
}
