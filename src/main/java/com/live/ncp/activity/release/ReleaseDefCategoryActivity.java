/*
 * Shows a paged, filterable list of release listings for one category taken from the launch
 * intent, together with a banner, a news line and a publish button. Four filter tabs (type,
 * region, category and sort order) each open a picker. A pick stores a value in a field and calls
 * autoRefresh, and loadRelease rebuilds the search parameters from all stored filter fields on
 * each page request. Paging runs through currentPage: a refresh resets it to 1 and clears the list
 * on success, while load-more advances it and appends. A fixed category name turns on a special
 * mode, which changes the type values, the region parameter names, the category picker and the
 * publish target.
 */
package com.live.ncp.activity.release;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.ncp.R;
import com.live.ncp.activity.BannerWebActivity;
import com.live.ncp.activity.category.ProductSearchActivity;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.OnPikeVIewOptionsSelectListener;
import com.live.ncp.controls.dialog.ChildCategoryDialog;
import com.live.ncp.controls.dialog.CommBottomDialog;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.AttributeEntity;
import com.live.ncp.entity.BannerEntity;
import com.live.ncp.entity.BannerReleaseEntity;
import com.live.ncp.entity.CategoryClassEntity;
import com.live.ncp.entity.HornEntity;
import com.live.ncp.entity.ReleaseWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own list item click listener, so taps on rows go to onItemClick below.
 */
public class ReleaseDefCategoryActivity extends FPBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Intent extra keys read in onPreInitUI. The id selects the category detail and the matching
     * child-category entry, the name becomes the title and decides special mode, and the uuid
     * scopes the search in normal mode.
     */
    public static final String EXTRA_CATEGORY_ID = "extra_category_id";
    public static final String EXTRA_CATEGORY_NAME = "extra_category_name";
    public static final String EXTRA_CATEGORY_UUID = "extra_uuid";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lst_category_products)
    ListView lstCategoryProducts;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.txt_for_category_gq)
    TextView tvGq;
    @BindView(R.id.txt_for_category_dq)
    TextView tvAddress;
    @BindView(R.id.txt_for_category_fl)
    TextView tvCategory;
    @BindView(R.id.txt_for_category_px)
    TextView tvOrder;
    @BindView(R.id.tvRelease)
    TextView tvRelease;

    /**
     * The four filter tabs in the order listed. onCategoryViewClicked walks this list to mark the
     * tapped tab selected and clear the others.
     */
    @BindViews({R.id.category_gq_cotainer, R.id.category_dq_cotainer, R.id.category_fl_cotainer, R.id.category_px_cotainer})
    List<ConstraintLayout> categoryContainerLst;

    private ArrayListAdapter<ReleaseWebEntity> adapter;
    /**
     * Backing list shared by the adapter, by onItemClick (indexed by row position) and by
     * loadRelease, which replaces its contents on page 1 and appends on later pages.
     */
    private List<ReleaseWebEntity> productEntities = new ArrayList<>();
    private String categoryName;
    private String uuid;
    /**
     * Holds -1 when the intent lacks the extra.
     */
    private int categoryId;
    private ChildCategoryDialog categoryDialog = null;
    /**
     * Set by loadCategory to the entry whose release class id equals categoryId. While it is still
     * null, the category tab opens nothing in normal mode.
     */
    private CategoryClassEntity categoryClassEntity;
    /**
     * gonyinDialog and orderDialog are built lazily on first tap; categoryNewDialog is built when
     * the car attribute request succeeds and is shown only in special mode.
     */
    private CommBottomDialog gonyinDialog;
    private CommBottomDialog orderDialog;
    private CommBottomDialog categoryNewDialog;

    /**
     * Region filter parts from the city picker. Each part is empty when the picker returns the
     * "limit" text, so loadRelease leaves it out.
     */
    String provinceStart;
    String cityStart;
    String countyStart;
    /**
     * Type filter sent as release_type. loadRelease wraps a bare value in single quotes, so supply
     * becomes 'supply', while the special-mode default already holds the quoted pair
     * 'need','release'.
     */
    String choiceGongyin = "";

    String choiceOrder;


    /**
     * Child category uuid from ChildCategoryDialog. When set, it replaces the intent uuid under
     * release_class_uuid.
     */
    String choiceCategory;
    /**
     * Attribute id picked in special mode, sent as release_car_id.
     */
    String choiceCardId = "";

    /**
     * Last page requested, counted from 1. onLoadMore advances it, and a failed load rolls it
     * back.
     */
    int currentPage = 1;
    /**
     * Set once in initComponents from categoryName.
     */
    boolean isSpecial = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_release_def_cotegory;
    }

    @Override
    protected void setTitleControlsInfo() {
        super.setTitleControlsInfo();
        ImageView ivRight = $(R.id.title_bar_right_img);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_for_gray_search);

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductSearchActivity.actionStart(ReleaseDefCategoryActivity.this, categoryName);
            }
        });
    }

    @Override
    protected boolean setStatusBarColor() {
        return false;
    }

    @Override
    protected void initComponents() {


        setTitleControlsInfo();
        findViewById(R.id.category_gq_cotainer);
        // The type tab starts selected, matching the first entry of categoryContainerLst.
        $(R.id.category_gq_cotainer).setSelected(true);

        adapter = new ArrayListAdapter<ReleaseWebEntity>(this, R.layout.lv_release_info, productEntities) {
            @Override
            public void fillView(ViewGroup parent, View view, ReleaseWebEntity entity, int position) {
                // Each row is filled from the entity at its position by
                // CommViewUtil.setReleaseItem.
                CommViewUtil.setReleaseItem(view, entity);
            }
        };
        lstCategoryProducts.setAdapter(adapter);
        lstCategoryProducts.setOnItemClickListener(this);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; loadRelease's failure branch undoes
                // this, so a failed load-more is retried with the same page.
                currentPage++;
                loadRelease(currentPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success callback clear the old rows before adding
                // the new ones.
                currentPage = 1;
                loadRelease(currentPage);
            }
        });

        // Special mode is on only when the category name equals this fixed string exactly; a null
        // name leaves it off.
        isSpecial = "\u7269\u6d41\u8fd0\u8f93".equals(categoryName);
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Special mode publishes through ReleaseCardActivity and normal mode through
                // ReleaseDefActivity, both with an empty argument.
                if (isSpecial)
                    ReleaseCardActivity.actionStart(currentActivity, "");
                else
                    ReleaseDefActivity.actionStart(currentActivity, "");

            }
        });

        // In special mode, searches with no type picked still send both values, the same pair the
        // type picker falls back to.
        if (isSpecial)
            choiceGongyin = "'" + "need" + "'" + "," + "'" + "release" + "'";
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        Intent intent = getIntent();
        categoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, -1);
        categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME);
        uuid = intent.getStringExtra(EXTRA_CATEGORY_UUID);
    }

    @Override
    protected void finalizeBeforeDestroy() {
        super.finalizeBeforeDestroy();
    }

    /**
     * Highlights the tapped tab, then opens that tab's picker. Each pick stores its value and
     * calls autoRefresh, which goes through onRefresh, so page 1 is reloaded with all current
     * filters.
     */
    @OnClick({R.id.category_gq_cotainer, R.id.category_dq_cotainer, R.id.category_fl_cotainer, R.id.category_px_cotainer})
    public void onCategoryViewClicked(View view) {
        for (int i = 0; i < categoryContainerLst.size(); i++) {
            if (view.getId() == categoryContainerLst.get(i).getId()) {
                // Tapping the already selected tab stops the loop, which leaves the tabs after it
                // unchanged, but the switch below still opens its picker.
                if (view.isSelected()) break;
                else view.setSelected(true);
            } else
                categoryContainerLst.get(i).setSelected(false);
        }
        switch (view.getId()) {
            case R.id.category_gq_cotainer:
                // Built once, so its options follow isSpecial at first tap. The last option has an
                // empty id and the "limit" text, meaning no type filter.
                if (gonyinDialog == null) {
                    List<CommBottomDialog.CommDialogEntity> orderArr = new ArrayList<>();
                    if (!isSpecial) {
                        orderArr.add(new CommBottomDialog.CommDialogEntity("supply", getString(R.string.supply)));
                        orderArr.add(new CommBottomDialog.CommDialogEntity("purchase", getString(R.string.want)));
                    } else {
                        orderArr.add(new CommBottomDialog.CommDialogEntity("need", getString(R.string.supplyVehicle)));
                        orderArr.add(new CommBottomDialog.CommDialogEntity("release", getString(R.string.wantVehicle)));
                    }
                    orderArr.add(new CommBottomDialog.CommDialogEntity("", getString(R.string.limit)));
                    gonyinDialog = new CommBottomDialog(this, orderArr, new CommBottomDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(CommBottomDialog.CommDialogEntity commPickItemEntity) {
                            choiceGongyin = commPickItemEntity.getId();
                            // In special mode, picking the empty option restores the both-values
                            // default. In normal mode the empty value makes loadRelease leave out
                            // release_type.
                            if (isSpecial && StringUtil.isInvalid(choiceGongyin))
                                choiceGongyin = "'" + "need" + "'" + "," + "'" + "release" + "'";
                            // When "limit" is picked, the tab shows the generic label instead of
                            // that text.
                            tvGq.setText(checkDefault(commPickItemEntity.getTxt(), getString(R.string.suppWant)));
                            refreshLayout.autoRefresh();
                        }
                    });
                }
                if (!gonyinDialog.isShowing())
                    gonyinDialog.show();
                break;
            case R.id.category_dq_cotainer:
                // The city picker is created again on every tap.
                CommViewUtil.showCityDialog(currentActivity, new OnPikeVIewOptionsSelectListener() {
                    @Override
                    public void onOptionsSelectChanged(String p, String cy, String dq) {
                        provinceStart = checkDefault(p, "");
                        cityStart = checkDefault(cy, "");
                        countyStart = checkDefault(dq, "");
                        // Joins the raw parts with spaces, so p="A", cy="B", dq="C" gives "A B C".
                        // If the province is the "limit" text, the generic area label is shown
                        // instead.
                        String dqName = p + " " + cy + " " + dq;
                        if (getString(R.string.limit).equals(p))
                            dqName = getString(R.string.area);
                        tvAddress.setText(dqName);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.category_fl_cotainer:
                if (!isSpecial) {
                    // In normal mode the picker needs the matching category entry; before
                    // loadCategory finds it, the tap only highlights the tab.
                    if (categoryClassEntity == null)
                        return;
                    if (categoryDialog == null)
                        categoryDialog = new ChildCategoryDialog(this, categoryClassEntity.getClassBeans(), 2, new ChildCategoryDialog.OnCheckListener() {
                            @Override
                            public void onCheck(int position, String name, String uuid) {
                                // This uuid is the picked child category's, not the intent's uuid
                                // field, which it shadows here.
                                choiceCategory = uuid;
                                tvCategory.setText(name);
                                refreshLayout.autoRefresh();
                            }
                        });
                    if (!categoryDialog.isShowing())
                        categoryDialog.show();

                } else {
                    // In special mode the picker appears only after the attribute request has
                    // built it; before that the tap opens nothing.
                    if (categoryNewDialog != null)
                        categoryNewDialog.show();
                }
                break;
            case R.id.category_px_cotainer:
                // Sort picker built once. Its empty-id "limit" option makes loadRelease leave out
                // sort_way.
                if (orderDialog == null) {
                    List<CommBottomDialog.CommDialogEntity> orderArr = new ArrayList<>();

                    orderArr.add(new CommBottomDialog.CommDialogEntity("distance", getString(R.string.distanceOrder)));
                    orderArr.add(new CommBottomDialog.CommDialogEntity("time", getString(R.string.timeOrder)));
                    orderArr.add(new CommBottomDialog.CommDialogEntity("number", getString(R.string.numberOrder)));
                    orderArr.add(new CommBottomDialog.CommDialogEntity("", getString(R.string.limit)));

                    orderDialog = new CommBottomDialog(this, orderArr, new CommBottomDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(CommBottomDialog.CommDialogEntity commPickItemEntity) {
                            choiceOrder = commPickItemEntity.getId();
                            tvOrder.setText(checkDefault(commPickItemEntity.getTxt(), getString(R.string.order)));
                            refreshLayout.autoRefresh();
                        }
                    });
                }
                if (!orderDialog.isShowing())
                    orderDialog.show();
                break;
        }
    }

    /**
     * Returns defaultValue when checkTxt equals the "limit" string; otherwise it returns checkTxt
     * unchanged, null included.
     */
    public String checkDefault(String checkTxt, String defaultValue) {
        if (getString(R.string.limit).equals(checkTxt))
            return defaultValue;
        else
            return checkTxt;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen for the tapped row, passing its release id as a string.
        ReleaseDefDetailActivity.actionStart(this, String.valueOf(productEntities.get(position).getRelease_id()));
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadRelease(currentPage);
        HttpClientUtil.Release.getCategoryDetail(String.valueOf(categoryId), new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String data, int totalRecord, int pageCount) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The banner is set up only when the response has BannerBeans. Malformed JSON
                    // is printed and otherwise ignored, and all failure callbacks here do nothing.
                    if (jsonObject.has("BannerBeans")) {
                        final List<BannerReleaseEntity> bannerEntities = JSON.parseArray(jsonObject.getString("BannerBeans"), BannerReleaseEntity.class);
                        banner.setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                // The banner receives the entity list itself as image paths, so
                                // each path is cast back to BannerReleaseEntity.
                                BannerReleaseEntity entity = (BannerReleaseEntity) path;
                                GlideUtils.loadImage(context, entity.banner_img, imageView);
                            }
                        });
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The click position indexes the same list that was passed to
                                // update.
                                BannerReleaseEntity entity = bannerEntities.get(position);
                                BannerEntity bannerEntity = new BannerEntity(entity.banner_type, entity.banner_desc, entity.html_url, entity.banner_url, entity.content, entity.banner_desc);
                                BannerWebActivity.actionStart(ReleaseDefCategoryActivity.this, bannerEntity);
                            }
                        });
                        banner.update(bannerEntities);
                        banner.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });

        List<CategoryClassEntity> categoryClassEntities = ClientApplication.getInstance().getCategoryClassEntities();
        // The full class list is fetched with "-1" only when the application has none cached, and
        // it is then stored in the cache for later use.
        if (categoryClassEntities == null)
            HttpClientUtil.Release.getReleaseClass("-1", new HttpResultCallback<List<CategoryClassEntity>>() {
                @Override
                public void onSuccess(List<CategoryClassEntity> data, int totalRecord, int pageCount) {
                    loadCategory(data);
                    ClientApplication.getInstance().setCategoryClassEntities(data);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {

                }
            });
        else
            loadCategory(categoryClassEntities);

        HttpClientUtil.Banner.getNews(new HttpResultCallback<List<HornEntity>>() {
            @Override
            public void onSuccess(List<HornEntity> data, int totalRecord, int pageCount) {
                // Only the fourth news item (index 3) is shown; with fewer than four items, the
                // message line is left untouched.
                if (data != null && data.size() > 3) {
                    final HornEntity entity = data.get(3);
                    TextViewUtil.setText(currentActivity, R.id.tvMsg, entity.getContext())
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BannerEntity bannerEntity = new BannerEntity("common", getString(R.string.app_name), "", "", entity.getContext(), "");
                                    BannerWebActivity.actionStart(currentActivity, bannerEntity);
                                }
                            });
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
        HttpClientUtil.Release.getAttribute("car", new HttpResultCallback<List<AttributeEntity>>() {
            @Override
            public void onSuccess(List<AttributeEntity> data, int totalRecord, int pageCount) {
                // Turns each car attribute into a picker option whose id is the attribute id as a
                // string. An empty list gives an empty picker.
                List<CommBottomDialog.CommDialogEntity> orderArr = new ArrayList<>();
                for (AttributeEntity entity : data) {
                    orderArr.add(new CommBottomDialog.CommDialogEntity(String.valueOf(entity.getAttribute_id()), entity.getAttribute_name(), entity.getAttribute_type()));
                }
                categoryNewDialog = new CommBottomDialog(currentActivity, orderArr, new CommBottomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(CommBottomDialog.CommDialogEntity commPickItemEntity) {
                        choiceCardId = commPickItemEntity.getId();
                        tvCategory.setText(commPickItemEntity.getTxt());
                        refreshLayout.autoRefresh();
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Linear search for the first entry whose release class id equals categoryId. With no match,
     * categoryClassEntity keeps its previous value.
     */
    private void loadCategory(List<CategoryClassEntity> data) {
        for (CategoryClassEntity entity : data) {
            if (categoryId == entity.getReleaseClassId()) {
                categoryClassEntity = entity;
                break;
            }
        }
    }

    /**
     * Builds the search parameters from the current filter fields, sending only values StringUtil
     * treats as valid, and requests the given page with five items per page.
     */
    private void loadRelease(final int page) {
        Map<String, String> paramMap = new HashMap<>();
        // Normal mode scopes the search to the intent's category uuid; special mode sends no class
        // uuid unless choiceCategory is set.
        if (!isSpecial)
            paramMap.put("release_class_uuid", uuid);
        if (StringUtil.isValid(choiceGongyin)) {
            // The quoted form is written back into choiceGongyin, so later calls see the quote and
            // do not wrap it again.
            if (!choiceGongyin.contains("'"))
                choiceGongyin = "'" + choiceGongyin + "'";
            paramMap.put("release_type", choiceGongyin);
        }
        if (StringUtil.isValid(provinceStart))
            paramMap.put(isSpecial ? "transport_start_province" : "release_province", provinceStart);
        if (StringUtil.isValid(cityStart))
            paramMap.put(isSpecial ? "transport_start_city" : "release_city", cityStart);
        if (StringUtil.isValid(countyStart))
            paramMap.put(isSpecial ? "transport_start_county" : "release_county", countyStart);
        if (StringUtil.isValid(choiceOrder))
            paramMap.put("sort_way", choiceOrder);
        // Placed after the intent uuid so that a picked child category replaces it in the map.
        if (StringUtil.isValid(choiceCategory))
            paramMap.put("release_class_uuid", choiceCategory);
        if (StringUtil.isValid(choiceCardId))
            paramMap.put("release_car_id", choiceCardId);

        HttpClientUtil.Release.releaseSearch(paramMap, page, 5, new HttpResultCallback<List<ReleaseWebEntity>>() {
            @Override
            public void onSuccess(List<ReleaseWebEntity> data, int totalRecord, int pageCount) {
                // Page 1 replaces the rows and later pages append. setRefreshFinish receives this
                // page's size.
                if (page == 1)
                    productEntities.clear();
                productEntities.addAll(data);
                adapter.notifyDataSetChanged();
                CommViewUtil.setRefreshFinish(refreshLayout, data.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Undoes the load-more increment only if no later request has moved currentPage.
                // For example, if load-more from 2 to 3 fails, currentPage goes back to 2 and the
                // next load-more asks for 3 again.
                if (page > 1 && page == currentPage)
                    currentPage = page - 1;
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    @Override
    protected String getActivityTitle() {
        return categoryName;
    }
}
