/*
 * Paged list of members related to the user, where an int "type" extra picks the relation and
 * title: 1 is my follows, 2 is followers and 3 is viewers. loadData asks getMeDetail for that type
 * and currentPage. Page 1 replaces the list, and later pages are appended. Pull-to-refresh resets
 * to page 1, and load-more advances one page. Each row shows avatar, names, tags and a follow
 * button that is hidden for type 3. Tapping the button toggles the follow state and then reloads
 * from page 1, and tapping a row opens the member's company detail.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.ShowUserTagView;
import com.live.ncp.entity.MemberAttentionEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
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
 * 我的关注
 */
public class MineAttentionListActivity extends FPBaseActivity {
    /**
     * One list object is shared by the adapter, the row click and loadData, which clears it or
     * appends to it in place.
     */
    private List<MemberAttentionEntity> entities = new ArrayList<>();
    ArrayListAdapter<MemberAttentionEntity> adapter;
    @BindView(R.id.lst_mine_attentions)
    ListView lst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page numbers start at 1. onLoadMore increments the page before requesting, and a failed
     * request decrements it again.
     */
    int currentPage = 1;

    /**
     * 0：默认值, 1：我的关注 2：关注我的 3：看过我的
     */
    int type = 0;
    /**
     * Indexed by type in getActivityTitle. Type 0 gives an empty title, and a type above 3 or
     * below 0 throws ArrayIndexOutOfBoundsException.
     */
    String []titles = {"","我的关注","关注我的","看过我的"};
    public static void actionStart(Activity activity,int type) {
        Intent intent = new Intent(activity, MineAttentionListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return titles[type];
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // If the extra is missing, type becomes 0. The title is then empty and "0" is sent as the
        // type to getMeDetail.
        type=getIntent().getIntExtra("type",0);
    }

    @Override
    protected void initComponents() {
        setTitleControlsInfo();
        adapter = new ArrayListAdapter<MemberAttentionEntity>(this, R.layout.lv_item_member_attention, entities) {
            @Override
            public void fillView(ViewGroup parent, View itemView, final MemberAttentionEntity entity, int position) {
                if (entity == null) return;
                GlideUtils.loadCircleHeadImage(getContext(), entity.head_path, (ImageView) itemView.findViewById(R.id.img_for_product));
                TextViewUtil.setText(itemView, R.id.txt_name, entity.nick_name);
                TextViewUtil.setText(itemView, R.id.txt_company_name, entity.company_name);
                ShowUserTagView showTag = itemView.findViewById(R.id.showTag);
                // Each status counts as set only when it equals 1. Any other value, such as 2,
                // shows as unset.
                showTag.setShowTag(entity.vip_level, entity.realname_status == 1, entity.enterprise_status == 1, entity.nongzi_status == 1);
                TextView txtAttention = itemView.findViewById(R.id.txt_attention);

                // Only type 3 hides the follow button. Types 1 and 2 show it.
                if(type==3){
                    txtAttention.setVisibility(View.GONE);
                }else {
                    txtAttention.setVisibility(View.VISIBLE);
                }

                // guanzhu 1 shows gray mutual-follow text. Any other value shows a red "+follow"
                // label.
                if (entity.guanzhu == 1) {
                    txtAttention.setTextColor(getResources().getColor(R.color.gray_color_for_B3));
                    txtAttention.setText(R.string.follow_each_other);
                } else {
                    txtAttention.setTextColor(getResources().getColor(R.color.color_red));
                    txtAttention.setText("+" + getString(R.string.follow));
                }
                ViewUtil.setViewOnClickListener(itemView, R.id.txt_attention, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the row's current guanzhu state with its member_id. On success the
                        // list reloads from page 1.
                        HttpClientUtil.Business.attention(entity.guanzhu + "", entity.member_id + "", new HttpResultCallback() {
                            @Override
                            public void onSuccess(Object data, int totalRecord, int pageCount) {
                                ToastUtil.showToast(MineAttentionListActivity.this, "操作成功");
                                // Resetting to page 1 makes loadData clear the list, so the
                                // updated follow states replace the old rows.
                                currentPage = 1;
                                loadData();
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMsg) {

                            }
                        });
                    }
                });
            }
        };
        lst.setAdapter(adapter);
        lst.setEmptyView(findViewById(R.id.empty_view));
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes entities directly, because the adapter shows that
                // same list with no header rows.
                MemberAttentionEntity entity = entities.get(position);
                // Opens the company detail for this row, passing company_id as a string together
                // with hx_account.
                CompanyDetailActivity.actionStart(currentActivity, String.valueOf(entity.company_id), entity.hx_account);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes the next onSuccess clear the list before adding, so the refresh
                // replaces the rows instead of appending to them.
                currentPage = 1;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        HttpClientUtil.Business.getMeDetail(String.valueOf(type), currentPage, new HttpResultCallback<List<MemberAttentionEntity>>() {
            @Override
            public void onSuccess(List<MemberAttentionEntity> data, int totalRecord, int pageCount) {
                // On page 1 the old rows are dropped. On later pages, for example page 3, the new
                // data is added after the rows already loaded.
                if (currentPage == 1) {
                    entities.clear();
                }
                entities.addAll(data);
                adapter.notifyDataSetChanged();
                // The refresh helper is given the new total row count after the merge.
                CommViewUtil.setRefreshFinish(refreshLayout, entities.size());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the refresh or load-more indicator is stopped, the list stays as it
                // was, and a failed load-more steps currentPage back.
                if (currentPage > 1) {
                    currentPage--;
                }
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mine_attention_list;
    }
}
