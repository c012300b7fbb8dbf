/*
 * Shows one merchant's page: its name, avatar, a QR or fallback image, a collect toggle, and a
 * paged grid of the merchant's goods. Four category tabs filter and sort that grid. The merchant
 * arrives as a serializable extra read in onPreInitUI, which must run before initComponents uses
 * it. The filter state (isRecommend, orderBy, merchantsId, currentPage) is shared by the tab
 * handler, the price dialog and the refresh listener. Each of them sets this state and then calls
 * loadGoodsData, whose callback replaces the list on page 1 and appends to it on later pages.
 */
package com.live.ncp.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.dialog.CommBottomDialog;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.GoodWebEntity;
import com.live.ncp.entity.OrderEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;
import com.makeapp.javase.lang.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

// 站点详情
public class GoodsMerchantInfoActivity  extends FPBaseActivity {
    @BindView(R.id.gvGoods)
    GridView gvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.imgLike)
    ImageView imgCollection;
    @BindView(R.id.imgCompany)
    ImageView imgCompany;
    @BindViews({
            R.id.category_gq_cotainer,
            R.id.category_dq_cotainer,
            R.id.category_fl_cotainer,
            R.id.category_px_cotainer
    })
    List<ConstraintLayout> categoryContainerLst;

    /**
     * Draws goodWebEntities. The list is changed in place and then notifyDataSetChanged is called,
     * so the adapter and the item-click handler always see the same list instance.
     */
    ArrayListAdapter<GoodWebEntity> adapter;

    /**
     * Read from the launching intent. Its is_collection and collection_id are updated in place
     * after a collect or cancel request succeeds.
     */
    OrderEntity.MerchantsBeanBean merchant;

    /**
     * One-based page of the goods query. Load-more raises it, and a failed load rolls it back.
     */
    int currentPage = 1;
    String merchantsId = "";
    /**
     * Sort code sent to the goods query. The tabs use "", "1" and "2", and the price dialog uses
     * "3", "4" or "".
     */
    String orderBy = "";
    /**
     * Sent as "1" for the recommended tab and "" otherwise.
     */
    String isRecommend = "";
    List<GoodWebEntity> goodWebEntities = new ArrayList<>();

    /**
     * Passes the merchant as a serializable extra under the key "merchant", which onPreInitUI
     * reads back.
     */
    public static void actionStart(Activity context, OrderEntity.MerchantsBeanBean merchant) {
        Intent intent = new Intent(context, GoodsMerchantInfoActivity.class);
        intent.putExtra("merchant", merchant);
        context.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();

        // The extras are read before the UI is built, so initComponents can fill the header from
        // merchant.
        merchant = (OrderEntity.MerchantsBeanBean) getIntent().getExtras().getSerializable("merchant");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_merchant_info;
    }

    @Override
    protected String getActivityTitle() {
       return getString(R.string.store_detail);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        adapter = new ArrayListAdapter<GoodWebEntity>(this, R.layout.lv_mall_product, goodWebEntities) {
            @Override
            public void fillView(ViewGroup parent, View rowView, final GoodWebEntity item, int position) {
                if (item == null) {
                    return;
                }

                ImageView imgView = rowView.findViewById(R.id.img);
                String imgUrl = "";
                if (item.getGoodsImgBeans() != null && item.getGoodsImgBeans().size() > 0) {
                    GoodWebEntity.GoodsImgBeansBean imgItem = item.getGoodsImgBeans().get(0);
                    if (imgItem != null) {
                        imgUrl = imgItem.getGoods_img();
                    }
                }
                GlideUtils.loadImage(getContext(), imgUrl, imgView);

                TextViewUtil.setText(rowView, R.id.tvName, item.getGoods_name());
                TextViewUtil.setText(rowView, R.id.tvPrice, "¥" + item.getGoods_now_price());

                ViewUtil.setViewVisibility(rowView, R.id.imgRecommend, "1".equals(item.getIs_recommend()) ? View.VISIBLE : View.GONE);
            }
        };
        gvGoods.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before the request. If the request fails,
                // loadGoodsData steps the page back, so the same page is asked for again next
                // time.
                currentPage++;
                loadGoodsData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 with the current filter, so the success
                // callback clears the list before adding the result.
                currentPage = 1;
                loadGoodsData();
            }
        });

        gvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes goodWebEntities directly. This matches the grid because the
                // adapter draws that same list.
                GoodsDetailActivity.actionStart(GoodsMerchantInfoActivity.this, goodWebEntities.get(position).getGoods_id());
            }
        });

        // 站点信息
        if (merchant != null) {
            // merchantsId stays "" when no merchant was passed, and in that case nothing is loaded
            // here.
            this.merchantsId = String.valueOf(merchant.merchants_id);

            TextViewUtil.setText(this, R.id.tvName, merchant.merchants_name);
            GlideUtils.loadCircleImage(this, merchant.merchants_img, (ImageView) findViewById(R.id.img));
            String qrcodeImg = merchant.qrcode_img;
            // Falls back to the merchant image when qrcode_img is not a valid string.
            GlideUtils.loadImage(this, !StringUtil.isValid(qrcodeImg) ? merchant.merchants_img : qrcodeImg, (ImageView)findViewById(R.id.imgCompany));
            // 是否收藏
            imgCollection.setImageResource("1".equals(merchant.is_collection) ? R.mipmap.ic_uncollection : R.mipmap.ic_collection);

            // Starts on the second tab. Its selected state and filter values match the dq case in
            // onCategoryViewClicked, so the first load is the same as a tap on that tab.
            isRecommend = "";
            orderBy = "2";
            categoryContainerLst.get(1).setSelected(true);
            loadGoodsData();
        }

        imgCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collection();
            }
        });
    }

    /**
     * Toggles the collect state on the server based on the merchant's is_collection. A value of
     * "1" cancels using the stored collection_id; any other value adds. Local state and the icon
     * change only in the success callbacks, so a failed request leaves them unchanged.
     */
    private void collection() {
        final String merchantId = String.valueOf(merchant.merchants_id);
        if ("1".equals(merchant.is_collection)) {
            HttpClientUtil.Other.collectionCancel(merchant.collection_id, "merchants", merchantId, new HttpResultCallback() {
                @Override
                public void onSuccess(Object data, int totalRecord, int pageCount) {
                    TextViewUtil.setText(GoodsMerchantInfoActivity.this, R.id.txt_detailed_collect, getString(R.string.collect));
                    merchant.is_collection = "0";
                    imgCollection.setImageResource(R.mipmap.ic_collection);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                }
            });
        } else {
            HttpClientUtil.Other.collectionAdd("merchants", merchantId, new HttpResultCallback<String>() {
                @Override
                public void onSuccess(String result, int totalRecord, int pageCount) {
                    TextViewUtil.setText(GoodsMerchantInfoActivity.this, R.id.txt_detailed_collect, getString(R.string.uncollect));
                    merchant.is_collection = "1";
                    // Keeps the id returned by the add call, so a later cancel can send it.
                    merchant.collection_id = result;
                    imgCollection.setImageResource(R.mipmap.ic_uncollection);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                }
            });
        }
    }

    /**
     * Built on the first click on the price tab and reused after that.
     */
    CommBottomDialog priceDialog;
    @OnClick({R.id.category_gq_cotainer,R.id.category_dq_cotainer,R.id.category_fl_cotainer,R.id.category_px_cotainer})
    public void onCategoryViewClicked(View v) {
        // Selects the clicked container and deselects the others. If the clicked container is
        // already selected, the loop stops at it and leaves later containers unchanged. The reload
        // below runs in either case.
        for (int i = 0; i < categoryContainerLst.size(); i++) {
            if (v.getId() == categoryContainerLst.get(i).getId()) {
                if (v.isSelected()) {
                    break;
                }
                v.setSelected(true);
            } else {
                categoryContainerLst.get(i).setSelected(false);
            }

        }

        // Each tab resets to page 1 and sets one filter. gq shows recommended goods with no sort,
        // dq sorts with "2", and fl sorts with "1".
        switch (v.getId()) {
            case R.id.category_gq_cotainer:
                currentPage = 1;
                isRecommend = "1";
                orderBy = "";
                loadGoodsData();
                break;
            case R.id.category_dq_cotainer:
                currentPage = 1;
                isRecommend = "";
                orderBy = "2";
                loadGoodsData();
                break;
            case R.id.category_fl_cotainer:
                currentPage = 1;
                isRecommend = "";
                orderBy = "1";
                loadGoodsData();
                break;
            case R.id.category_px_cotainer:
                // The price options map to order codes: "3" for ascending, "4" for descending, and
                // "" for the limit entry. Picking one resets to page 1 and reloads.
                if (priceDialog == null) {
                    List<CommBottomDialog.CommDialogEntity> entityLst = new ArrayList<>();
                    entityLst.add(new CommBottomDialog.CommDialogEntity("3", getString(R.string.asc)));
                    entityLst.add(new CommBottomDialog.CommDialogEntity("4", getString(R.string.desc)));
                    entityLst.add(new CommBottomDialog.CommDialogEntity("", getString(R.string.limit)));
                    priceDialog = new CommBottomDialog(this, entityLst, new CommBottomDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(CommBottomDialog.CommDialogEntity entity) {
                            currentPage = 1;
                            isRecommend = "";
                            orderBy = entity.getId();
                            loadGoodsData();
                        }
                    });
                }

                // The price tab only opens the dialog. The query changes only when an option is
                // chosen.
                if (!priceDialog.isShowing()) {
                    priceDialog.show();
                }

                break;
        }

    }

    /**
     * Sends the current filter and page. The progress dialog is dismissed in both callbacks.
     */
    private void loadGoodsData() {
        showProgressDialog();
        HttpClientUtil.Goods.getGoodsByConditions(isRecommend, orderBy, merchantsId, currentPage, new HttpResultCallback<List<GoodWebEntity>>() {
            @Override
            public void onSuccess(List<GoodWebEntity> data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                // Page 1 replaces the list and any later page is appended. For example, page 1
                // with 10 items followed by page 2 with 10 items leaves 20 rows.
                if (currentPage == 1) {
                    goodWebEntities.clear();
                }
                goodWebEntities.addAll(data);
                adapter.notifyDataSetChanged();
                // Ends the refresh or load-more animation and passes the number of items received.
                CommViewUtil.setRefreshFinish(refreshLayout, data.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. Page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }
}
