/*
 * Lists the "company" entries returned by HttpClientUtil.Other.getCollection in a pull-to-refresh
 * ListView and opens a company's detail screen when a row is tapped. loadData fetches the entries,
 * copies them into the shared entities list and tells the adapter to redraw. initComponents builds
 * the adapter and the click handler over that same list, so both read whatever the last successful
 * load stored there. A refresh starts on pull, in onVisible and in onResume. Every request ends by
 * stopping the refresh animation, whether it succeeds or fails. Results always replace the
 * previous rows and are never appended.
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
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.CompanyInfoWebEntity;
import com.live.ncp.entity.EnshrineWebEntity;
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

public class EnshrineCompanyFragment extends FPBaseFragment {

    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in initComponents. The success path of loadData calls notifyDataSetChanged on it,
     * which relies on initComponents having run before any response arrives.
     */
    ArrayListAdapter<EnshrineWebEntity> adapter;

    /**
     * Stores the given bundle as the fragment arguments; none of the code here reads them back.
     */
    public static EnshrineCompanyFragment newInstance(Bundle bundle) {
        EnshrineCompanyFragment test1Fragment = new EnshrineCompanyFragment();
        test1Fragment.setArguments(bundle);
        return test1Fragment;
    }

    /**
     * Shared by the adapter and the click listener. loadData changes this list in place instead of
     * assigning a new one, and clicks index it by row position, so it must stay in step with the
     * rows the adapter shows.
     */
    private List<EnshrineWebEntity> entities = new ArrayList<>();

    @Override
    protected void initComponents(View view) {
        adapter = new ArrayListAdapter<EnshrineWebEntity>(getFragmentActivity(), R.layout.lv_enshrine_company, entities) {
            @Override
            public void fillView(ViewGroup parent, View view, EnshrineWebEntity item, int pos) {
                // Each row reads its fields straight from companyBean, so every entry in this
                // collection is expected to carry one.
                CompanyInfoWebEntity companyInfoWebEntity = item.companyBean;
                // Only the first image entry is shown, as the row picture; a company without any
                // shows none.
                List<CompanyInfoWebEntity.CompanyImgBeansBean> imgs = companyInfoWebEntity.companyImgBeans;
                GlideUtils.loadImage(getFragmentActivity(), imgs == null || imgs.isEmpty() ? "" : imgs.get(0).company_img, (ImageView) view.findViewById(R.id.img));
                TextViewUtil.setText(view, R.id.tvName, companyInfoWebEntity.company_name);
                TextViewUtil.setText(view, R.id.tvContact, companyInfoWebEntity.contact_name);
                TextViewUtil.setText(view, R.id.tvPhone, companyInfoWebEntity.contact_mobile);
            }
        };

        // Shown while the adapter has no rows, both before the first load and after a load that
        // returns an empty list.
        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
        lst.setAdapter(adapter);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added to the list, so the row position indexes entities
                // directly.
                CompanyInfoWebEntity goodsBean = entities.get(position).companyBean;

                // company_id is turned into a String for actionStart, and hx_account is passed
                // along unchanged.
                CompanyDetailActivity.actionStart(getFragmentActivity(), String.valueOf(goodsBean.company_id), goodsBean.hx_account);
            }
        });
        // Both automatic and manual load-more are off, which is why onLoadMore is left empty and
        // each refresh fetches the whole collection again.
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
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The null check skips the refresh if this is called before the views are bound.
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume as well as whenever the fragment becomes visible.
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    @Override
    protected void loadData() {
        HttpClientUtil.Other.getCollection("company", new HttpResultCallback<List<EnshrineWebEntity>>() {
            @Override
            public void onSuccess(List<EnshrineWebEntity> enshrineWebEntities, int totalRecord, int pageCount) {
                // Clearing first makes the response replace the old rows. totalRecord and
                // pageCount are not used.
                entities.clear();
                entities.addAll(enshrineWebEntities);
                adapter.notifyDataSetChanged();
                CommViewUtil.setRefreshFinish(refreshLayout);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the previous rows stay on screen; only the refresh animation is
                // stopped.
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });

    }

    @Override
    protected int getFragmentLayoutId() {
        // Shares its layout with the goods screen. That layout must contain lst, refreshLayout and
        // empty_view for the bindings and the empty view lookup.
        return R.layout.fragment_enshrine_goods;
    }
}
