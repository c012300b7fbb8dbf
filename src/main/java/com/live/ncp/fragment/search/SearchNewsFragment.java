/*
 * Shows paged results of an information search in a list with pull-to-refresh and load-more. A
 * sticky ModelSearchEvent of type 3 arrives on the main thread once the fragment registers in
 * onCreateView. It stores the search text and starts a refresh. The refresh listener resets or
 * advances currentPage and calls loadData, whose callback replaces or extends entities and redraws
 * the adapter. Registration ends in onDestroyView.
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
import com.live.ncp.activity.NewDetailWebViewActivity;
import com.live.ncp.activity.msg.FarmingQAActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelSearchEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.Information1Entity;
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

public class SearchNewsFragment extends FPBaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lst)
    ListView lst;

    ArrayListAdapter newsAdapter;
    /**
     * Handed to the adapter and edited by loadData before notifyDataSetChanged; row clicks index
     * into it by position.
     */
    List<Information1Entity> entities = new ArrayList<>();
    /**
     * Sent with every request; nothing in this class changes it.
     */
    String searchType = "information";
    String searchContent = "";
    /**
     * One-based page for the next request; load-more advances it before the call and a failed call
     * steps it back.
     */
    int currentPage = 1;

    @Override
    protected void initComponents(View view) {

        newsAdapter = new ArrayListAdapter<Information1Entity>(getFragmentActivity(), R.layout.lv_enshrine_hot, entities) {
            @Override
            public void fillView(ViewGroup parent, View view, Information1Entity data, int position) {
                TextViewUtil.setText(view, R.id.tvName, data.getTitle());
                TextViewUtil.setText(view, R.id.tvRead, data.getSeeNum());
                TextViewUtil.setText(view, R.id.tvTime, data.getCreateTime());
                ImageView img = view.findViewById(R.id.img);
                // Image is loaded by Glide from the entity's image value into the row's ImageView.
                GlideUtils.loadImage(getFragmentActivity(), data.getImg(), img);
            }
        };
        lst.setAdapter(newsAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the following page, which onSuccess appends, for example page
                // 2 after page 1.
                currentPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 so onSuccess clears the old rows before
                // adding new ones.
                currentPage = 1;
                loadData();
            }
        });

        lst.setEmptyView(rootView.findViewById(R.id.empty_view));

        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Information1Entity item = entities.get(position);
                String className = item.getClassName();
                // Items whose class name is one of these three open FarmingQAActivity; all others
                // open the web detail page, both with id and class name.
                if ("求职招聘".equals(className) || "农业问答".equals(className) || "法律帮助".equals(className)) {
                    FarmingQAActivity.actionStart(getFragmentActivity(), item.getId(), className);
                } else {
                    NewDetailWebViewActivity.actionStart(getFragmentActivity(), item.getId(), item.getClassName());
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registering here lets a sticky search event posted before the fragment existed be
        // delivered as soon as it registers.
        EventBusUtils.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before base teardown keeps events from driving the refresh layout once the
        // view is being destroyed.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventRefreshUser(ModelSearchEvent event) {
        // Only type 3 is handled; other types are not removed here, so they stay sticky.
        if (event.type == 3L) {
            currentPage = 1;
            searchContent = event.key;
            // autoRefresh fires onRefresh, which sets page 1 again and calls loadData.
            refreshLayout.autoRefresh();
            // Clearing after handling stops the same search replaying when the view is recreated
            // and registers again.
            EventBusUtils.removeStickyEvent(event.getClass());
        }
    }

    @Override
    protected void loadData() {
        // Without usable search text no request is sent.
        if (StringUtil.isInvalid(searchContent)) {
            return;
        }
        HttpClientUtil.Other.searchByType(searchContent, searchType, currentPage, new HttpResultCallback<List<Information1Entity>>() {
            @Override
            public void onSuccess(List<Information1Entity> data, int totalRecord, int pageCount) {
                // Page 1 replaces the list and later pages append: 10 rows from page 1 plus 10
                // from page 2 gives 20.
                if (currentPage == 1) {
                    entities.clear();
                }
                entities.addAll(data);
                newsAdapter.notifyDataSetChanged();
                // The count received is passed so the helper can end the refresh or load-more
                // state.
                CommViewUtil.setRefreshFinish(refreshLayout, data.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Undo the advance so the next load-more asks for the same page: a failed page 3
                // request leaves currentPage at 2. Page 1 never goes lower.
                if (currentPage > 1) currentPage -= 1;
                CommViewUtil.setRefreshFinish(refreshLayout);

            }
        });
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_search_news;
    }
}
