/*
 * Shows one business news post with its author, pictures, likes, follow state and threaded
 * comments, and lets the user act on it. onPreInitUI reads the int extra set by actionStart.
 * loadData fetches the post, stores it in dynamicInfoEntity and rebuilds every view, adapter and
 * listener from the response. Like, follow, comment and delete each call the server and then run
 * loadData again rather than patching the views in place. parentId is state shared between a
 * comment row's reply action and comment(). The send action, and the clicked icons other than
 * txt_comment, return early until dynamicInfoEntity is set.
 */
package com.live.ncp.activity.release;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.live.ncp.R;
import com.live.ncp.activity.chat.UserChatActivity;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.ShowMoreDialog;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.ExpandGridView;
import com.live.ncp.controls.view.ExpandListView;
import com.live.ncp.controls.view.ImgShowView;
import com.live.ncp.entity.CommentEntity;
import com.live.ncp.entity.DynamicInfoEntity;
import com.live.ncp.entity.ImgEntity;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.SystemUtils;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;
import com.makeapp.javase.lang.StringUtil;
import com.makeapp.javase.util.DataUtil;
import com.makeapp.javase.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 商机资讯详情
 */
public class BusinessDetailActivity extends FPBaseActivity{

    /**
     * Passes memberId as an int extra; onPreInitUI reads it back with -1 when it is missing, and
     * loadData sends it as a string to the detail request.
     */
    static public void actionStart(Activity currentActivity, int memberId){
        Intent intent = new Intent(currentActivity, BusinessDetailActivity.class);
        intent.putExtra("memberId",memberId);
        currentActivity.startActivity(intent);
    }

    private ShowMoreDialog showMoreDialog;
    @BindView(R.id.imgShow)
    ImgShowView imgShow;
    @BindView(R.id.txt_comment)
    TextView txtComment;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.lst_appraise)
    ExpandListView lstAppraise;
    @BindView(R.id.gv_head)
    GridView gvHead;
    @BindView(R.id.img_like)
    ImageView imgLikeBig;
    @BindView(R.id.img_chat)
    ImageView imgChat;
    @BindView(R.id.img_tel)
    ImageView imgTel;

    /**
     * Backing list of the comment adapter; initListAppraise empties and refills this same instance
     * on each load.
     */
    private List<CommentEntity> commentEntities = new ArrayList<CommentEntity>();

    @Override
    protected String getActivityTitle() {
        return getString(R.string.news_detail);
    }


    int memberId = -1;
    /**
     * -1 sends an empty parent id with the comment. A comment's reply action sets it to that
     * comment's id, and txt_comment sets it back to -1.
     */
    int parentId = -1;

    /**
     * Recomputed on each load by comparing the post's member id string with the current user's id
     * turned into a string. When it is true, the follow labels are hidden, chat is refused and the
     * more menu is told that the post is the user's own.
     */
    boolean isMineRelease = false;

    @Override
    protected void onPreInitUI(){
        super.onPreInitUI();
        memberId = getIntent().getIntExtra("memberId",-1);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        // Makes the keyboard's action key a Send key, which the listener below matches.
        edtComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // comment() copies the text before this handler clears the field, and its
                    // failure path writes that copy back.
                    comment();
                    CommUtil.hideKeyBoard(currentActivity);
                    v.setText("");
                    v.clearFocus();
                    // Returning true consumes the Send action; any other action falls through to
                    // default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Blank input shows a toast and keeps focus in the field. A sent comment triggers a full
     * reload; a failure puts the text back and shows the message. Does nothing until
     * dynamicInfoEntity has loaded.
     */
    private void comment(){
       if(dynamicInfoEntity==null){
           return;
       }
       // DataUtil.getString supplies an empty string as its fallback, and the check below then
       // rejects it.
       final String cmt = DataUtil.getString(edtComment.getText(),"");
       if(StringUtil.isInvalid(cmt)){
           ToastUtil.showToast(this,R.string.enterSerach);
           edtComment.requestFocus();
           return;
       }

        // The server takes the parent as text: -1 becomes an empty string and any other id its
        // digits, so a reply to comment 42 sends 42.
        String parentIdStr = "";
        if(parentId!=-1){
            parentIdStr = String.valueOf(parentId);
        }
        HttpClientUtil.Business.comment(String.valueOf(dynamicInfoEntity.getId()), cmt,parentIdStr, new HttpResultCallback() {
            @Override
            public void onSuccess(Object o, int totalRecord, int pageCount) {
                // Reset so that the next send is a top-level comment unless a reply action picks a
                // parent again.
                parentId = -1;
                // The reload brings in the new comment; the Send handler has already cleared the
                // field.
                loadData();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                edtComment.setText(cmt);
                ToastUtil.showToast(currentActivity,errorMsg);
            }
        });
    }

    /**
     * Wraps each image entry's path in a LocalMedia so that imgShow can display the whole list.
     */
    private void initPic(DynamicInfoEntity entity) {
        List<LocalMedia> selectList = new ArrayList<>();
        for(ImgEntity img:entity.getImgs()){
            selectList.add(new LocalMedia(img.getImg()));
        }
        imgShow.load(currentActivity,selectList);
    }

    /**
     * Fills the comment list. Each row shows the author, text, relative time and avatar, holds its
     * own nested list of replies, and has one action button. That button deletes the comment after
     * confirmation when it belongs to the current user; otherwise it marks the comment as the
     * parent for the next send.
     */
    private void initListAppraise(List<CommentEntity> commentEntityList){
        commentEntities.clear();
        commentEntities.addAll(commentEntityList);
        lstAppraise.setAdapter(new ArrayListAdapter<CommentEntity>(this, R.layout.lv_dynamic_detail, commentEntities){
            @Override
            public void fillView(ViewGroup adapterView, View view, final CommentEntity commentEntity, int i) {
                TextViewUtil.setText(view, R.id.txt_name, commentEntity.getNickName());
                TextViewUtil.setText(view, R.id.txt_description, commentEntity.getContent());
                TextViewUtil.setText(view, R.id.txt_attention, ""+ CommUtil.getTimeRange(commentEntity.getCreateTime()));
                GlideUtils.loadCircleHeadImage(getContext(),commentEntity.getHead(), (ImageView) view.findViewById(R.id.img));

                ExpandListView lstComments = view.findViewById(R.id.lst_comment);
                final List<CommentEntity> commentEntityList = commentEntity.getCommentEntities();
                lstComments.setAdapter(new ArrayListAdapter<CommentEntity>(currentActivity,R.layout.lv_comment_reply, commentEntityList){
                    @Override
                    public void fillView(ViewGroup parent, View view, CommentEntity reply, int i) {
                        TextViewUtil.setText(view,R.id.txt_left,reply.getNickName());
                        // Each reply row shows the reply's author on the left and the parent
                        // comment's author plus a colon on the right, so user A replying to B
                        // reads A on the left and B: on the right.
                        TextViewUtil.setText(view,R.id.txt_right,commentEntity.getNickName()+":");
                        TextViewUtil.setText(view,R.id.txt_content,reply.getContent());
                    }
                });


                // The comparison is between strings, so the comment's member id must match the
                // decimal form of the current user's id exactly.
                final boolean isMineReply = commentEntity.getMemberId().equals(String.valueOf(UserCenter.getInstance().getMemberId()));
                TextViewUtil.setText(view,R.id.txt_reply,isMineReply?"删除":"回复");
                ViewUtil.setViewOnClickListener(view, R.id.txt_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isMineReply){
                            SimpleDialog.showDialog(currentActivity,getString(R.string.hint),getString(R.string.comfirmDelete),getString(R.string.cancel),getString(R.string.sure),null,new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletion runs only from the dialog's confirm button. Success
                                    // reloads the post so that the row disappears, and failure
                                    // leaves the screen as it is.
                                    HttpClientUtil.Business.delComment(String.valueOf(commentEntity.getId()), new HttpResultCallback() {
                                        @Override
                                        public void onSuccess(Object o, int totalRecord, int pageCount) {
                                            loadData();
                                        }

                                        @Override
                                        public void onFailure(String errorCode, String errorMsg) {

                                        }
                                    });
                                }
                            });


                        }else{
                            parentId = commentEntity.getId();
                            CommUtil.showKeyBoard(currentActivity,edtComment);
                            edtComment.requestFocus();
                        }
                    }
                });
            }
        });

    }

    ArrayListAdapter<UserInfoEntity> headListAdapter;
    List<UserInfoEntity>heads = new ArrayList<UserInfoEntity>();

    /**
     * Set by the first successful load and replaced on each later one; null before that.
     */
    DynamicInfoEntity dynamicInfoEntity;

    @Override
    protected void loadData() {
        super.loadData();
        // Every later action reloads through here, so each success rebuilds all texts, images,
        // adapters and listeners from the new response.
        HttpClientUtil.Business.getDetail(String.valueOf(memberId), new HttpResultCallback<DynamicInfoEntity>() {
            @Override
            public void onSuccess(final DynamicInfoEntity  entity, int totalRecord, int pageCount) {
                // A null post leaves both the screen and dynamicInfoEntity unchanged.
                if(entity!=null) {
                    dynamicInfoEntity = entity;
                    isMineRelease = entity.getMemberId().equals(String.valueOf(UserCenter.getInstance().getMemberId()));
                    TextViewUtil.setText(currentActivity, R.id.txt_name, entity.getNickName());
                    TextViewUtil.setText(currentActivity, R.id.txt_description, entity.getContent());
                    TextViewUtil.setText(currentActivity,R.id.txtType, entity.getType());
                    TextViewUtil.setText(currentActivity,R.id.txtSeeNum, entity.getViews()+"人浏览");
                    // createTime is used as epoch milliseconds and shown as a calendar date only.
                    TextViewUtil.setText(currentActivity, R.id.txt_time, ""+ DateUtil.format(new Date(entity.getCreateTime()), "yyyy-MM-dd"));
                    ImageView img = currentActivity.findViewById(R.id.img);
                    GlideUtils.loadCircleHeadImage(currentActivity,entity.getHead(), img);

                    // The header avatar opens the author's company page with the company id and hx
                    // account.
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CompanyDetailActivity.actionStart(currentActivity,entity.getCompanyId(),entity.getHxAccount());
                        }
                    });

                    ImageView imgLike = currentActivity.findViewById(R.id.img_like_zan);
                    // Status 0 means not yet liked: both like images then show ic_like, and any
                    // other value shows ic_liked.
                    boolean praiseStatus = entity.getPraiseStatus()==0;
                    int imgResId = praiseStatus? R.mipmap.ic_like:R.mipmap.ic_liked;
                    imgLike.setImageResource(imgResId);
                    imgLikeBig.setImageResource(imgResId);
                    // This listener is set only after a post has loaded, so setLike called from it
                    // finds dynamicInfoEntity set.
                    currentActivity.findViewById(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setLike();
                        }
                    });

                  ExpandGridView gvHead = currentActivity.findViewById(R.id.gv_head);
                  List<UserInfoEntity> heads = entity.getDianzanusers();
                  // An empty liker list hides the whole llLikeHead row instead of showing an empty
                  // grid.
                  if(heads.size()==0){
                      ViewUtil.setViewVisibility(currentActivity,R.id.llLikeHead,View.GONE);
                  }else{
                      ViewUtil.setViewVisibility(currentActivity,R.id.llLikeHead,View.VISIBLE);
                      gvHead.setAdapter(new ArrayListAdapter<UserInfoEntity>(currentActivity,R.layout.lv_head_pic,heads) {
                          @Override
                          public void fillView(ViewGroup adapterView, View view, UserInfoEntity entity, int i) {
                              GlideUtils.loadCircleHeadImage(getContext(),entity.getHead_path(), (ImageView) view.findViewById(R.id.img));
                          }
                      });
                  }


                    // guanzhu 1 counts as followed, which shows txt_attention and hides
                    // txt_attention_add; any other value shows the reverse.
                    boolean isAttention = entity.getGuanzhu()==1;
                    TextView txtAttention = currentActivity.findViewById(R.id.txt_attention);
                    TextView txtAttentionAdd = currentActivity.findViewById(R.id.txt_attention_add);

                    setAttention(isAttention,txtAttention,txtAttentionAdd);

                    // Following oneself is not offered, so both labels are hidden on the user's
                    // own post.
                    if(isMineRelease){
                        txtAttention.setVisibility(View.GONE);
                        txtAttentionAdd.setVisibility(View.GONE);
                    }

                    View.OnClickListener attentionListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both labels share this listener. The request carries the current
                            // guanzhu value as text with the author's member id, and the reload
                            // that follows shows the new state.
                            HttpClientUtil.Business.attention(""+entity.getGuanzhu(), entity.getMemberId(), new HttpResultCallback() {
                                @Override
                                public void onSuccess(Object o, int totalRecord, int pageCount) {
                                    loadData();
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {

                                }
                            });
                        }
                    };

                    txtAttention.setOnClickListener(attentionListener);
                    txtAttentionAdd.setOnClickListener(attentionListener);


                    initPic(entity);
                    initListAppraise(entity.getComs());

                    ViewUtil.setViewOnClickListener(currentActivity,R.id.txt_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog gets the loaded post and the ownership flag; its refresh
                            // callback closes this screen rather than reloading it.
                            ShowMoreDialog.showAtView(currentActivity,v,entity,isMineRelease,new CommViewUtil.OnRefreshListener(){
                                @Override
                                public void onRefresh() {
                                    currentActivity.finish();
                                }
                            });
                        }
                    });

                }
            }

            // Leaves exactly one of the two follow labels visible.
            private void setAttention(boolean isAttention, TextView txtAttention, TextView txtAttentionAdd) {
                if(isAttention){
                    txtAttention.setVisibility(View.VISIBLE);
                    txtAttentionAdd.setVisibility(View.GONE);
                }else{
                    txtAttention.setVisibility(View.GONE);
                    txtAttentionAdd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(currentActivity,errorMsg);
            }
        });
    }

    private void setLike(){
        // Sends the opposite of the current status, then reloads to show the result: 0 sends 1,
        // and any other value sends 0.
        HttpClientUtil.Business.praise(String.valueOf(dynamicInfoEntity.getId()),String.valueOf(dynamicInfoEntity.getPraiseStatus()==0?1:0), new HttpResultCallback() {
            @Override
            public void onSuccess(Object o, int totalRecord, int pageCount) {
                loadData();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }
    @OnClick({R.id.txt_comment, R.id.img_like,R.id.img_chat,R.id.img_tel})
    public void onViewClicked(View view) {
        // txt_comment only opens the keyboard, so it works before loading; the other three need
        // the loaded post.
        if(view.getId()!=R.id.txt_comment && dynamicInfoEntity==null){
            return;
        }
        switch (view.getId()) {
            case R.id.txt_comment:
                CommUtil.showKeyBoard(this,edtComment);
                edtComment.requestFocus();
                // A plain comment has no parent.
                parentId = -1;
                break;
            case R.id.img_like:
                setLike();
                break;
            case R.id.img_chat:
                // Chat opens with the author's hx account; on the user's own post a toast refuses
                // it instead.
                if(!isMineRelease){
                    UserChatActivity.actionStart(this,String.valueOf(dynamicInfoEntity.getHxAccount()),null);
                }else{
                    com.makeapp.android.util.ToastUtil.show(currentActivity,"不能和自己聊天");
                }

                break;
            case R.id.img_tel:
                //获取电话号码
                HttpClientUtil.User.getUserInfo(dynamicInfoEntity.getMemberId(), new HttpResultCallback<String>(){
                    @Override
                    public void onSuccess(String result, int totalRecord, int pageCount) {
                        JSONObject object = JSON.parseObject(result);
                        callPhone = object.getString("phone");
                        SystemUtils.callPhone(currentActivity,callPhone);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        ToastUtil.showToast(currentActivity,"获取电话号码失败:"+errorMsg);
                    }
                });

                break;
        }
    }

    /**
     * Last number from the img_tel lookup; it stays empty until a lookup succeeds.
     */
    String callPhone ="";
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 dials callPhone; other permission results go no further than the
        // base class.
        if(requestCode==1000){
            SystemUtils.callPhone(currentActivity,callPhone);
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_business_detail;
    }
}
