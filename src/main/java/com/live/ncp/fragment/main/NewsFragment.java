/*
 * Shows a grid of news categories, a banner, a scrolling message line and a paged list of news
 * items for the chosen category. loadData fetches the categories and simulates a tap on the first
 * one. That tap sets currentEntity and currentClassId, swaps the banner, shows or hides the
 * release button and loads page one. The grid tap, pull-to-refresh, load-more and the sticky event
 * handler all share currentPage and currentClassId, and each reload goes through loadList, which
 * clears the list only for page 1. The event subscription is held only while the fragment is
 * visible.
 */
package com.live.ncp.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.live.ncp.R;
import com.live.ncp.activity.BannerWebActivity;
import com.live.ncp.activity.NewDetailWebViewActivity;
import com.live.ncp.activity.msg.FarmingQAActivity;
import com.live.ncp.activity.release.ReleaseNewsActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.DialogUtils;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshReleaseEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.recycler.CommonAdapter;
import com.live.ncp.controls.recycler.DividerDecoration;
import com.live.ncp.controls.recycler.OnItemClickListener;
import com.live.ncp.controls.recycler.ViewHolder;
import com.live.ncp.controls.view.ExpandGridView;
import com.live.ncp.entity.BannerEntity;
import com.live.ncp.entity.HornEntity;
import com.live.ncp.entity.Information1Entity;
import com.live.ncp.entity.InformationCategoryEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends FPBaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRelease)
    TextView tvRelease;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.gv)
    ExpandGridView gv;
    /**
     * Reads the same entities list object that loadList fills, so the list changes and a call to
     * notifyDataSetChanged are enough to redraw the rows.
     */
    private CommonAdapter<Information1Entity> adapter;
    /**
     * Highlights the row whose class id equals currentClassId, so that field must change before
     * this adapter is notified.
     */
    private ArrayListAdapter<InformationCategoryEntity> categoryAdapter;


    public static NewsFragment newInstance(Bundle bundle) {
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initComponents(View view) {
        TextViewUtil.setText(view, R.id.title_bar_title_txt, getString(R.string.hot));
        ViewUtil.setViewVisibility(view, R.id.title_bar_left_layout, View.GONE);
        ImmersionBar.setTitleBar(getFragmentActivity(), toolbar);
        // categoryAdapter must exist before a category result arrives, because the success
        // callback in loadData calls notifyDataSetChanged on it.
        initCategory();
        adapter = new CommonAdapter<Information1Entity>(getFragmentActivity(), R.layout.lv_news, entities) {
            @Override
            protected void convert(ViewHolder holder, Information1Entity item, int position) {
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.see_num, item.getSeeNum());
                holder.setText(R.id.time, CommUtil.getShowDate(item.getCreateTime()));
                ImageView ivImage = holder.getView(R.id.img);
                // Only the first image of the item's image list is shown, even when the item has
                // several.
                String url = CommViewUtil.getImageArray(item.getImg())[0];
                GlideUtils.loadImage(getFragmentActivity(), url, ivImage);
                // The top badge shows only when the flag is exactly the string "1"; any other
                // value, null included, hides it.
                holder.setVisible(R.id.txt_is_top, "1".equals(item.getInformationIsTop()));

                String className = item.getClassName();
                // The same three class names are tested in the item click handler and the category
                // tap. Items in these classes show a comment count and open FarmingQAActivity, so
                // the three lists must be kept in step.
                if ("求职招聘".equals(className) || "农技交流".equals(className) || "违法举报".equals(className)) {
                    TextView tvComment = holder.getView(R.id.tvComment);
                    // The resource text is followed by a space and the count, so a count of 4
                    // gives the resource text plus " 4".
                    tvComment.setText(String.format(getString(R.string.commentCount) + " %s", item.getComNUm()));
                    tvComment.setVisibility(View.VISIBLE);
                } else {
                    // Rows are recycled, so the count must be hidden explicitly here, or a row
                    // reused from one of the three classes would keep showing it.
                    holder.setVisible(R.id.tvComment, false);
                }
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setHasFixedSize(true);
        recycler.addItemDecoration(new DividerDecoration(getContext(), 0, 5, getResources().getColor(R.color.line_color)));
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is used directly as an index into entities, the list the adapter
                // shows.
                Information1Entity entity = entities.get(position);
                String className = entity.getClassName();
                if ("求职招聘".equals(className) || "农技交流".equals(className) || "违法举报".equals(className)) {
                    FarmingQAActivity.actionStart(getFragmentActivity(), entity.getId(),className);
                } else {
                    NewDetailWebViewActivity.actionStart(getFragmentActivity(), entity.getId(), entity.getClassName());
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes loadList replace the list instead of appending to it.
                currentPage = 1;
                loadList(currentClassId);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is sent, and loadList's failure path
                // lowers it again. At page 3, load-more asks for page 4; if that fails,
                // currentPage returns to 3, so the next attempt asks for page 4 again.
                currentPage++;
                loadList(currentClassId);
            }
        });
    }

    private void initCategory() {
        categoryAdapter = new ArrayListAdapter<InformationCategoryEntity>(getFragmentActivity(), R.layout.lv_category_item2, categoryEntities) {
            @Override
            public void fillView(ViewGroup parent, View view, InformationCategoryEntity item, int position) {
                TextView tv = TextViewUtil.setText(view, R.id.txt, categoryEntities.get(position).getClassName());
                // currentClassId starts at -1, so no row is green until a category is chosen,
                // unless a category has id -1.
                if (currentClassId == item.getClassId()) {
                    tv.setTextColor(getResources().getColor(R.color.color_green));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.black));
                }
            }
        };
        gv.setAdapter(categoryAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InformationCategoryEntity item = categoryEntities.get(position);
                // Both fields are set before notifyDataSetChanged so the grid redraws with the new
                // highlight, and the release button handler later reads currentEntity.
                currentEntity = item;
                currentClassId = item.getClassId();
                categoryAdapter.notifyDataSetChanged();
                // The banner is replaced by the chosen category's banners; a category with none
                // hides it.
                initBanners(item.getBanners());
                // Page is reset before loading so the new category's items replace the old
                // category's list.
                currentPage = 1;
                loadList(currentClassId);

                String className = categoryEntities.get(position).getClassName();
                // The release button is offered only for the same three class names that show
                // comment counts.
                if ("求职招聘".equals(className) || "农技交流".equals(className) || "违法举报".equals(className)) {
                    tvRelease.setVisibility(View.VISIBLE);
                } else {
                    tvRelease.setVisibility(View.GONE);
                }
            }
        });
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Common users get a dialog instead of the release screen.
                if (UserCenter.getInstance().getIsCommonUser()) {
                    DialogUtils.showShareTipDialog(getFragmentActivity());
                    return;
                }
                String className = currentEntity.getClassName();
                // Each of the three class names passes its own type code to ReleaseNewsActivity;
                // any other class name does nothing.
                if ("求职招聘".equals(className)) {
                    ReleaseNewsActivity.actionStart(getFragmentActivity(), 0, "");
                } else if ("农技交流".equals(className)) {
                    ReleaseNewsActivity.actionStart(getFragmentActivity(), 3, "");
                } else if ("违法举报".equals(className)) {
                    ReleaseNewsActivity.actionStart(getFragmentActivity(), 2, "");
                }
            }
        });
    }

    private void initBanners(final List<InformationCategoryEntity.BannerWebEntity> banner_lists) {
        // A null or empty list only hides the banner and leaves the earlier loader and listener in
        // place.
        if (banner_lists == null || banner_lists.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // path is an element of the list given to banner.update below, so this cast holds
                // as long as that list holds BannerWebEntity objects.
                InformationCategoryEntity.BannerWebEntity entity = (InformationCategoryEntity.BannerWebEntity) path;
                GlideUtils.loadImage(context, entity.banner_img, imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The listener captures this call's list, and every call installs a new listener,
                // so clicks always index the most recent banners.
                InformationCategoryEntity.BannerWebEntity item = banner_lists.get(position);
                // banner_desc fills both the second and the last constructor argument.
                BannerEntity bannerEntity = new BannerEntity(item.banner_type, item.banner_desc, item.html_url, item.banner_url, item.content, item.banner_desc);
                BannerWebActivity.actionStart(getFragmentActivity(), bannerEntity);
            }
        });
        banner.update(banner_lists);
        banner.start();
    }

    @Override
    protected void loadData() {
        HttpClientUtil.News.getCategory(new HttpResultCallback<List<InformationCategoryEntity>>() {
            @Override
            public void onSuccess(List<InformationCategoryEntity> entity, int totalRecord, int pageCount) {
                // On a non-empty result the first category becomes the current one, as a tap on it
                // does: it sets the banner and the release button and loads its list. An empty
                // result leaves the grid unchanged.
                if (entity != null && entity.size() > 0) {
                    categoryEntities.clear();
                    categoryEntities.addAll(entity);
                    categoryAdapter.notifyDataSetChanged();
                    // Runs the grid's item listener for position 0 with no view and id 0, which
                    // selects the first category and loads its first page.
                    gv.performItemClick(null, 0, 0);
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });

        HttpClientUtil.Banner.getNews(new HttpResultCallback<List<HornEntity>>() {
            @Override
            public void onSuccess(List<HornEntity> entity, int totalRecord, int pageCount) {
                // Only the third entry is used; with fewer than three entries the message line is
                // left as it was.
                if (entity != null && entity.size() > 2) {
                    final HornEntity data = entity.get(2);
                    TextView tvMsg = TextViewUtil.setText(rootView, R.id.tvMsg, data.getContext());
                    tvMsg.setSelected(true);
                    tvMsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens a "common" banner page titled with the app name whose content
                            // is the message text.
                            BannerEntity entity = new BannerEntity("common", getString(R.string.app_name), "", "", data.getContext(), "");
                            BannerWebActivity.actionStart(getFragmentActivity(), entity);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * These fields are shared by the grid tap, refresh, load-more and the event handler;
     * currentPage counts from 1.
     */
    int currentClassId = -1;
    int currentPage = 1;
    InformationCategoryEntity currentEntity = null;

    private void loadList(int categoryId) {
        // The callback reads currentPage when the response arrives, not when the request was sent.
        HttpClientUtil.News.list("", String.valueOf(categoryId), String.valueOf(currentPage), new HttpResultCallback<List<Information1Entity>>() {
            @Override
            public void onSuccess(List<Information1Entity> entity, int totalRecord, int pageCount) {
                // Page 1 replaces the list, and later pages append to it.
                if (currentPage == 1) {
                    entities.clear();
                }
                entities.addAll(entity);
                adapter.notifyDataSetChanged();

                CommViewUtil.setRefreshFinish(refreshLayout, entity.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Undoes the increment made by load-more, so a failed page is requested again next
                // time; page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    private List<Information1Entity> entities = new ArrayList<>();
    private List<InformationCategoryEntity> categoryEntities = new ArrayList<>();


    @Override
    protected void onVisible() {
        super.onVisible();
        // Events are received only between these register and unregister calls. Because the
        // handler is sticky, an event posted while hidden is delivered on the next register.
        EventBusUtils.register(this);
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventRefreshUser(ModelRefreshReleaseEvent event) {
        // Only type 3 reloads the list from page 1. That event is removed after handling so it is
        // not delivered again on the next register; sticky events of other types are left in
        // place.
        if (event.type == 3) {
            currentPage = 1;
            loadList(currentClassId);
            EventBusUtils.removeStickyEvent(event.getClass());
        }
    }
}
