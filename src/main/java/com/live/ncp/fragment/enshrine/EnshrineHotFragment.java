/*
 * Lists the "information" entries from HttpClientUtil.Other.getCollection, each row showing a
 * title, a read count, a time and an image. A tap opens NewDetailWebViewActivity with the item's
 * id and class name. loadData refills the shared entities list in place and redraws the adapter
 * that initComponents built over it. A refresh is started by pulling, on every onResume and on
 * every onVisible, and each request stops the refresh animation on success or failure.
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
import com.live.ncp.activity.NewDetailWebViewActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.EnshrineWebEntity;
import com.live.ncp.entity.Information1Entity;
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

public class EnshrineHotFragment extends FPBaseFragment {

    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in initComponents; the success path of loadData calls notifyDataSetChanged on it.
     */
    ArrayListAdapter<EnshrineWebEntity> adapter;

    /**
     * Sets the given bundle as arguments, which nothing in this class reads.
     */
    public static EnshrineHotFragment newInstance(Bundle bundle) {
        EnshrineHotFragment test1Fragment = new EnshrineHotFragment();
        test1Fragment.setArguments(bundle);
        return test1Fragment;
    }

    /**
     * The one list behind the adapter and the click handler. It is changed only by clear and
     * addAll in loadData, so positions stay consistent with what is displayed.
     */
    private List<EnshrineWebEntity> entities = new ArrayList<>();

    @Override
    protected void initComponents(View view) {
        adapter = new ArrayListAdapter<EnshrineWebEntity>(getFragmentActivity(), R.layout.lv_enshrine_hot, entities) {
            @Override
            public void fillView(ViewGroup parent, View view, EnshrineWebEntity item, int pos) {
                // Rows read everything from informationBean, so each entry here is expected to
                // have one.
                Information1Entity informationBean = item.informationBean;
                TextViewUtil.setText(view, R.id.tvName, informationBean.getTitle());
                // seeNum is handed to setText exactly as getSeeNum returns it.
                TextViewUtil.setText(view, R.id.tvRead, informationBean.getSeeNum());
                TextViewUtil.setText(view, R.id.tvTime, informationBean.getCreateTime());
                GlideUtils.loadImage(getFragmentActivity(), informationBean.getImg(), (ImageView) view.findViewById(R.id.img));
            }
        };

        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
        lst.setAdapter(adapter);
        // Both kinds of load-more are turned off, so onLoadMore does nothing and each refresh
        // reloads the whole list.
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

                // Looks up the same entry twice to pass its id and its class name. The position
                // matches entities because the list has no header views.
                NewDetailWebViewActivity.actionStart(getFragmentActivity(),
                        entities.get(position).informationBean.getId(),
                        entities.get(position).informationBean.getClassName()
                );
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips the refresh before the views are bound.
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        HttpClientUtil.Other.getCollection("information", new HttpResultCallback<List<EnshrineWebEntity>>() {
            @Override
            public void onSuccess(List<EnshrineWebEntity> enshrineWebEntities, int totalRecord, int pageCount) {
                // Clearing before adding makes each response a full replacement; totalRecord and
                // pageCount go unused.
                entities.clear();
                entities.addAll(enshrineWebEntities);
                adapter.notifyDataSetChanged();
                CommViewUtil.setRefreshFinish(refreshLayout);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On error only the refresh animation stops, and the rows already shown remain.
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Also refreshes whenever the fragment becomes visible, so a return may trigger both this
        // and onResume.
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_enshrine_hot;
    }
}
