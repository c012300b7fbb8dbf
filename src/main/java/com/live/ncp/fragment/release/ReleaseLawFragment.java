/*
 * Shows seven default-constructed SupplyEntity rows, each wired only with a click listener on its
 * stick button, and connects the refresh layout to a paged member request. Refresh and load-more
 * set currentPage and call loadData, which sends currentPage, pageSize and the type "supply".
 * Neither response branch touches entities, so the seven rows shown at start stay as they are;
 * each branch only ends the refresh animation.
 */
package com.live.ncp.fragment.release;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.entity.SupplyEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ReleaseLawFragment extends FPBaseFragment {

    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<SupplyEntity> entities = new ArrayList<>();

    private int currentPage = 1;
    /**
     * Five rows are requested per page.
     */
    private int pageSize = 5;



    public static ReleaseLawFragment newInstance(Bundle args) {
        ReleaseLawFragment fragment = new ReleaseLawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_rellease_law;
    }

    @Override
    protected void initComponents(View rootView) {
        // The rows are added before the adapter is created and nothing in this class replaces or
        // clears them.
        entities.add(new SupplyEntity());
        entities.add(new SupplyEntity());
        entities.add(new SupplyEntity());
        entities.add(new SupplyEntity());
        entities.add(new SupplyEntity());
        entities.add(new SupplyEntity());
        entities.add(new SupplyEntity());

        // fillView sets no row text; it only attaches a click listener to the stick button.
        lst.setAdapter(new ArrayListAdapter<SupplyEntity>(getFragmentActivity(), R.layout.lv_release_law, entities) {

        @Override
        public void fillView(ViewGroup parent, View convertView, SupplyEntity data, int position) {
            ViewUtil.setViewOnClickListener(convertView, R.id.txt_stick, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
         }
        });

        // Unlike the other release lists, auto load-more is left at the layout's default here.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No failure path steps this back, so a failed load-more leaves currentPage
                // advanced.
                currentPage++;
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
    protected void loadData() {

        // Requests members of type "supply" for the current page, five per page.
        HttpClientUtil.Release.getReleaseMember(currentPage, pageSize, "supply", new HttpResultCallback() {

            @Override
            public void onSuccess(Object data, int totalRecord, int pageCount) {
                // Reports a count of 0 whatever the response holds; the data itself is not read.
                CommViewUtil.setRefreshFinish(refreshLayout,0);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Ends the refresh or load-more animation without a count.
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });



    }
}
