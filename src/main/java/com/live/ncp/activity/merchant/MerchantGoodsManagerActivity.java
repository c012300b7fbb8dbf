/*
 * Lists a merchant's goods filtered by one of three states and an optional search keyword, paged
 * through a pull-to-refresh layout, and lets the merchant change an item's state, delete it, edit
 * a draft or pay to pin a listed item. Every data change ends in refreshLayout.autoRefresh(),
 * which fires onRefresh, resets currentPage to 1 and calls loadData. loadData sends state,
 * searchKey and currentPage to the goods list service and replaces or extends entities, the list
 * the adapter was built on. The row renderer picks each row's actions from its goods_state, and
 * each state change or delete asks for confirmation before calling the server. Pinning runs
 * showTop, then checkTop, then a payment flow, with topGoodsId carrying the chosen item between
 * them.
 */
package com.live.ncp.activity.merchant;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.live.ncp.R;
import com.live.ncp.activity.mall.GoodsDetailActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.PayManager;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.GoodWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 说明: 商家商品管理
 *
 */
public class MerchantGoodsManagerActivity extends FPBaseActivity {

    /**
     * These views are assigned by MerchantGoodsManagerActivity_ViewBinding from the content layout
     * and are set back to null by its unbind.
     */
    @BindView(R.id.lstGoods)
    ListView lstGoods;
    @BindView(R.id.tvSale)
    TextView tvSale;
    @BindView(R.id.tvDown)
    TextView tvDown;
    @BindView(R.id.tvWait)
    TextView tvWait;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_bar_right_txt)
    TextView txtTitleBar;

    /**
     * Kept in a field so the dialog's own left-button listener can dismiss it; each showTop call
     * replaces it with a new dialog.
     */
    private SimpleDialog isTopDialog;

    /**
     * loadData clears and appends to this list and then notifies the adapter built on it, and item
     * clicks index into it by position.
     */
    List<GoodWebEntity>                entities= new ArrayList<>();
    ArrayListAdapter<GoodWebEntity> adapter;

    /**
     * Changed only by the three tab clicks in onViewClicked; the screen starts on listed goods.
     */
    String state = "1";//商品状态：1上架 0下架 2草稿
    /**
     * One-based page number read by loadData: refresh sets it to 1, load-more adds 1, and a failed
     * later page subtracts 1. Example: a failed load of page 3 leaves it at 2, so the next
     * load-more asks for page 3 again.
     */
    int currentPage = 1;
    /**
     * Updated only when the search button is tapped, so typing alone does not change the query.
     */
    String searchKey = "";
    /**
     * Id of the last item whose recommend button was tapped; checkTop and the payment calls read
     * it after the dialogs close.
     */
    String topGoodsId = "";

    /**
     * Opens this screen with no extras; the list, filter and page are all set up inside the
     * activity.
     */
    public static void actionStart(Activity activity) {

        Intent intent = new Intent(activity, MerchantGoodsManagerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.goodsManage);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mall_manager;
    }

    /**
     * Turns the right title text into a create button; passing null to the create screen means no
     * existing goods item is handed over.
     */
    @Override
    protected void setTitleControlsInfo() {

        super.setTitleControlsInfo();
        txtTitleBar.setText("创建商品");
        txtTitleBar.setVisibility(View.VISIBLE);
        txtTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MerchantGoodsCreateActivity.actionStart(MerchantGoodsManagerActivity.this, null);
            }
        });
    }

    /**
     * Sets up the adapter, the empty view, the refresh and load-more listeners and item clicks;
     * the rows come from loadData.
     */
    @Override
    protected void initComponents() {

        super.initComponents();

        setTitleControlsInfo();

        // For each row, binds name, price and first image, then chooses the action buttons from
        // the item's state.
        adapter = new ArrayListAdapter<GoodWebEntity>(this, R.layout.lv_mall_goods, entities) {

            @Override
            public void fillView(ViewGroup viewGroup, View view, final GoodWebEntity goodsEntity, int i) {

                // Held in a final local so the click listeners created below can capture it.
                final int goodsId = goodsEntity.getGoods_id();
                String name = goodsEntity.getGoods_name();
                TextViewUtil.setText(view, R.id.txt_name, name);

                String price = "￥" + goodsEntity.getGoods_now_price();
                TextViewUtil.setText(view, R.id.tvPrice, price);

                // If the item has no images, img stays null and null is passed to
                // GlideUtils.loadImage.
                String images[] = CommViewUtil.getImageArray(goodsEntity.getGoods_imgs());
                String img = null;
                if (images.length > 0) {

                    img = images[0];
                }
                GlideUtils.loadImage(currentActivity, img, (ImageView) view.findViewById(R.id.img));

                //商品操作
                final TextView tvAction1 = view.findViewById(R.id.tvAction1);
                final TextView tvAction2 = view.findViewById(R.id.tvAction2);
                TextView tvAction3 = view.findViewById(R.id.tvAction3);

                String goods_state = goodsEntity.getGoods_state();//商品状态:1上架 0 下架 2 草稿
                String action1 = "";
                String action2 = "";

                // All five listeners are built for every row, but only the pair matching
                // goods_state is attached below; the confirm buttons call setGoodsState or
                // deleteGoods.
                View.OnClickListener listingClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        SimpleDialog dialog = new SimpleDialog(currentActivity);
                        dialog.setDialogLeftButton("取消");
                        dialog.setDialogRightButton("确认");
                        dialog.setDialogTitle("提示");
                        dialog.setDialogMessage("确认上架?");
                        dialog.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                setGoodsState(goodsId, "1");
                            }
                        });
                        CommUtil.showDialog(dialog);
                    }
                };

                View.OnClickListener delistClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        SimpleDialog dialog = new SimpleDialog(currentActivity);
                        dialog.setDialogLeftButton("取消");
                        dialog.setDialogRightButton("确认");
                        dialog.setDialogTitle("提示");
                        dialog.setDialogMessage("确认下架?");
                        dialog.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                setGoodsState(goodsId, "0");
                            }
                        });
                        CommUtil.showDialog(dialog);
                    }
                };

                View.OnClickListener draftClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        SimpleDialog dialog = new SimpleDialog(currentActivity);
                        dialog.setDialogLeftButton("取消");
                        dialog.setDialogRightButton("确认");
                        dialog.setDialogTitle("提示");
                        dialog.setDialogMessage("确认转为草稿?");
                        dialog.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                setGoodsState(goodsId, "2");
                            }
                        });
                        CommUtil.showDialog(dialog);
                    }
                };

                View.OnClickListener editClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        MerchantGoodsCreateActivity.actionStart(MerchantGoodsManagerActivity.this, goodsEntity);
                    }
                };

                View.OnClickListener deleteClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        SimpleDialog dialog = new SimpleDialog(currentActivity);
                        dialog.setDialogLeftButton("取消");
                        dialog.setDialogRightButton("确认");
                        dialog.setDialogTitle("提示");
                        dialog.setDialogMessage("确认删除?");
                        dialog.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                deleteGoods(goodsId);
                            }
                        });
                        CommUtil.showDialog(dialog);
                    }
                };

                // State 1 shows delist, delete and the recommend button; 0 shows list and move to
                // draft; 2 shows edit and delete; any other value leaves both action texts empty.
                if ("1".equals(goods_state)) {//商品状态:1上架 0 下架 2 草稿
                    action1 = "下架";
                    action2 = "删除";
                    tvAction1.setOnClickListener(delistClickListener);
                    tvAction2.setOnClickListener(deleteClickListener);

                    tvAction3.setVisibility(View.VISIBLE);
                    tvAction3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An item already recommended ignores the tap, so no pin dialog opens
                            // and topGoodsId keeps its old value.
                            if ("1".equals(goodsEntity.getIs_recommend())) return;
                            topGoodsId = String.valueOf(goodsId);
                            showTop();
                        }
                    });
                    if ("1".equals(goodsEntity.getIs_recommend())) {
                        tvAction3.setText("已推荐");
                    } else {
                        tvAction3.setText("推荐");
                    }

                } else if ("0".equals(goods_state)) {
                    action1 = "上架";
                    action2 = "转草稿";
                    tvAction1.setOnClickListener(listingClickListener);
                    tvAction2.setOnClickListener(draftClickListener);
                    tvAction3.setVisibility(View.GONE);
                } else if ("2".equals(goods_state)) {
                    action1 = "编辑";
                    action2 = "删除";
                    tvAction1.setOnClickListener(editClickListener);
                    tvAction2.setOnClickListener(deleteClickListener);
                    tvAction3.setVisibility(View.GONE);
                }
                tvAction1.setText(action1);
                tvAction2.setText(action2);
            }

            // On success, a toast and autoRefresh reload page 1 so the deleted row disappears; on
            // failure the server message is shown and the list stays as it was.
            private void deleteGoods(int goodsId) {

                HttpClientUtil.Goods.delete(String.valueOf(goodsId), new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object result, int totalRecord, int pageCount) {

                        ToastUtil.showToast(currentActivity, "删除成功");
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                        ToastUtil.showToast(currentActivity, "删除失败:" + errorMsg);
                    }
                });
            }

            // Sends the target state as a string. Because the list is filtered by state, after the
            // refresh that follows success the changed item drops out of the current tab:
            // delisting from the listed tab removes it there.
            private void setGoodsState(int goodsId, final String goodsState) {

                HttpClientUtil.Goods.state(String.valueOf(goodsId), goodsState, new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object result, int totalRecord, int pageCount) {

                        ToastUtil.showToast(currentActivity, "操作成功");
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                        ToastUtil.showToast(currentActivity, "操作失败:" + errorMsg);
                    }
                });
            }
        };
        // The ListView shows the empty view whenever the adapter has no rows, including after a
        // page 1 load returns nothing.
        lstGoods.setAdapter(adapter);
        lstGoods.setEmptyView(this.findViewById(R.id.empty_view));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page is advanced before loadData because loadData reads currentPage when
                // building the request.
                currentPage  += 1;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                currentPage = 1;
                loadData();
            }
        });

        lstGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // position indexes into entities, the same list the adapter displays, and only the
                // goods id is passed to the detail screen.
                GoodWebEntity goodWebEntity = entities.get(position);
                GoodsDetailActivity.actionStart(MerchantGoodsManagerActivity.this, goodWebEntity.getGoods_id());
            }
        });
    }

    /**
     * The left button only dismisses; the right button starts checkTop for the item stored in
     * topGoodsId.
     */
    private void showTop(){
        isTopDialog=new SimpleDialog(currentActivity);
        isTopDialog.setDialogTitle(getString(R.string.hint));
        isTopDialog.setDialogMessage(getString(R.string.hint_top));
        isTopDialog.setDialogLeftButton("不置顶 ", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isTopDialog.dismiss();
            }
        });
        isTopDialog.setDialogRightButton("置顶", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkTop();
            }
        });
        isTopDialog.show();
    }


    /**
     * Asks the server about topGoodsId; the reply is a JSON string with an is_top field. Both
     * branches start a payment with the same id and the number 5, and both refresh the list when
     * the payment callback fires, whatever result it reports.
     */
    private void checkTop() {
        HttpClientUtil.Release.isTop(topGoodsId, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String result, int time, int total) {
                JSONObject object = JSON.parseObject(result);
                // is_top equal to 1 picks the path that first shows the server's msg and pays on
                // confirm; any other value opens the payment choice directly.
                boolean isTop = (object.getInteger("is_top")) == 1;
                if (isTop) {
                    String msg = object.getString("msg");
                    SimpleDialog.showDialog(currentActivity, "提示", msg, "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PayManager.wxPayRelease(currentActivity, topGoodsId, 5, new PayManager.PayCallback() {
                                @Override
                                public void callBack(int result) {
                                    refreshLayout.autoRefresh();
                                }
                            });
                        }
                    });

                } else {
                    PayManager.showPayChoice(currentActivity, topGoodsId, 5, new PayManager.PayCallback() {
                        @Override
                        public void callBack(int result) {
                            refreshLayout.autoRefresh();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg, String errorType) {
                ToastUtil.showToast(currentActivity, "操作失败:" + errorType);
            }
        });

    }

    /**
     * Page 1 replaces the list and later pages append. Example: a refresh returning 10 rows leaves
     * 10 entries, and a load-more returning 4 more leaves 14.
     */
    @Override
    protected void loadData() {

        super.loadData();

        HttpClientUtil.Goods.getList(searchKey, state, String.valueOf(currentPage), new HttpResultCallback<List<GoodWebEntity>>() {
            @Override
            public void onSuccess(List<GoodWebEntity> result, int totalRecord, int pageCount) {

                // Clearing happens only when the reply arrives, so the old rows stay visible while
                // a refresh is in flight.
                if (currentPage == 1) {
                    entities.clear();
                }

                entities.addAll(result);
                adapter.notifyDataSetChanged();
                
                // The number of rows received is passed along to end the refresh or load-more
                // indicator.
                CommViewUtil.setRefreshFinish(refreshLayout , result.size());
            }

            @Override
            public void onFailure(String errorCode, final String errorMsg) {
                // The page is never taken below 1, so a failed refresh stays on page 1.
                if (currentPage > 1) currentPage -= 1;
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    /**
     * The tabs set state and move the green highlight to the tapped tab; search copies the edit
     * text into searchKey. Every case ends in autoRefresh, so the new filter always starts again
     * from page 1.
     */
    @OnClick({R.id.tvSale, R.id.tvDown, R.id.tvWait,R.id.txt_search})
    public void onViewClicked(View view) {

        Resources resources = getResources();
        int colorGreen = resources.getColor(R.color.color_green);
        int colorGray = resources.getColor(R.color.gray);

        switch (view.getId()) {
            case R.id.tvSale:

                state = "1";//商品状态：1上架 0下架 2草稿
                tvSale.setTextColor(colorGreen);
                tvDown.setTextColor(colorGray);
                tvWait.setTextColor(colorGray);

                refreshLayout.autoRefresh();
                break;
            case R.id.tvDown:

                state = "0";//商品状态：1上架 0下架 2草稿
                tvSale.setTextColor(colorGray);
                tvDown.setTextColor(colorGreen);
                tvWait.setTextColor(colorGray);

                refreshLayout.autoRefresh();
                break;
            case R.id.tvWait:

                state = "2";//商品状态：1上架 0下架 2草稿
                tvSale.setTextColor(colorGray);
                tvDown.setTextColor(colorGray);
                tvWait.setTextColor(colorGreen);

                refreshLayout.autoRefresh();
                break;

            case R.id.txt_search://商品搜索
                String keyword = edtSearch.getText().toString();
                searchKey = keyword;
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Routes the base class reload hook through autoRefresh, so it goes through onRefresh and
     * resets the page like any other reload.
     */
    @Override
    protected void onRefreshLoad() {

        super.onRefreshLoad();

        refreshLayout.autoRefresh();
    }
}
