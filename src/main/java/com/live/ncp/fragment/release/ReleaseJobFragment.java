/*
 * Lists the user's own information posts in one category and offers pin, edit, refresh and delete
 * actions on each row. onPreInitUI reads typeTag and typeId from the arguments and finds parentId
 * by matching typeTag against the application's cached category names; loadData then queries by
 * parentId and currentPage. Refresh and load-more reset or advance currentPage before calling
 * loadData, and each successful row action calls autoRefresh so the list reloads from page 1. The
 * two confirmation dialogs are built once and receive a new confirm listener for the tapped row
 * each time they are opened.
 */
package com.live.ncp.fragment.release;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.live.ncp.R;
import com.live.ncp.activity.msg.FarmingQAActivity;
import com.live.ncp.activity.release.ReleaseNewsActivity;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.PayManager;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.Information1Entity;
import com.live.ncp.entity.InformationCategoryEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 typeTag : 类型名称
 typeId : 类型ID（点击编辑时按条目的类型重新设置）
 parentId : 与 typeTag 同名分类的ID，用来查询数据
 */
public class ReleaseJobFragment extends FPBaseFragment {

    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter; item clicks index it directly by list position.
     */
    private List<Information1Entity> entities = new ArrayList<>();

    String typeTag = "";
    /**
     * Starts from the typeId argument; edit taps overwrite it, and the value persists across rows.
     */
    int typeId = 0;

    /**
     * Stays empty when no cached category name equals typeTag, and is sent as-is to the query.
     */
    String parentId = "";

    /**
     * One-based page number for getMyInformation.
     */
    int currentPage = 1;

    ArrayListAdapter<Information1Entity> adapter;

    public static ReleaseJobFragment newInstance(Bundle args) {
        ReleaseJobFragment fragment = new ReleaseJobFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {

        return R.layout.fragment_rellease_job;
    }

    @Override
    protected void onPreInitUI(View rootView) {
        super.onPreInitUI(rootView);
        // Both arguments must be present: a missing or non-numeric typeId makes Integer.parseInt
        // throw NumberFormatException.
        typeTag = getArguments().getString("typeTag");
        typeId = Integer.parseInt(getArguments().getString("typeId"));

        List<InformationCategoryEntity> entityList = ClientApplication.getInstance().getInformationCategoryEntities();

        // The first category whose class name equals typeTag wins; later duplicates are ignored.
        for(InformationCategoryEntity entity:entityList){
            if(typeTag.equals(entity.getClassName())){
                parentId = entity.getClassId()+"";
                break;
            }
        }

    }

    /**
     * Created once and shared by every row; only their confirm listener changes per tap.
     */
    SimpleDialog refreshDialog,delDialog;

    @Override
    protected void initComponents(View rootView) {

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

        adapter = new ArrayListAdapter<Information1Entity>(getFragmentActivity(), R.layout.lv_release_job, entities) {

            @Override
            public void fillView(ViewGroup parent, View itemView, final Information1Entity entity, int position) {

                TextViewUtil.setText(itemView, R.id.txt_title, entity.getTitle());

                TextViewUtil.setText(itemView, R.id.see_num, entity.getSeeNum());

                TextViewUtil.setText(itemView, R.id.txt_type, "类型:" + entity.getTag());
                TextViewUtil.setText(itemView, R.id.txt_time, CommUtil.getShowDate(entity.getCreateTime()));
                // An isTop of "0" shows the pin button and hides the pinned label, while any other
                // value such as "1" does the reverse, so exactly one of the two is visible.
                ViewUtil.setViewVisibility(itemView, R.id.txt_is_top, entity.getInformationIsTop().equals("0") ? View.GONE : View.VISIBLE);
                ViewUtil.setViewVisibility(itemView, R.id.txtTop, entity.getInformationIsTop().equals("0") ? View.VISIBLE : View.GONE);
                ImageView img = itemView.findViewById(R.id.img);


                // Uses the first entry of the post's image list as the thumbnail.
                GlideUtils.loadImage(getFragmentActivity(),CommViewUtil.getImageArray(entity.getImg())[0],img);

                ViewUtil.setViewOnClickListener(itemView, R.id.txtTop, new View.OnClickListener() {//顶置
                    @Override
                    public void onClick(View view) {
                        // The server's reply decides the payment path: the response must carry
                        // is_top, and a value of 1 shows the server's message before a WeChat
                        // payment, while any other value opens the payment-choice dialog.
                        HttpClientUtil.Release.isTopNews(entity.getId(), new HttpResultCallback<String>() {
                            @Override
                            public void onSuccess(String data, int count, int page) {
                                JSONObject jsonObject = JSON.parseObject(data);
                                boolean isTop = jsonObject.getInteger("is_top") == 1;
                                if(isTop){
                                    String msg = jsonObject.getString("msg");
                                    SimpleDialog.showDialog(getFragmentActivity(), getString(R.string.hint), msg, getString(R.string.cancel), getString(R.string.sure), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Reloads after the payment callback whatever payType
                                            // it reports.
                                            PayManager.wxPayRelease(getFragmentActivity(), entity.getId(), 6, new PayManager.PayCallback() {
                                                @Override
                                                public void callBack(int payType) {
                                                    refreshLayout.autoRefresh();
                                                }
                                            });
                                        }
                                    });
                                }else {
                                    // Uses the same code 6 as the WeChat branch above.
                                    PayManager.showPayChoice(getFragmentActivity(), entity.getId(), 6, new PayManager.PayCallback() {
                                        @Override
                                        public void callBack(int payType) {
                                            // Only a nonzero payType triggers a reload.
                                            if (payType != 0) {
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

                ViewUtil.setViewOnClickListener(itemView, R.id.txtEdit, new View.OnClickListener() {//编辑
                    @Override
                    public void onClick(View view) {
                        // A tag of "招聘" sets typeId 1 and "求职" sets 0; any other tag keeps
                        // whatever typeId was last set, from the arguments or an earlier edit tap.
                        if (entity.getTag().equals("招聘")) {
                            typeId = 1;
                        } else if (entity.getTag().equals("求职")) {
                            typeId = 0;
                        }
                        ReleaseNewsActivity.actionStart(getFragmentActivity(), typeId, entity.getId());
                    }
                });

                ViewUtil.setViewOnClickListener(itemView, R.id.txtRefresh, new View.OnClickListener() {//刷新
                    @Override
                    public void onClick(View view) {
                        // The listener is replaced on every tap, so confirming acts on the row
                        // tapped most recently.
                        refreshDialog.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Refreshing a post is done through the edit request with only its
                                // id; success shows a toast and reloads the list.
                                HttpClientUtil.News.edit(entity.getId() + "", new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Object data, int totalRecord, int pageCount) {
                                        ToastUtil.showToast(getFragmentActivity(), "刷新成功");
                                        refreshLayout.autoRefresh();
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

                ViewUtil.setViewOnClickListener(itemView, R.id.txtDel, new View.OnClickListener() {//删除
                    @Override
                    public void onClick(View view) {
                        // As with refresh, rebinding here makes the shared dialog delete the last
                        // tapped row.
                        delDialog.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                HttpClientUtil.Release.deleteInformation(entity.getId()+"",new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Object data, int totalRecord, int pageCount) {
                                        ToastUtil.showToast(getFragmentActivity(), "删除成功");
                                        // Reloading from page 1 drops the deleted row from the
                                        // list.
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
                Information1Entity entity = entities.get(position);
                // Opens the detail screen for the clicked post using its id and class name.
                FarmingQAActivity.actionStart(getFragmentActivity(), entity.getId(), entity.getClassName());
            }
        });

        // Later pages load only on an explicit load-more gesture.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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
        // The first argument is always an empty string; results are narrowed by parentId and paged
        // by currentPage.
        HttpClientUtil.Release.getMyInformation("", parentId, currentPage, new HttpResultCallback<List<Information1Entity>>() {
            @Override
            public void onSuccess(List<Information1Entity> data, int totalRecord, int pageCount) {

                // Page 1 replaces the list; later pages append.
                if (currentPage == 1) {
                    entities.clear();
                }

                entities.addAll(data);
                adapter.notifyDataSetChanged();

                CommViewUtil.setRefreshFinish(refreshLayout, data.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Steps back a page that load-more had advanced, so a failed page 2 leaves
                // currentPage at 1 and the next load-more retries page 2.
                if (currentPage > 1) currentPage -= 1;
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });

    }

}
