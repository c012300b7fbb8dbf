/*
 * Shows a merchant's paged list of goods orders, filtered by the "tag" argument, with action
 * buttons on each row chosen from that order's state. onPreInitUI reads the filter first.
 * initComponents then builds the adapter over the shared entities list and wires pull-to-refresh
 * and load-more, and both funnel into loadData, which uses currentPage. Row actions either open
 * another screen or, after a confirmation dialog, call the server and then refresh the list. After
 * a successful load on the end, wait_assessment or cancelPay filter, a mark-as-read request is
 * sent.
 */
package com.live.ncp.fragment.merchant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.chat.UserChatActivity;
import com.live.ncp.activity.mall.GoodsMerchantInfoActivity;
import com.live.ncp.activity.merchant.MerchantShipActivity;
import com.live.ncp.activity.order.OrderDetailActivity;
import com.live.ncp.activity.order.OrderLogisticsActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ShopOrderReadRefreshEvent;
import com.live.ncp.entity.OrderEntity;
import com.live.ncp.entity.UserInfoBaseEntity;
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

public class MerchantOrderAllFragment extends FPBaseFragment {
	@BindView(R.id.lstOrder)
	ListView lstOrder;

	/**
	 * Backing list for the adapter: loadData replaces it on page 1 and appends to it on later
	 * pages, and item clicks index into it by position.
	 */
	List<OrderEntity> entities = new ArrayList<>();

	ArrayListAdapter<OrderEntity> adapter;

	/**
	 * One-based page number; load-more increments it before the request and a failed request steps
	 * it back.
	 */
	int currentPage = 1;

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	SimpleDialog dialogCancel;
	SimpleDialog dialogDelete;
	SimpleDialog dialogConfirm;

	/**
	 * Order-state filter sent to getOrders; it also decides which mark-as-read request loadData
	 * sends.
	 */
	protected String state = "";

	@Override protected void onPreInitUI(View parent) {
		super.onPreInitUI(parent);
		// The fragment must be created with arguments holding a "tag" string, because loadData
		// switches on state and a switch on a null String throws NullPointerException.
		state = getArguments().getString("tag");
	}

	@Override protected void initComponents(View parent) {
		// Each row is filled by CommViewUtil, then gets its buttons from setOrderOperate, and its
		// header opens the merchant's info screen.
		adapter = new ArrayListAdapter<OrderEntity>(getFragmentActivity(), R.layout.lv_merchant_order, entities) {
			@Override public void fillView(ViewGroup parent, View convertView, final OrderEntity orderEntity, int position) {
				CommViewUtil.setOrderItem(getFragmentActivity(), convertView, orderEntity, false);
				// Every call sets all six buttons' visibility and listeners, so a row view shown
				// for a new order keeps nothing from the order it showed before.
				setOrderOperate(orderEntity, convertView);
				ViewUtil.setViewOnClickListener(convertView, R.id.llOrderHeader, new View.OnClickListener() {
					@Override public void onClick(View v) {
						GoodsMerchantInfoActivity.actionStart(getFragmentActivity(), orderEntity.merchantsBean);
					}
				});
			}

			// Maps the order_state string to an index, then maps the index to the visibility of
			// six buttons; for example "wait_receive" gives 1, which shows only the view-logistics
			// and edit-logistics buttons.
			private void setOrderOperate(final OrderEntity orderEntity, View convertView) {
				final String orderId = String.valueOf(orderEntity.order_id);
				String order_state = orderEntity.order_state;
				final TextView tvCancel = ((TextView) convertView.findViewById(R.id.tvCancel));
				final TextView tvSend = ((TextView) convertView.findViewById(R.id.tvSend));
				final TextView tvLogistics = ((TextView) convertView.findViewById(R.id.tvLogistics));
				final TextView tvLogisticsEdit = ((TextView) convertView.findViewById(R.id.tvLogisticsEdit));
				final TextView tvTel = ((TextView) convertView.findViewById(R.id.tvTel));
				final TextView tvDelete = ((TextView) convertView.findViewById(R.id.tvDelete));

				int operate_state = -1;

				// An unlisted state leaves operate_state at -1, and the default branch below then
				// hides every button.
				switch (order_state) {
					case "wait_send":
						operate_state = 0;
						break;
					case "wait_receive":
						operate_state = 1;
						break;
					case "wait_assessment":
						operate_state = 2;
						break;
					case "end":
						operate_state = 3;
						break;
					case "cancelPay":
						operate_state = 4;
						break;
				}

				int cancel_state, send_state, logistics_state, logisticsEdit_state, tel_state, delete_state;
				switch (operate_state) {
					case 0:
						cancel_state = View.VISIBLE;
						send_state = View.VISIBLE;
						logistics_state = View.GONE;
						logisticsEdit_state = View.GONE;
						tel_state = View.GONE;
						delete_state = View.GONE;
						break;
					case 1:
						cancel_state = View.GONE;
						send_state = View.GONE;
						logistics_state = View.VISIBLE;
						logisticsEdit_state = View.VISIBLE;
						tel_state = View.GONE;
						delete_state = View.GONE;
						break;
					case 2:
						cancel_state = View.GONE;
						send_state = View.GONE;
						logistics_state = View.GONE;
						logisticsEdit_state = View.GONE;
						tel_state = View.VISIBLE;
						delete_state = View.GONE;
						break;
					// Finished and cancelled-payment orders share the same buttons: contact the
					// buyer and delete.
					case 3:
					case 4:
						cancel_state = View.GONE;
						send_state = View.GONE;
						logistics_state = View.GONE;
						logisticsEdit_state = View.GONE;
						tel_state = View.VISIBLE;
						delete_state = View.VISIBLE;
						break;
					default:
						cancel_state = View.GONE;
						send_state = View.GONE;
						logistics_state = View.GONE;
						logisticsEdit_state = View.GONE;
						tel_state = View.GONE;
						delete_state = View.GONE;
						break;
				}
				tvCancel.setVisibility(cancel_state);
				tvSend.setVisibility(send_state);
				tvLogistics.setVisibility(logistics_state);
				tvLogisticsEdit.setVisibility(logisticsEdit_state);
				tvTel.setVisibility(tel_state);
				tvDelete.setVisibility(delete_state);

				// 取消订单
				tvCancel.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						// A new dialog is built on each click and stored in the field, replacing
						// any earlier one.
						dialogCancel = new SimpleDialog(getFragmentActivity());
						dialogCancel.setDialogLeftButton(getString(R.string.cancel));
						dialogCancel.setDialogRightButton(getString(R.string.sure));
						dialogCancel.setDialogTitle(getString(R.string.hint));
						dialogCancel.setDialogMessage(getString(R.string.hint_confirm_cancel));
						dialogCancel.setDialogRightListener(new View.OnClickListener() {
							@Override public void onClick(View v) {
								//取消订单
								HttpClientUtil.Order.cancelMerchantPayOrder(orderId, new HttpResultCallback() {
									@Override public void onSuccess(Object t, int totalRecord, int pageCount) {
										ToastUtil.showToast(getFragmentActivity(), "取消成功");
										// autoRefresh runs onRefresh, which resets to page 1 and
										// reloads, so the cancelled order shows its new state.
										refreshLayout.autoRefresh();
									}

									@Override public void onFailure(String errorCode, String errorMsg) {
										ToastUtil.showToast(getFragmentActivity(), "取消失败:" + errorMsg);
									}
								});
							}
						});
						CommUtil.showDialog(dialogCancel);
					}
				});

				// 卖家发货
				tvSend.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						// Opens the shipping screen with the order's current logistics values; the
						// edit-logistics button below opens the same screen the same way.
						MerchantShipActivity.actionStart(getFragmentActivity(), orderId, orderEntity.logistics_name, orderEntity.logistics_pinyin, orderEntity.logistics_no);
					}
				});

				// 查看物流
				tvLogistics.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						OrderLogisticsActivity.actionStart(getFragmentActivity(), orderEntity.logistics_no);
					}
				});

				// 联系用户
				tvTel.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						// Fetches the buyer's profile to get the account used to open chat; on
						// failure nothing happens and no message is shown.
						HttpClientUtil.User.getUserInfo(orderEntity.member_id, new HttpResultCallback<UserInfoBaseEntity>() {
							@Override public void onSuccess(UserInfoBaseEntity data, int totalRecord, int pageCount) {
								UserChatActivity.actionStart(getFragmentActivity(), data.hx_account, null);
							}

							@Override public void onFailure(String errorCode, String errorMsg) {

							}
						});
					}
				});

				//修改物流
				tvLogisticsEdit.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						MerchantShipActivity.actionStart(getFragmentActivity(), orderId, orderEntity.logistics_name, orderEntity.logistics_pinyin, orderEntity.logistics_no);
					}
				});

				//删除订单
				tvDelete.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						dialogDelete = new SimpleDialog(getFragmentActivity());
						dialogDelete.setDialogLeftButton(getString(R.string.cancel));
						dialogDelete.setDialogRightButton(getString(R.string.sure));
						dialogDelete.setDialogTitle(getString(R.string.hint));
						dialogDelete.setDialogMessage(getString(R.string.comfirmDelete));
						dialogDelete.setDialogRightListener(new View.OnClickListener() {
							@Override public void onClick(View v) {
								//删除订单
								HttpClientUtil.Goods.deleteOrder(orderId, new HttpResultCallback() {
									@Override public void onSuccess(Object t, int totalRecord, int pageCount) {
										ToastUtil.showToast(getFragmentActivity(), "删除成功");
										// Same refresh as after a cancel, so the deleted order
										// drops out of the list.
										refreshLayout.autoRefresh();
									}

									@Override public void onFailure(String errorCode, String errorMsg) {
										ToastUtil.showToast(getFragmentActivity(), "删除失败:" + errorMsg);
									}
								});
							}
						});
						CommUtil.showDialog(dialogDelete);
					}
				});
			}
		};
		lstOrder.setAdapter(adapter);
		// The empty view shows while entities holds no orders.
		lstOrder.setEmptyView(rootView.findViewById(R.id.empty_view));
		lstOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes straight into entities because the adapter was built over
				// that same list.
				OrderEntity orderEntity = entities.get(position);
				OrderDetailActivity.actionStart(getFragmentActivity(), orderEntity);
			}
		});

		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override public void onLoadMore(RefreshLayout refreshLayout) {
				// The page is advanced before the request; onFailure steps it back so the next
				// load-more retries the same page.
				currentPage++;
				loadData();

			}

			@Override public void onRefresh(RefreshLayout refreshLayout) {
				// Restarting at page 1 makes loadData clear the list before adding the new
				// results.
				currentPage = 1;
				loadData();
			}
		});
	}

	/**
	 * Skips the refresh on the first onResume, so only later returns to the fragment call
	 * autoRefresh.
	 */
	boolean isFirst = true;

	@Override protected void loadData() {
		// The type is fixed to "goods" and the page number is sent as a string.
		HttpClientUtil.Goods.getOrders(state, "goods", String.valueOf(currentPage), new HttpResultCallback<List<OrderEntity>>() {
			@Override public void onSuccess(List<OrderEntity> data, int totalRecord, int pageCount) {
				// Page 1 replaces the list and other pages append; for example, a refresh after
				// three pages have loaded clears them all and keeps only the new page 1.
				if (currentPage == 1) {
					entities.clear();
				}
				entities.addAll(data);
				adapter.notifyDataSetChanged();
				CommViewUtil.setRefreshFinish(refreshLayout, data.size());


				// The mark-as-read request runs after every successful load, load-more pages
				// included; other filters send none.
				switch (state) {
					case "end":
						ypjReadNet();
						break;
					case "wait_assessment":
						dpjReadNet();
						break;
					case "cancelPay":
						ytkReadNet();
						break;
				}
			}

			@Override public void onFailure(String errorCode, String errorMsg) {
				// For example, if page 3 fails it goes back to 2, so the next load-more asks for 3
				// again; page 1 is never lowered.
				if (currentPage > 1) {
					currentPage--;
				}
				CommViewUtil.setRefreshFinish(refreshLayout);
			}
		});
	}

	@Override public void onResume() {
		super.onResume();
		// refreshLayout is checked for null because the view may not be bound yet.
		if (!isFirst && refreshLayout != null) {
			refreshLayout.autoRefresh();
		}
		isFirst = false;
	}

	/**
	 * 待评价 卖家标为已读
	 */
	private void dpjReadNet() {
		// Marks the orders awaiting review as read for the current member, who is identified by
		// member id and token. On success it posts a ShopOrderReadRefreshEvent, and on failure it
		// only ends the refresh animation.
		HttpClientUtil.Goods.sellerDPJRead(UserCenter.getInstance().getMemberId()+"",UserCenter.getInstance().getUserToken(), new HttpResultCallback<String>() {
			@Override public void onSuccess(String data, int totalRecord, int pageCount) {
				EventBusUtils.post(new ShopOrderReadRefreshEvent(true), true);
			}

			@Override public void onFailure(String errorCode, String errorMsg) {
				CommViewUtil.setRefreshFinish(refreshLayout);
			}
		});
	}

	/**
	 * 已评价 卖家标为已读
	 */
	private void ypjReadNet() {
		// Same request and handling as dpjReadNet, for the reviewed orders.
		HttpClientUtil.Goods.sellerYPJRead(UserCenter.getInstance().getMemberId()+"",UserCenter.getInstance().getUserToken(), new HttpResultCallback<String>() {
			@Override public void onSuccess(String data, int totalRecord, int pageCount) {
				EventBusUtils.post(new ShopOrderReadRefreshEvent(true), true);
			}

			@Override public void onFailure(String errorCode, String errorMsg) {
				CommViewUtil.setRefreshFinish(refreshLayout);
			}
		});
	}

	/**
	 * 已退款 卖家标为已读
	 */
	private void ytkReadNet() {
		// Same request and handling as dpjReadNet, for the refunded orders.
		HttpClientUtil.Goods.sellerYTKRead(UserCenter.getInstance().getMemberId()+"",UserCenter.getInstance().getUserToken(), new HttpResultCallback<String>() {
			@Override public void onSuccess(String data, int totalRecord, int pageCount) {
				EventBusUtils.post(new ShopOrderReadRefreshEvent(true), true);
			}

			@Override public void onFailure(String errorCode, String errorMsg) {
				CommViewUtil.setRefreshFinish(refreshLayout);
			}
		});
	}

	@Override protected int getFragmentLayoutId() {
		// This layout must contain the lstOrder, refreshLayout and empty_view views looked up
		// above.
		return R.layout.fragment_merchant_order_list;
	}
}
