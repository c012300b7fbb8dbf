/*
 * Shows a paged list of order messages fetched from the server, with pull-to-refresh and load-more
 * on a SmartRefreshLayout. currentPage is shared state: refresh resets it to 1, load-more advances
 * it, and loadData reads it to decide whether to replace or append the results. After each
 * successful load every listed message is marked read on the server, and each confirmed mark posts
 * a NewTransactMsgEvent. Tapping a row opens the order detail for that message.
 */
package com.live.ncp.fragment.msg;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.order.OrderDetailActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.NewTransactMsgEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.MessageWebEntity;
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

public class MsgInformationFragment extends FPBaseFragment {

    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    ArrayListAdapter<MessageWebEntity> adapter;
    /**
     * Page number sent with the next request. It starts at 1 and is rolled back when a later page
     * fails.
     */
    int currentPage=1;

    /**
     * Backing list shared with the adapter. It is changed in place so that notifyDataSetChanged
     * picks up the new rows.
     */
    public List<MessageWebEntity> entities = new ArrayList<>();

    public static MsgInformationFragment newInstance(Bundle bundle){
        MsgInformationFragment msgInformationFragment = new MsgInformationFragment();
        msgInformationFragment.setArguments(bundle);
        return msgInformationFragment;
    }
    @Override
    protected void initComponents(View view) {

        // Each row shows the title, the description, a relative time derived from create_time, and
        // the message image loaded with Glide.
        adapter = new ArrayListAdapter<MessageWebEntity>(getFragmentActivity(),R.layout.lv_msg, entities) {
            @Override
            public void fillView(ViewGroup parent, View view, MessageWebEntity o, int position) {
                TextViewUtil.setText(view,R.id.tvTitle,o.msg_title);
                TextViewUtil.setText(view,R.id.tvContent,o.msg_desc);
                TextViewUtil.setText(view,R.id.tvTime, CommUtil.getTimeRange(o.create_time));

                ImageView imgGoods = view.findViewById(R.id.img);
                GlideUtils.loadImage(getFragmentActivity(), o.msg_img, imgGoods);
            }
        };
        lst.setAdapter(adapter);
        // empty_view is shown while the list has no rows.
        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row's order_id, plus its msg_id converted to a string, to the order
                // detail screen.
                OrderDetailActivity.actionStart(getFragmentActivity(),entities.get(position).order_id,String.valueOf(entities.get(position).msg_id));
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, and a failed load undoes it.
                currentPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the next success clears the old rows.
                currentPage=1;
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        // Requests the "order" message list for the current value of currentPage.
        HttpClientUtil.Msg.getList("order", currentPage, new HttpResultCallback<List<MessageWebEntity>>() {

            @Override
            public void onSuccess(List<MessageWebEntity> o, int totalRecord, int pageCount) {
                // Page 1 replaces the list; later pages append. The mark-read loop below covers
                // the whole list, so loading page 2 marks page 1's items again too, with one
                // request per item.
                if(currentPage==1) {
                    entities.clear();
                }
                entities.addAll(o);
                adapter.notifyDataSetChanged();
                CommViewUtil.setRefreshFinish(refreshLayout,entities.size());
                if(entities.size()>0){
                    for (MessageWebEntity entity:entities) {
                        setUnreadTransRead(String.valueOf(entity.msg_id));
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Page 1 is never decremented, so the counter stays at least 1.
                if(currentPage>1) {
                    currentPage--;
                }
                ToastUtil.showToast(getFragmentActivity(),"获取消息列表失败:"+errorMsg);
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    /**
     * Marks one message read on the server. Only a successful response posts the event; failures
     * are ignored.
     */
    private void setUnreadTransRead(String id) {
        HttpClientUtil.Msg.setUnreadTransRead(id, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String o, int totalRecord, int pageCount) {
                EventBusUtils.post(new NewTransactMsgEvent(true),true);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_msg_information;
    }
}
