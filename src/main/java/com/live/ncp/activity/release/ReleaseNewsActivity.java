/*
 * Lets the user publish or edit an information post: it picks a category, title, description and
 * up to three images, uploads the images, then sends the post to the server. Setup reads the
 * launch extras and picks the starting category from the extra's index. When a release id is
 * given, the existing post is loaded into the form. A top-placement alert fetched at load time
 * becomes a dialog that is only shown after a successful submit. From that dialog the user either
 * pays for placement or leaves.
 */
package com.live.ncp.activity.release;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.live.ncp.R;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.ImgChoiceManger;
import com.live.ncp.controls.PayManager;
import com.live.ncp.controls.dialog.CommBottomDialog;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshReleaseEvent;
import com.live.ncp.controls.view.ImgChooserView;
import com.live.ncp.entity.InformationCategoryEntity;
import com.live.ncp.entity.InformationEntity;
import com.live.ncp.entity.TopAlertEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.OSSUtil;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.javase.lang.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ReleaseNewsActivity extends FPBaseActivity {
    /**
     * Type is the index into dialogEntities, so it must be 0 to 3. The release id selects edit
     * mode; when it is null or empty, the post is new.
     */
    public static void actionStart(Activity activity, int type, String id) {
        Intent intent = new Intent(activity, ReleaseNewsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("releaseId", id);
        activity.startActivity(intent);
    }

    @BindView(R.id.imgChooserShow)
    ImgChooserView imgChooserShow;
    @BindView(R.id.txtCategory)
    TextView txtCategory;
    @BindView(R.id.edtTitle)
    EditText edtTitle;
    @BindView(R.id.edtDesc)
    EditText edtDesc;

    /**
     * Server categories, matched by class name to give the chosen entry its class id tag.
     */
    List<InformationCategoryEntity> categoryEntities;
    //是否顶置的通知
    private SimpleDialog isTopDialog;
    private CommBottomDialog categoryDialog;
    /**
     * Order matters: the type extra indexes this list directly. Two entries share the id used for
     * job posts and differ only in their display text.
     */
    ArrayList<CommBottomDialog.CommDialogEntity> dialogEntities = new ArrayList<>();
    /**
     * The category sent on submit: its id, its text and the class id stored in its tag by
     * getParentId.
     */
    CommBottomDialog.CommDialogEntity choiceEntity = null;
    int type = 0;
    String releaseId = "";

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // Read here, before initComponents uses type to choose the starting category.
        type = getIntent().getIntExtra("type", 0);
        // Stays null when the extra is absent. Replaced by the server's result after a successful
        // submit.
        releaseId = getIntent().getStringExtra("releaseId");
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.otherPublish);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_release_news;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        // Image picker limited to three selections.
        imgChooserShow.load(currentActivity, ImgChoiceManger.ALL, 3);

        dialogEntities.add(new CommBottomDialog.CommDialogEntity("求职招聘", "求职招聘"));
        dialogEntities.add(new CommBottomDialog.CommDialogEntity("求职招聘", "招聘", ""));
        dialogEntities.add(new CommBottomDialog.CommDialogEntity("违法举报", "违法举报"));
        dialogEntities.add(new CommBottomDialog.CommDialogEntity("农技交流", "农技交流"));
        categoryDialog = new CommBottomDialog(this, dialogEntities, new CommBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(CommBottomDialog.CommDialogEntity info) {
                // Assigned before getParentId, because getParentId writes the tag onto
                // choiceEntity rather than onto its argument.
                choiceEntity = info;
                txtCategory.setText(info.getTxt());
                getParentId(info);
            }
        });

        // A type outside 0 to 3 makes get throw IndexOutOfBoundsException.
        choiceEntity = dialogEntities.get(type);
        String title = "";
        // Chooses the page title from the category id; an id with no branch leaves the title
        // empty.
        if ("求职招聘".equals(choiceEntity.getId())) {
            title = getString(R.string.hot6);
        } else if ("法律帮助".equals(choiceEntity.getId())) {
            title = getString(R.string.hot7);
        } else if ("农业问答".equals(choiceEntity.getId())) {
            title = getString(R.string.hot8);
        } else if ("农技交流".equals(choiceEntity.getId())) {
            title = getString(R.string.hot8);
        } else if ("违法举报".equals(choiceEntity.getId())) {
            title = getString(R.string.hot7);
        }
        setTitleTxt(title);
        txtCategory.setText(choiceEntity.getTxt());

        categoryEntities = ClientApplication.getInstance().getInformationCategoryEntities();
        getParentId(choiceEntity);
    }

    /**
     * Scans categoryEntities and gives choiceEntity the class id of the first entry whose class
     * name equals the id. If nothing matches, the previous tag is kept.
     */
    private void getParentId(CommBottomDialog.CommDialogEntity info) {
        // Tag the chosen category with the matching server class id
        for (InformationCategoryEntity categoryEntity : categoryEntities) {
            if (info.getId().equals(categoryEntity.getClassName())) {
                choiceEntity.setTag(String.valueOf(categoryEntity.getClassId()));
                break;
            }
        }
    }

    @Override
    protected void loadData() {
        // A failure here is ignored, which leaves isTopDialog null so that a successful submit
        // simply finishes.
        HttpClientUtil.Release.selAlert(new HttpResultCallback<List<TopAlertEntity>>() {
            @Override
            public void onSuccess(List<TopAlertEntity> result, int totalCount, int currentIndex) {
                if (result != null && !result.isEmpty()) {
                    showTop(result);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
        loadReleaseInfo();
    }

    /**
     * Builds the dialog from the first alert only and does not show it yet. It cannot be
     * cancelled, so the user must pick one of the two buttons.
     */
    private void showTop(List<TopAlertEntity> result) {
        TopAlertEntity entity = result.get(0);
        isTopDialog = new SimpleDialog(currentActivity);
        isTopDialog.setCancelable(false);
        isTopDialog.setDialogTitle(entity.getAlertPosition());
        isTopDialog.setDialogMessage(entity.getAlertContent());
        isTopDialog.setDialogCenterButton("置顶", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTop();
            }
        });
        isTopDialog.setDialogRightButton("不置顶", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void checkTop() {
        // Asks the server about placement for the post just saved; releaseId holds the id returned
        // by the submit.
        HttpClientUtil.Release.isTopNews(releaseId, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String result, int totalCount, int currentIndex) {
                JSONObject jsonObject = JSON.parseObject(result);
                // Only an is_top of 1 leads to the confirm-then-WeChat-pay path; any other value
                // opens the general payment choice. A missing key would unbox null and throw.
                boolean isTo = jsonObject.getInteger("is_top") == 1;
                if (isTo){
                    String msg = jsonObject.getString("msg");
                    SimpleDialog.showDialog(currentActivity, "提示", msg, "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PayManager.wxPayRelease(currentActivity, releaseId, 6, new PayManager.PayCallback() {
                                @Override
                                public void callBack(int success) {
                                    // The activity finishes whatever value the pay callback
                                    // reports.
                                    currentActivity.finish();
                                }
                            });
                        }
                    });
                }else {
                    PayManager.showPayChoice(currentActivity, releaseId, 6, new PayManager.PayCallback() {
                        @Override
                        public void callBack(int success) {
                            currentActivity.finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                ToastUtil.showToast(currentActivity, errorMessage);
            }
        });
    }

    private void loadReleaseInfo() {
        // Runs in edit mode only, prefilling the title, description and images from the stored
        // post.
        if (StringUtil.isValid(releaseId)) {
            HttpClientUtil.News.detail(releaseId, new HttpResultCallback<InformationEntity>() {
                @Override
                public void onSuccess(InformationEntity result, int totalRecord, int pageCount) {
                    if (result != null) {
                        edtTitle.setText(result.getTitle());
                        edtDesc.setText(result.getDesc());

                        // The stored image field is split into paths; empty entries are skipped.
                        // Each path is wrapped with a true flag and becomes the picker's
                        // selection.
                        String[] img = CommViewUtil.getImageArray(result.getImg());
                        choiceLocalMedia.clear();
                        for (String medial : img) {
                            if (StringUtil.isValid(medial)) {
                                choiceLocalMedia.add(new LocalMedia(medial, true));
                            }
                        }
                        imgChooserShow.setSelectionMedia(choiceLocalMedia);
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    ToastUtil.showToast(currentActivity, errorMsg);
                    // The activity closes when the post to edit cannot be loaded.
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker results so the chooser view can collect the images it asked for.
        imgChooserShow.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imgChooserShow.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.txtCategory, R.id.txtOk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtCategory:
                categoryDialog.show();
                break;
            case R.id.txtOk:
                submitData();
                break;
        }
    }

    /**
     * Holds the loaded images in edit mode and the current selection at submit time.
     */
    List<LocalMedia> choiceLocalMedia = new ArrayList<>();

    /**
     * Checks the title and description, uploads the images in the background, then saves the post
     * through the release API.
     */
    private void submitData() {
        final String title = edtTitle.getText().toString();
        if (StringUtil.isInvalid(title)) {
            ToastUtil.showToast(this, "请输入标题");
            return;
        }
        final String desc = edtDesc.getText().toString();
        if (StringUtil.isInvalid(desc)) {
            ToastUtil.showToast(this, "请输入详情");
            return;
        }
        choiceLocalMedia.clear();
        choiceLocalMedia.addAll(imgChooserShow.getSelectionMedia());
        // With no images the toast is shown, but the submit still goes ahead with an empty image
        // string.
        if (choiceLocalMedia.size() == 0) {
            ToastUtil.showToast(currentActivity, "请选择发布的图片");
        }

        AsyncTask<String, Integer, Integer> task = new AsyncTask<String, Integer, Integer>() {
            String imgs = "";
            // Copied when the task is built, so the loop does not see later changes to
            // choiceLocalMedia.
            final List<LocalMedia> uploadMedia = new ArrayList<>(choiceLocalMedia);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog();
            }

            @Override
            protected Integer doInBackground(String... strings) {
                OSSUtil ossUtil = OSSUtil.getInstance();
                // Uploads one image at a time. Images already flagged as uploaded are skipped, but
                // their remote paths are still added.
                for (LocalMedia loc : uploadMedia) {
                    boolean hadUploaded = loc.isUploaded();
                    if (!hadUploaded) {
                        // The flag is stored on the LocalMedia object itself, so a later pass over
                        // the same objects skips images that already succeeded.
                        hadUploaded = ossUtil.uploadFileSync(loc);
                        loc.setUploaded(hadUploaded);
                        if (!hadUploaded) {
                            // The first failed upload stops the loop; onPostExecute turns the 1
                            // into an upload error toast.
                            return 1;
                        }
                    }
                    // Builds a comma-joined list; for example, paths a then b give imgs equal to
                    // a,b.
                    if (StringUtil.isValid(imgs)) {
                        imgs += "," + loc.getRemotePath();
                    } else {
                        imgs = loc.getRemotePath();
                    }
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer strings) {
                super.onPostExecute(strings);
                if (strings == 0) {
                    // Sends the category id, its class id tag and its display text, along with the
                    // joined image paths.
                    HttpClientUtil.Release.editMyInformation(releaseId, title, desc, imgs, "", choiceEntity.getId(), choiceEntity.getTag(), choiceEntity.getTxt(), new HttpResultCallback() {
                        @Override
                        public void onSuccess(Object result, int totalCount, int currentIndex) {
                            dismissProgressDialog();
                            ToastUtil.showToast(ReleaseNewsActivity.this, "发布成功");
                            // Must be updated before the top dialog opens, because checkTop sends
                            // releaseId to the server.
                            releaseId = result.toString();
                            // Posts a refresh event with code 3 so that other screens can reload
                            // their release lists.
                            EventBusUtils.post(new ModelRefreshReleaseEvent(3), true);
                            // Offers top placement only if loadData received an alert; otherwise
                            // the screen closes.
                            if (isTopDialog != null) {
                                isTopDialog.show();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            ToastUtil.showToast(ReleaseNewsActivity.this, "发布失败:" + errorMessage);
                            dismissProgressDialog();
                        }
                    });
                } else if (strings == 1) {
                    dismissProgressDialog();
                    ToastUtil.showToast(currentActivity, "展示图上传失败");
                } else if (strings == 2) {
                    dismissProgressDialog();
                    ToastUtil.showToast(currentActivity, "详情图上传失败");
                }
            }
        };
        task.execute();
    }

}
