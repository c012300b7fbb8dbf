/*
 * Goods tab of a search screen: it waits for a sticky ModelSearchEvent of type 5 carrying a search
 * key, then requests paged results through searchGoods and lists goods with image, name, price,
 * address and sales. The event handler stores the key, resets to page one and calls autoRefresh,
 * whose onRefresh listener calls loadData, while load-more raises currentPage first. Registration
 * with EventBus spans the view's life, from onCreateView to onDestroyView. Tapping a row opens the
 * goods detail screen.
 */
package com.live.ncp.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.mall.GoodsDetailActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelSearchEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.GoodWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.javase.lang.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMallFragment extends FPBaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lst)
    ListView lst;

    ArrayListAdapter adapter;
    List<GoodWebEntity> entities = new ArrayList<>();

    /**
     * Key from the last handled search event; loadData sends no request until it passes
     * StringUtil's validity check.
     */
    String searchContent = "";
    /**
     * One-based page, raised by load-more and reset to one by refresh or a new search.
     */
    int currentPage = 1;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_search_release;
    }

    @Override
    protected void initComponents(View view) {

        adapter = new ArrayListAdapter<GoodWebEntity>(getFragmentActivity(), R.layout.lv_enshrine_goods, entities) {
            @Override
            public void fillView(ViewGroup parent, View convertView, GoodWebEntity entity, int position) {
                // getImageArray splits the goods image field and only its first entry is loaded;
                // an empty array leaves the image view untouched.
                String[] array = CommViewUtil.getImageArray(entity.getGoods_imgs());
                if (array.length > 0) {
                    GlideUtils.loadImage(getFragmentActivity(), array[0], (ImageView) convertView.findViewById(R.id.img));
                }

                TextViewUtil.setText(convertView, R.id.tvName, entity.getGoods_name());
                TextViewUtil.setText(convertView, R.id.tvPrice, entity.getGoods_now_price());
                TextViewUtil.setText(convertView, R.id.tvAddress, entity.getGoods_address());
                // The comment count is always shown as "0".
                TextViewUtil.setText(convertView, R.id.tvComment, "0");
                // Yearly sales are converted with String.valueOf before being set as text.
                TextViewUtil.setText(convertView, R.id.tvSales, String.valueOf(entity.getYear_sales()));
            }
        };
        lst.setAdapter(adapter);
        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodWebEntity entity = entities.get(position);
                // Opens the detail screen for the goods at the tapped position in entities.
                GoodsDetailActivity.actionStart(getFragmentActivity(), entity.getGoods_id());
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage += 1;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                loadData();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registering after the base view exists lets a pending sticky search event arrive right
        // away.
        EventBusUtils.register(this);
        return view;

    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes so no event reaches a handler that uses refreshLayout.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventRefreshUser(ModelSearchEvent event) {
        // Only type 5 events are handled; others are not removed and remain sticky.
        if (event.type == 5L) {
            currentPage = 1;
            searchContent = event.key;
            refreshLayout.autoRefresh();
            // Removes the handled event so a recreated view does not repeat the same search.
            EventBusUtils.removeStickyEvent(event.getClass());
        }
    }

    @Override
    protected void loadData() {
        // Without a valid key no request is sent.
        if (StringUtil.isInvalid(searchContent)) return;

        HttpClientUtil.Goods.searchGoods(searchContent, currentPage, new HttpResultCallback<List<GoodWebEntity>>() {
            @Override
            public void onSuccess(List<GoodWebEntity> webEntities, int totalRecord, int pageCount) {
                // Page one replaces the results and later pages append: 10 goods on page one plus
                // 10 from page two leave 20 rows.
                if (currentPage == 1) entities.clear();
                entities.addAll(webEntities);
                adapter.notifyDataSetChanged();

                CommViewUtil.setRefreshFinish(refreshLayout, webEntities.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failed page above one is rolled back so the next load-more requests it again.
                if (currentPage > 1) currentPage -= 1;
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }
}
