/*
 * Handles enterprise verification from a single photo that the user picks or takes through
 * PicturePickerHelper, which displays it in the recycler view. On submit the helper uploads the
 * picture. The local file is then read as Base64 and sent, with the uploaded URL, to
 * businessOcrLicenceAuth. On success the page finishes with AuthRealActivity.AUTH_RESULT_CODE and
 * the enterprise auth type in "extra_for_auth_result". Permission handling goes both ways:
 * checkUserPermissons, from the callback interface given to the helper, runs the base permission
 * check, and requestPermissonsPassed reports the pass back to the helper.
 */
package com.live.ncp.activity.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.user.UserAuthenticationActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.others.PictureSelectorParams;
import com.live.ncp.controls.wiget.PicturePickerHelper;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ReadImgToBinary;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.config.PictureConfig;

import java.util.ArrayList;
import java.util.List;

public class AuthEnterpriseActivity extends FPBaseActivity implements View.OnClickListener, PicturePickerHelper.IActivityDataCallback {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.start_enterprise_auth)
    TextView startEnterpriseAuth;
    private PicturePickerHelper picturePickerHelper;
    /**
     * The two picture sources offered by the helper, in the order pick from gallery, then take a
     * photo.
     */
    private List<PictureSelectorParams.PicSelectorType> typeList;

    //企业认证请求码
    public static final int ENTERPRISE_AUTH_REQUEST_CODE = 304;

    /**
     * On success the caller gets result code 301 (AuthRealActivity.AUTH_RESULT_CODE), not
     * RESULT_OK, so it has to check for that value.
     */
    public static void actionStart(Activity mContext) {
        Intent intent = new Intent(mContext, AuthEnterpriseActivity.class);
        mContext.startActivityForResult(intent, ENTERPRISE_AUTH_REQUEST_CODE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auth_enterprise;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.enterprise_auth);
    }


    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        typeList = new ArrayList<>();
        typeList.add(PictureSelectorParams.PicSelectorType.SELECT_PHOTO);
        typeList.add(PictureSelectorParams.PicSelectorType.TAKE_PHOTO);
        // Needs recyclerView bound and typeList filled first; this activity is also passed as the
        // helper's callback.
        picturePickerHelper = new PicturePickerHelper(this, recyclerView, 1, typeList);
        startEnterpriseAuth.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results that come back with RESULT_OK reach the helper; every result still
        // goes on to super.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择返回
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                picturePickerHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_enterprise_auth:
                startEnterpriseAuth();
                break;
            default:
                break;
        }
    }

    private void startEnterpriseAuth() {

        // Without a selected picture nothing is uploaded and no request is sent, only a prompt.
        if (picturePickerHelper.isSelectPics()) {
            showProgressDialog();
            picturePickerHelper.uploadAllPictureToOSS(new PicturePickerHelper.IPicUploadCallback() {
                @Override
                public void OnUploadSuccess(List<String> picUrlList) {
                    // Only index 0 of the uploaded URLs and of the local paths is used.
                    String picUrl = picUrlList.get(0);
                    String simplePath = picturePickerHelper.getImageFullPathByIndex(0);

                    if (StringUtils.isNotEmpty(simplePath)) {
                        // If the local path or its Base64 text is empty, the flow ends with a
                        // read-error toast and no request is made.
                        String base64Value = ReadImgToBinary.imgToBase64(simplePath);
                        if (StringUtils.isNotEmpty(base64Value)) {
                            showProgressDialog();
                            // The uploaded URL and the image content are sent together; the two
                            // other arguments are passed as null.
                            HttpClientUtil.UserAuth.businessOcrLicenceAuth(base64Value, picUrl, null, null, new HttpResultCallback<String>() {
                                @Override
                                public void onSuccess(String data, int totalRecord, int pageCount) {
                                    dismissProgressDialog();
                                    ToastUtil.showToast(AuthEnterpriseActivity.this, "认证成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("extra_for_auth_result", UserAuthenticationActivity.AUTH_TYPE_ENTERPRISE);
                                    // The result intent carries
                                    // UserAuthenticationActivity.AUTH_TYPE_ENTERPRISE, so the
                                    // caller can tell it apart from the personal flow that uses
                                    // the same result code.
                                    AuthEnterpriseActivity.this.setResult(AuthRealActivity.AUTH_RESULT_CODE, intent);
                                    AuthEnterpriseActivity.this.finish();
                                }

                                @Override
                                public void onFailure(String errorCode, String errorMsg) {
                                    dismissProgressDialog();
                                    ToastUtil.showToast(AuthEnterpriseActivity.this, "认证失败:" + errorMsg);
                                }
                            });
                        } else {
                            dismissProgressDialog();
                            ToastUtil.showToast(AuthEnterpriseActivity.this, "读取图片错误");
                        }
                    } else {
                        dismissProgressDialog();
                        ToastUtil.showToast(AuthEnterpriseActivity.this, "读取图片错误");
                    }
                }

                @Override
                public void OnUploadFailed(String errorMsg) {
                    // An upload failure shows the helper's message; the selection is kept, so the
                    // user can tap again to retry.
                    dismissProgressDialog();
                    ToastUtil.showToast(AuthEnterpriseActivity.this, "图片上传失败:" + errorMsg);
                }
            });
        } else {
            ToastUtil.showToast(this, "请上传认证相关的图片");
        }
    }

    @Override
    protected String[] getNeedPermissions() {
        // Storage and camera permissions are required for picking and taking photos; the base
        // class checks them.
        String writeExternalStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String camer = Manifest.permission.CAMERA;
        return new String[]{writeExternalStorage, camer};
    }

    @Override
    protected void requestPermissonsPassed() {
        picturePickerHelper.permissionCheckPassed();
    }

    @Override
    public void checkUserPermissons() {
        doPerssionsCheck();
    }
}
