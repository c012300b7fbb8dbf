/*
 * Lists the "goods" entries returned by HttpClientUtil.Other.getCollection and opens
 * GoodsDetailActivity for a tapped row. loadData fills the shared entities list in place and
 * redraws the adapter, and initComponents wires that adapter, the pull-to-refresh listener and the
 * row click listener over the same list. Within this class a load is started only by pulling to
 * refresh. There is no onVisible or onResume override here, unlike the company screen. Load-more
 * is disabled, so each response replaces all earlier rows.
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
import com.live.ncp.activity.mall.GoodsDetailActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.EnshrineWebEntity;
import com.live.ncp.entity.GoodWebEntity;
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

public class EnshrineGoodsFragment extends FPBaseFragment {

    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initComponents over entities and redrawn by loadData after each successful
     * response.
     */
    ArrayListAdapter<EnshrineWebEntity> adapter;

    /**
     * Attaches the given bundle as arguments; this class never reads them.
     */
    public static EnshrineGoodsFragment newInstance(Bundle bundle) {
        EnshrineGoodsFragment test1Fragment = new EnshrineGoodsFragment();
        test1Fragment.setArguments(bundle);
        return test1Fragment;
    }

    /**
     * Row data that the adapter, the click handler and loadData all share. It is cleared and
     * refilled in place so the position of a clicked row matches its index here.
     */
    private List<EnshrineWebEntity> entities = new ArrayList<>();

    @Override
    protected void initComponents(View view) {
        adapter = new ArrayListAdapter<EnshrineWebEntity>(getFragmentActivity(), R.layout.lv_enshrine_goods, entities) {
            @Override
            public void fillView(ViewGroup parent, View view, EnshrineWebEntity item, int pos) {
                // Every entry is expected to carry a goodsBean, because every row field is read
                // from it.
                GoodWebEntity goodsBean = item.goodsBean;
                // goods_imgs is turned into an array of image URLs. Only the first URL is loaded,
                // and with no URLs no image call is made for the row.
                String[] urls = CommViewUtil.getImageArray(goodsBean.getGoods_imgs());
                if (urls.length > 0)   //显示商品图片
                    GlideUtils.loadImage(getFragmentActivity(), urls[0], (ImageView) view.findViewById(R.id.img));

                TextViewUtil.setText(view, R.id.tvName, goodsBean.getGoods_name());
                TextViewUtil.setText(view, R.id.tvPrice, goodsBean.getGoods_now_price());
                TextViewUtil.setText(view, R.id.tvAddress, goodsBean.getGoods_address());
                TextViewUtil.setText(view, R.id.tvComment, "0");
                // year_sales goes through String.valueOf before being passed to setText.
                TextViewUtil.setText(view, R.id.tvSales, String.valueOf(goodsBean.getYear_sales()));
            }
        };

        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
        lst.setAdapter(adapter);
        // Load-more is disabled, so the empty onLoadMore is never needed and a pull always
        // re-fetches the full collection.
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

                // Row positions map one-to-one onto entities, as no header views are added.
                int goods_id = entities.get(position).goodsBean.getGoods_id();
                GoodsDetailActivity.actionStart(getFragmentActivity(), goods_id);
            }
        });
    }

    @Override
    protected void loadData() {
        HttpClientUtil.Other.getCollection("goods", new HttpResultCallback<List<EnshrineWebEntity>>() {
            @Override
            public void onSuccess(List<EnshrineWebEntity> enshrineWebEntities, int totalRecord, int pageCount) {
                // The old rows are replaced, not appended to; the paging values in the callback
                // are ignored.
                entities.clear();
                entities.addAll(enshrineWebEntities);
                adapter.notifyDataSetChanged();
                CommViewUtil.setRefreshFinish(refreshLayout);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failed request keeps the current rows and only ends the refresh animation.
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_enshrine_goods;
    }
}
