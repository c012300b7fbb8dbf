/*
 * Shows the orders returned by a keyword search, reusing the list, adapter, refresh layout and
 * page counter inherited from OrderAllFragment but swapping in its own request. The fragment
 * registers with the event bus when its view is created and unregisters when the view is
 * destroyed, so search events are handled only while a view exists. Each search event stores the
 * key, resets to page 1 and requests results. Each response either replaces the shared list, on
 * page 1, or appends to it.
 */
package com.live.ncp.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelOrderSearchEvent;
import com.live.ncp.entity.OrderEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order list of the searched key, paged as the other order pages. Until a ModelOrderSearchEvent
 * arrives the key is empty, which every order matches.
 */
public class OrderSearchFragment extends OrderAllFragment {

    String searchKey = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration comes before the superclass builds the view and is paired with the
        // unregister call in onDestroyView.
        EventBusUtils.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        // Any call to loadData, including from inherited code, queries by the stored key instead
        // of running the superclass's request.
        loadOrderData();
    }

    @Override
    protected void onVisible() {

        super.onVisible();
    }

    /**
     * Delivered on the main thread. The key is kept for later page loads; a new search starts at
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSearchOrder(ModelOrderSearchEvent modelOrderSearchEvent) {
        searchKey = modelOrderSearchEvent.searchKey;
        currentPage = 1;
        loadOrderData();
    }

    /**
     * Sends the stored key and the current page, then updates the shared entities list that the
     * inherited adapter displays.
     */
    private void loadOrderData() {

        HttpClientUtil.Order.search(searchKey,currentPage, new HttpResultCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> data, int totalRecord, int pageCount) {

                // Page 1 replaces the list, so a new search never mixes with results from an
                // earlier key; later pages append.
                if (currentPage == 1) {
                    entities.clear();
                }

                entities.addAll(data);
                adapter.notifyDataSetChanged();
                CommViewUtil.setRefreshFinish(refreshLayout, data.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // If the page had been advanced for a load-more, it is stepped back, so a failed
                // page 3 leaves currentPage at 2 and the next load-more asks for page 3 again.
                if (currentPage > 1) currentPage -= 1;
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });

    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
    }
}
