/*
 * Shows a paged grid of goods for the category whose id arrives in the fragment arguments under
 * "parentId". Pull-to-refresh sets currentPage to 1 and load-more increments it; both call
 * loadData, which queries goods by that category and page, then replaces the grid on page 1 or
 * appends to it. Tapping an item opens its goods detail page and the cart button opens the cart.
 */
package com.live.ncp.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.mall.GoodsDetailActivity;
import com.live.ncp.activity.order.OrderCartActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.GoodWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 分类商品
 * */

public class MallCategoryFragment extends FPBaseFragment {

    /**
     * Category id sent as the second condition of every goods query; from the arguments, where a
     * missing key gives 0 as Bundle defaults.
     */
    private int parentId;
    private ArrayListAdapter<GoodWebEntity> adapter;
    private List<GoodWebEntity> goodWebEntities = new ArrayList<>();
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int currentPage = 1;

    public static MallCategoryFragment newInstance(Bundle bundle) {
        MallCategoryFragment subinfoFrg = new MallCategoryFragment();
        subinfoFrg.setArguments(bundle);
        return subinfoFrg;
    }

    @Override
    protected void onPreInitUI(View rootView) {
        super.onPreInitUI(rootView);
        parentId = getArguments().getInt("parentId");
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_mall_category;
    }

    @Override
    protected void initComponents(View view) {
        adapter = new ArrayListAdapter<GoodWebEntity>(getFragmentActivity(), R.layout.lv_mall_product, goodWebEntities) {
            @Override
            public void fillView(ViewGroup viewGroup, View itemView, GoodWebEntity model, int position) {
                // A null model leaves the item view as it is.
                if (model != null) {
                    ImageView img = itemView.findViewById(R.id.img);
                    List<GoodWebEntity.GoodsImgBeansBean> goodsImgBeans = model.getGoodsImgBeans();
                    String imgUrl = "";
                    // Cover image is the first goods image; with no images or a null first entry
                    // the initial empty URL is passed on unchanged.
                    if (goodsImgBeans != null && goodsImgBeans.size() > 0) {
                        GoodWebEntity.GoodsImgBeansBean goodsImgBeansBean = goodsImgBeans.get(0);
                        if (goodsImgBeansBean != null) {
                            imgUrl = goodsImgBeansBean.getGoods_img();
                        }
                    }
                    GlideUtils.loadImage(getFragmentActivity(), imgUrl, img);

                    TextViewUtil.setText(itemView, R.id.tvName, model.getGoods_name());
                    // Price is shown as returned, prefixed with the yuan sign, with no formatting.
                    TextViewUtil.setText(itemView, R.id.tvPrice, "¥" + model.getGoods_now_price());
                    // The recommend badge shows only when is_recommend is exactly "1"; any other
                    // value hides it.
                    ViewUtil.setViewVisibility(itemView, R.id.imgRecommend,
                            model.getIs_recommend().equals("1") ? View.VISIBLE : View.GONE);
                }
            }
        };
        gv.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: from page 1 a load-more asks for page 2; if it fails, onFailure steps
                // back to 1 so the next attempt asks for page 2 again.
                currentPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 so the next successful response clears the grid before adding
                // items; until it arrives the old items stay shown.
                currentPage = 1;
                loadData();
            }
        });

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到商品详情页
                GoodsDetailActivity.actionStart(getFragmentActivity(), goodWebEntities.get(position).getGoods_id());
            }
        });

        ViewUtil.setViewOnClickListener(view, R.id.fl_cart, new View.OnClickListener() {
            //跳转到购物车页
            @Override
            public void onClick(View v) {
                OrderCartActivity.actionStart(getFragmentActivity());
            }
        });

    }

    @Override
    protected void loadData() {
        // The first condition is always sent empty, so the query is narrowed only by category and
        // page; the page goes as an int here.
        HttpClientUtil.Goods.getGoodsByConditions("", String
                        .valueOf(parentId), currentPage,
                new HttpResultCallback<List<GoodWebEntity>>() {
                    @Override
                    public void onSuccess(List<GoodWebEntity> obj, int totalRecord, int pageCount) {
                        // Page 1 replaces the goods, later pages are appended after the existing
                        // ones.
                        if (currentPage == 1) {
                            goodWebEntities.clear();
                        }
                        goodWebEntities.addAll(obj);
                        adapter.notifyDataSetChanged();
                        // The count of goods in this response is passed along with the layout to
                        // end the refresh or load-more.
                        CommViewUtil.setRefreshFinish(refreshLayout, obj.size());
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // On failure the refresh indicator stops, a load-more page index steps
                        // back, and the grid keeps its current items.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        CommViewUtil.setRefreshFinish(refreshLayout);
                    }
                });
    }

}
