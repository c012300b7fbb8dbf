/*
 * Shows a paged, pull-to-refresh list of releases fetched through getReleaseMember, five per page,
 * and gives each row edit, refresh, pin and delete actions. initComponents builds two shared
 * confirm dialogs, the row adapter, the row click and the refresh/load-more listener. Each refresh
 * or load-more sets currentPage and calls loadData, which goes through getData to the server and
 * merges the page into entities. Successful deletes and pin payments call autoRefresh, which runs
 * the same path again from page one.
 */
package com.live.ncp.fragment.release;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.live.ncp.R;
import com.live.ncp.activity.release.ReleaseCardActivity;
import com.live.ncp.activity.release.ReleaseDefActivity;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.PayManager;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.entity.ReleaseWebEntity;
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

public class ReleaseSupplyFragment extends FPBaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lst)
    ListView lst;

    private ArrayListAdapter<ReleaseWebEntity> adapter;
    /**
     * Backs the adapter; a page-one result replaces its content, later pages are appended, and the
     * row click handler indexes it by list position.
     */
    private List<ReleaseWebEntity> entities = new ArrayList<>();
    /**
     * One-based page last requested; load-more raises it before the request and a failed request
     * lowers it again, so a retry asks for the same page.
     */
    private int currentPage = 1;
    /**
     * Sent as the page size with every getReleaseMember request.
     */
    private int pageSize = 5;
    /**
     * Both dialogs are built once and shared by all rows; a row installs its own confirm listener
     * just before showing one, so confirm acts on the row tapped last.
     */
    SimpleDialog refreshDialog;
    SimpleDialog delDialog;


    /**
     * Creates the fragment with the given bundle set as its arguments.
     */
    public static ReleaseSupplyFragment newInstance(Bundle bundle) {
        ReleaseSupplyFragment fragment = new ReleaseSupplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initComponents(View view) {

        // The dialogs only get their texts here; their confirm actions are set per row at click
        // time.
        refreshDialog = new SimpleDialog(getFragmentActivity());
        refreshDialog.setDialogTitle(getString(R.string.hint));
        refreshDialog.setDialogMessage(getString(R.string.hint_confirm_refresh));
        refreshDialog.setDialogLeftButton(getString(R.string.cancel));
        refreshDialog.setDialogRightButton(getString(R.string.sure));

        delDialog = new SimpleDialog(getFragmentActivity());
        delDialog.setDialogTitle(getString(R.string.hint));
        delDialog.setDialogMessage(getString(R.string.comfirmDelete));
        delDialog.setDialogLeftButton(getString(R.string.cancel));
        delDialog.setDialogRightButton(getString(R.string.sure));


        // Every row rebinds all four action listeners on each fillView, so a recycled row view
        // always acts on the entity it currently shows.
        adapter = new ArrayListAdapter<ReleaseWebEntity>(getFragmentActivity(), R.layout.lv_release_supply, entities) {
            @Override
            public void fillView(ViewGroup parent, View itemView, final ReleaseWebEntity entity, int position) {
                CommViewUtil.setReleaseItem(itemView, entity);

                // Exactly one of the two views is visible: a release_is_top of "0" hides the
                // txt_is_top marker and shows the txtTop pin button, and any other value, such as
                // "1", does the reverse.
                ViewUtil.setViewVisibility(itemView, R.id.txt_is_top, (entity.getRelease_is_top().equals("0") ? View.GONE : View.VISIBLE));


                ViewUtil.setViewVisibility(itemView, R.id.txtTop, (!entity.getRelease_is_top().equals("0") ? View.GONE : View.VISIBLE));

                // Captured once as a final String so every handler of this row sends the same id.
                final String releaseId = String.valueOf(entity.getRelease_id());

                //编辑
                ViewUtil.setViewOnClickListener(itemView, R.id.txtEdit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // supply and purchase releases open ReleaseDefActivity, need and release
                        // open ReleaseCardActivity, and any other type makes the tap do nothing.
                        String release_type = entity.getRelease_type();
                        if ("supply".equals(release_type) || "purchase".equals(release_type)) {
                            ReleaseDefActivity.actionStart(getFragmentActivity(), releaseId);
                        } else if ("need".equals(release_type) || "release".equals(release_type)) {
                            ReleaseCardActivity.actionStart(getFragmentActivity(), releaseId);
                        }
                    }
                });

                //刷新
                ViewUtil.setViewOnClickListener(itemView, R.id.txtRefresh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Replaces the listener on the shared dialog so its confirm button
                        // refreshes this row's release; the list itself is not reloaded
                        // afterwards.
                        refreshDialog.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HttpClientUtil.Release.refreshRelease(String.valueOf(releaseId), new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Object o, int totalRecord, int pageCount) {
                                        ToastUtil.showToast(getFragmentActivity(), "刷新成功");
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMsg) {
                                        ToastUtil.showToast(getFragmentActivity(), "" + errorMsg);
                                    }
                                });
                            }
                        });
                        refreshDialog.show();
                    }
                });
                //置顶
                ViewUtil.setViewOnClickListener(itemView, R.id.txtTop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pin flow first asks the server; the reply is a JSON string whose
                        // is_top and msg fields choose the next step.
                        HttpClientUtil.Release.isTop(releaseId, new HttpResultCallback<String>() {
                            @Override
                            public void onSuccess(String s, int code, int count) {
                                JSONObject object = JSON.parseObject(s);
                                int is_top = object.getInteger("is_top");
                                // An is_top of 1 shows a confirm dialog with the server's msg
                                // before paying; any other value opens the payment choice
                                // directly.
                                boolean isTop = (is_top == 1);

                                if (isTop){
                                    String msg = object.getString("msg");
                                    SimpleDialog.showDialog(getFragmentActivity(), getString(R.string.hint), msg,  getString(R.string.cancel), getString(R.string.sure), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // After confirm, pays through wxPayRelease with the
                                            // same argument 3 as the other branch and reloads from
                                            // page one whatever the result code.
                                            PayManager.wxPayRelease(getFragmentActivity(), releaseId, 3, new PayManager.PayCallback() {
                                                @Override
                                                public void callBack(int result) {
                                                    refreshLayout.autoRefresh();
                                                }
                                            });
                                        }
                                    });
                                }else{
                                    PayManager.showPayChoice(getFragmentActivity(), releaseId, 3, new PayManager.PayCallback() {
                                        @Override
                                        public void callBack(int result) {
                                            // Only a non-zero result reloads the list; a result of
                                            // 0 leaves it unchanged.
                                            if (result != 0) {
                                                refreshLayout.autoRefresh();
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                ToastUtil.showToast(getFragmentActivity(), "" + msg);
                            }
                        });


                    }
                });
                //删除
                ViewUtil.setViewOnClickListener(itemView, R.id.txtDel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same shared-dialog pattern as refresh: the confirm listener is rebound
                        // to this row's release before the dialog is shown.
                        delDialog.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HttpClientUtil.Release.releaseDelete(releaseId, new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Object o, int totalRecord, int pageCount) {
                                        ToastUtil.showToast(getFragmentActivity(), "删除成功");
                                        // autoRefresh fires onRefresh below, which reloads from
                                        // page one so the deleted release disappears.
                                        refreshLayout.autoRefresh();
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMsg) {
                                        ToastUtil.showToast(getFragmentActivity(), "" + errorMsg);
                                    }
                                });


                            }
                        });
                        delDialog.show();
                    }
                });


            }
        };
        lst.setAdapter(adapter);
        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Looks up the tapped release in entities by position and opens its detail screen
                // with the id as a string.
                String releaseId = String.valueOf(entities.get(position).getRelease_id());
                ReleaseDefDetailActivity.actionStart(getFragmentActivity(), releaseId);
            }
        });


        // Loading more is left to the user's pull-up gesture instead of starting when the list is
        // scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raises the page before loading; getData reads currentPage when it builds the
                // request.
                currentPage += 1;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page one makes getData clear entities when the response arrives.
                currentPage = 1;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        getData();
    }

    public void getData() {
        // Requests currentPage with pageSize and an empty third argument.
        HttpClientUtil.Release.getReleaseMember(currentPage, pageSize, "", new HttpResultCallback<List<ReleaseWebEntity>>() {
            @Override
            public void onSuccess(List<ReleaseWebEntity> webEntity, int totalRecord, int pageCount) {
                // Page one replaces the list and later pages append: a refresh that returns 5
                // items followed by a page-two result of 5 leaves 10 rows.
                if (currentPage == 1) entities.clear();
                entities.addAll(webEntity);
                adapter.notifyDataSetChanged();

                // Finishes the layout's refresh or load-more state through CommViewUtil, passing
                // how many items this page brought.
                CommViewUtil.setRefreshFinish(refreshLayout, webEntity.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Rolls back a failed load-more: a failed page 3 sets currentPage back to 2, so
                // the next pull-up requests 3 again; page one is never lowered.
                if (currentPage > 1) currentPage -= 1;
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_rellease_supply;
    }
}
