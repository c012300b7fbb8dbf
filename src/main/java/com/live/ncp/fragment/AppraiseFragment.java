/*
 * Paged list of appraisals for one target, chosen by the "type" and "relationId" arguments.
 * Pull-to-refresh resets to page 1 and load-more advances the page. Both call loadData, whose
 * callback replaces or appends rows in the shared entities list and redraws the adapter. Each row
 * shows the author's avatar and name, the text, a relative time and an image gallery.
 */
package com.live.ncp.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.ImgShowView;
import com.live.ncp.entity.AppraiseWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AppraiseFragment extends FPBaseFragment {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lst)
    ListView lst;

    /**
     * The bundle should carry "type" and "relationId" strings, which onPreInitUI reads.
     */
    public static AppraiseFragment newInstance(Bundle args) {
        AppraiseFragment fragment = new AppraiseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_appraise;
    }

    @Override
    protected void onPreInitUI(View rootView) {
        super.onPreInitUI(rootView);
        // getArguments() must be non-null here, so create the fragment through newInstance. A
        // missing key makes getString return null, which replaces the "" default.
        type = getArguments().getString("type");
        relationId = getArguments().getString("relationId");
    }

    String relationId = "";
    String type = "";
    ArrayListAdapter<AppraiseWebEntity> adapter;
    /**
     * A 1-based page counter shared by the refresh listener and the request callbacks.
     */
    int currentPage = 1;
    /**
     * The adapter is given this same list, so loadData mutates it in place and only needs
     * notifyDataSetChanged.
     */
    List<AppraiseWebEntity> entities = new ArrayList<>();

    @Override
    protected void initComponents(View rootView) {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. On failure, onFailure steps it back.
                currentPage += 1;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the success callback clear the list instead of
                // appending.
                currentPage = 1;
                loadData();
            }
        });
        adapter = new ArrayListAdapter<AppraiseWebEntity>(getFragmentActivity(), R.layout.lv_appraise, entities) {
            @Override
            public void fillView(ViewGroup vg, View itemView, AppraiseWebEntity item, int position) {
                GlideUtils.loadCircleHeadImage(getFragmentActivity(),item.memberBean.head_path,(ImageView)itemView.findViewById(R.id.img_head));
                TextViewUtil.setText(itemView, R.id.txt_name, item.memberBean.nick_name);
                TextViewUtil.setText(itemView, R.id.txt_content, item.assessment_desc);
                // Shows the creation time as a relative range rather than the raw value.
                TextViewUtil.setText(itemView, R.id.txt_time, CommUtil.getTimeRange(item.create_time));
                List<AppraiseWebEntity.AssessmentImgBeansBean> assessmentImgBeans = item.assessmentImgBeans;
                // A null or empty image list loads the gallery with no images.
                if (assessmentImgBeans != null) {
                    ArrayList<LocalMedia> images = new ArrayList<>();
                    for (AppraiseWebEntity.AssessmentImgBeansBean imgs : assessmentImgBeans) {
                        images.add(new LocalMedia(imgs.assessment_img));
                    }
                    ImgShowView imgShow = itemView.findViewById(R.id.imgShow);
                    imgShow.load(getFragmentActivity(), images);
                } else {
                    ((ImgShowView) itemView.findViewById(R.id.imgShow)).load(getFragmentActivity(), new ArrayList<LocalMedia>());
                }
            }
        };
        lst.setAdapter(adapter);
        lst.setEmptyView(rootView.findViewById(R.id.empty_view));
    }

    @Override
    protected void loadData() {
        // The current currentPage value is sent with the request. The callback reads currentPage
        // again when the response arrives.
        HttpClientUtil.Mall.getOrderAssessments(type, relationId, currentPage, new HttpResultCallback<ArrayList<AppraiseWebEntity>>() {
            @Override
            public void onSuccess(ArrayList<AppraiseWebEntity> result, int totalRecord, int pageCount) {
                // Only a page-1 response replaces the list, so a refresh drops stale rows. Later
                // pages are appended.
                if (currentPage == 1) {
                    entities.clear();
                }
                entities.addAll(result);
                adapter.notifyDataSetChanged();
                // The item count of this page is passed along when the refresh or load-more
                // indicator is finished.
                CommViewUtil.setRefreshFinish(refreshLayout, result.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // This rolls back the page advanced by onLoadMore, so the next load-more asks for
                // the same page again. For example, if page 3 fails, the counter returns to 2 and
                // the next load-more requests 3. Page 1 never goes below 1.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }
}
