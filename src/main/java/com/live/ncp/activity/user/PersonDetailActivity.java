/*
 * Shows the signed-in user's profile header and a list of that user's posts, with three counter
 * tiles that open follow lists. initComponents fills the header from UserCenter and builds the row
 * adapter over userInfoEntityList. loadData, which pull-to-refresh also reaches through
 * onRefreshLoad, calls loadDynamicData. loadDynamicData fetches page currentPage, writes the three
 * counters, refills the list and notifies the adapter. Each row is drawn by CommViewUtil, and
 * actions inside a row call loadData again, so the screen always redraws from a fresh server copy.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.ShowMoreDialog;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.ImgShowView;
import com.live.ncp.controls.view.ShowUserTagView;
import com.live.ncp.controls.wiget.RoundImageView;
import com.live.ncp.entity.CommentEntity;
import com.live.ncp.entity.DynamicEntity;
import com.live.ncp.entity.DynamicInfoEntity;
import com.live.ncp.entity.ImgEntity;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;
import com.makeapp.javase.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonDetailActivity extends FPBaseActivity {

    /**
     * Alias for the activity, used inside anonymous inner classes where a bare this would refer to
     * the inner listener or adapter, for example as the toast context and the comment adapter's
     * context.
     */
    PersonDetailActivity container = this;

    @BindView(R.id.lst_user_infos) ListView lst;
    @BindView(R.id.img_for_user_avatar) RoundImageView personalAvatar;
    @BindView(R.id.showTag) ShowUserTagView showTag;

    /**
     * No extras are passed because the screen reads its user from UserCenter, not from the intent.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, PersonDetailActivity.class));
    }

    private ArrayListAdapter<DynamicInfoEntity> listAdapter;
    /**
     * Backing list for listAdapter. It is only ever cleared and refilled in loadDynamicData, never
     * reassigned.
     */
    private List<DynamicInfoEntity> userInfoEntityList = new ArrayList<>();

    @Override
    protected void initComponents() {
        setTitleControlsInfo();
        // The user may be null. The header then keeps its layout defaults, but the list adapter
        // below is still set up.
        UserInfoEntity userInfo = UserCenter.getInstance().getUserInfo();
        if (userInfo != null) {
            TextViewUtil.setText(this, R.id.txt_user_name, userInfo.getNick_name());
            TextViewUtil.setText(this, R.id.txt_address, userInfo.getCompany_name());
            GlideUtils.loadCircleHeadImage(this, userInfo.getHead_path(), personalAvatar);
            // Each status counts as on only when it equals exactly 1. For example, realname_status
            // 0 or 2 both pass false.
            showTag.setShowTag(
                    userInfo.getVip_level(),
                    userInfo.getRealname_status() == 1,
                    userInfo.getEnterprise_status() == 1,
                    userInfo.getNongzi_status() == 1
            );
        }

        listAdapter = new ArrayListAdapter<DynamicInfoEntity>(this, R.layout.lv_attention_info, userInfoEntityList) {
            @Override
            public void fillView(ViewGroup parent, View convertView, final DynamicInfoEntity dynamicInfoEntity, int position) {
                // Rows are filled by the shared helper. The listener passed here reloads the whole
                // list when an action inside the row asks for a refresh. The trailing argument is
                // null.
                CommViewUtil.setDynamicInfoData(currentActivity, convertView, dynamicInfoEntity, new CommViewUtil.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadData();
                    }
                }, null);
            }

            // Fills one post row with the author, text, type, view count, avatar and day. It wires
            // follow, image, comment, reply and "more" controls to that row's entity.
            private void setDynamicInfoData(View convertView, final DynamicInfoEntity dynamicInfoEntity) {
                if (dynamicInfoEntity != null) {
                    TextViewUtil.setText(convertView, R.id.txt_name, dynamicInfoEntity.getNickName());
                    TextViewUtil.setText(convertView, R.id.txt_description, dynamicInfoEntity.getContent());
                    TextViewUtil.setText(convertView, R.id.txtType, dynamicInfoEntity.getType());
                    // The view count is followed by a fixed suffix, so 12 views gives "12" plus
                    // that suffix.
                    TextViewUtil.setText(convertView, R.id.txtSeeNum, dynamicInfoEntity.getViews() + "人浏览");
                    GlideUtils.loadCircleHeadImage(PersonDetailActivity.this,
                            dynamicInfoEntity.getHead(), (ImageView) convertView.findViewById(R.id.img));
                    // createTime is read as epoch milliseconds and formatted to the day only, so
                    // the time of day is dropped.
                    TextViewUtil.setText(convertView, R.id.txt_time,
                            "" + DateUtil.format(new Date(dynamicInfoEntity.getCreateTime()), "yyyy-MM-dd"));

                    dynamicInfoEntity.getGuanzhu();

                    // both attention buttons stay hidden here
                    TextView attention_mine = convertView.findViewById(R.id.txt_attention);
                    TextView attention_else = convertView.findViewById(R.id.txt_attention_add);
                    attention_mine.setVisibility(View.GONE);
                    attention_else.setVisibility(View.GONE);

                    View.OnClickListener attention = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the post's current guanzhu value as a string together with its
                            // memberId. On success it toasts and refetches the posts so the row
                            // shows the new state.
                            HttpClientUtil.Business.attention("" + dynamicInfoEntity.getGuanzhu(), dynamicInfoEntity.getMemberId(), new HttpResultCallback() {
                                @Override
                                public void onSuccess(Object entity, int totalRecord, int pageCount) {
                                    ToastUtil.showToast(container, "操作成功");
                                    loadDynamicData();
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {

                                }
                            });
                        }
                    };
                    attention_mine.setOnClickListener(attention);
                    attention_else.setOnClickListener(attention);

                    List<LocalMedia> list = new ArrayList<>();
                    // getImgs() is iterated directly, so it must not be null. Each ImgEntity
                    // becomes a LocalMedia from its image path for ImgShowView.
                    for (ImgEntity img : dynamicInfoEntity.getImgs()) {
                        list.add(new LocalMedia(img.getImg()));
                    }
                    ImgShowView imgShowView = convertView.findViewById(R.id.imgShow);
                    imgShowView.load(currentActivity, list);

                    // comment list
                    ListView lstComment = convertView.findViewById(R.id.lst_comment);
                    List<CommentEntity> comments = new ArrayList<>();
                    // The comments are copied into a new list before being handed to the nested
                    // adapter. getComs() must not be null.
                    comments.addAll(dynamicInfoEntity.getComs());
                    lstComment.setAdapter(new ArrayListAdapter<CommentEntity>(container, R.layout.lv_comment_reply, comments) {
                        @Override
                        public void fillView(ViewGroup parent, View convertView, final CommentEntity commentEntity, int position) {
                            TextViewUtil.setText(convertView, R.id.txt_left, commentEntity.getNickName());
                            // The left text is the commenter's nickname and the right text is the
                            // post author's nickname followed by a colon.
                            TextViewUtil.setText(convertView, R.id.txt_right, dynamicInfoEntity.getNickName() + ":");
                            TextViewUtil.setText(convertView, R.id.txt_content, commentEntity.getContent());
                        }
                    });
                    ViewUtil.setViewOnClickListener(convertView, R.id.txt_reply, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records which post a reply targets. It stays -1 until a reply
                            // control is tapped.
                            parentId = dynamicInfoEntity.getId();
                        }
                    });


                    ViewUtil.setViewOnClickListener(convertView, R.id.txt_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The more-actions popup is anchored at the tapped view with the row's
                            // entity and the flag true. A change made in the popup reloads the
                            // list.
                            ShowMoreDialog.showAtView(currentActivity, v, dynamicInfoEntity, true, new CommViewUtil.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    loadData();
                                }
                            });
                        }
                    });
                }
            }

            // Makes exactly one of the two follow buttons visible: the first when isMine is true,
            // the second otherwise.
            private void setAttention(boolean isMine, TextView attention_mine, TextView attention_else) {
                if (isMine) {
                    attention_mine.setVisibility(View.VISIBLE);
                    attention_else.setVisibility(View.GONE);
                } else {
                    attention_mine.setVisibility(View.GONE);
                    attention_else.setVisibility(View.VISIBLE);
                }
            }
        };
        lst.setAdapter(listAdapter);
        // The empty view is shown while the adapter has no rows, such as before the first load
        // returns.
        lst.setEmptyView(findViewById(R.id.empty_view));
    }


    @Override
    protected String getActivityTitle() {
        return getString(R.string.my);
    }

    @Override
    protected void loadData() {
        // The base loadData runs first, then this screen's fetch.
        super.loadData();
        loadDynamicData();
    }

    @Override
    protected void onRefreshLoad() {
        super.onRefreshLoad();
        // Pull-to-refresh reuses the full loadData path.
        loadData();
    }

    private void loadDynamicData() {
        // Requests page currentPage, which starts at 1. A null response entity leaves the counters
        // and rows as they were.
        HttpClientUtil.Business.getMeList(currentPage, new HttpResultCallback<DynamicEntity>() {
            @Override
            public void onSuccess(DynamicEntity entity, int totalRecord, int pageCount) {
                if (entity != null) {
                    // The three totals go, in order, to txt_mine_attention, txt_attention_me and
                    // txt_look_me.
                    TextViewUtil.setText(container, R.id.txt_mine_attention, String.valueOf(entity.getWoguanzhutotal()));
                    TextViewUtil.setText(container, R.id.txt_attention_me, String.valueOf(entity.getGuanzhuwototal()));
                    TextViewUtil.setText(container, R.id.txt_look_me, String.valueOf(entity.getGuankanwototal()));

                    List<DynamicInfoEntity> data = entity.getEntities();
                    // Clearing before addAll replaces the rows rather than appending, so repeated
                    // reloads do not duplicate posts. getEntities() must not be null here.
                    userInfoEntityList.clear();
                    userInfoEntityList.addAll(data);
                    // Notifying a change makes the ListView rebuild every visible row from the
                    // refilled list.
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }


    @Override
    protected boolean setStatusBarColor() {
        return false;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_person_detail;
    }
    /**
     * Page number sent with each fetch.
     */
    int currentPage = 1;

    @OnClick({R.id.ll_profiler_tool_wdgz, R.id.ll_profiler_tool_gzwd, R.id.ll_profiler_tool_kgwd})
    public void onViewClicked(View view) {
        // Maps the tapped tile to a list type: wdgz gives 1, gzwd gives 2 and kgwd gives 3. -1
        // would only reach MineAttentionListActivity for an id outside the @OnClick set.
        int index = -1;
        switch (view.getId()) {
            case R.id.ll_profiler_tool_wdgz:
                index = 1;
                break;
            case R.id.ll_profiler_tool_gzwd:
                index = 2;

                break;
            case R.id.ll_profiler_tool_kgwd:
                index = 3;
                break;
        }
        MineAttentionListActivity.actionStart(this, index);
    }


    /**
     * Id of the post being replied to, or -1 when none has been chosen.
     */
    int parentId = -1;
}
