/*
 * Paged feed of moments of a given type, fetched 1-based from the server into a list that also
 * serves as the adapter's data. Refresh, load-more and a sticky refresh event all funnel into
 * loadData through currentPage. Each row is drawn by a shared helper that can trigger a refresh or
 * report an avatar tap, which opens a company detail screen. Tapping a row opens the item's detail
 * screen. The event subscription exists only while the fragment is visible.
 */
package com.live.ncp.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.activity.release.BusinessDetailActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshReleaseEvent;
import com.live.ncp.entity.DynamicInfoEntity;
import com.live.ncp.entity.SimpleMemberInfo;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFragment extends FPBaseFragment {



    /**
     * The bundle should carry a "type" string, which onPreInitUI reads.
     */
    public static AttentionFragment newInstance(Bundle args) {
        AttentionFragment fragment = new AttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_attention;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lst)
    ListView lst;
    private List<DynamicInfoEntity> entities = new ArrayList<>();
    ArrayListAdapter<DynamicInfoEntity> adapter;
    /**
     * The moment category sent with every request. It comes from the arguments.
     */
    String type = "";
    /**
     * Holds the id of the last item whose reply button was tapped. -1 means no reply button has
     * been tapped yet.
     */
    int parentId = -1;
    int currentPage = 1;

    @Override
    protected void onPreInitUI(View rootView) {
        super.onPreInitUI(rootView);
        // getArguments() must be non-null here, so create the fragment through newInstance.
        type = getArguments().getString("type");
    }

    /**
     * Shows a progress dialog and looks up the member. It opens the company detail screen by chat
     * account only when a non-empty account comes back. The dialog is dismissed on both success
     * and failure.
     */
    private void getUserHxInfo(String memberId) {
        showProgressDialog();
        HttpClientUtil.User.getUserInfo(memberId + "", new HttpResultCallback<SimpleMemberInfo>() {
            @Override
            public void onSuccess(SimpleMemberInfo result, int totalRecord, int pageCount) {
                dismissProgressDialog();
                if (result != null && StringUtils.isNotEmpty(result.getHx_account())) {
                    CompanyDetailActivity.actionStart(getFragmentActivity(), "", result.getHx_account());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * An empty mall id shows an invalid-merchant toast and stops. Otherwise the detail screen
     * opens by mall id with an empty chat account.
     */
    private void handleHeadImgClick(String hx, String mallId) {
        if (StringUtils.isEmpty(mallId)) {
            ToastUtil.showToast(getFragmentActivity(), R.string.invalid_merchant_info);
            return;
        }
        CompanyDetailActivity.actionStart(getFragmentActivity(), mallId, "");
    }

    @Override
    protected void initComponents(View rootView) {
        adapter = new ArrayListAdapter<DynamicInfoEntity>(getFragmentActivity(), R.layout.lv_attention_info, entities) {
            @Override
            public void fillView(ViewGroup vg, View itemView, DynamicInfoEntity item, int position) {
                // The helper fills the row. Its refresh callback runs autoRefresh, which reaches
                // onRefresh and reloads from page 1.
                CommViewUtil.setDynamicInfoData(getFragmentActivity(), itemView, item, new CommViewUtil.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshLayout.autoRefresh();
                    }
                }, new CommViewUtil.HeadImgClickListener() {
                    @Override
                    public void onClick(String hx, String mallId) {
                        handleHeadImgClick(hx, mallId);
                    }
                });
                ViewUtil.setViewOnClickListener(itemView, R.id.txt_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only records the item's id. Nothing is sent from this listener.
                        parentId = item.getId();
                    }
                });
            }
        };
        // The empty view is shown whenever the adapter has no rows, including before the first
        // load.
        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
        lst.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. onFailure rolls it back.
                currentPage += 1;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                loadData();
            }
        });
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added, so the clicked position indexes entities directly.
                BusinessDetailActivity.actionStart(getFragmentActivity(), entities.get(position).getId());
            }
        });
    }

    @Override
    protected void loadData() {
        // The page number is sent as a string.
        HttpClientUtil.Business.getMoments(type, String.valueOf(currentPage), new HttpResultCallback<List<DynamicInfoEntity>>() {
            @Override
            public void onSuccess(List<DynamicInfoEntity> result, int totalRecord, int pageCount) {
                // Only a page-1 response replaces the list. Later pages are appended.
                if (currentPage == 1) {
                    entities.clear();
                }
                entities.addAll(result);
                adapter.notifyDataSetChanged();
                CommViewUtil.setRefreshFinish(refreshLayout, result.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Concatenating with "" turns a null message into the text "null" rather than
                // passing null to the toast.
                ToastUtil.showToast(getFragmentActivity(), errorMsg + "");
                // This steps back the page advanced by onLoadMore, so the next load-more retries
                // it. Page 1 never goes below 1.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Registering on each show means a sticky event posted while hidden is delivered when the
        // fragment next becomes visible.
        EventBusUtils.register(this);
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        // Unregistering while hidden stops refresh events from reaching a fragment that is not
        // shown.
        EventBusUtils.unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventRefreshUser(ModelRefreshReleaseEvent event) {
        // Only type 2 events trigger a reload. Others are ignored and stay sticky.
        if (event.type == 2) {
            currentPage = 1;
            refreshLayout.autoRefresh();
            // The sticky event is removed after handling, so the next registration in onVisible
            // does not deliver it again and cause a second refresh.
            EventBusUtils.removeStickyEvent(event.getClass());
        }
    }
}
