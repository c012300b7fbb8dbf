/*
 * Shows the user's balance history as a paged list with pull-to-refresh and load-more. Both
 * gestures set currentPage, either back to 1 or up by one, and then call loadData to request that
 * page. A page-1 result replaces the contents of the shared entities list, while later pages are
 * appended to it. The adapter wraps that same list and redraws. A failed load-more rolls
 * currentPage back, so the next attempt asks for the same page again.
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
import com.live.ncp.entity.BalanceHistoryEntity;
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

public class BankDetailActivity extends FPBaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lst)
    ListView         lst;

    /**
     * Wraps entities directly, so calling notifyDataSetChanged after editing that list is how new
     * rows appear.
     */
    ArrayListAdapter<BalanceHistoryEntity> adapter;
    /**
     * One-based page number sent to the server; page 1 means a refresh.
     */
    int                                currentPage = 1;
    List<BalanceHistoryEntity>         entities    = new ArrayList<>();

    @Override
    protected String getActivityTitle() {
        return getString(R.string.fund_detail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bank_detail;
    }


    public static void actionStart(Activity sourceActivity) {
        Intent intent = new Intent(sourceActivity, BankDetailActivity.class);
        sourceActivity.startActivity(intent);
    }

    @Override
    protected void initComponents() {
        super.initComponents();

        setTitleControlsInfo();

        adapter = new ArrayListAdapter<BalanceHistoryEntity>(currentActivity ,R.layout.lv_balance_history ,entities){

            @Override
            public void fillView(ViewGroup parent, View view, BalanceHistoryEntity balanceHistoryEntity, int position) {

                TextViewUtil.setText(view ,R.id.tvTitle ,balanceHistoryEntity.description);
                TextViewUtil.setText(view ,R.id.tvTime ,CommUtil.getTimeRange(balanceHistoryEntity.exchange_time));
                // Direction 0 is shown as incoming, with a plus sign in red; any other value is
                // shown with a minus sign in green. Example: direction 0 with change_amount 50.0
                // reads "+50.0".
                boolean isPlus = (balanceHistoryEntity.direction == 0);
                TextViewUtil.setText(view ,R.id.tvPrice ,(isPlus?"+":"-")+String.valueOf(balanceHistoryEntity.change_amount))
                        .setTextColor(BankDetailActivity.this.getResources().getColor(isPlus?R.color.color_red:R.color.color_green ));
            }
        };

        // Shows empty_view while the adapter has no rows.
        lst.setEmptyView(findViewById(R.id.empty_view));
        lst.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page before loading; onFailure undoes this if the request
                // fails.
                currentPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Stores the page this request asks for, because currentPage may change before the
        // callback runs.
        final int requestedPage = currentPage;
        HttpClientUtil.Pay.getBalanceHistory(String.valueOf(currentPage), new HttpResultCallback<List<BalanceHistoryEntity>>() {
            @Override
            public void onSuccess(List<BalanceHistoryEntity> balanceHistoryEntities, int totalRecord, int pageCount) {

                // Clears only on a first-page result, so a refresh replaces the old rows while
                // load-more keeps them.
                if (currentPage == 1) {
                    entities.clear();
                }
                entities.addAll(balanceHistoryEntities);
                adapter.notifyDataSetChanged();
                // Ends whichever refresh or load-more animation is running.
                CommViewUtil.setRefreshFinish(refreshLayout);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Rolls back only a load-more (a page above 1), and only if no other gesture has
                // moved currentPage in the meantime. Example: a load-more from page 2 to 3 fails
                // while currentPage is still 3, so it drops back to 2. If a refresh had already
                // reset it to 1, it is left alone.
                if (requestedPage > 1 && currentPage == requestedPage) {
                    currentPage--;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }
}
