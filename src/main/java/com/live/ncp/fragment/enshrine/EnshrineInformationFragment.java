/*
 * Lists the "release" entries from HttpClientUtil.Other.getCollection and opens
 * ReleaseDefDetailActivity for a tapped row. Row drawing is delegated entirely to
 * CommViewUtil.setReleaseItem. loadData refills the shared entities list in place and redraws the
 * adapter, and that list also backs the click handler. Loading starts only from pull-to-refresh in
 * this class, because it has no onVisible or onResume override.
 */
package com.live.ncp.fragment.enshrine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.entity.EnshrineWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class EnshrineInformationFragment extends FPBaseFragment {

    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stores the bundle as arguments; nothing here reads them.
     */
    public static EnshrineInformationFragment newInstance(Bundle bundle) {
        EnshrineInformationFragment test1Fragment = new EnshrineInformationFragment();
        test1Fragment.setArguments(bundle);
        return test1Fragment;
    }

    ArrayListAdapter<EnshrineWebEntity> adapter;
    /**
     * Shared by the adapter and the click handler, and refilled in place by loadData so that row
     * positions match its indices.
     */
    private List<EnshrineWebEntity> entities = new ArrayList<>();

    @Override
    protected void initComponents(View view) {

        adapter = new ArrayListAdapter<EnshrineWebEntity>(getFragmentActivity(), R.layout.lv_release_info, entities) {
            @Override
            public void fillView(ViewGroup parent, View view, EnshrineWebEntity item, int pos) {
                // Every entry is expected to carry a releaseBean, which is passed whole to the
                // shared row filler.
                CommViewUtil.setReleaseItem(view, item.releaseBean);
            }
        };

        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
        lst.setAdapter(adapter);
        // With load-more disabled, onLoadMore stays empty and every pull fetches the full
        // collection again.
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

                // release_id is converted to a String, the form actionStart takes here.
                String releaseId = String.valueOf(entities.get(position).releaseBean.getRelease_id());

                ReleaseDefDetailActivity.actionStart(getFragmentActivity(), releaseId);
            }
        });
    }

    @Override
    protected void loadData() {
        HttpClientUtil.Other.getCollection("release", new HttpResultCallback<List<EnshrineWebEntity>>() {
            @Override
            public void onSuccess(List<EnshrineWebEntity> enshrineWebEntities, int totalRecord, int pageCount) {
                // Each response replaces every earlier row; the paging values are ignored.
                entities.clear();
                entities.addAll(enshrineWebEntities);
                adapter.notifyDataSetChanged();
                CommViewUtil.setRefreshFinish(refreshLayout);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failure leaves the old rows in place and only ends the refresh animation.
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_enshrine_information;
    }
}
