/*
 * Handles personal real-name verification. It collects a name, an ID number, and a front and a
 * back photo from two image choosers, and it requires the protocol checkbox to be ticked. On
 * submit a background task uploads the photos one at a time with blocking calls. Each photo is
 * flagged as uploaded, so a retry skips the ones already sent. The image list and the text fields
 * then go to userRealnameAuth. On success the page posts a user-refresh event and finishes with
 * AUTH_RESULT_CODE and the personal auth type.
 */
package com.live.ncp.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.other.ProtocolActivity;
import com.live.ncp.activity.user.UserAuthenticationActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.ImgChoiceManger;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshUserEvent;
import com.live.ncp.controls.view.ImgChooserView;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.OSSUtil;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人真实认证页面
 * 需要填写姓名, 身份证号码, 上传身份证正反面
 */

public class AuthRealActivity extends FPBaseActivity implements
        View.OnClickListener {

    @BindView(R.id.imgChooserShow1)
    ImgChooserView imgChooserFront;

    @BindView(R.id.imgChooserShow2)
    ImgChooserView imgChooserBack;

    //真实姓名输入框
    @BindView(R.id.edt_auth_username)
    EditText edtAuthUsername;

    //身份证输入框
    @BindView(R.id.edt_user_auth_cardno)
    EditText edtAuthUserCardNo;

    //开始认证
    @BindView(R.id.btn_start_personal_auth)
    TextView txtStartPersonalAuth;

    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;

    /**
     * Front (frontMedia) and back (backMedia) media, refilled from the choosers on every
     * submit.
     */
    private List<LocalMedia> frontMedia = new ArrayList<>();
    private List<LocalMedia> backMedia = new ArrayList<>();

    //实名认证跳转请求码
    public static final int REAL_AUTH_REQUEST_CODE = 300;
    /**
     * Set on success instead of RESULT_OK; AuthEnterpriseActivity returns the same code, so a
     * caller can handle both flows with one check and read the type from the extra.
     */
    public static final int AUTH_RESULT_CODE = 301;

    /**
     * 启动入口函数
     *
     * @param mContext
     */
    public static void actionStart(Activity mContext) {
        Intent intent = new Intent(mContext, AuthRealActivity.class);
        mContext.startActivityForResult(intent, REAL_AUTH_REQUEST_CODE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auth_real;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.realAuth);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        txtStartPersonalAuth.setOnClickListener(this);
        // Each chooser is limited to pictures, with 1 passed as its count, one for the front and
        // one for the back.
        imgChooserFront.load(this, ImgChoiceManger.ONLY_PICTURE, 1);
        imgChooserBack.load(this, ImgChoiceManger.ONLY_PICTURE, 1);

        findViewById(R.id.tvProtocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProtocolActivity.actionStart(currentActivity, ProtocolActivity.PROTOCOL_AUTH_REAL);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_personal_auth:
                submitData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to both choosers, whatever its request or result code.
        imgChooserFront.onActivityResult(requestCode, resultCode, data);
        imgChooserBack.onActivityResult(requestCode, resultCode, data);
    }

    private void submitData() {
        // Name and ID number are trimmed, so input made only of spaces counts as empty. The ID
        // check tests only for emptiness, not for the 18-character length mentioned in the prompt.
        final String fullName = edtAuthUsername.getText().toString().trim();
        if (StringUtils.isEmpty(fullName)) {
            ToastUtil.showToast(AuthRealActivity.this, "请输入真实姓名");
            return;
        }
        final String idNo = edtAuthUserCardNo.getText().toString().trim();
        if (StringUtils.isEmpty(idNo)) {
            ToastUtil.showToast(AuthRealActivity.this, "请输入18位身份证");
            return;
        }

        frontMedia.clear();
        // frontMedia is a separate list, so clearing or merging it later leaves the chooser's own
        // selection list untouched.
        frontMedia.addAll(new ArrayList<>(imgChooserFront.getSelectionMedia()));
        if (frontMedia.size() == 0) {
            ToastUtil.showToast(AuthRealActivity.this, "请添加身份证正面照");
            return;
        }

        backMedia.clear();
        backMedia.addAll(new ArrayList<>(imgChooserBack.getSelectionMedia()));
        if (backMedia.size() == 0) {
            ToastUtil.showToast(AuthRealActivity.this, "请添加身份证反面照");
            return;
        }

        // The protocol checkbox is checked last, after both photos.
        if (!cbProtocol.isChecked()) {
            ToastUtil.showToast(AuthRealActivity.this, "请勾选平台协议");
            return;
        }

        // The uploads run off the UI thread because uploadFileSync blocks. The result is 0, 1 or
        // 2, and onPostExecute turns it into a request or a toast on the UI thread.
        new AsyncTask<String, Integer, Integer>() {
            //0表示上传成功,1表示正面照上传失败，2表示反面照上传失败
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog();
            }

            @Override
            protected Integer doInBackground(String... strings) {
                OSSUtil ossUtil = OSSUtil.getInstance();
                boolean isSuccess;
                for(LocalMedia localMedia : frontMedia){
                    // The uploaded flag is stored on the LocalMedia object, and the lists copy
                    // only references. If the user retries with the same objects after a
                    // back-photo failure, the fronts already sent are skipped.
                    if(!localMedia.isUploaded()){
                        isSuccess = ossUtil.uploadFileSync(localMedia);
                        localMedia.setUploaded(isSuccess);
                        if(!isSuccess){
                            // Fronts are uploaded first, so a front failure returns 1 before any
                            // back photo is tried.
                            return 1;
                        }
                    }
                }

                for(LocalMedia localMedia : backMedia){
                    if(!localMedia.isUploaded()){
                        isSuccess = ossUtil.uploadFileSync(localMedia);
                        localMedia.setUploaded(isSuccess);
                        if(!isSuccess){
                            return 2;
                        }
                    }
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                if (integer == 0) {
                    // Back photos are appended after the front ones, so the URL string lists the
                    // front first. frontMedia holds both until the next submit clears it.
                    frontMedia.addAll(backMedia);
                    String urlList = CommViewUtil.getImageArrayStr(frontMedia);
                    // fullName and idNo are the final values captured at submit time, not a fresh
                    // read of the fields.
                    HttpClientUtil.UserAuth.userRealnameAuth(fullName, idNo, urlList, new HttpResultCallback<String>() {
                        @Override
                        public void onSuccess(String data, int totalRecord, int pageCount) {
                            dismissProgressDialog();
                            ToastUtil.showToast(AuthRealActivity.this, "认证成功");
                            //认证成功后刷新个人界面
                            EventBusUtils.post(new ModelRefreshUserEvent(1L), true);
                            Intent intent = new Intent();
                            intent.putExtra("extra_for_auth_result", UserAuthenticationActivity.AUTH_TYPE_PERSONAL);
                            AuthRealActivity.this.setResult(AUTH_RESULT_CODE, intent);
                            AuthRealActivity.this.finish();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            dismissProgressDialog();
                            ToastUtil.showToast(currentActivity, "认证失败:" + errorMsg);
                        }
                    });
                } else if (integer == 1) {
                    dismissProgressDialog();
                    // A failed upload leaves the chooser selections in place, so tapping start
                    // again retries only the photos not yet marked as uploaded.
                    ToastUtil.showToast(currentActivity, "身份证正面照上传失败");
                } else if (integer == 2) {
                    dismissProgressDialog();
                    ToastUtil.showToast(currentActivity, "身份证反面照上传失败");
                }
            }
        }.execute();
        showProgressDialog();
    }
}
