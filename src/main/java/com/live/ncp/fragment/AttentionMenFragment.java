/*
 * Shows a paged list of moments from followed users and, when that list comes back empty, switches
 * to a grid of recommended users that the viewer can tick and follow in one request.
 * Pull-to-refresh resets currentPage to 1 and load-more increments it; both go through loadData to
 * loadAttentionData, whose success callback replaces or appends items and picks which of the two
 * panels is visible. Ticked users are kept in choiceUser by member id, cleared whenever a new
 * recommendation list arrives, and joined into one comma-separated string when txt_ok is tapped; a
 * successful follow reloads the moments. A sticky refresh event of type 2, received only while the
 * fragment is visible, restarts from page 1.
 */
package com.live.ncp.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.activity.release.BusinessDetailActivity;
import com.live.ncp.base.FPBaseFragment;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshReleaseEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.DynamicInfoEntity;
import com.live.ncp.entity.UserInfoWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 关注的人
 * */

public class AttentionMenFragment extends FPBaseFragment {

    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.txt_ok)
    TextView txtOk;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;
    @BindView(R.id.lst)
    ListView lst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Moments adapter backed by dynamicInfoEntities; each row is filled by CommViewUtil rather
     * than here.
     */
    ArrayListAdapter<DynamicInfoEntity> adapter;
    private List<DynamicInfoEntity> dynamicInfoEntities = new ArrayList<>();

    /**
     * Acts as a set of ticked member ids: only keys are read, and every value put is an empty
     * string.
     */
    Map<Integer, String> choiceUser = new HashMap<>();

    /**
     * Recommendation grid adapter backed by entities, which loadRecommend replaces as a whole.
     */
    ArrayListAdapter<UserInfoWebEntity> userAdapter;
    private List<UserInfoWebEntity> entities = new ArrayList<>();

    /**
     * Page index sent to getMomentsMen; value 1 makes a successful response replace the list
     * instead of appending to it.
     */
    int currentPage = 1;

    public static AttentionMenFragment newInstance(Bundle bundle) {
        AttentionMenFragment subinfoFrg = new AttentionMenFragment();
        subinfoFrg.setArguments(bundle);
        return subinfoFrg;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_attention_men;
    }

    @Override
    protected void initComponents(View view) {
        userAdapter = new ArrayListAdapter<UserInfoWebEntity>(getFragmentActivity(), R.layout.lv_attention_men, entities) {
            @Override
            public void fillView(ViewGroup viewGroup, View itemView, UserInfoWebEntity model, int position) {
                CheckBox cb = itemView.findViewById(R.id.cb);
                // The tick comes from choiceUser rather than from the reused item view, so a
                // recycled view never keeps another user's tick; a null model shows unticked.
                cb.setChecked(model != null && choiceUser.containsKey(model.getMember_id()));
                if (model != null) {
                    GlideUtils.loadCircleHeadImage(getContext(), model.getHead_path(), (ImageView) itemView.findViewById(R.id.imgHeader));
                }
            }
        };
        gv.setAdapter(userAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选中
                CheckBox cb = $(view, R.id.cb);
                // The checkbox is flipped directly on the tapped item view; fillView sets it
                // from choiceUser when the item is bound.
                cb.setChecked(!cb.isChecked());

                // Position indexes entities, the same list the grid adapter shows. Tapping toggles
                // membership: member 42 absent is added, tapped again it is removed.
                UserInfoWebEntity userInfoWebEntity = entities.get(position);
                if (userInfoWebEntity != null) {
                    int memberId = userInfoWebEntity.getMember_id();
                    if (choiceUser.containsKey(memberId)) {
                        choiceUser.remove(memberId);
                    } else {
                        choiceUser.put(memberId, "");
                    }
                }
            }
        });

        adapter = new ArrayListAdapter<DynamicInfoEntity>(getFragmentActivity(), R.layout.lv_attention_info, dynamicInfoEntities) {
            @Override
            public void fillView(ViewGroup viewGroup, View itemView, DynamicInfoEntity model, int position) {
                // A refresh request from the row calls autoRefresh, which ends in onRefresh and so
                // reloads from page 1.
                CommViewUtil.setDynamicInfoData(getFragmentActivity(), itemView, model, new CommViewUtil.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshLayout.autoRefresh();
                    }
                },null);
            }
        };
        lst.setAdapter(adapter);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到动态详情页
                BusinessDetailActivity.actionStart(getFragmentActivity(),dynamicInfoEntities.get(position).getId());
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 2 a load-more asks for page 3; if that fails, onFailure steps
                // back to 2 so the next attempt asks for page 3 again.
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
        loadAttentionData();
    }

    /**
     * 加载推荐
     */
    private void loadRecommend() {
        HttpClientUtil.Business.recommend(new HttpResultCallback<List<UserInfoWebEntity>>() {
            @Override
            public void onSuccess(List<UserInfoWebEntity> obj, int totalRecord, int pageCount) {
                choiceUser.clear();
                entities.clear();
                entities.addAll(obj);
                userAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(getFragmentActivity(), "" + errorMsg);
            }
        });
    }

    /**
     * 加载关注数据
     */
    void loadAttentionData() {
        //动态
        HttpClientUtil.Business.getMomentsMen(String.valueOf(currentPage), new HttpResultCallback<List<DynamicInfoEntity>>() {
            @Override
            public void onSuccess(List<DynamicInfoEntity> obj, int totalRecord, int pageCount) {
                // Page 1 replaces the moments, later pages are appended after the existing ones.
                if (currentPage == 1) {
                    dynamicInfoEntities.clear();
                }
                dynamicInfoEntities.addAll(obj);
                adapter.notifyDataSetChanged();
                int length = obj.size();
                CommViewUtil.setRefreshFinish(refreshLayout, length);

                //无关注动态时显示推荐选择
                if (dynamicInfoEntities.size() == 0) {
                    llChoice.setVisibility(View.VISIBLE);
                    llData.setVisibility(View.GONE);
                    loadRecommend();
                } else {
                    llChoice.setVisibility(View.GONE);
                    llData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(getFragmentActivity(), "" + errorMsg);
                // Undoes the load-more increment so a retry asks for the same page; page 1 is
                // never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    @OnClick({R.id.txtRefresh, R.id.txt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtRefresh:
                //推荐
                loadRecommend();
                break;
            case R.id.txt_ok:
               /*
               * 关注
               * */
                if (choiceUser.size() == 0) {
                    ToastUtil.showToast(getFragmentActivity(), "请选择要关注的人");
                } else {
                    // Joins the ticked ids in HashMap iteration order with commas between them,
                    // e.g. keys 3 and 7 give "3,7"; the first key gets no leading comma.
                    StringBuilder userId = new StringBuilder();
                    int i = 0;
                    for (Integer key : choiceUser.keySet()) {
                        if (i == 0) {
                            userId.append(String.valueOf(key));
                        } else {
                            userId.append(",");
                            userId.append(String.valueOf(key));
                        }
                        i++;
                    }

                    // On success the moments are requested again at the current page, so a first
                    // follow can switch the view from the recommendation panel to the moments
                    // panel.
                    HttpClientUtil.Business.attention("0", userId.toString(), new HttpResultCallback() {
                        @Override
                        public void onSuccess(Object obj, int totalRecord, int pageCount) {
                            loadAttentionData();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            ToastUtil.showToast(getFragmentActivity(), "" + errorMsg);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Subscribed only while visible, so refresh events are handled only then; because the
     * subscriber is sticky, a type-2 event posted while hidden is delivered on the next
     * registration.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        EventBusUtils.register(this);
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        EventBusUtils.unregister(this);
    }

    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventRefreshUser(ModelRefreshReleaseEvent event) {
        // Only type 2 is handled and removed; other types stay sticky. Removing it stops the same
        // event from refreshing again each time the fragment becomes visible.
        if (event.type == 2) {
            currentPage = 1;
            refreshLayout.autoRefresh();
            EventBusUtils.removeStickyEvent(event.getClass());
        }
    }
}
