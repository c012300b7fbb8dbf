/*
 * Shows one order's details and the actions the current user can take on it, choosing them from
 * the order's state and from whether that user is the order's merchant. The screen opens either
 * with a ready OrderEntity, which is rendered at once, or with an order id (plus an optional
 * message id), which loadOrderData fetches before setOrderInfo renders it. setOrderInfo fills the
 * single list row and the header fields, then setOrderHandleStatus labels the two action buttons.
 * The click handlers re-derive the same role and state to pick the server call or screen to open,
 * and most successful calls refresh through loadOrderData. orderEntity, orderId, the cached
 * merchant member id and the cached contact profile are shared across these steps.
 */
package com.live.ncp.activity.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.Log;
import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.appraise.GoodsAppraiseListActivity;
import com.live.ncp.activity.appraise.OrderAppraiseActivity;
import com.live.ncp.activity.chat.UserChatActivity;
import com.live.ncp.activity.merchant.MerchantShipActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.PayManager;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.NewTransactMsgEvent;
import com.live.ncp.entity.OrderEntity;
import com.live.ncp.entity.UserInfoBaseEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.SystemUtils;
import com.live.ncp.utils.ToastUtil;
import com.longsh.optionframelibrary.OptionBottomDialog;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  订单详情
 */
public class OrderDetailActivity extends FPBaseActivity {
    /**
     * Holds at most one row, the current order, fed by the adapter over entities.
     */
    @BindView(R.id.lstOrder)
    ListView lstOrder;
    @BindView(R.id.txt_for_pay_order)
    TextView txtForPayOrder;
    @BindView(R.id.txt_for_cancel_order)
    TextView txtForCancelOrder;
    @BindView(R.id.txt_for_contact_buyer)
    TextView txtForContactBuyer;
    /**
     * Renders entities with the lv_order row layout; built in initComponents before any order data
     * is set.
     */
    ArrayListAdapter<OrderEntity> adapter;
    /**
     * The order being shown; null until it comes from the launch intent or from a successful
     * detail request.
     */
    OrderEntity orderEntity;
    List<OrderEntity> entities = new ArrayList<>();
    /**
     * Read from the intent in onPreInitUI, so it can be null when the screen is started with an
     * entity; initComponents then overwrites it from that entity's order_id.
     */
    String orderId = "";
    /**
     * Zero or below means the merchant member id has not been parsed yet; getOrderMemberId fills
     * it in lazily.
     */
    private int orderMemberId = 0;
    /**
     * Present only when launched through the id-based actionStart; a non-empty value makes
     * setOrderInfo mark that message read.
     */
    private String msgId;
    /**
     * Contact profile fetched on the first contact request and reused for later calls, chats and
     * the permission callback.
     */
    private UserInfoBaseEntity baseEntity;

    /**
     * Passes the whole order as a Serializable extra, so the detail screen can render without a
     * network request.
     */
    public static void actionStart(Activity activity, OrderEntity entity) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderEntity", entity);
        activity.startActivity(intent);
    }
    /**
     * Passes only identifiers, so the detail screen must fetch the order and can mark the given
     * message as read.
     */
    public static void actionStart(Activity activity, String orderId, String msgId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("msgId", msgId);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // The extras bundle exists for both launch paths, and getSerializable yields null when
        // only ids were passed, which initComponents uses to choose between fetching and
        // rendering.
        orderEntity = (OrderEntity) getIntent().getExtras().getSerializable("orderEntity");
        orderId = getIntent().getStringExtra("orderId");
        msgId = getIntent().getStringExtra("msgId");
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.order_detail);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        // Each row reuses the shared order-item binder in its detail mode (the true flag).
        adapter = new ArrayListAdapter<OrderEntity>(OrderDetailActivity.this, R.layout.lv_order, entities) {
            @Override
            public void fillView(ViewGroup viewGroup, View view, OrderEntity orderEntity, int position) {
                CommViewUtil.setOrderItem(OrderDetailActivity.this, view, orderEntity, true);
                // The row's own operate area is hidden because this screen's bottom buttons carry
                // the order actions.
                view.findViewById(R.id.llOperate).setVisibility(View.GONE);
            }
        };
        lstOrder.setAdapter(adapter);
        // A missing entity means the id-based launch, so the order must be fetched first;
        // otherwise it is shown immediately.
        if(orderEntity == null){
            loadOrderData();
        }else{
            // Derives orderId from the entity so pay, cancel, delete and reload requests all use
            // the same id on either launch path.
            orderId = String.valueOf(orderEntity.order_id);
            setOrderInfo();
        }
    }

    /**
     * Each click handler builds a fresh dialog and stores it here, replacing the earlier
     * reference.
     */
    SimpleDialog dialogConfirm, dialogCancel, dialogDelete;

    /**
     * Puts the text on the system clipboard with the label "text" and confirms with a toast.
     */
    private void copyDataToClipboard(String content){
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("text",content));
        ToastUtil.showToast(this,R.string.info_for_copy_data_to_clipboard);
    }

    /**
     * Shows content in the given TextView and makes a tap copy that same string; the listener
     * keeps the value from this call, so a later setOrderInfo rebinds it with fresh data.
     */
    private void setCopyInfoForTextView(final int viewId,final String content){
        TextViewUtil.setText(this,viewId,content);
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyDataToClipboard(content);
            }
        });
    }

    /**
     * Called after initComponents with a launch entity, or after each successful detail fetch, and
     * does nothing while orderEntity is null.
     */
    private void setOrderInfo() {
        if (orderEntity != null) {
            // The adapter reads its rows from entities, so this order becomes the list's one row.
            entities.clear();
            entities.add(orderEntity);
            adapter.notifyDataSetChanged();
            setCopyInfoForTextView(R.id.txt_user_name,orderEntity.name);
            setCopyInfoForTextView(R.id.txt_user_phone,orderEntity.mobile);
            // Joins the four address parts with single spaces, so "A", "B", "C", "D" gives "A B C
            // D"; String.format prints a null part as "null".
            setCopyInfoForTextView(R.id.txt_user_address,String.format("%s %s %s %s",orderEntity.province,orderEntity.city,orderEntity.country,orderEntity.detailed_address));
            TextViewUtil.setText(this, R.id.tvRemark, orderEntity.remark);
            TextViewUtil.setText(this, R.id.tvStatsTip, getStateTip(orderEntity.order_state));
            TextViewUtil.setText(this, R.id.tvOrderNo, orderEntity.order_no);
            TextViewUtil.setText(this, R.id.tvOrderTime, CommUtil.getTimeRange(orderEntity.create_time));
            TextViewUtil.setText(this, R.id.tvPayPrice, orderEntity.order_actual_price);
            // Button labels depend on the fields just set on orderEntity, so this runs after the
            // entity is in place.
            setOrderHandleStatus();
            // The same member-id comparison as the button logic: the merchant is offered contact
            // with the buyer, everyone else contact with the seller.
            if(this.getOrderMemberId() == UserCenter.getInstance().getMemberId()){
                txtForContactBuyer.setText(R.string.contact_buyer);
            }else{
                txtForContactBuyer.setText(R.string.contact_seller);
            }
            // Only the id-based launch carries msgId, so an entity launch never sends a read
            // request.
            if(!TextUtils.isEmpty(msgId)){
                setUnreadTransRead(msgId);
            }
        }
    }

    private void setUnreadTransRead(String msgId) {
        HttpClientUtil.Msg.setUnreadTransRead(msgId, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String entity, int totalRecord, int pageCount) {
                Log.e("ttt","设为已读成功");
                // Broadcast only after the server accepts the read marking; a failed request is
                // ignored and nothing is posted.
                EventBusUtils.post(new NewTransactMsgEvent(true), true);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Parses the merchant's member id on first use and caches it; a non-numeric id leaves the
     * field at 0, so the next call parses again. For example "42" is cached as 42 and later calls
     * return it without parsing.
     */
    private int getOrderMemberId() {
        if (orderMemberId < 1) {
            try {
                orderMemberId = Integer.parseInt(orderEntity.merchantsBean.member_id);
            } catch (NumberFormatException e) {

            }
        }
        return orderMemberId;
    }

    /**
     * Sets the text and visibility of the two action buttons for the order's state and the user's
     * role; handleFirstTextBtn and handleSecondTextBtn must keep the same mapping so each label
     * matches its action.
     */
    private void setOrderHandleStatus() {
        boolean isSelfPublishOrder;// 是否为自己发布的订单
        int orderMemberId = getOrderMemberId();
        // The user counts as the merchant when the parsed merchant member id equals the logged-in
        // member id; every other user is treated as the buyer.
        boolean hasPublishPermission = orderMemberId == UserCenter.getInstance().getMemberId();
        isSelfPublishOrder = hasPublishPermission;
        final int HANDLE_TYPE_WAIT_PAY = 0;// 待买家付款
        final int HANDLE_TYPE_WAIT_SEND = 1;// 待卖家发货
        final int HANDLE_TYPE_WAIT_RECEIVE = 2;// 待买家确认收货
        final int HANDLE_TYPE_WAIT_ASSESSMENT = 3;// 待评价
        final int HANDLE_TYPE_END = 4;// 交易结束
        // Stays -1 for an unrecognised state, so no case below matches and the buttons keep their
        // previous text and visibility.
        int type = -1;
        // order_state must be non-null, since switching on a null String throws a
        // NullPointerException.
        switch (orderEntity.order_state) {
            case "wait_pay":
                type = HANDLE_TYPE_WAIT_PAY;
                break;
            case "wait_send":
                type = HANDLE_TYPE_WAIT_SEND;
                break;
            case "wait_receive":
                type = HANDLE_TYPE_WAIT_RECEIVE;
                break;
            case "wait_assessment":
                type = HANDLE_TYPE_WAIT_ASSESSMENT;
                break;
            case "end":
                type = HANDLE_TYPE_END;
                break;
            // The two closed states have bare codes 6 and 5 instead of named constants;
            // handleSecondTextBtn uses the same numbers.
            case "cancelPay":
                type = 6;
                break;
            case "cancel":
                type = 5;
                break;
            default:
                break;
        }
        switch (type) {
            // The merchant has nothing to do before payment, so all three buttons are hidden; the
            // buyer gets pay and cancel.
            case HANDLE_TYPE_WAIT_PAY://待买家付款
                if (isSelfPublishOrder) {// 卖家
                    txtForPayOrder.setVisibility(View.GONE);
                    txtForCancelOrder.setVisibility(View.GONE);
                    txtForContactBuyer.setVisibility(View.GONE);
                } else {// 买家
                    txtForPayOrder.setVisibility(View.VISIBLE);
                    txtForPayOrder.setText(R.string.go_to_pay);
                    txtForCancelOrder.setVisibility(View.VISIBLE);
                    txtForCancelOrder.setText(R.string.cancel_order);
                }
                break;
            case HANDLE_TYPE_WAIT_SEND: // 待卖家发货
                // While waiting for shipment the merchant sees ship and agree-refund, the buyer
                // sees remind-to-ship and apply-refund; handleSecondTextBtn routes the two refund
                // labels to different server calls.
                if (isSelfPublishOrder) {// 卖家
                    txtForPayOrder.setVisibility(View.VISIBLE);
                    txtForPayOrder.setText(R.string.immediate_deliver);
                    txtForCancelOrder.setVisibility(View.VISIBLE);
                    txtForCancelOrder.setText(R.string.agree_refund);
                } else {// 买家
                    txtForPayOrder.setVisibility(View.VISIBLE);
                    txtForPayOrder.setText(R.string.remind_deliver);
                    txtForCancelOrder.setVisibility(View.VISIBLE);
                    txtForCancelOrder.setText(R.string.apply_refund);
                }
                break;
            case HANDLE_TYPE_WAIT_RECEIVE: // 待买家确认收货
                if (isSelfPublishOrder) {// 卖家
                    txtForPayOrder.setVisibility(View.VISIBLE);
                    txtForPayOrder.setText(R.string.modify_logistics);
                    txtForCancelOrder.setVisibility(View.VISIBLE);
                    txtForCancelOrder.setText(R.string.view_logistics);
                } else {// 买家
                    txtForPayOrder.setVisibility(View.VISIBLE);
                    txtForPayOrder.setText(R.string.confirm_goods);
                    txtForCancelOrder.setVisibility(View.VISIBLE);
                    txtForCancelOrder.setText(R.string.view_logistics);
                }
                break;
            // After the trade ends the merchant can view comments on the goods or delete, and the
            // buyer can only delete.
            case HANDLE_TYPE_END:// 交易结束
                if (isSelfPublishOrder) {// 卖家
                    txtForPayOrder.setVisibility(View.VISIBLE);
                    txtForPayOrder.setText(R.string.view_comment);
                    txtForCancelOrder.setVisibility(View.VISIBLE);
                    txtForCancelOrder.setText(R.string.delete_order);
                } else {// 买家
                    txtForPayOrder.setVisibility(View.GONE);
                    txtForCancelOrder.setVisibility(View.VISIBLE);
                    txtForCancelOrder.setText(R.string.delete_order);
                }
                break;
            case HANDLE_TYPE_WAIT_ASSESSMENT://待评价
                if (isSelfPublishOrder) {// 卖家
                    txtForPayOrder.setVisibility(View.GONE);
                    txtForCancelOrder.setVisibility(View.VISIBLE);
                    txtForCancelOrder.setText(R.string.delete_order);
                } else {// 买家
                    txtForPayOrder.setVisibility(View.VISIBLE);
                    txtForPayOrder.setText(R.string.goto_comment);
                    txtForCancelOrder.setVisibility(View.VISIBLE);
                    txtForCancelOrder.setText(R.string.delete_order);
                }
                break;
            // Cancelled and refunded orders give both sides only the delete button.
            case 5://已取消  （买卖双方都可以删除）
                txtForPayOrder.setVisibility(View.GONE);
                txtForCancelOrder.setVisibility(View.VISIBLE);
                txtForCancelOrder.setText(R.string.delete_order);
                break;
            case 6://已退款
                txtForPayOrder.setVisibility(View.GONE);
                txtForCancelOrder.setVisibility(View.VISIBLE);
                txtForCancelOrder.setText(R.string.delete_order);
                break;
        }
    }

    /**
     * Maps each known state to its display text; "cancel" and "cancelPay" share the refunded text,
     * and any other value gets the unknown fallback text, so the result is never null.
     */
    @NonNull
    private String getStateTip(String order_state) {
        String ret;
        switch (order_state) {
            case "wait_pay":
                ret = "等待买家支付";
                break;
            case "wait_send":
                ret = "等待卖家发货";
                break;
            case "wait_receive":
                ret = "等待买家收货";
                break;
            case "wait_assessment":
                ret = "等待买家评价";
                break;
            case "end":
                ret = "订单已完成";
                break;
            case "cancel":
                ret = "订单已退款";
                break;
            case "cancelPay":
                ret = "订单已退款";
                break;
            default:
                ret = "未知";
                break;
        }
        return ret;
    }

    /**
     * Only defers to the base class; fetching happens from initComponents through loadOrderData
     * instead.
     */
    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * Fetches the order by orderId and renders it; failures are ignored, so the screen keeps
     * whatever it last showed.
     */
    private void loadOrderData() {
        HttpClientUtil.Order.getDetail(orderId, new HttpResultCallback<OrderEntity>() {
            @Override
            public void onSuccess(OrderEntity entity, int totalRecord, int pageCount) {
                // A null entity or a non-positive order_id means the order no longer exists, e.g.
                // right after deleteOrder succeeds and triggers this reload.
                if(entity == null || entity.order_id <= 0){
                    // Waits 1500 ms, then shows the deleted-order toast and closes the screen; the
                    // Handler is bound to the looper of the thread running this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(OrderDetailActivity.this,"订单已被删除");
                            OrderDetailActivity.this.finish();
                        }
                    },1500);
                }else{
                    // Replaces the shown order so setOrderInfo re-renders the row, fields and
                    // button labels from the new state.
                    orderEntity = entity;
                    setOrderInfo();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * The three bottom buttons share one handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.txt_for_pay_order, R.id.txt_for_cancel_order, R.id.txt_for_contact_buyer})
    public void viewOnClicked(View view) {
        switch (view.getId()){
            case R.id.txt_for_pay_order:
                handleFirstTextBtn();
                break;
            case R.id.txt_for_cancel_order:
                handleSecondTextBtn();
                break;
            case R.id.txt_for_contact_buyer:
                contactBuyer();
                break;
        }
    }

    /**
     * Runs the action behind the first button, switching on the state string directly rather than
     * through the numeric codes used for labelling.
     */
    private void handleFirstTextBtn(){
        boolean isSelfPublishOrder;// 是否为自己发布的订单
        int orderMemberId = getOrderMemberId();
        boolean hasPublishPermission = orderMemberId == UserCenter.getInstance().getMemberId();
        isSelfPublishOrder = hasPublishPermission;
        switch (orderEntity.order_state) {
            case "wait_pay":// 待买家付款
                // Only the buyer can pay; for the merchant this state does nothing, and that
                // button is hidden anyway.
                if(!isSelfPublishOrder){// 买家支付
                    PayManager.showPayChoice(this, orderId, 1, new PayManager.PayCallback() {
                        @Override
                        public void callBack(int payResult) {
                            switch (payResult){
                                case -1:
                                    break;
                                case 0:
                                    break;
                                // Only result 1 reloads the order so the new state and buttons
                                // appear; results -1 and 0 leave the screen unchanged.
                                case 1:
                                    loadOrderData();
                                    break;
                            }
                        }
                    });
                }
                break;
            case "wait_send":// 待卖家发货
                if(isSelfPublishOrder){
                    // The merchant opens the shipping screen with the current logistics fields,
                    // both to ship (wait_send) and to change logistics (wait_receive).
                    MerchantShipActivity.actionStart(OrderDetailActivity.this, this.orderId,
                            orderEntity.logistics_name,orderEntity.logistics_pinyin,orderEntity.logistics_no);
                }else{
                    // The buyer's remind-to-ship request only shows a toast; the order is not
                    // reloaded because its state does not change.
                    HttpClientUtil.Order.urgeOrder(this.orderId, new HttpResultCallback() {
                        @Override
                        public void onSuccess(Object entity, int totalRecord, int pageCount) {
                            ToastUtil.showToast(OrderDetailActivity.this,"提醒成功");
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            ToastUtil.showToast(OrderDetailActivity.this,"提醒失败:" + errorMsg);
                        }
                    });
                }
                break;
            case "wait_receive":// 待买家确认收货
                if(isSelfPublishOrder){
                    MerchantShipActivity.actionStart(OrderDetailActivity.this, this.orderId,
                            orderEntity.logistics_name,orderEntity.logistics_pinyin,orderEntity.logistics_no);
                }else{
                    // The buyer must confirm in a dialog before the receipt confirmation is sent;
                    // on success the order is reloaded so the state moves on.
                    dialogConfirm = new SimpleDialog(this);
                    dialogConfirm.setDialogLeftButton(getString(R.string.cancel));
                    dialogConfirm.setDialogRightButton(getString(R.string.sure));
                    dialogConfirm.setDialogTitle(getString(R.string.hint));
                    dialogConfirm.setDialogMessage(getString(R.string.hint_confirm_receive));
                    dialogConfirm.setDialogRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HttpClientUtil.Order.confirmOrder(orderId, new HttpResultCallback() {
                                @Override
                                public void onSuccess(Object entity, int totalRecord, int pageCount) {
                                    ToastUtil.showToast(OrderDetailActivity.this,"确认成功");
                                    loadOrderData();
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {
                                    ToastUtil.showToast(OrderDetailActivity.this,"确认失败:"+errorMsg);
                                }
                            });
                        }
                    });
                }
                CommUtil.showDialog(dialogConfirm);
                break;
            case "wait_assessment":// 待评论
                // The buyer opens the appraisal screen with the full order; for the merchant this
                // button is hidden in this state.
                if(!isSelfPublishOrder){ // 买家
                    OrderAppraiseActivity.actionStart(OrderDetailActivity.this, orderEntity);
                }
                break;
            case "end":// 交易结束
                if(isSelfPublishOrder){ // 卖家
                    // The merchant's view-comments action opens the appraisal list of the first
                    // goods line only, and does nothing when the order has no goods lines.
                    if(this.orderEntity != null && this.orderEntity.orderGoodsBeans != null && this.orderEntity.orderGoodsBeans.size()>0){
                        GoodsAppraiseListActivity.actionStart(OrderDetailActivity.this,String.valueOf(this.orderEntity.orderGoodsBeans.get(0).goods_id));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs the action behind the second button, repeating setOrderHandleStatus's state-to-type
     * mapping so the action matches the label shown.
     */
    private void handleSecondTextBtn(){
        boolean isSelfPublishOrder;// 是否为自己发布的订单
        int orderMemberId = getOrderMemberId();
        boolean hasPublishPermission = orderMemberId == UserCenter.getInstance().getMemberId();
        isSelfPublishOrder = hasPublishPermission;
        final int HANDLE_TYPE_WAIT_PAY = 0;// 待买家付款
        final int HANDLE_TYPE_WAIT_SEND = 1;// 待卖家发货
        final int HANDLE_TYPE_WAIT_RECEIVE = 2;// 待买家确认收货
        final int HANDLE_TYPE_WAIT_ASSESSMENT = 3;// 待评价
        final int HANDLE_TYPE_END = 4;// 交易结束
        int type = -1;
        switch (orderEntity.order_state) {
            case "wait_pay":
                type = HANDLE_TYPE_WAIT_PAY;
                break;
            case "wait_send":
                type = HANDLE_TYPE_WAIT_SEND;
                break;
            case "wait_receive":
                type = HANDLE_TYPE_WAIT_RECEIVE;
                break;
            case "wait_assessment":
                type = HANDLE_TYPE_WAIT_ASSESSMENT;
                break;
            case "end":
                type = HANDLE_TYPE_END;
                break;
            case "cancelPay":
                type = 6;
                break;
            case "cancel":
                type = 5;
                break;
            default:
                break;
        }
        switch (type) {
            case HANDLE_TYPE_WAIT_PAY://待买家付款
                // The merchant has no second action before payment; the button is hidden for this
                // case in setOrderHandleStatus.
                if (isSelfPublishOrder) {// 卖家
                } else {// 买家
                    dialogCancel = new SimpleDialog(this);
                    dialogCancel.setDialogLeftButton(getString(R.string.cancel));
                    dialogCancel.setDialogRightButton(getString(R.string.sure));
                    dialogCancel.setDialogTitle(getString(R.string.hint));
                    dialogCancel.setDialogMessage(getString(R.string.hint_confirm_cancel));
                    dialogCancel.setDialogRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HttpClientUtil.Order.cancel(orderId, new HttpResultCallback() {
                                @Override
                                public void onSuccess(Object entity, int totalRecord, int pageCount) {
                                    ToastUtil.showToast(OrderDetailActivity.this, "取消成功");
                                    loadOrderData();
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {
                                    ToastUtil.showToast(OrderDetailActivity.this, "取消失败:" + errorMsg);
                                }
                            });
                        }
                    });
                    CommUtil.showDialog(dialogCancel);
                }
                break;
            case HANDLE_TYPE_WAIT_SEND: // 待卖家发货
                if (isSelfPublishOrder) {// 卖家
                    dialogCancel = new SimpleDialog(this);
                    dialogCancel.setDialogLeftButton(getString(R.string.cancel));
                    dialogCancel.setDialogRightButton(getString(R.string.sure));
                    dialogCancel.setDialogTitle(getString(R.string.hint));
                    dialogCancel.setDialogMessage(getString(R.string.hint_confirm_cancel));
                    dialogCancel.setDialogRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The merchant's agree-refund cancels through the merchant endpoint,
                            // which differs from the buyer's apply-refund call below.
                            HttpClientUtil.Order.cancelMerchantPayOrder(orderId, new HttpResultCallback() {
                                @Override
                                public void onSuccess(Object entity, int totalRecord, int pageCount) {
                                    ToastUtil.showToast(OrderDetailActivity.this,"取消成功");
                                    loadOrderData();
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {
                                    ToastUtil.showToast(OrderDetailActivity.this,"取消失败:"+errorMsg);
                                }
                            });
                        }
                    });
                    CommUtil.showDialog(dialogCancel);
                } else {// 买家
                    SimpleDialog dialog = new SimpleDialog(this);
                    dialog.setDialogLeftButton(getString(R.string.cancel));
                    dialog.setDialogRightButton(getString(R.string.sure));
                    dialog.setDialogTitle(getString(R.string.hint));
                    dialog.setDialogMessage(getString(R.string.hint_confirm_refund));
                    dialog.setDialogRightListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The buyer's refund request on a paid, unshipped order; success
                            // reloads so the refunded state shows.
                            HttpClientUtil.Order.cancelPayOrder(orderId, new HttpResultCallback() {
                                @Override
                                public void onSuccess(Object entity, int totalRecord, int pageCount) {
                                    ToastUtil.showToast(OrderDetailActivity.this,"退款成功");
                                    loadOrderData();
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {
                                    ToastUtil.showToast(OrderDetailActivity.this,"退款失败:"+errorMsg);
                                }
                            });
                        }
                    });
                    CommUtil.showDialog(dialog);
                }
                break;
            case HANDLE_TYPE_WAIT_RECEIVE: // 待买家确认收货
                if (isSelfPublishOrder) {// 卖家
                    // Both roles open the tracking screen with the order's logistics number.
                    OrderLogisticsActivity.actionStart(OrderDetailActivity.this, this.orderEntity.logistics_no);
                } else {// 买家
                    OrderLogisticsActivity.actionStart(OrderDetailActivity.this, this.orderEntity.logistics_no);
                }
                break;
            // Ended, awaiting-appraisal, cancelled (5) and refunded (6) orders fall through to the
            // same delete confirmation.
            case HANDLE_TYPE_END:// 交易结束
            case HANDLE_TYPE_WAIT_ASSESSMENT://待评价

            case 5://已取消
            case 6://已退款
                dialogDelete = new SimpleDialog(this);
                dialogDelete.setDialogLeftButton(getString(R.string.cancel));
                dialogDelete.setDialogRightButton(getString(R.string.sure));
                dialogDelete.setDialogTitle(getString(R.string.hint));
                dialogDelete.setDialogMessage(getString(R.string.comfirmDelete));
                dialogDelete.setDialogRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HttpClientUtil.Order.deleteOrder(orderId, new HttpResultCallback() {
                            @Override
                            public void onSuccess(Object entity, int totalRecord, int pageCount) {
                                ToastUtil.showToast(OrderDetailActivity.this,"删除成功");
                                // After a delete the reload finds no order, so loadOrderData's
                                // empty-result branch toasts and closes the screen.
                                loadOrderData();
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMsg) {
                                ToastUtil.showToast(OrderDetailActivity.this,"删除失败:"+errorMsg);
                            }
                        });
                    }
                });
                CommUtil.showDialog(dialogDelete);
                break;
        }
    }

    /**
     * Offers two contact options: position 0 places a phone call and position 1 opens an online
     * chat, both through getSellerContactPhone.
     */
    private void contactBuyer() {
        List<String> items = new ArrayList<String>();
        items.add(getString(R.string.contact_mobile));
        items.add(getString(R.string.contact_onlone));
        final OptionBottomDialog optionsDialog = new OptionBottomDialog(OrderDetailActivity.this, items);
        optionsDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        getSellerContactPhone(true);
                        break;
                    case 1:
                        getSellerContactPhone(false);
                        break;
                    default:
                        break;
                }
                // The sheet is dismissed after any tap, including one that matches neither option.
                optionsDialog.dismiss();
            }
        });
    }

    /**
     * Despite the name, the target is the other party: the merchant contacts the buyer (order
     * member_id), a buyer contacts the merchant. isCall chooses a phone call or a chat opened with
     * the profile's hx_account.
     */
    private void getSellerContactPhone(final boolean isCall) {
        // Requires the merchant's member id even when the target is the buyer, because it decides
        // which side the user is on.
        if (orderEntity == null || orderEntity.merchantsBean == null || !StringUtils.isNotEmpty(orderEntity.merchantsBean.member_id)) {
            return;
        }
        // The first request fetches and caches the profile behind a progress dialog that is
        // dismissed on success and on failure; later requests reuse the cache.
        if (baseEntity == null) {
            int orderMemberId = getOrderMemberId();
            boolean hasPublishPermission = orderMemberId == UserCenter.getInstance().getMemberId();
            String targetMemberId = hasPublishPermission?orderEntity.member_id:orderEntity.merchantsBean.member_id;
            showProgressDialog();
            HttpClientUtil.User.getUserInfo(targetMemberId, new HttpResultCallback<UserInfoBaseEntity>() {
                @Override
                public void onSuccess(UserInfoBaseEntity entity, int totalRecord, int pageCount) {
                    dismissProgressDialog();
                    // The profile is cached even when empty; the call or chat starts only when it
                    // has a non-empty phone.
                    baseEntity = entity;
                    if (baseEntity != null && StringUtils.isNotEmpty(baseEntity.phone)) {
                        if (isCall) {
                            SystemUtils.callPhone(OrderDetailActivity.this, baseEntity.phone);
                        } else {
                            UserChatActivity.actionStart(OrderDetailActivity.this,
                                    String.valueOf(baseEntity.hx_account), null);
                        }
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    dismissProgressDialog();
                }
            });
        } else if (StringUtils.isNotEmpty(baseEntity.phone)) {
            if (isCall) {
                SystemUtils.callPhone(this, baseEntity.phone);
            } else {
                UserChatActivity.actionStart(this,String.valueOf(baseEntity.hx_account),null);
            }
        }
    }

    /**
     * When a permission result with request code 1000 arrives and a cached profile has a phone,
     * the call to that number is placed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000 && baseEntity != null && StringUtils.isNotEmpty(baseEntity.phone)) {
            SystemUtils.callPhone(this, this.baseEntity.phone);
        }
    }
}
