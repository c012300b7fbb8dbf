/*
 * Drives a shopping screen: a banner carousel, a notice line, a category grid, a paged product
 * grid with pull-to-refresh and load-more, and a cart badge. initComponents wires adapters and
 * listeners to the two backing lists. loadData then fires separate HTTP requests whose callbacks
 * fill those lists and update views, in whatever order the responses arrive. currentPage is the
 * shared paging state: refresh resets it, load-more advances it, and refreshData's callbacks use
 * it to choose between replacing and appending. The cart count is fetched again on resume and
 * whenever the fragment becomes visible.
 */
package com.live.ncp.fragment.main;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.live.ncp.R;
import com.live.ncp.activity.BannerWebActivity;
import com.live.ncp.activity.mall.GoodsCategoryActivity;
import com.live.ncp.activity.mall.GoodsDetailActivity;
import com.live.ncp.activity.order.OrderCartActivity;
import com.live.ncp.activity.search.SearchMallActivity;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.ExpandGridView;
import com.live.ncp.controls.wiget.CustomeizedGridView;
import com.live.ncp.entity.BannerEntity;
import com.live.ncp.entity.BannerWebEntity;
import com.live.ncp.entity.CategoryDataEntity;
import com.live.ncp.entity.GoodWebEntity;
import com.live.ncp.entity.GoodsCategoryWebEntity;
import com.live.ncp.entity.HornEntity;
import com.live.ncp.entity.ShopBannerShopEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.FormatUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.javase.lang.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends FPBaseFragment {

    @BindView(R.id.edtTitleSearch)
    TextView edtTitleSearch;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.custom_toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.lst_home_products)
    ExpandGridView lstHomeProducts;
    @BindView(R.id.gridView)
    CustomeizedGridView gridView;
    @BindView(R.id.content_for_pull_to_refresh)
    NestedScrollView scrollView;
    @BindView(R.id.btn_gotop)
    View btnGoTop;
    @BindView(R.id.rl_cart)
    RelativeLayout rlCart;
    @BindView(R.id.tvCartNum)
    TextView tvCartNum;

    /**
     * Product grid adapter, backed by goodWebEntities; the list is changed in place and then
     * notifyDataSetChanged is called, never replaced.
     */
    private ArrayListAdapter<GoodWebEntity> adapter;
    private List<GoodWebEntity> goodWebEntities = new ArrayList<>();
    /**
     * Category grid rows, rebuilt from the server by loadCategory and read by position in the
     * grid's click handler.
     */
    private List<CategoryDataEntity> categoryDataEntities = new ArrayList<>();
    private ArrayListAdapter<CategoryDataEntity> categoryListAdapter;

    /**
     * One-based page number for the product list request.
     */
    private int currentPage = 1;
    private int pageSize = 5;


    @Override
    protected void initComponents(View rootView) {
        //设置Toolbar底层跟布局的Margin
        ImmersionBar.setTitleBar(getFragmentActivity(), toolbar);

        initCategoryGridView();

        // Load-more requests the next page while refresh goes back to page 1. For example, after
        // two load-mores currentPage is 3, and a pull-to-refresh resets it to 1 so the list is
        // replaced on success.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage++;
                refreshData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                refreshData();
            }
        });
        // Binds one product cell: first image if any, name, price with a yuan sign, and a
        // recommend badge.
        adapter = new ArrayListAdapter<GoodWebEntity>(getFragmentActivity(), R.layout.lv_mall_product, goodWebEntities) {
            @Override
            public void fillView(ViewGroup viewGroup, View convertView, GoodWebEntity entity, int position) {
                if (entity == null)
                    return;
                // Only the first image is shown; with a null or empty image list the ImageView
                // keeps whatever the recycled cell held.
                List<GoodWebEntity.GoodsImgBeansBean> goodsImgBeans = entity.getGoodsImgBeans();
                if (goodsImgBeans != null && goodsImgBeans.size() > 0) {
                    ImageView img = convertView.findViewById(R.id.img);
                    GoodWebEntity.GoodsImgBeansBean urlBean = goodsImgBeans.get(0);
                    if (urlBean != null) {
                        GlideUtils.loadImage(getFragmentActivity(), urlBean.getGoods_img(), img);
                    }
                }
                TextViewUtil.setText(convertView, R.id.tvName, entity.getGoods_name());

                TextViewUtil.setText(convertView, R.id.tvPrice, "¥" + FormatUtil.formatPrice(entity.getGoods_now_price()));
                View imgRecommend = convertView.findViewById(R.id.imgRecommend);
                // The badge shows only when is_recommend is exactly "1"; calling equals on the
                // literal handles a null field by hiding the badge.
                imgRecommend.setVisibility("1".equals(entity.getIs_recommend()) ? View.VISIBLE : View.GONE);
            }
        };
        lstHomeProducts.setAdapter(adapter);
        // The clicked index maps straight into goodWebEntities, which holds the same rows the
        // adapter draws.
        lstHomeProducts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //查看商品详情
                GoodWebEntity entity = goodWebEntities.get(i);
                GoodsDetailActivity.actionStart(getFragmentActivity(), entity.getGoods_id());
            }
        });

        edtTitleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchMallActivity.actionStart(getFragmentActivity());
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The second scroll argument is the new vertical offset in pixels; the go-top button
        // appears once the content is scrolled more than 150 px down and hides again above that.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                btnGoTop.setVisibility(i1 > 150 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Category cells show the resource text set by loadCategory, and a circular image from the URL
     * when one is valid, otherwise the local icon chosen for that category name.
     */
    private void initCategoryGridView() {
        categoryListAdapter = new ArrayListAdapter<CategoryDataEntity>(getFragmentActivity(),
                R.layout.grid_item_for_home_category, categoryDataEntities) {
            @Override
            public void fillView(ViewGroup viewGroup, View convertView, CategoryDataEntity entity, int position) {
                TextViewUtil.setText(convertView, R.id.txt_for_category_name, entity.getText());
                ImageView goodsImg = convertView.findViewById(R.id.img_for_category);
                if (StringUtil.isInvalid(entity.getImgUrl())) {
                    goodsImg.setImageResource(entity.getImgResId());
                } else {
                    GlideUtils.loadCircleImage(getContext(), entity.getImgUrl(), goodsImg);
                }
            }
        };
        gridView.setAdapter(categoryListAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                CategoryDataEntity entity = categoryDataEntities.get(i);
                GoodsCategoryActivity.actionStart(getFragmentActivity(), entity.getId(), i);
            }
        });
    }

    /**
     * ButterKnife routes clicks on the cart area here; the id check keeps other ids from opening
     * the cart.
     */
    @OnClick(R.id.rl_cart)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_cart) {
            OrderCartActivity.actionStart(getFragmentActivity());
        }
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_mall;
    }

    /**
     * Starts the banner, notice, category, first product page and cart count requests one after
     * another without waiting; each callback updates only its own views, and failures are ignored
     * silently.
     */
    @Override
    protected void loadData() {
        //获取广告
        HttpClientUtil.Banner.getMall(new HttpResultCallback<ShopBannerShopEntity>() {
            @Override
            public void onSuccess(ShopBannerShopEntity entity, int totalRecord, int pageCount) {
                // The carousel is configured only when banners arrive; with an empty or null list
                // it keeps its previous state.
                List banners = entity.getBanners();
                if (banners != null && banners.size() > 0) {
                    // The loader casts each item to BannerWebEntity, so the banners list must hold
                    // that type; the click handler casts the item at the same position the same
                    // way.
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            //Glide 加载图片简单用法
                            BannerWebEntity bannerEntity = (BannerWebEntity) path;
                            GlideUtils.loadImage(context, bannerEntity.banner_img, imageView);
                        }
                    });
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            //查看轮播广告详情
                            BannerWebEntity bannerWeb = (BannerWebEntity) banners.get(position);
                            // Turns the clicked web banner into a BannerEntity carrying its type,
                            // title, URL and content for the detail screen.
                            BannerEntity bannerEntity = new BannerEntity(bannerWeb.banner_type, bannerWeb.banner_title, "", bannerWeb.banner_url, bannerWeb.content, "");
                            BannerWebActivity.actionStart(getFragmentActivity(), bannerEntity);
                        }
                    });
                    //设置图片集合
                    banner.update(banners);
                    //banner设置方法全部调用完毕时最后调用
                    banner.start();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
        //获取系统最新公告
        HttpClientUtil.Banner.getNews(new HttpResultCallback<List<HornEntity>>() {
            @Override
            public void onSuccess(List<HornEntity> list, int totalRecord, int pageCount) {
                // Uses the second notice (index 1), so nothing is shown unless at least two
                // notices arrive.
                if (list != null && list.size() > 1) {
                    HornEntity entity = list.get(1);
                    // TextViewUtil returns the text view it filled, so the click listener goes on
                    // the same view that shows the notice.
                    TextViewUtil.setText(rootView, R.id.tvMsg, entity.getContext()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //查看公告
                            BannerEntity bannerEntity = new BannerEntity("common", getString(R.string.app_name), "", "", entity.getContext(), "");
                            BannerWebActivity.actionStart(getFragmentActivity(), bannerEntity);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
        //获取所有商品分类
        HttpClientUtil.Goods.getCategory(new HttpResultCallback<List<GoodsCategoryWebEntity>>() {
            @Override
            public void onSuccess(List<GoodsCategoryWebEntity> list, int totalRecord, int pageCount) {
                // Builds the grid from the categories and also stores the raw list on the
                // application instance.
                loadCategory(list);
                ClientApplication.getInstance().setGoodsCategoryWebEntities(list);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
        refreshData();
        loadCartNum();
    }

    /**
     * Refreshes the badge each time the fragment resumes, for example after returning from the
     * cart screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCartNum();
    }

    /**
     * Also refreshes on visibility changes, since switching between fragments may not trigger
     * onResume.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        loadCartNum();
    }

    /**
     * Skips the request for logged-out users, leaving the badge as it was.
     */
    private void loadCartNum() {
        if (!UserCenter.getInstance().isLogin()){
            return;
        }
        //获取用户购物车数额
        HttpClientUtil.Cart.getMemberShoppingCarCount(new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String str, int totalRecord, int pageCount) {
                // The count arrives as text: "3" shows the badge with 3, while "0" or a negative
                // value hides it.
                int num = Integer.parseInt(str);
                if (num > 0) {
                    tvCartNum.setText(str);
                    tvCartNum.setVisibility(View.VISIBLE);
                } else {
                    tvCartNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    //获取商品分类
    private void loadCategory(List<GoodsCategoryWebEntity> webEntities) {
        // Clears and rebuilds the category rows so repeated loads do not duplicate them; the list
        // passed in must not be null.
        categoryDataEntities.clear();
        CategoryDataEntity categoryEntity;
        for (GoodsCategoryWebEntity data : webEntities) {
            String categoryName = data.getGoods_name();
            categoryEntity = new CategoryDataEntity(data.getGoods_uuid(), data.getGoods_id(), categoryName, data.getGoods_img());
            String categoryTxt = "";
            // Each category is matched by its Chinese name, also accepting the same name with a
            // leading backspace character and, for two categories, an alternate spelling. A match
            // selects a local icon and a display string from resources.
            if ("粮食油料".equals(categoryName) || "\b粮食油料".equals(categoryName)) {
                categoryEntity.setImgResId(R.mipmap.category_icon_lsyl);
                categoryTxt = getString(R.string.category1);
            } else if ("水果蔬菜".equals(categoryName) || "\b水果蔬菜".equals(categoryName)) {
                categoryEntity.setImgResId(R.mipmap.category_icon_sgsc);
                categoryTxt = getString(R.string.category2);
            } else if ("畜牧水产".equals(categoryName) || "\b畜牧水产".equals(categoryName)
                    || "畜牲水产".equals(categoryName) || "\b畜牲水产".equals(categoryName)) {
                categoryEntity.setImgResId(R.mipmap.category_icon_xmsc);
                categoryTxt = getString(R.string.category3);
            } else if ("茶叶药材".equals(categoryName) || "\b茶叶药材".equals(categoryName)) {
                categoryEntity.setImgResId(R.mipmap.category_icon_cyyc);
                categoryTxt = getString(R.string.category4);
            } else if ("苗木花卉".equals(categoryName) || "\b苗木花卉".equals(categoryName)) {
                categoryEntity.setImgResId(R.mipmap.category_icon_mmhh);
                categoryTxt = getString(R.string.category5);
            } else if ("饲料原料".equals(categoryName) || "\b饲料原料".equals(categoryName)) {
                categoryEntity.setImgResId(R.mipmap.category_icon_slyl);
                categoryTxt = getString(R.string.category6);
            } else if ("粮机农资".equals(categoryName) || "\b粮机农资".equals(categoryName)
                    || "农资机械".equals(categoryName) || "\b农资机械".equals(categoryName)) {
                categoryEntity.setImgResId(R.mipmap.category_icon_nzjx);
                categoryTxt = getString(R.string.category7);
            } else if ("副食产品".equals(categoryName) || "\b副食产品".equals(categoryName)) {
                categoryEntity.setImgResId(R.mipmap.category_icon_fscp);
                categoryTxt = getString(R.string.category8);
            } else if ("地方特产".equals(categoryName) || "\b地方特产".equals(categoryName)) {
                categoryEntity.setImgResId(R.mipmap.category_icon_dftc);
                categoryTxt = getString(R.string.category9);
            } else if ("物流运输".equals(categoryName) || "\b物流运输".equals(categoryName)) {
                categoryEntity.setImgResId(R.mipmap.category_icon_wlys);
                categoryTxt = getString(R.string.category10);
            }
            // A name that matches no branch still gets a row, with empty text and no local icon
            // set.
            categoryEntity.setText(categoryTxt);
            categoryDataEntities.add(categoryEntity);
        }
        // Notifies once after the whole list is rebuilt instead of once per row.
        categoryListAdapter.notifyDataSetChanged();
    }

    //加载商品列表
    public void refreshData() {
        // Requests the product page at currentPage with no filter, then updates the grid and ends
        // the refresh or load-more state.
        HttpClientUtil.Goods.getGoodsByConditions(null, "", currentPage, new HttpResultCallback<List<GoodWebEntity>>() {
            @Override
            public void onSuccess(List<GoodWebEntity> list, int totalRecord, int pageCount) {
                // Page 1 replaces the list; later pages append. A refresh that arrives after some
                // load-mores therefore discards the old pages.
                if (currentPage == 1){
                    goodWebEntities.clear();
                }
                goodWebEntities.addAll(list);
                adapter.notifyDataSetChanged();
                // The number of items received is passed to setRefreshFinish along with the
                // layout.
                CommViewUtil.setRefreshFinish(refreshLayout, list.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again: a failed request for page 3 leaves currentPage at 2.
                if (currentPage > 1) {
                    currentPage--;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

}
