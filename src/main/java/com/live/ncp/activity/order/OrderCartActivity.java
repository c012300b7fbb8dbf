/*
 * Shows the user's shopping cart as a list of merchant groups, each with an inner list of cart
 * rows, and turns the rows the user ticks into an order for the confirmation screen. The selection
 * lives in choiceBean, keyed by car_id. The row boxes, the merchant group boxes, the select-all
 * box, the total and checkout all share it. A pull-to-refresh, a delete or a sticky refresh event
 * runs loadData, which replaces the cart contents and rebuilds the selection from the new row
 * objects. Quantity changes and deletions go to the server through HttpClientUtil.Cart, and each
 * result callback updates the UI.
 */
package com.live.ncp.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshCartEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.CarWebEntity;
import com.live.ncp.entity.OrderCartJsonEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CalcUtils;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.CheckBoxUtil;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车界面
 */
public class OrderCartActivity extends FPBaseActivity {
    /**
     * Selected cart rows keyed by car_id. An entry exists only while its row is ticked, so ticking
     * the same row twice still leaves one entry. The values must be the row objects currently
     * shown, because the total and checkout read goods_num and prices from them.
     */
    Map<Integer, CarWebEntity.ShoppingCarBeansBean> choiceBean = new HashMap<>();
    ArrayListAdapter<CarWebEntity> cartAdapter;
    /**
     * Backing list of merchant groups handed to cartAdapter. loadData clears and refills this same
     * list object instead of replacing it, so the adapter sees the new data.
     */
    List<CarWebEntity> entities = new ArrayList<>();
    @BindView(R.id.lstCart)
    ListView lstCart;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.empty_text)
    TextView tvEmpty;
    int currentPage = 1;
    /**
     * Delete confirmation, created on the first delete click and reused after that.
     */
    SimpleDialog defDialog = null;
    /**
     * Text of the last total computed by updateTotalPrice; checkout copies it into the order.
     */
    String mTotalPrice = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_cart;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.shoppingCart);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        tvEmpty.setText(R.string.shoppingCartEmpty);
        // Outer adapter with one row per merchant. Each time a merchant row is drawn, it gets a
        // new inner ListView adapter for that merchant's cart rows.
        cartAdapter = new ArrayListAdapter<CarWebEntity>(
                this, R.layout.lv_order_cart, entities
        ) {
            @Override
            public void fillView(ViewGroup parent, View view, final CarWebEntity item, int position) {
                final CarWebEntity.MerchantsBeanBean merchantsBeanBean = item.merchantsBean;
                TextViewUtil.setText(view, R.id.tvCompanyName, merchantsBeanBean.merchants_name);

                final List<CarWebEntity.ShoppingCarBeansBean> shoppingCarBeansBeans = item.shoppingCarBeans;
                ArrayListAdapter<CarWebEntity.ShoppingCarBeansBean> cartInfoAdapter;
                // The group box counts as ticked only when every row of this merchant is selected;
                // one missing car_id unticks it. A merchant with no rows stays ticked.
                boolean isSelect = true;
                for (CarWebEntity.ShoppingCarBeansBean beansBean: shoppingCarBeansBeans) {
                    if (!choiceBean.containsKey(beansBean.car_id)) {
                        isSelect = false;
                        break;
                    }
                }
                CheckBox cbCheckAll = view.findViewById(R.id.cbGroupAll);
                // The listener is removed before the state is set, so a recycled view's old
                // listener, bound to another merchant's rows, does not fire and change the
                // selection.
                cbCheckAll.setOnCheckedChangeListener(null);
                CheckBoxUtil.setViewChecked(view, R.id.cbGroupAll, isSelect);
                cbCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Ticking adds every row of this merchant and unticking removes them all.
                        // The list is then redrawn so the row boxes follow.
                        for (CarWebEntity.ShoppingCarBeansBean beansBean : shoppingCarBeansBeans) {
                            if (isChecked) {
                                if (!choiceBean.containsKey(beansBean.car_id)) {
                                    choiceBean.put(beansBean.car_id, beansBean);
                                }
                            } else {
                                choiceBean.remove(beansBean.car_id);
                            }
                        }
                        cartAdapter.notifyDataSetChanged();
                        updateTotalPrice();
                    }
                });
                CheckBoxUtil.setViewChecked(view, R.id.cbGroupAll, isSelect);

                ListView lstCartItem = view.findViewById(R.id.lstCartItem);
                cartInfoAdapter = new ArrayListAdapter<CarWebEntity.ShoppingCarBeansBean>(
                        OrderCartActivity.this, R.layout.lv_order_cart_info, shoppingCarBeansBeans
                ) {
                    @Override
                    public void fillView(ViewGroup parent, View v,
                                         final CarWebEntity.ShoppingCarBeansBean beansBean, int position) {
                        // A null row is skipped and its view is left as it was.
                        if (beansBean == null) return;
                        TextViewUtil.setText(v, R.id.txt_name, beansBean.goodsBean.goods_name);
                        // Checkout groups rows by merchants_id and merchants_name. They are set
                        // when the cart loads and again here, when the row is drawn.
                        beansBean.merchants_id = String.valueOf(merchantsBeanBean.merchants_id);
                        beansBean.merchants_name = merchantsBeanBean.merchants_name;

                        String specification = "";

                        final CheckBox checkBox = v.findViewById(R.id.cbCheckItem);
                        List<CarWebEntity.ShoppingCarBeansBean.GoodsBeanBean.GoodsParameterBeansBeanX> goodsParameterBeans = beansBean.goodsBean.goodsParameterBeans;
                        // When the goods has several parameters, the last one wins: its name is
                        // shown as the specification, and its name and id are stored on the row
                        // for checkout. With no parameters, the specification text stays empty.
                        for (CarWebEntity.ShoppingCarBeansBean.GoodsBeanBean.GoodsParameterBeansBeanX beansBeanX: goodsParameterBeans) {
                            specification = beansBeanX.parameter_name;
                            beansBean.goods_parameters_name = specification;
                            beansBean.goods_parameters_id = String.valueOf(beansBeanX.parameter_id);
                        }
                        TextViewUtil.setText(v, R.id.txt_specification, specification);
                        TextViewUtil.setText(v, R.id.txt_price, "￥" + beansBean.car_totla_price);
                        TextViewUtil.setText(v, R.id.txt_count, beansBean.goods_num);

                        // Only the first comma-separated image is loaded. Its URL is stored on the
                        // row so checkout can show it.
                        String[] imgUrls = beansBean.goodsBean.goods_imgs.split(",");
                        if (imgUrls.length > 0) {
                            GlideUtils.loadImage(OrderCartActivity.this, imgUrls[0],
                                    ((ImageView) v.findViewById(R.id.img)));
                            beansBean.imgUrl = imgUrls[0];
                        }

                        // The plus button is capped at the goods' stock.
                        setCartNum(v, beansBean, beansBean.goodsBean.goods_stock);

                        // Detach the listener before setting the state from the selection, so
                        // redrawing a recycled row does not fire a listener and change choiceBean.
                        checkBox.setOnCheckedChangeListener(null);
                        checkBox.setChecked(choiceBean.containsKey(beansBean.car_id));
                        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    if (!choiceBean.containsKey(beansBean.car_id)) {
                                        choiceBean.put(beansBean.car_id, beansBean);
                                    }
                                } else {
                                    choiceBean.remove(beansBean.car_id);
                                }
                                // Only the total is refreshed here; this change does not redraw
                                // the merchant box or the select-all box.
                                updateTotalPrice();
                            }
                        });

                        ViewUtil.setViewOnClickListener(v, R.id.tvDelete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Built once and kept in defDialog; later clicks only swap in a
                                // new confirm action.
                                if (defDialog == null) {
                                    defDialog = new SimpleDialog(OrderCartActivity.this);
                                    defDialog.setDialogLeftButton("取消");
                                    defDialog.setDialogRightButton("确认");
                                    defDialog.setDialogTitle("提示");
                                    defDialog.setDialogMessage("确认删除?");
                                }
                                // the dialog is shared, so bind the confirm action to the item clicked now
                                defDialog.setDialogRightListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HttpClientUtil.Cart.deleteShoppingCar(
                                                String.valueOf(beansBean.car_id),
                                                new HttpResultCallback() {
                                                    @Override
                                                    public void onSuccess(Object object, int totalRecord, int pageCount) {
                                                        ToastUtil.showToast(OrderCartActivity.this, "删除成功");
                                                        // The refresh reloads the cart through loadData,
                                                        // which also drops the deleted row from the
                                                        // selection.
                                                        refreshLayout.autoRefresh();
                                                    }

                                                    @Override
                                                    public void onFailure(String errorCode, String errorMsg) {
                                                        ToastUtil.showToast(OrderCartActivity.this, errorMsg);
                                                    }
                                                }
                                        );
                                    }
                                });
                                CommUtil.showDialog(defDialog);
                            }
                        });
                    }

                    // Wires the minus and plus buttons of one row to a single listener. The
                    // listener reads the shown count, clamps it to 1..allowNum, shows the new
                    // value at once and sends it to the server. For example, at a count of 1,
                    // minus keeps 1; with stock 5 and a count of 5, plus keeps 5, and the request
                    // is still sent.
                    private void setCartNum(View v, final CarWebEntity.ShoppingCarBeansBean beansBean, final int allowNum) {
                        final TextView txtCount = v.findViewById(R.id.txt_count);
                        View.OnClickListener listener = new View.OnClickListener() {
                            public void onClick(View v) {
                                // The count is read back from the TextView, which fillView filled
                                // from goods_num, so it must hold an integer or parseInt throws.
                                int num = Integer.parseInt(txtCount.getText().toString());
                                if (v.getId() == R.id.img_minus) {
                                    num = num - 1 >= 1 ? num - 1 : 1;
                                } else {
                                    num = num + 1 <= allowNum ? num + 1 : allowNum;
                                }
                                final int now = num;
                                // The old quantity is kept so that a failed request can restore
                                // both the row and the shown text.
                                final String old = beansBean.goods_num;
                                beansBean.goods_num = String.valueOf(now);
                                txtCount.setText(String.format("%d", now));
                                HttpClientUtil.Cart.updateShoppingCarNum(
                                        String.valueOf(beansBean.car_id),
                                        now,
                                        new HttpResultCallback() {
                                            @Override
                                            public void onSuccess(Object object, int totalRecord, int pageCount) {
                                                // The total is recomputed only after the server
                                                // accepts the new quantity.
                                                updateTotalPrice();
                                            }

                                            @Override
                                            public void onFailure(String errorCode, String errorMsg) {
                                                // Restores the previous quantity. The total was
                                                // never recomputed for the rejected value, so it
                                                // still matches.
                                                beansBean.goods_num = old;
                                                txtCount.setText(old);
                                                ToastUtil.showToast(OrderCartActivity.this, errorMsg);
                                            }
                                        }
                                );
                            }
                        };
                        ViewUtil.setViewOnClickListener(v, R.id.img_minus, listener);
                        ViewUtil.setViewOnClickListener(v, R.id.img_add, listener);
                    }
                };
                // Every draw of a merchant row attaches a new inner adapter over that merchant's
                // rows.
                lstCartItem.setAdapter(cartInfoAdapter);
            }
        };
        lstCart.setAdapter(cartAdapter);
        lstCart.setEmptyView(findViewById(R.id.empty_view));

        // Paging is off, and both refresh callbacks reload the whole cart in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all adds every row of every merchant, and clearing it empties the whole
                // selection. The list is then redrawn so the group and row boxes follow.
                if (isChecked) {
                    for (CarWebEntity entity : entities) {
                        for (CarWebEntity.ShoppingCarBeansBean beansBean : entity.shoppingCarBeans) {
                            choiceBean.put(beansBean.car_id, beansBean);
                        }
                    }
                } else {
                    choiceBean.clear();
                }
                cartAdapter.notifyDataSetChanged();
                updateTotalPrice();
            }
        });
    }

    /**
     * Sums goods_num × car_totla_price over the selected rows with CalcUtils and shows the result
     * after a ￥ sign. For example, 2 × 12.5 plus 1 × 3 gives 28. With nothing selected, the loop
     * never runs, so the screen shows ￥0.0.
     */
    private void updateTotalPrice() {
        // 计算金额
        double totalPrice = 0;
        for (int key : choiceBean.keySet()) {
            CarWebEntity.ShoppingCarBeansBean beansBean = choiceBean.get(key);
            totalPrice = CalcUtils.add(
                    totalPrice,
                    CalcUtils.multiply(
                            Double.parseDouble(beansBean.goods_num),
                            Double.parseDouble(beansBean.car_totla_price)
                    )
            );
        }
        mTotalPrice = String.valueOf(totalPrice);
        tvTotalPrice.setText("￥" + mTotalPrice);
    }

    /**
     * Opens the cart screen from any activity without extras.
     */
    public static void actionStart(Activity act) {
        act.startActivity(new Intent(act, OrderCartActivity.class));
    }

    @OnClick(R.id.tvPay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPay:
                // With nothing selected, only a toast is shown and nothing else changes.
                if (choiceBean.size() == 0) {
                    ToastUtil.showToast(OrderCartActivity.this, R.string.selectedGoods);
                } else {
                    // cnt only decides whether a comma goes before the next car_id.
                    int cnt = 0;
                    StringBuilder ids = new StringBuilder();
                    Map<String, OrderCartJsonEntity.OrderEntity> ordersMap = new HashMap<>();
                    List<OrderCartJsonEntity.OrderEntity.OrderGoodsEntity> allGoodsList = new ArrayList<>();
                    // First pass: one goods entry per selected row, carrying its merchant, and one
                    // map key per merchant. Rows come in the HashMap's iteration order, so the id
                    // list and the goods follow that order, not the screen's.
                    for (int key : choiceBean.keySet()) {
                        CarWebEntity.ShoppingCarBeansBean beansBean = choiceBean.get(key);
                        if (beansBean == null) continue;
                        // 设置所有商品
                        OrderCartJsonEntity.OrderEntity.OrderGoodsEntity goods = new OrderCartJsonEntity.OrderEntity.OrderGoodsEntity();
                        goods.goods_id = beansBean.goods_id;
                        goods.goods_num = beansBean.goods_num;
                        goods.goods_name = beansBean.goodsBean.goods_name;
                        goods.imgUrl = beansBean.imgUrl;
                        goods.goods_stock = beansBean.goodsBean.goods_stock;
                        goods.nowPrice = beansBean.goodsBean.goods_now_price;
                        goods.cart_id = beansBean.car_id;
                        goods.orderParameterBeans = new ArrayList<>();
                        OrderCartJsonEntity.OrderEntity.OrderGoodsEntity.OrderParameterEntity orderParameter =
                                new OrderCartJsonEntity.OrderEntity.OrderGoodsEntity.OrderParameterEntity();
                        orderParameter.parameter_id = beansBean.goods_parameters_id;
                        orderParameter.parameter_name = beansBean.goods_parameters;
                        // what the spec adds to the goods' price (car_totla_price already holds both)
                        List<CarWebEntity.ShoppingCarBeansBean.GoodsBeanBean.GoodsParameterBeansBeanX> specs = beansBean.goodsBean.goodsParameterBeans;
                        orderParameter.parameter_price = specs.isEmpty() ? "0" : specs.get(specs.size() - 1).parameter_price;
                        goods.orderParameterBeans.add(orderParameter);
                        goods.merchant_id = beansBean.merchants_id;
                        goods.merchants_name = beansBean.merchants_name;
                        allGoodsList.add(goods);
                        // 设置订单
                        OrderCartJsonEntity.OrderEntity orderEntity = ordersMap.get(beansBean.merchants_id);
                        if (orderEntity == null) {
                            orderEntity = new OrderCartJsonEntity.OrderEntity();
                        }
                        orderEntity.merchants_id = beansBean.merchants_id;
                        orderEntity.merchants_name = beansBean.merchants_name;
                        ordersMap.put(beansBean.merchants_id, new OrderCartJsonEntity.OrderEntity());
                        // Builds the comma-joined id list; for example, car_ids 3, 5 and 9 give
                        // "3,5,9".
                        if (cnt++ == 0) {
                            ids.append(beansBean.car_id);
                        } else {
                            ids.append(",");
                            ids.append(beansBean.car_id);
                        }
                    }

                    // Second pass: each merchant's order collects the goods whose merchant_id
                    // equals its key. For example, rows 3 and 5 of merchant "7" and row 9 of
                    // merchant "8" give two orders, one with two goods and one with one.
                    OrderCartJsonEntity cart = new OrderCartJsonEntity();
                    cart.orderBeans = new ArrayList<>();
                    for (String merchantId : ordersMap.keySet()) {
                        OrderCartJsonEntity.OrderEntity orderEntity = ordersMap.get(merchantId);
                        orderEntity.orderGoodsBeans = new ArrayList<>();
                        for (OrderCartJsonEntity.OrderEntity.OrderGoodsEntity entity : allGoodsList) {
                            if (entity.merchant_id.equals(merchantId)) {
                                orderEntity.orderGoodsBeans.add(entity);
                                orderEntity.merchants_id = entity.merchant_id;
                                orderEntity.merchants_name = entity.merchants_name;
                            }
                        }
                        cart.orderBeans.add(orderEntity);
                    }

                    cart.member_id = String.valueOf(UserCenter.getInstance().getMemberId());
                    cart.shopping_car_ids = ids.toString();
                    cart.order_type = "goods";
                    // Copied before the selection is cleared below. The later updateTotalPrice
                    // call replaces mTotalPrice, but the order keeps this string.
                    cart.totalPrice = mTotalPrice;
                    // The selection is emptied before the confirmation screen opens, and the
                    // boxes and total are reset with it.
                    choiceBean.clear();
                    cbAll.setChecked(false);
                    cartAdapter.notifyDataSetChanged();
                    updateTotalPrice();
                    OrderConfirmActivity.actionStart(OrderCartActivity.this, cart);
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on resume delivers any sticky refresh event posted while the screen was
        // paused or not yet open.
        EventBusUtils.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered on pause, so events posted in the background wait as sticky events until
        // the next resume.
        EventBusUtils.unregister(this);
    }

    /**
     * 收到刷新事件时刷新购物车
     *
     * @param event 刷新购物车的EventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventRefresh(ModelRefreshCartEvent event) {
        // The sticky event is removed so that it is not delivered again on the next resume.
        EventBusUtils.removeStickyEvent(event.getClass());
        // refreshLayout becomes null once the view bindings are cleared.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Fetches all merchant groups at once; this callback ignores the record and page counts.
        HttpClientUtil.Cart.getShoppingCars(new HttpResultCallback<List<CarWebEntity>>() {
            @Override
            public void onSuccess(List<CarWebEntity> object, int totalRecord, int pageCount) {
                entities.clear();
                entities.addAll(object);
                // Keep only selected rows still in the cart, as their new objects.
                Map<Integer, CarWebEntity.ShoppingCarBeansBean> kept = new HashMap<>();
                for (CarWebEntity entity : object) {
                    for (CarWebEntity.ShoppingCarBeansBean beansBean : entity.shoppingCarBeans) {
                        // Each row gets its merchant's id and name here, so checkout can group
                        // rows that were never drawn.
                        beansBean.merchants_id = String.valueOf(entity.merchantsBean.merchants_id);
                        beansBean.merchants_name = entity.merchantsBean.merchants_name;
                        if (choiceBean.containsKey(beansBean.car_id)) {
                            kept.put(beansBean.car_id, beansBean);
                        }
                    }
                }
                choiceBean.clear();
                choiceBean.putAll(kept);
                // The total is set first, then the list is redrawn, so both reflect the rebuilt
                // selection.
                updateTotalPrice();
                cartAdapter.notifyDataSetChanged();
                // Ends the refresh animation, passing the number of merchant groups received.
                CommViewUtil.setRefreshFinish(refreshLayout, object.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the old cart and selection stay as they were; only the refresh
                // animation ends.
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }
}
