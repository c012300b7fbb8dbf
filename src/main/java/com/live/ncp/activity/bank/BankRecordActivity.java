/*
 * Shows the user's withdrawal applications as a paged list with pull-to-refresh and load-more.
 * currentPage is the only paging state: refresh resets it to 1, load-more increments it, and
 * loadData requests that page. Page 1 replaces the list and later pages append. A failed load-more
 * steps the page back, so the next attempt asks for the same page again.
 */
package com.live.ncp.activity.bank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.BalanceRecordEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BankRecordActivity extends FPBaseActivity {

    int currentPage = 1;
    ArrayListAdapter<BalanceRecordEntity> adapter;
    List<BalanceRecordEntity> entities = new ArrayList<>();


    @Override
    protected String getActivityTitle() {
        return getString(R.string.withdrawal_record);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lst)
    ListView lst;

    public static void actionStart(final Activity fromActivity ) {
        Intent intent;
        intent = new Intent(fromActivity, BankRecordActivity.class);
        fromActivity.startActivity(intent);
    }


    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        adapter = new ArrayListAdapter<BalanceRecordEntity>(currentActivity,R.layout.lv_balance_record,entities) {
            @Override
            public void fillView(ViewGroup group, View v, BalanceRecordEntity balanceRecordEntity, int position) {
                TextViewUtil.setText(v,R.id.tvTitle,balanceRecordEntity.apply_state_show);
                TextViewUtil.setText(v,R.id.tvTime, CommUtil.getTimeRange( balanceRecordEntity.create_time));
                // A minus sign is put in front of the cash_price text, so 100 shows as -100.
                TextViewUtil.setText(v,R.id.tvPrice, "-" + balanceRecordEntity.cash_price);
            }
        };
        lst.setAdapter(adapter);
        lst.setEmptyView(findViewById(R.id.empty_view));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; the failure path in loadData undoes
                // this step.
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
        super.loadData();
        HttpClientUtil.Pay.getApplyCashs(String.valueOf(currentPage),new HttpResultCallback<List<BalanceRecordEntity>>() {

            @Override
            public void onSuccess(List<BalanceRecordEntity> entity, int totalRecord, int pageCount) {
                // Page 1 replaces the list and later pages append. For example, after pages 1 and
                // 2 give 10 rows each, a refresh returning 8 leaves 8 rows, not 28.
                if (currentPage == 1) {
                    entities.clear();
                }
                entities.addAll(entity);
                adapter.notifyDataSetChanged();

                CommViewUtil.setRefreshFinish(refreshLayout);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Example: load-more from page 2 sets page 3; if that fails, currentPage returns
                // to 2, so the next load-more asks for 3 again. Page 1 is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Both paths call setRefreshFinish, so a failed request leaves the layout in the
                // same state as a successful one.
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bank_record;
    }
}
