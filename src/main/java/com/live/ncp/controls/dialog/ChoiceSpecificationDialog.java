/*
 * Bottom sheet that lets a shopper pick one specification of a goods item and a quantity, then
 * either add it to the cart through a network call or go straight to order confirmation. The
 * constructor captures the goods entity, its specification list and its stock, and onCreate builds
 * the views and wires listeners that share the fields choiceSpe and currentCount. Selecting a
 * label sets choiceSpe and shows the combined price. The plus and minus icons move currentCount
 * between 1 and the stock, and both action buttons refuse to proceed until a specification is
 * chosen.
 */
package com.live.ncp.controls.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.live.ncp.R;
import com.live.ncp.activity.order.OrderConfirmActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.GoodsDetailWebEntity;
import com.live.ncp.entity.OrderCartJsonEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CalcUtils;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceSpecificationDialog extends Dialog {

    /**
     * Cast from the constructor's Context and used for toasts, image loading and starting the
     * order activity.
     */
    private Activity context;
    LabelsView lvSpe;
    TextView txtBuy, txtCart;
    private GoodsDetailWebEntity goodsDetailWebEntity;
    /**
     * Specification options shown as labels; the same bean objects come back as label data in the
     * selection listener.
     */
    List<GoodsDetailWebEntity.GoodsParameterBeansBeanX> speEntities;
    /**
     * Quantity to order. It starts at 1 and is rewritten from the count text on every plus or
     * minus click, so both action buttons use the last value shown.
     */
    int currentCount = 1;
    /**
     * Upper bound for the plus button, taken from the goods stock.
     */
    int maxCount = 1;
    /**
     * Selected specification. It is null until the user picks one or the single default entry is
     * preselected, and both action buttons check it first.
     */
    GoodsDetailWebEntity.GoodsParameterBeansBeanX choiceSpe = null;
    private String url;

    public ChoiceSpecificationDialog(@NonNull Context context, GoodsDetailWebEntity entity, String url) {
        super(context, R.style.GBottomDialog);
        // The cast requires an Activity; passing any other Context throws ClassCastException here.
        this.context = (Activity) context;
        this.goodsDetailWebEntity = entity;
        this.speEntities = entity.getGoodsParameterBeans();
        maxCount = entity.getGoods_stock();
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window to the bottom edge at full width, with its height fitted to the
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_goods_specification);

        lvSpe = findViewById(R.id.lvSpe);

        // The base price string must be numeric, or parseDouble throws NumberFormatException before
        // the dialog content is filled in.
        final double priceNow = Double.parseDouble(goodsDetailWebEntity.getGoods_now_price());

        // The header image comes from the url argument, not from the goods entity's own image
        // list.
        GlideUtils.loadImage(context, url, (ImageView) findViewById(R.id.img));
        TextViewUtil.setText(this, R.id.txt_name, goodsDetailWebEntity.getGoods_name());
        final TextView tvShowPrice = TextViewUtil.setText(this, R.id.txt_price, "¥" + goodsDetailWebEntity.getGoods_now_price());
        // Each label shows the parameter name, and the bean itself is kept as that label's data.
        lvSpe.setLabels(speEntities, new LabelsView.LabelTextProvider<GoodsDetailWebEntity.GoodsParameterBeansBeanX>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, GoodsDetailWebEntity.GoodsParameterBeansBeanX data) {
                return data.getParameter_name();
            }
        });

        final TextView txtCount = findViewById(R.id.txt_count);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the count from the displayed text rather than from the field, then
                // adjusts it and writes it back.
                currentCount = Integer.parseInt(txtCount.getText().toString());
                // The minus icon decrements with a floor of 1, and any other view sharing this
                // listener (the plus icon) increments with a ceiling of maxCount. For example,
                // with stock 3 and count 3, plus leaves it at 3; with count 1, minus leaves it at
                // 1.
                if (view.getId() == R.id.img_minus) {
                    currentCount--;
                    if (currentCount < 1) {
                        currentCount = 1;
                    }
                } else {
                    currentCount++;
                    if (currentCount > maxCount) {
                        currentCount = maxCount;
                    }
                }
                txtCount.setText("" + currentCount);
            }
        };
        ViewUtil.setViewOnClickListener(this, R.id.img_minus, onClickListener);
        ViewUtil.setViewOnClickListener(this, R.id.img_add, onClickListener);

        // When the only specification carries the fixed default label, it is selected up front so
        // the user can buy without tapping a label. The select-change listener is attached only
        // afterwards, so this preselection leaves the price text at the base price.
        if (speEntities.size() == 1 && "默认规格".equals(speEntities.get(0).getParameter_name())) {
            lvSpe.setSelects(0);
            choiceSpe = speEntities.get(0);
        }

        lvSpe.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // The label data is the specification bean given to setLabels. The displayed price
                // is the specification price plus the base price, so a base of 10 and a
                // specification price of 2.5 show ¥12.5. A non-numeric parameter_price throws
                // here.
                choiceSpe = (GoodsDetailWebEntity.GoodsParameterBeansBeanX) data;
                double price = Double.parseDouble(choiceSpe.getParameter_price());
                tvShowPrice.setText("¥" + CalcUtils.add(price, priceNow));
            }
        });

        findViewById(R.id.txt_detailed_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final float price;
                // With no selection, a toast asks for a specification and no request is sent.
                if (choiceSpe == null) {
                    ToastUtil.showToast(context, R.string.chooseSpec);
                    return;
                } else {
                    price = Float.parseFloat(choiceSpe.getParameter_price());
                }

                // Sends the quantity, goods id, merchant id and specification id with order type
                // goods. The dialog closes only on success; a failure shows the server message and
                // leaves it open so the user can try again.
                HttpClientUtil.Cart.insertShoppingCar(currentCount, String.valueOf(goodsDetailWebEntity.getGoods_id()), goodsDetailWebEntity.getMerchants_id(), String.valueOf(choiceSpe.getParameter_id()), "goods", new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object e, int totalRecord, int pageCount) {
                        ToastUtil.showToast(context, "添加成功");
                        dismiss();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        ToastUtil.showToast(context, "添加失败:" + errorMsg);
                    }
                });
            }
        });


        findViewById(R.id.txt_detailed_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the cart button: no order is built without a specification.
                if (choiceSpe == null) {
                    ToastUtil.showToast(context, R.string.chooseSpec);
                }else {
                    // Builds an order wrapper with one merchant and one item for the confirmation
                    // screen, which is started directly with no network call here.
                    OrderCartJsonEntity orderCartJsonEntity=new OrderCartJsonEntity();
                    orderCartJsonEntity.member_id= String.valueOf(UserCenter.getInstance().getMemberId());
                    orderCartJsonEntity.order_type="goods";
                    // The total is (specification price + base price) × count. For example,
                    // (2.5 + 10) × 3 gives "37.5".
                    orderCartJsonEntity.totalPrice= "" + CalcUtils.multiply(CalcUtils.add(Double.parseDouble(choiceSpe.getParameter_price()),Double.parseDouble(goodsDetailWebEntity.getGoods_now_price())),Double.parseDouble(currentCount+"")).doubleValue();
                    OrderCartJsonEntity.OrderEntity orderEntity=new OrderCartJsonEntity.OrderEntity();
                    orderEntity.merchants_id=goodsDetailWebEntity.getMerchants_id();
                    orderEntity.merchants_name=goodsDetailWebEntity.getMerchants_name();
                    OrderCartJsonEntity.OrderEntity.OrderGoodsEntity orderGoodsEntity=new OrderCartJsonEntity.OrderEntity.OrderGoodsEntity();
                    orderGoodsEntity.goods_id=String.valueOf(goodsDetailWebEntity.getGoods_id());
                    orderGoodsEntity.goods_num=String.valueOf(currentCount);
                    orderGoodsEntity.goods_name=goodsDetailWebEntity.getGoods_name();
                    orderGoodsEntity.nowPrice=goodsDetailWebEntity.getGoods_now_price();
                    // The first entry of the goods image array becomes the item thumbnail.
                    orderGoodsEntity.imgUrl= CommViewUtil.getImageArray(goodsDetailWebEntity.getGoods_imgs())[0];
                    orderGoodsEntity.goods_stock=goodsDetailWebEntity.getGoods_stock();
                    orderGoodsEntity.orderParameterBeans=new ArrayList<>();
                    // The chosen specification is copied into a parameter list holding that single
                    // entry.
                    OrderCartJsonEntity.OrderEntity.OrderGoodsEntity.OrderParameterEntity parameterEntity=new OrderCartJsonEntity.OrderEntity.OrderGoodsEntity.OrderParameterEntity();
                    parameterEntity.parameter_id=String.valueOf(choiceSpe.getParameter_id());
                    parameterEntity.parameter_name=choiceSpe.getParameter_name();
                    parameterEntity.parameter_price=choiceSpe.getParameter_price();
                    orderGoodsEntity.orderParameterBeans=new ArrayList<>();
                    orderGoodsEntity.orderParameterBeans.add(parameterEntity);
                    orderGoodsEntity.merchant_id=goodsDetailWebEntity.getMerchants_id();
                    orderGoodsEntity.merchants_name=goodsDetailWebEntity.getMerchants_name();
                    orderEntity.orderGoodsBeans=new ArrayList<>();
                    orderEntity.orderGoodsBeans.add(orderGoodsEntity);
                    orderEntity.merchants_id=goodsDetailWebEntity.getMerchants_id();
                    // Replaces the merchant name set above with the one from the nested merchant
                    // bean.
                    orderEntity.merchants_name=goodsDetailWebEntity.getMerchantsBean().getMerchants_name();
                    orderCartJsonEntity.orderBeans=new ArrayList<>();
                    orderCartJsonEntity.orderBeans.add(orderEntity);
                    // The dialog stays open after the confirmation screen is launched.
                    OrderConfirmActivity.actionStart(context,orderCartJsonEntity);
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
