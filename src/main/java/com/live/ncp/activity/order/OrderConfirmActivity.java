/*
 * Shows a confirmation screen for a cart snapshot passed in the launching intent, with one row per
 * merchant order and a nested list of its goods. The user can edit remarks, change quantities,
 * pick an address and submit. Every edit is written back into the one shared OrderCartJsonEntity:
 * remarks, goods_num, the recomputed totalPrice and address_id. insertOrder then sends that same
 * object as JSON. The entity has to be read from the intent before initComponents builds the
 * adapters, and setAddressData writes into it as well.
 */
package com.live.ncp.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.live.ncp.R;
import com.live.ncp.activity.mall.GoodsDetailActivity;
import com.live.ncp.activity.user.UserAddressActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.PayManager;
import com.live.ncp.controls.TextWatcherImpl;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshCartEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.ExpandListView;
import com.live.ncp.entity.AddressEntity;
import com.live.ncp.entity.OrderCartJsonEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CalcUtils;
import com.live.ncp.utils.StringUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ToastUtil;
import com.makeapp.android.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends FPBaseActivity {
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.txt_buy)
    TextView txtBuy;
    @BindView(R.id.lstOrder)
    ExpandListView lstOrder;

    /**
     * Used as the root for the view lookups in setAddressData.
     */
    OrderConfirmActivity container = this;

    /**
     * Shared mutable state: the adapters, updateTotalPrice and setAddressData all write into it,
     * so the submitted JSON reflects what the user edited.
     */
    OrderCartJsonEntity cartJsonEntity;
    ArrayListAdapter<OrderCartJsonEntity.OrderEntity> adapter;

    /**
     * Starts empty and is then replaced by the entity's own list, so updateTotalPrice iterates the
     * same objects the adapters modify.
     */
    List<OrderCartJsonEntity.OrderEntity> orderBeans = new ArrayList<>();

    /**
     * The key "entity" must match the one read back in onPreInitUI.
     */
    public static void actionStart(Activity activity, OrderCartJsonEntity entity) {
        Intent intent = new Intent(activity, OrderConfirmActivity.class);
        intent.putExtra("entity", entity);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // Expects the extra stored by actionStart; initComponents depends on this field being set.
        cartJsonEntity = (OrderCartJsonEntity) getIntent().getExtras().getSerializable("entity");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_confirm;
    }


    @Override
    protected String getActivityTitle() {
        return getString(R.string.firmOrder);
    }

    @Override
    protected void initComponents() {
        super.initComponents();

        setTitleControlsInfo();

        // Without an entity no adapter is set and the total label is left unchanged.
        if (cartJsonEntity == null)return;

        orderBeans = cartJsonEntity.orderBeans;
        // Shows the received total for now; updateTotalPrice at the end of this method replaces it
        // with a value computed from the items.
        tvTotalPrice.setText("￥" + cartJsonEntity.totalPrice);


        // The outer adapter renders one row per merchant order, and each row binds its own nested
        // list of goods.
        adapter = new ArrayListAdapter<OrderCartJsonEntity.OrderEntity>(this, R.layout.item_order_confirm, orderBeans) {
            @Override
            public void fillView(final ViewGroup parent, final View view, final OrderCartJsonEntity.OrderEntity data, int position) {

                TextViewUtil.setText(view, R.id.tvCompany, data.merchants_name);

                EditText edtRemark = (EditText) view.findViewById(R.id.edtRemark);
                // Rows are recycled, so the watcher from the previous binding is kept in the view
                // tag and removed first. Otherwise setText would fire it and overwrite the
                // previous item's remark, and the watchers would pile up.
                TextWatcherImpl oldWatcher = (TextWatcherImpl) edtRemark.getTag(R.id.edtRemark);
                if (oldWatcher != null) edtRemark.removeTextChangedListener(oldWatcher);
                // The text is restored before the new watcher is attached, so restoring it
                // triggers no write.
                edtRemark.setText(data.remark);
                TextWatcherImpl watcher = new TextWatcherImpl(){
                    @Override public void afterTextChanged(Editable s) {
                        // The remark goes straight into the shared entity and is included when the
                        // order is submitted.
                        data.remark = s.toString();
                    }
                };
                edtRemark.addTextChangedListener(watcher);
                edtRemark.setTag(R.id.edtRemark, watcher);

                ExpandListView listItem = (ExpandListView) view.findViewById(R.id.lstItem);
                listItem.setAdapter(new ArrayListAdapter<OrderCartJsonEntity.OrderEntity.OrderGoodsEntity>(OrderConfirmActivity.this,
                        R.layout.item_order_confirm_item, data.orderGoodsBeans) {
                    @Override
                    public void fillView(ViewGroup parent, View view, OrderCartJsonEntity.OrderEntity.OrderGoodsEntity entity, int position) {

                        TextViewUtil.setText(view, R.id.txt_name, entity.goods_name);
                        // Only the first parameter entry supplies the specification and the price,
                        // so each goods item needs at least one.
                        TextViewUtil.setText(view, R.id.txt_specification, entity.orderParameterBeans.get(0).parameter_name);
                        // The displayed unit price combines the first parameter's parameter_price
                        // with nowPrice through CalcUtils.add; both are strings parsed as doubles.
                        TextViewUtil.setText(view, R.id.txt_price, "￥" + CalcUtils.add(Double.parseDouble(entity.orderParameterBeans.get(0).parameter_price), Double.parseDouble(entity.nowPrice)));
                        TextViewUtil.setText(view, R.id.txt_count, entity.goods_num);
                        GlideUtils.loadImage(getContext(), entity.imgUrl, (ImageView) view.findViewById(R.id.img));

                        // The stock caps how high the plus button can take the count.
                        int max = entity.goods_stock;

                        setCartNum(view,  entity,  		// 绑定增减事件
                                entity.orderParameterBeans.get(0).parameter_price,
                                max);
                    }


                    // A single listener serves both the minus and the plus buttons. It reads the
                    // current count from the label rather than from the bean.
                    private void setCartNum(final View view, final OrderCartJsonEntity.OrderEntity.OrderGoodsEntity bean, final String price, final int max) {
                        final TextView txtCount = (TextView) view.findViewById(R.id.txt_count);
                        Float.parseFloat(price);
                        final int _iMax = max; 				// 最大数量

                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Requires txt_count to hold a plain integer string.
                                int iNum = Integer.parseInt(txtCount.getText().toString()); 	// 数量
                                // Kept so the bean and the label can be rolled back if the server
                                // rejects the change.
                                final int oldNum = iNum;

                                // The count is clamped to between 1 and the stock: for example, 1
                                // minus stays 1, and with goods_stock 5 a count of 5 plus stays 5.
                                if (v.getId() == R.id.img_minus) {
                                    iNum--;
                                    if (iNum < 1) {
                                        iNum = 1;
                                    }
                                }
                                else {
                                    iNum++;
                                    if (iNum > _iMax) {
                                        iNum = _iMax;
                                    }
                                }

                                // The bean and the label are updated optimistically, before any
                                // server call.
                                bean.goods_num = String.valueOf(iNum);
                                txtCount.setText(String.format("%d", iNum)); 	// 数量

                                // Items with cart_id 0 are updated locally only. The others first
                                // sync the new count to the server cart, and the total is
                                // recomputed only after that succeeds.
                                if (bean.cart_id == 0) {
                                    updateTotalPrice();
                                } else {

                                    HttpClientUtil.Cart.updateShoppingCarNum(String.valueOf(bean.cart_id), iNum, new HttpResultCallback() {
                                        @Override
                                        public void onSuccess(Object data, int totalRecord, int pageCount) {
                                            updateTotalPrice();
                                        }

                                        @Override
                                        public void onFailure(String errorCode, String errorMsg) {
                                            // On failure the old count is restored. The total was
                                            // not recomputed, so it still matches.
                                            bean.goods_num = String.valueOf(oldNum);
                                            txtCount.setText(String.format("%d", oldNum));
                                            ToastUtil.show(OrderConfirmActivity.this, errorMsg);
                                        }
                                    });

                                }

                            }
                        };

                        ViewUtil.setViewOnClickListener(view, R.id.img_minus, onClickListener);
                        ViewUtil.setViewOnClickListener(view, R.id.img_add, onClickListener);

                    }

                });
            }
        };

        lstOrder.setAdapter(adapter);

        // Overwrites the received total with one computed from the current quantities.
        updateTotalPrice();
    }


    /**
     * The binding class routes clicks on the buy button and the address row here.
     */
    @OnClick({R.id.txt_buy, R.id.rl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_buy:

                // Sends the whole entity as JSON, including remarks, quantities, the recomputed
                // total and the chosen address_id.
                HttpClientUtil.Order.insertOrder(JSON.toJSONString(cartJsonEntity), new HttpResultCallback<String>() {
                    @Override
                    public void onSuccess(String data, int flag, int requestCode) {
                        ToastUtil.show(getBaseContext(), "订单创建成功");
                        // Posts a ModelRefreshCartEvent so listeners reload the cart.
                        EventBusUtils.post(new ModelRefreshCartEvent(), true);
                        // Passes the server's returned string to the payment chooser. Result -1
                        // just closes the screen, 0 or 1 also opens the order list, and in every
                        // case this activity is finished.
                        PayManager.showPayChoice(currentActivity, data, 1, new PayManager.PayCallback() {
                            @Override
                            public void callBack(int result) {
                                if (result == -1){
                                    finish();
                                } else if (result == 0 || result == 1){
                                    OrderMineActivity.actionStart(currentActivity);
                                }
                                currentActivity.finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String errorNo, String strMsg) {
                        ToastUtil.show(getBaseContext(), "订单创建失败:" + strMsg);
                    }
                });
                break;
            case R.id.txt_name:

                GoodsDetailActivity.actionStart(this, -1);

                break;
            case R.id.rl_address:
                UserAddressActivity.actionStart(this, true);
                break;
        }
    }

    /**
     * For each goods item it combines the first parameter price with nowPrice, multiplies that by
     * goods_num, and adds the result to the running total through CalcUtils. It runs from
     * initComponents and after each quantity change.
     */
    private void updateTotalPrice() {
        double totalPrice = 0d;
        for (OrderCartJsonEntity.OrderEntity entity : orderBeans) {
            for (OrderCartJsonEntity.OrderEntity.OrderGoodsEntity order : entity.orderGoodsBeans) {
                double price = CalcUtils.add(Double.parseDouble(order.orderParameterBeans.get(0).parameter_price), Double.parseDouble(order.nowPrice));
                totalPrice = CalcUtils.add(totalPrice, CalcUtils.multiply(Double.parseDouble(order.goods_num), price));
            }

        }

        tvTotalPrice.setText("￥" + totalPrice);
        // Stored in the entity so the submitted order carries the recomputed total.
        cartJsonEntity.totalPrice = String.valueOf(totalPrice);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Prefills the default address. A failure is ignored, leaving the address fields and
        // address_id as they were.
        HttpClientUtil.Address.getDefaultAddress(new HttpResultCallback<AddressEntity>() {
            @Override
            public void onSuccess(AddressEntity data, int totalRecord, int pageCount) {
                if (data != null)setAddressData(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 with RESULT_OK is handled. It reads an AddressEntity stored under
        // "entity".
        if (resultCode == RESULT_OK && requestCode == 101) {
            setAddressData((AddressEntity) data.getExtras().getSerializable("entity"));

        }
    }

    /**
     * Fills the address header views and records address_id in the entity. Each address part
     * passes through getNoNullString before the parts are joined with spaces.
     */
    private void setAddressData(AddressEntity data) {
        TextViewUtil.setText(container, R.id.txt_user_name, data.name);
        TextViewUtil.setText(container, R.id.txt_user_phone, data.mobile);
        TextViewUtil.setText(container, R.id.txt_user_address, String.format("%s %s %s %s",
                StringUtil.getNoNullString(data.province),
                StringUtil.getNoNullString(data.city),
                StringUtil.getNoNullString(data.country),
                StringUtil.getNoNullString(data.detailed_address)
        ));
        cartJsonEntity.address_id = data.address_id;
    }
}
