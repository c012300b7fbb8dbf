/*
 * Builds the home screen: a category grid, an auto-playing banner, a single scrolling news line
 * and a paged list of recommended releases. All of them sit inside one NestedScrollView with
 * pull-to-refresh and load-more. initComponents wires the views and listeners. loadData requests
 * the banner and unread flag, the news line and the first page of releases; refreshData then
 * reloads the categories (first time only) and the current release page, both on refresh and on
 * load-more. Only while the fragment is visible is it registered on the event bus, where a sticky
 * release-refresh event forces a pull-to-refresh.
 */
package com.live.ncp.fragment.main;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.Log;
import com.gyf.barlibrary.ImmersionBar;
import com.live.ncp.R;
import com.live.ncp.activity.BannerWebActivity;
import com.live.ncp.activity.BusinessActivity;
import com.live.ncp.activity.live.LiveListActivity;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;
import com.live.ncp.activity.search.SearchReleaseActivity;
import com.live.ncp.activity.user.PersonDetailActivity;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshReleaseEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.recycler.CommonAdapter;
import com.live.ncp.controls.recycler.DividerDecoration;
import com.live.ncp.controls.recycler.OnItemClickListener;
import com.live.ncp.controls.recycler.ViewHolder;
import com.live.ncp.controls.view.ScrollTextView;
import com.live.ncp.entity.BannerEntity;
import com.live.ncp.entity.BannerWebEntity;
import com.live.ncp.entity.CategoryClassEntity;
import com.live.ncp.entity.CategoryDataEntity;
import com.live.ncp.entity.CategoryEntity;
import com.live.ncp.entity.HomeBannerShopEntity;
import com.live.ncp.entity.HornEntity;
import com.live.ncp.entity.ReleaseWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.IntentUtils;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends FPBaseFragment {

    @BindView(R.id.custom_toolbar)
    Toolbar toolbar;
    @BindView(R.id.gridView)
    GridView gridView;
    private ArrayListAdapter<CategoryDataEntity> categoryListAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shows releaseIndexEntities, so item positions index that same list.
     */
    CommonAdapter commonAdapter;
    @BindView(R.id.rcyRelease)
    RecyclerView rcyRelease;
    @BindView(R.id.edt_title_search)
    TextView edtTitleSearch;
    @BindView(R.id.content_for_pull_to_refresh)
    NestedScrollView scrollView;
    @BindView(R.id.btn_gotop)
    View btnGoTop;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.ivBShopUnreadAlert)
    ImageView ivBShopUnreadAlert;

    /**
     * Read once when the class loads, through the application's resources.
     */
    private static final String[] CATEGORY_TITLES = (ClientApplication.getInstance().getResources()).getStringArray(R.array.home_category);
    private static final int[] CATEGORY_ICON_IDS = new int[]{
            R.mipmap.category_icon_lsyl, R.mipmap.category_icon_sgsc, R.mipmap.category_icon_xmsc,
            R.mipmap.category_icon_cyyc, R.mipmap.category_icon_mmhh, R.mipmap.category_icon_slyl,
            R.mipmap.category_icon_nzjx, R.mipmap.category_icon_fscp, R.mipmap.category_icon_dftc,
            R.mipmap.category_icon_wlys,
    };

    /**
     * Category data shown in the grid comes from categoryDataEntities instead.
     */
    private List<CategoryEntity> categoryEntities = new ArrayList();

    private List<ReleaseWebEntity> releaseIndexEntities = new ArrayList<>();

    /**
     * 1-based page number of the release list; refresh resets it to 1 and load-more advances it.
     */
    private int currentPage = 1;
    /**
     * Each page request asks for this many releases.
     */
    private int pageSize = 5;
    private int maxDataCount = 0;
    private int maxPage = 0;

    /**
     * Set from the banner response's alert flag; when true, tapping the left header also opens
     * PersonDetailActivity.
     */
    private boolean isMallUnReadMSG = false;

    @Override
    protected boolean IsReloadData() {
        return true;
    }


    @Override
    protected void initComponents(View rootView) {
        // Lets the toolbar sit under the status bar with room for it.
        ImmersionBar.setTitleBar(getFragmentActivity(), toolbar);
        initCategoryGridView();
        initRecommend();

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the content has scrolled more than 150 px the go-to-top button appears; at
                // 150 or less it is hidden again.
                if (scrollY > 150) {
                    btnGoTop.setVisibility(View.VISIBLE);
                } else {
                    btnGoTop.setVisibility(View.GONE);
                }
            }
        });
        btnGoTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // On a failed load-more this page number is rolled back in refreshData.
                currentPage++;
                refreshData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, so refreshData's success path clears the
                // list before adding the new results.
                currentPage = 1;
                refreshData();
            }
        });

        edtTitleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchReleaseActivity.actionStart(getFragmentActivity());
            }
        });
    }


    private void initRecommend() {
        // Each row is filled by CommViewUtil.setReleaseItem from the release at that position.
        commonAdapter = new CommonAdapter<ReleaseWebEntity>(getFragmentActivity(), R.layout.lv_release_info, releaseIndexEntities) {
            @Override
            protected void convert(ViewHolder viewHolder, ReleaseWebEntity releaseIndexEntity, int position) {
                View itemView = viewHolder.itemView;
                CommViewUtil.setReleaseItem(itemView,releaseIndexEntity);
            }
        };

        rcyRelease.addItemDecoration(new DividerDecoration(getContext(), 0, 2, getResources().getColor(R.color.line_color)));
        // Vertical scrolling and nested scrolling are turned off so that the outer
        // NestedScrollView scrolls the whole page, list included.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcyRelease.setLayoutManager(linearLayoutManager);
        rcyRelease.setNestedScrollingEnabled(false);
        rcyRelease.setHasFixedSize(true);
        rcyRelease.setFocusable(false);
        rcyRelease.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen for the tapped release, passing its id as a string.
                ReleaseDefDetailActivity.actionStart(getFragmentActivity(), String.valueOf(releaseIndexEntities.get(position).getRelease_id()));
            }
        });
    }



    private void initCategoryGridView() {
        // categoryDataEntities is a field initializer, so the list already exists here even though
        // loadCategory fills it later; the adapter stays tied to that same list object.
        categoryListAdapter = new ArrayListAdapter<CategoryDataEntity>(getFragmentActivity(), R.layout.grid_item_for_home_category, categoryDataEntities) {
            @Override
            public void fillView(ViewGroup parent, View view, CategoryDataEntity item, int position) {
                TextViewUtil.setText(view, R.id.txt_for_category_name, item.getText());
                ImageView imageView = view.findViewById(R.id.img_for_category);
                // A category with no usable image URL falls back to the local icon set in
                // loadCategory; otherwise Glide loads the URL.
                if (StringUtil.isInvalid(item.getImgUrl())) {
                    imageView.setImageResource(item.getImgResId());
                } else {
                    GlideUtils.loadImage(getContext(), item.getImgUrl(), imageView);
                }
            }
        };
        gridView.setAdapter(categoryListAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Looks up by grid position in the list the adapter shows, then opens the product
                // list for that category's id, text and uuid.
                CategoryDataEntity categoryDataEntity = categoryDataEntities.get(i);
                IntentUtils.goCategoriedProductListActivity(HomeFragment.this.getFragmentActivity(), categoryDataEntity.getId(), categoryDataEntity.getText(), categoryDataEntity.getUuid(), false);
            }
        });

    }

    @Override
    protected void loadData() {
        // The member id is turned into a string by appending it to an empty string.
        HttpClientUtil.Banner.getIndex(UserCenter.getInstance().getMemberId() + "", new HttpResultCallback<HomeBannerShopEntity>() {
            @Override
            public void onSuccess(final HomeBannerShopEntity entity, int totalRecord, int pageCount) {
                // The unread dot uses INVISIBLE rather than GONE, so it keeps its space in the
                // header whether or not it shows.
                if (entity.getAlert().equals("1")) {
                    isMallUnReadMSG = true;
                    ivBShopUnreadAlert.setVisibility(View.VISIBLE);
                } else {
                    isMallUnReadMSG = false;
                    ivBShopUnreadAlert.setVisibility(View.INVISIBLE);
                }
                Log.e("sssss", entity.getAlert() + "");
                final List<BannerWebEntity> banners = entity.getBanners();

                // With no banners the banner view is left untouched.
                if (banners != null && banners.size() > 0) {
                    // 设置图片加载器
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // The banner gets the BannerWebEntity list itself, so each path passed
                            // to the loader is a BannerWebEntity, not a URL.
                            BannerWebEntity bannerEntity = (BannerWebEntity) path;
                            GlideUtils.loadImage(context, bannerEntity.banner_img, imageView);
                            System.out.println("AAAAAAAA  " + GlideUtils.getCacheFile(bannerEntity.banner_img));
                        }
                    });
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // The position indexes the same banners list passed to update.
                            BannerWebEntity bannerEntity = banners.get(position);
                            // The banner's type, title, URL and content are copied into a
                            // BannerEntity; the other two fields are empty.
                            BannerEntity entity = new BannerEntity(bannerEntity.banner_type, bannerEntity.banner_title, "", bannerEntity.banner_url, bannerEntity.content, "");
                            BannerWebActivity.actionStart(getFragmentActivity(), entity);
                        }
                    });
                    banner.update(banners);
                    banner.start();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
        HttpClientUtil.Banner.getNews(new HttpResultCallback<List<HornEntity>>() {
            @Override
            public void onSuccess(List<HornEntity> result, int totalRecord, int pageCount) {
                // Only the first news item is shown; an empty or null result leaves the text view
                // as it was.
                if (result != null && result.size() > 0) {
                    final HornEntity entity = result.get(0);
                    ScrollTextView scrollTextView = rootView.findViewById(R.id.tvMsg);
                    scrollTextView.setText(entity.getContext());
                    scrollTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping opens the web screen with type "common", a fixed title and
                            // the item's text as content.
                            BannerEntity bEntity = new BannerEntity("common", "全球农产品网", "", "", entity.getContext(), "");
                            BannerWebActivity.actionStart(getFragmentActivity(), bEntity);
                        }
                    });
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });

        // The releases and categories load after both requests above have been sent; none of the
        // three waits for another.
        refreshData();

    }
    private List<CategoryDataEntity> categoryDataEntities = new ArrayList<>();
    /**
     * Guards loadCategory so that categories load only once.
     */
    boolean firstCategory = true;
    private void loadCategory(){
        if(!firstCategory){
            return;
        }
        // Asks for the release classes with the parent id "-1".
        HttpClientUtil.Release.getReleaseClass("-1", new HttpResultCallback<List<CategoryClassEntity>>() {
            @Override
            public void onSuccess(List<CategoryClassEntity> result, int totalRecord, int pageCount) {
                // The list is cleared in place rather than replaced, because the grid adapter
                // holds a reference to this list.
                categoryDataEntities.clear();
                for(CategoryClassEntity entity : result){
                    String className = entity.getClassName();
                    CategoryDataEntity dataEntity = new CategoryDataEntity(entity.getClassUuid(),entity.getReleaseClassId(),className,entity.getClassImg());
                    String text="";
                    // Fixed class names are matched to a local icon and a display string. Two of
                    // the names share category7. A name not listed keeps an empty text and no icon
                    // id is set.
                    if(("粮食油料").equals(className)){
                        dataEntity.setImgResId(R.mipmap.category_icon_lsyl);
                        text = getString(R.string.category1);
                    }else if("水果蔬菜".equals(className)){
                        dataEntity.setImgResId(R.mipmap.category_icon_sgsc);
                        text = getString(R.string.category2);
                    }else if("畜牧水产".equals(className)){
                        dataEntity.setImgResId(R.mipmap.category_icon_xmsc);
                        text = getString(R.string.category3);
                    }else if("茶叶药材".equals(className)){
                        dataEntity.setImgResId(R.mipmap.category_icon_cyyc);
                        text = getString(R.string.category4);
                    }else if("苗木花卉".equals(className)){
                        dataEntity.setImgResId(R.mipmap.category_icon_mmhh);
                        text = getString(R.string.category5);
                    }else if("饲料原料".equals(className)){
                        dataEntity.setImgResId(R.mipmap.category_icon_slyl);
                        text = getString(R.string.category6);
                    }else if("农资机械".equals(className) || "粮机农资".equals(className)){
                        dataEntity.setImgResId(R.mipmap.category_icon_nzjx);
                        text = getString(R.string.category7);
                    }else if("副食产品".equals(className)){
                        dataEntity.setImgResId(R.mipmap.category_icon_fscp);
                        text = getString(R.string.category8);
                    }else if("地方特产".equals(className)){
                        dataEntity.setImgResId(R.mipmap.category_icon_dftc);
                        text = getString(R.string.category9);
                    }else if("物流运输".equals(className)){
                        dataEntity.setImgResId(R.mipmap.category_icon_wlys);
                        text = getString(R.string.category10);
                    }
                    dataEntity.setText(text);
                    categoryDataEntities.add(dataEntity);
                }
                categoryListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });

        // This check runs right after the request is sent, not in its callback, so it sees the
        // list as it was before this load.
        if(categoryDataEntities.size()>0){
            firstCategory =false;
        }
    }

    public void refreshData() {
        loadCategory();
       //加载推荐信息
        HttpClientUtil.Release.releaseSearch(currentPage, pageSize, "", new HttpResultCallback<List<ReleaseWebEntity>>() {
            @Override
            public void onSuccess(List<ReleaseWebEntity> result, int totalRecord, int pageCount) {
                // Only page 1 replaces the list; later pages append. For example, after pages 1
                // and 2 of 5 each, ten releases are shown.
                if (HomeFragment.this.currentPage == 1) {
                    releaseIndexEntities.clear();
                }
                maxDataCount = totalRecord;

                releaseIndexEntities.addAll(result);
                commonAdapter.notifyDataSetChanged();
                // The size of this page is passed on, so the refresh layout can end its refresh or
                // load-more.
                CommViewUtil.setRefreshFinish(refreshLayout, result.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Page 1 is never decremented; if page 3 fails, currentPage returns to 2 and the
                // next load-more asks for 3 again.
                if (HomeFragment.this.currentPage > 1) {
                    HomeFragment.this.currentPage--;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    //Page header opertator processing
    @OnClick({R.id.ll_left_content_container, R.id.ll_right_content_container})
    public void onPageHeaderClick(View view) {
        // The right header opens the live list. The left header opens the business screen and,
        // when the unread flag is set, the person detail screen as well.
        switch (view.getId()) {
            case R.id.ll_right_content_container:
                LiveListActivity.actionStart(getFragmentActivity());

                break;
            case R.id.ll_left_content_container:
                BusinessActivity.actionStart(getFragmentActivity());
                if (isMallUnReadMSG) {
                    PersonDetailActivity.actionStart(getFragmentActivity());
                }
                break;
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Because the event is sticky, a release-refresh posted while the fragment was hidden is
        // delivered as soon as it registers here.
        EventBusUtils.register(this);
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        // Events are received only between onVisible and onInVisible.
        EventBusUtils.unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventRefreshUser(ModelRefreshReleaseEvent modelRefreshReleaseEvent) {
        // Type 1 starts a refresh through onRefresh, which resets to page 1. The sticky event is
        // then removed so it is not delivered again on the next onVisible. Other types are ignored
        // and stay sticky.
        if (modelRefreshReleaseEvent.type == 1) {
            refreshLayout.autoRefresh();
            EventBusUtils.removeStickyEvent(modelRefreshReleaseEvent.getClass());
        }
    }
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home;
    }
}
