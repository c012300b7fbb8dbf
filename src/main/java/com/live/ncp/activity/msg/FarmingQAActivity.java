/*
 * Shows one published item fetched by id, with its image gallery and a two-level comment list, and
 * lets the user post comments or replies, share the item, and report it or delete it. actionStart
 * passes the "id" and "className" extras, and onPreInitUI reads them into the fields used for the
 * title and the detail request. loadData stores the result in informationEntity, and the share,
 * comment, delete and avatar handlers need it and return early while it is null; loadData also
 * rebuilds the comment adapter and sets isMineRelease. parentId carries the reply target from a
 * row's reply button to comment(), which resets it to -1 after a successful post and then reloads
 * everything.
 */
package com.live.ncp.activity.msg;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.activity.other.ReportNewsActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshReleaseEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.ExpandListView;
import com.live.ncp.controls.view.ImgShowView;
import com.live.ncp.entity.InformationEntity;
import com.live.ncp.entity.NewChildCommentEntity;
import com.live.ncp.entity.NewCommentEntity;
import com.live.ncp.entity.SimpleMemberInfo;
import com.live.ncp.entity.UserInfoBaseEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.ToastUtil;
import com.live.ncp.vendor.share.AppShareUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;
import com.makeapp.javase.lang.StringUtil;
import com.makeapp.javase.util.DataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FarmingQAActivity extends FPBaseActivity {

    @BindView(R.id.imgShow)
    ImgShowView imgShow;
    @BindView(R.id.lst)
    ExpandListView lst;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.edt_comment)
    EditText edtComment;

    @BindView(R.id.txt_report)
    TextView tvReport;

    /**
     * Latest detail from loadData; null until the first successful response, and replaced on each
     * reload.
     */
    InformationEntity informationEntity;

    /**
     * Backing list of the outer comment adapter; initComment clears and refills this same instance
     * rather than replacing it.
     */
    private List<NewCommentEntity> commentEntities = new ArrayList<NewCommentEntity>();

    /**
     * Item id from the "id" extra, used for the detail request and the report screen.
     */
    private String id = "";

    /**
     * Default title, overwritten in onPreInitUI by the "className" extra and also used in the
     * share title.
     */
    private String className = "发布详情";

    boolean isNoVip = false;

    /**
     * Starts this screen for one item; id selects the item to load and className becomes the
     * title.
     */
    public static void actionStart(Activity activity, String id, String className) {
        Intent intent = new Intent(activity, FarmingQAActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("className", className);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // getStringExtra returns null for an absent extra, so both fields take whatever the intent
        // carries.
        id = getIntent().getStringExtra("id");
        className = getIntent().getStringExtra("className");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_farming_qa;
    }

    @Override
    protected String getActivityTitle() {
        return className;
    }

    @Override
    protected void initComponents() {
        super.initComponents();

        setTitleControlsInfo();

        isNoVip = UserCenter.getInstance().getIsCommonUser();
        // The keyboard's action key becomes "send", and the listener below consumes only that
        // action, leaving other actions to default handling.
        edtComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    doSend(v);
                    return true;
                }
                return false;
            }
        });
        // The send button goes through the same doSend path as the keyboard action.
        findViewById(R.id.txt_send).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                doSend(edtComment);
            }
        });

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMineRelease is set by loadData: for the viewer's own item this button deletes
                // after a confirmation dialog, otherwise it opens the report screen for id.
                if (isMineRelease) {
                    SimpleDialog.showDialog(currentActivity, getString(R.string.hint), getString(R.string.comfirmDelete), getString(R.string.cancel), getString(R.string.sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HttpClientUtil.News.delete(informationEntity.getId(), new HttpResultCallback() {
                                @Override
                                public void onSuccess(Object object, int totalRecord, int pageCount) {
                                    // After the delete succeeds, a ModelRefreshReleaseEvent is
                                    // posted through EventBusUtils before this screen closes; on
                                    // failure the server message is shown and the screen stays.
                                    EventBusUtils.post(new ModelRefreshReleaseEvent(3), true);
                                    currentActivity.finish();
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {
                                    ToastUtil.showToast(currentActivity, errorMsg);
                                }

                            });
                        }
                    });
                } else {
                    ReportNewsActivity.actionStart(currentActivity, id);
                }
            }
        });
        findViewById(R.id.txt_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Title is the className wrapped in the fixed prefix and brackets; nothing is
                // shared until the detail has loaded.
                String title = "热点 -【" + className + "】";
                if (informationEntity == null) return;
                String desc = informationEntity.getDesc();
                AppShareUtils.getInstance(currentActivity, title, desc, informationEntity.getId(), 4).shareChoice();
            }
        });

        findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (informationEntity == null) return;
                // Looks up the publisher by member id and opens CompanyDetailActivity with its
                // hx_account; a failed lookup does nothing.
                HttpClientUtil.User.getUserInfo(informationEntity.getMemberId(), new HttpResultCallback<UserInfoBaseEntity>() {
                    @Override
                    public void onSuccess(UserInfoBaseEntity info, int totalRecord, int pageCount) {
                        CompanyDetailActivity.actionStart(currentActivity, "", info.hx_account);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {

                    }
                });
            }
        });

    }

    /**
     * comment() reads the field into a local before this method clears it, so clearing here is
     * safe; if the request fails, the callback puts the text back.
     */
    private void doSend(TextView vv) {
        comment();
        CommUtil.hideKeyBoard(FarmingQAActivity.this);
        vv.setText("");
        vv.clearFocus();
    }

    private void comment() {
        // A null editable becomes "", which the next check rejects.
        final String content = DataUtil.getString(edtComment.getText(), "");
        // Empty or invalid text shows a hint, refocuses the field and sends nothing.
        if (StringUtil.isInvalid(content)) {
            ToastUtil.showToast(this, getString(R.string.hint_comment));
            edtComment.requestFocus();
            return;
        }
        // parentId -1 means a top-level comment and is sent as ""; any other value is a reply
        // target, e.g. parentId 42 is sent as "42".
        String parentIdSend = "";
        if (parentId != -1) {
            parentIdSend = String.valueOf(parentId);
        }
        if (informationEntity == null) return;
        HttpClientUtil.News.comment("1", informationEntity.getId(), content, parentIdSend, new HttpResultCallback() {
            @Override
            public void onSuccess(Object mTag, int totalRecord, int pageCount) {
                // The reply target is cleared before reloading, so the next comment is top-level
                // unless the user picks another reply button.
                parentId = -1;
                loadData();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Restores the text that doSend cleared, so the user can retry.
                edtComment.setText(content);
                ToastUtil.showToast(FarmingQAActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Fetches the item by id; a success refreshes header, gallery, comments and the
        // report/delete label together.
        HttpClientUtil.News.detail(id, new HttpResultCallback<InformationEntity>() {
            @Override
            public void onSuccess(InformationEntity info, int totalRecord, int pageCount) {
                // A null body leaves the previous informationEntity and views unchanged.
                if (info == null) {
                    return;
                }
                informationEntity = info;
                GlideUtils.loadCircleHeadImage(FarmingQAActivity.this, info.getHeadPath(), img);
                TextViewUtil.setText(FarmingQAActivity.this, R.id.txt_name, info.getNickName());
                TextViewUtil.setText(FarmingQAActivity.this, R.id.txt_time, CommUtil.getTimeRange(info.getCreateTime()));
                TextViewUtil.setText(FarmingQAActivity.this, R.id.txt_time, CommUtil.getTimeRange(info.getCreateTime()));
                TextViewUtil.setText(FarmingQAActivity.this, R.id.txt_browse, getString(R.string.readCount) + info.getSeeNum());
                TextViewUtil.setText(FarmingQAActivity.this, R.id.txt_title, getString(R.string.title_colon) + info.getTitle());
                TextViewUtil.setText(FarmingQAActivity.this, R.id.txt_desc, getString(R.string.detail_colon) + info.getDesc());

                // CommViewUtil turns the image field into an array, and each URL is wrapped as a
                // LocalMedia for the gallery view.
                String[] images = CommViewUtil.getImageArray(info.getImg());
                List<LocalMedia> medias = new ArrayList<>();
                List<String> imageUrls = Arrays.asList(images);
                for (String url : imageUrls) {
                    medias.add(new LocalMedia("", url, true));
                }
                imgShow.load(currentActivity, medias);

                initComment(info.getTstComment());
                // The current member id, converted to a string, is compared with the publisher's;
                // equal means the viewer owns the item, and the label switches to delete.
                isMineRelease = String.valueOf(UserCenter.getInstance().getMemberId()).equals(info.getMemberId());
                tvReport.setText(getString(isMineRelease ? R.string.delete : R.string.report));
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(FarmingQAActivity.this, errorMsg);
            }
        });
    }

    /**
     * False until a detail response says otherwise, so the button acts as report by default.
     */
    boolean isMineRelease = false;
    /**
     * Id of the comment being replied to, or -1 for none; set by a row's reply button and read by
     * comment().
     */
    int parentId = -1;

    /**
     * Copies the given comments into the field list and installs a fresh adapter on each call, so
     * the list always shows the last response.
     */
    private void initComment(List<NewCommentEntity> commentEntities) {

        this.commentEntities.clear();
        this.commentEntities.addAll(commentEntities);

        lst.setAdapter(new ArrayListAdapter<NewCommentEntity>(this, R.layout.lv_dynamic_detail, this.commentEntities) {
            @Override
            public void fillView(ViewGroup parent, View convertView, NewCommentEntity data, int atPosition) {

                TextViewUtil.setText(convertView, R.id.txt_name, data.getMemberName());
                TextViewUtil.setText(convertView, R.id.txt_description, data.getContent());
                TextViewUtil.setText(convertView, R.id.txt_attention, "" + CommUtil.getTimeRange(data.getCreateTime()));

                GlideUtils.loadCircleHeadImage(FarmingQAActivity.this, data.getMemberHead(), (ImageView) convertView.findViewById(R.id.img));

                // Each outer row holds its own nested list of child replies, with its own adapter
                // built on every fill.
                ExpandListView lst = convertView.findViewById(R.id.lst_comment);
                List<NewChildCommentEntity> collectItems2 = data.getCommentEntities();
                lst.setAdapter(new ArrayListAdapter<NewChildCommentEntity>(FarmingQAActivity.this, R.layout.lv_comment_reply, collectItems2) {
                    @Override
                    public void fillView(ViewGroup parent, View convertView, NewChildCommentEntity data2, int atPosition2) {
                        TextViewUtil.setText(convertView, R.id.txt_left, data2.getMemberName());
                        // Child rows show the replier, then the parent comment's author followed
                        // by a colon, then the reply text; e.g. a reply by A under B's comment
                        // reads A, "B:", text.
                        TextViewUtil.setText(convertView, R.id.txt_right, data.getMemberName() + ":");
                        TextViewUtil.setText(convertView, R.id.txt_content, data2.getContent());
                    }
                });
                ViewUtil.setViewOnClickListener(convertView, R.id.txt_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // Makes the next send a reply to this row's comment and opens the
                            // keyboard on the comment field.
                            parentId = data.getId();
                         CommUtil.showKeyBoard(FarmingQAActivity.this, edtComment);
                            edtComment.requestFocus();
                    }
                });

                //查看某个人用户信息
                ViewUtil.setViewOnClickListener(convertView, R.id.img, new android.view.View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows without a member id do nothing; otherwise a progress dialog shows
                        // until either callback dismisses it.
                        if (TextUtils.isEmpty(data.getMemberId())) return;
                        showProgressDialog();
                        HttpClientUtil.User.getUserInfo(String.valueOf(data.getMemberId()), new HttpResultCallback<SimpleMemberInfo>() {
                            @Override
                            public void onSuccess(SimpleMemberInfo info, int totalRecord, int pageCount) {
                                dismissProgressDialog();
                                if (info == null) return;
                                // The company screen opens only when the lookup returns a
                                // non-empty hx_account.
                                if (!StringUtils.isNotEmpty(info.getHx_account())) return;
                                CompanyDetailActivity.actionStart(FarmingQAActivity.this, "", info.getHx_account());
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMsg) {
                                dismissProgressDialog();
                            }
                        });
                    }
                });
            }
        });
    }
    /**
     * Opens the publisher's company page using the same lookup as the comment avatars, and does
     * nothing until the detail has loaded.
     */
    @OnClick(R.id.img)
    void goCompany(){
        if(informationEntity==null)return;
        showProgressDialog();
        HttpClientUtil.User.getUserInfo(String.valueOf(informationEntity.getMemberId()), new HttpResultCallback<SimpleMemberInfo>() {
            @Override
            public void onSuccess(SimpleMemberInfo info, int totalRecord, int pageCount) {
                dismissProgressDialog();
                if (info == null) return;
                if (!StringUtils.isNotEmpty(info.getHx_account())) return;
                CompanyDetailActivity.actionStart(FarmingQAActivity.this, "", info.getHx_account());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

}
