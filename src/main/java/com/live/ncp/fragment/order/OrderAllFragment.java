/*
 * Shows a paged list of goods orders filtered by the state field, with per-order action buttons
 * that depend on each order's order_state. initComponents wires the adapter, item clicks and the
 * pull-to-refresh listener; refresh resets currentPage to 1 and load-more increments it, and both
 * call loadData, which replaces or appends to the shared entities list. Every action that changes
 * an order on the server (cancel, refund, confirm receipt, delete, a successful payment) ends with
 * refreshLayout.autoRefresh(), which reloads from page 1. Subclasses only change state in
 * onPreInitUI; a state of "cancelPay" also makes each successful load report refunds as read.
 */
package com.live.ncp.fragment.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivotia.android.lib.utils.Log;
import com.live.ncp.R;
import com.live.ncp.activity.appraise.OrderAppraiseActivity;
import com.live.ncp.activity.mall.GoodsMerchantInfoActivity;
import com.live.ncp.activity.order.OrderDetailActivity;
import com.live.ncp.activity.order.OrderLogisticsActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.PayManager;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.YTKReadEvent;
import com.live.ncp.entity.OrderEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OrderAllFragment extends FPBaseFragment {

    @BindView(R.id.lstOrder)
    ListView lstOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ArrayListAdapter<OrderEntity> adapter;
    List<OrderEntity> entities = new ArrayList<>();
    /**
     * One-based page number shared by the refresh listener, loadData and its callbacks: onRefresh
     * resets it to 1, onLoadMore increments it before loading, and a failed load steps it back.
     */
    int currentPage = 1;
    /**
     * Order-state filter sent to the server. It is empty here and overwritten by each subclass in
     * onPreInitUI; the value "cancelPay" also triggers setTKRead after every successful load.
     */
    protected String state = "";
    /**
     * Each of these three fields holds the most recent dialog created by its button; every click
     * builds a fresh dialog and overwrites the field.
     */
    SimpleDialog dialogConfirm;
    SimpleDialog dialogDelete;
    SimpleDialog dialogCancel;

    protected void initComponents(View view) {
        // fillView runs for each displayed row and both draws the order and rebinds all of its
        // click listeners to that row's order.
        adapter = new ArrayListAdapter<OrderEntity>(getFragmentActivity(), R.layout.lv_order, entities) {
            @Override
            public void fillView(ViewGroup parent, View itemView, final OrderEntity orderEntity, int position) {
                CommViewUtil.setOrderItem(getFragmentActivity(), itemView, orderEntity, false);
                setOrderOperate(orderEntity, itemView);
                // The header click opens the merchant page for this row's merchantsBean;
                // orderEntity is final so the listener keeps the order of the row it was set for.
                ViewUtil.setViewOnClickListener(itemView, R.id.llOrderHeader, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsMerchantInfoActivity.actionStart(getFragmentActivity(), orderEntity.merchantsBean);
                    }
                });
            }

            private void setOrderOperate(OrderEntity orderEntity, View itemView) {
                // The server calls below take the order id as a string; final so every listener
                // created in this method captures it.
                final String orderId = String.valueOf(orderEntity.order_id);
                String order_state = orderEntity.order_state;
                TextView tvRefund = itemView.findViewById(R.id.tvRefund);
                TextView tvUrge = itemView.findViewById(R.id.tvUrge);
                TextView tvCancel = itemView.findViewById(R.id.tvCancel);
                TextView tvPay = itemView.findViewById(R.id.tvPay);
                TextView tvLogistics = itemView.findViewById(R.id.tvLogistics);
                TextView tvReceipt = itemView.findViewById(R.id.tvReceipt);
                TextView tvDelete = itemView.findViewById(R.id.tvDelete);
                TextView tvAppraise = itemView.findViewById(R.id.tvAppraise);
                int state = -1;
                // order_state must not be null, because a switch on a null String throws
                // NullPointerException; any value not listed leaves state at -1.
                switch (order_state) {
                    case "wait_pay":
                        state = 0;
                        break;
                    case "wait_send":
                        state = 1;
                        break;
                    case "wait_receive":
                        state = 2;
                        break;
                    case "wait_assessment":
                        state = 3;
                        break;
                    case "end":
                        state = 4;
                        break;
                    case "cancel":
                        state = 5;
                        break;
                    case "cancelPay":
                        state = 6;
                        break;
                }
                // All eight buttons start hidden and every one gets an explicit visibility below,
                // so a row's buttons depend only on its own order's state.
                int flag_cancel = View.GONE;
                int flag_pay = View.GONE;
                int flag_refund = View.GONE;
                int flag_urge = View.GONE;
                int flag_logistics = View.GONE;
                int flag_receipt = View.GONE;
                int flag_delete = View.GONE;
                int flag_appraise = View.GONE;
                // For example "wait_pay" maps to 0 and shows cancel and pay, "wait_receive" maps
                // to 2 and shows logistics and receipt, and "end", "cancel" and "cancelPay" all
                // show delete only; state -1 matches no case, so every button stays hidden.
                switch (state) {
                    case 0:
                        flag_cancel = View.VISIBLE;
                        flag_pay = View.VISIBLE;
                        break;
                    case 1:
                        flag_refund = View.VISIBLE;
                        flag_urge = View.VISIBLE;
                        break;
                    case 2:
                        flag_logistics = View.VISIBLE;
                        flag_receipt = View.VISIBLE;
                        break;
                    case 3:
                        flag_appraise = View.VISIBLE;
                        flag_delete = View.VISIBLE;
                        break;
                    case 4:
                    case 5:
                    case 6:
                        flag_delete = View.VISIBLE;
                        break;
                }
                tvCancel.setVisibility(flag_cancel);
                tvPay.setVisibility(flag_pay);
                tvRefund.setVisibility(flag_refund);
                tvUrge.setVisibility(flag_urge);
                tvLogistics.setVisibility(flag_logistics);
                tvReceipt.setVisibility(flag_receipt);
                tvDelete.setVisibility(flag_delete);
                tvAppraise.setVisibility(flag_appraise);

                // Listeners are attached to all buttons regardless of visibility; a GONE view
                // receives no clicks, so only the buttons shown above can fire.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogCancel = new SimpleDialog(getFragmentActivity());
                        dialogCancel.setDialogLeftButton(getString(R.string.cancel));
                        dialogCancel.setDialogRightButton(getString(R.string.sure));
                        dialogCancel.setDialogTitle(getString(R.string.hint));
                        dialogCancel.setDialogMessage(getString(R.string.hint_confirm_cancel));
                        dialogCancel.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cancel request is sent only after the dialog's right
                                // (confirm) button is pressed; on success autoRefresh reloads the
                                // list from page 1, so the order reappears with its new state or
                                // drops out of a filtered tab.
                                HttpClientUtil.Order.cancel(orderId, new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Object o, int totalRecord, int pageCount) {
                                        ToastUtil.showToast(getFragmentActivity(), "取消成功");
                                        refreshLayout.autoRefresh();
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMsg) {
                                        ToastUtil.showToast(getFragmentActivity(), "取消失败"+":"+errorMsg);
                                    }
                                });
                            }
                        });
                        CommUtil.showDialog(dialogCancel);

                    }
                });

                tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a callback result of 1 triggers a reload; any other result leaves
                        // the list as it is.
                        PayManager.showPayChoice(getFragmentActivity(), orderId, 1, new PayManager.PayCallback() {
                            @Override
                            public void callBack(int result) {
                                if (result == 1) {
                                    refreshLayout.autoRefresh();
                                }

                            }
                        });
                    }
                });

                tvAppraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderAppraiseActivity.actionStart(getFragmentActivity(), orderEntity);
                    }
                });

                tvUrge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the reminder immediately, with no confirmation dialog, and does
                        // not reload the list; either outcome is reported only by a toast, the
                        // failure one including errorMsg.
                        HttpClientUtil.Order.urgeOrder(orderId, new HttpResultCallback() {
                            @Override
                            public void onSuccess(Object o, int totalRecord, int pageCount) {
                                ToastUtil.showToast(getFragmentActivity(), "提醒成功");
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMsg) {
                                ToastUtil.showToast(getFragmentActivity(), "提醒失败"+":"+errorMsg);
                            }
                        });
                    }
                });

                tvRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other confirmation dialogs this one is a local variable and
                        // is not kept in a field.
                        SimpleDialog dialog = new SimpleDialog(getFragmentActivity());
                        dialog.setDialogLeftButton(getString(R.string.cancel));
                        dialog.setDialogRightButton(getString(R.string.sure));
                        dialog.setDialogTitle(getString(R.string.hint));
                        dialog.setDialogMessage(getString(R.string.hint_confirm_refund));
                        dialog.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A refund is requested through cancelPayOrder; on success the
                                // list reloads from page 1 the same way cancel does.
                                HttpClientUtil.Order.cancelPayOrder(orderId, new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Object o, int totalRecord, int pageCount) {
                                        ToastUtil.showToast(getFragmentActivity(), "退款成功");
                                        refreshLayout.autoRefresh();
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMsg) {
                                        ToastUtil.showToast(getFragmentActivity(), "退款失败"+":"+errorMsg);
                                    }
                                });
                            }
                        });
                        CommUtil.showDialog(dialog);

                    }
                });

                tvLogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes only the order's logistics_no to the logistics screen.
                        OrderLogisticsActivity.actionStart(getFragmentActivity(), orderEntity.logistics_no);
                    }
                });

                //确认收货
                tvReceipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogConfirm = new SimpleDialog(getFragmentActivity());
                        dialogConfirm.setDialogLeftButton(getString(R.string.cancel));
                        dialogConfirm.setDialogRightButton(getString(R.string.sure));
                        dialogConfirm.setDialogTitle(getString(R.string.hint));
                        dialogConfirm.setDialogMessage(getString(R.string.hint_confirm_receive));
                        dialogConfirm.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming receipt follows the same pattern as cancel: a dialog,
                                // then the server call, then a page-1 reload on success.
                                HttpClientUtil.Order.confirmOrder(orderId, new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Object o, int totalRecord, int pageCount) {
                                        ToastUtil.showToast(getFragmentActivity(), "确认成功");
                                        refreshLayout.autoRefresh();
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMsg) {
                                        ToastUtil.showToast(getFragmentActivity(), "确认失败"+":"+errorMsg);
                                    }
                                });
                            }
                        });
                        CommUtil.showDialog(dialogConfirm);

                    }
                });

                //删除
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDelete = new SimpleDialog(getFragmentActivity());
                        dialogDelete.setDialogLeftButton(getString(R.string.cancel));
                        dialogDelete.setDialogRightButton(getString(R.string.sure));
                        dialogDelete.setDialogTitle(getString(R.string.hint));
                        dialogDelete.setDialogMessage(getString(R.string.comfirmDelete));
                        dialogDelete.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A deleted order disappears after the page-1 reload that follows
                                // success; the failure toast appends the server's errorMsg.
                                HttpClientUtil.Order.deleteOrder(orderId, new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Object o, int totalRecord, int pageCount) {
                                        ToastUtil.showToast(getFragmentActivity(), "删除成功");
                                        refreshLayout.autoRefresh();
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMsg) {
                                        ToastUtil.showToast(getFragmentActivity(), "删除失败"+":"+errorMsg);
                                    }
                                });
                            }
                        });
                        CommUtil.showDialog(dialogDelete);

                    }
                });
            }
        };
        lstOrder.setEmptyView(rootView.findViewById(R.id.empty_view));
        lstOrder.setAdapter(adapter);
        // The adapter is backed by entities, so the clicked position indexes straight into it to
        // find the order whose details to open.
        lstOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderEntity entity = entities.get(position);
                OrderDetailActivity.actionStart(getFragmentActivity(), entity);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request so loadData asks for the next page;
                // the failure callback undoes this.
                currentPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback clear entities before adding, so a
                // refresh replaces the list instead of appending to it.
                currentPage = 1;
                loadData();
            }
        });
    }

    protected void loadData() {
        // Requests one page for the current state filter with "goods" and an empty third argument;
        // currentPage is read when the call is made and again in the callbacks.
        HttpClientUtil.Order.getList(state, "goods", "", currentPage, new HttpResultCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> list, int totalRecord, int pageCount) {
                // Page 1 replaces the list and later pages append: a refresh returning 10 orders
                // gives 10 rows, and a following load-more returning 10 more gives 20.
                if (currentPage == 1) {
                    entities.clear();
                }
                // addAll throws NullPointerException on a null list, so this relies on a
                // successful response always carrying a list, even an empty one.
                entities.addAll(list);
                adapter.notifyDataSetChanged();
                // Ends the refresh or load-more state with this page's size; the failure path
                // calls the overload without a size.
                CommViewUtil.setRefreshFinish(refreshLayout, list.size());
                // Only the refund tab, whose state is "cancelPay", reports refunds as read, and it
                // does so after every successful page load, including load-more pages.
                if (state.equals("cancelPay")){
                    setTKRead();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Stepping back keeps the next load-more on the same page that just failed; page 1
                // is never lowered below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    private void setTKRead() {
        // The member id is turned into a string by concatenating it with "", and it is sent
        // together with the current user token.
        HttpClientUtil.Order.setTKRead(""+UserCenter.getInstance().getMemberId(), UserCenter.getInstance().getUserToken(), new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String s, int totalRecord, int pageCount) {
                Log.e("ncp",s);
                // Posts a YTKReadEvent with true through the event bus so its subscribers learn
                // that refunds were marked read; a failure posts nothing.
                EventBusUtils.post(new YTKReadEvent(true), true);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // refreshLayout is null until the views are bound, so this guard turns an earlier call
        // into a no-op; otherwise autoRefresh triggers onRefresh and a page-1 reload.
        if (refreshLayout != null) refreshLayout.autoRefresh();
    }

    protected int getFragmentLayoutId() {
        return R.layout.fragment_order_list;
    }
}
