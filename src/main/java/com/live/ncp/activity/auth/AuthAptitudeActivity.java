/*
 * Collects a name, an authentication type and one picture, then submits them for qualification
 * authentication. The type names are fetched from the server in loadData and offered in a bottom
 * option dialog. On submit, the inputs are validated, the selected picture is uploaded to OSS, and
 * the local copy is encoded to Base64. The Base64 image, remote path, type and name are then sent
 * to HttpClientUtil.UserAuth.businessOcrLicenceAuth. On success, the activity returns
 * AUTH_TYPE_APTITUDE to the caller that started it with request code 302.
 */
package com.live.ncp.activity.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.user.UserAuthenticationActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.others.PictureSelectorParams;
import com.live.ncp.controls.wiget.PicturePickerHelper;
import com.live.ncp.entity.EnterpriseTypeEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ReadImgToBinary;
import com.live.ncp.utils.ToastUtil;
import com.longsh.optionframelibrary.OptionBottomDialog;
import com.luck.picture.lib.config.PictureConfig;

import java.util.ArrayList;
import java.util.List;

public class AuthAptitudeActivity extends FPBaseActivity implements View.OnClickListener, PicturePickerHelper.IActivityDataCallback {

  @BindView(R.id.edt_nz_name)
  EditText          edtNzName;
  @BindView(R.id.txt_for_user_aptitude)
  TextView          txtUserAptitude;
  @BindView(R.id.start_business_nz_auth)
  TextView          startEnterpriseNZAuth;
  @BindView(R.id.recycler)
  RecyclerView      recyclerView;
  /**
   * The picture sources the helper offers: choosing an existing photo or taking a new one.
   */
  private List<PictureSelectorParams.PicSelectorType>  typeList;
  private PicturePickerHelper    picturePickerHelper;
  private String                 userAptitude;
  /**
   * Stays null until loadData succeeds, and showEnterpriseType checks for that before using it.
   */
  private List<EnterpriseTypeEntity> enterpriseTypeEntities;
  public static final int APTITUDE_AUTH_REQUEST_CODE = 302;

  /**
   * Names shown in the type dialog. They are built from enterpriseTypeEntities once and reused
   * after that.
   */
  List<String> stringList = new ArrayList<>();

  public static void actionStart(Activity activity) {
    Intent intent = new Intent(activity, AuthAptitudeActivity.class);
    // Started for result so the caller receives the authentication outcome in onActivityResult.
    activity.startActivityForResult(intent, APTITUDE_AUTH_REQUEST_CODE);
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_auth_aptitude;
  }

  /**
   * 在这里初始化界面用的标题控件信息
   */
  protected String getActivityTitle() {
    return getString(R.string.nongziAuth);
  }


  @Override
  protected void initComponents() {
    super.initComponents();
    setTitleControlsInfo();
    typeList = new ArrayList<>();
    typeList.add(PictureSelectorParams.PicSelectorType.SELECT_PHOTO);
    typeList.add(PictureSelectorParams.PicSelectorType.TAKE_PHOTO);
    picturePickerHelper = new PicturePickerHelper(this, recyclerView, 1, typeList);
    startEnterpriseNZAuth.setOnClickListener(this);
    startEnterpriseNZAuth.setOnClickListener(this);
    // Tapping the ll_auth row opens the type chooser.
    findViewById(R.id.ll_auth).setOnClickListener(this);
  }

  @Override
  protected void loadData() {
    // If the request fails, enterpriseTypeEntities stays null, and opening the chooser shows a
    // toast instead.
    showProgressDialog();
    HttpClientUtil.Other.getEnterpriseTypeBeans(new HttpResultCallback<List<EnterpriseTypeEntity>>() {
      @Override
      public void onSuccess(List<EnterpriseTypeEntity> resultData, int totalRecord, int pageCount) {
        dismissProgressDialog();
        enterpriseTypeEntities = resultData;
      }

      @Override
      public void onFailure(String errorCode, String errorMsg) {
        dismissProgressDialog();
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only successful picture-selector results reach the helper. super is still called for every
    // result.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        // picture selector result
        case PictureConfig.CHOOSE_REQUEST:
          picturePickerHelper.onActivityResult(requestCode, resultCode, data);
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.start_business_nz_auth:
        if (checkParameters()) {
          startEnterpriseNZAuth();
        }
        break;
      case R.id.ll_auth:
        showEnterpriseType();
        break;
    }
  }

  private boolean checkParameters() {
    String name = edtNzName.getText().toString().trim();
    if (StringUtils.isEmpty(name)) {
      ToastUtil.showToast(this, "请输入农资名称");
      return false;
    }
    // The placeholder text means no type was chosen. It must match exactly the text set at the
    // reset branch of showEnterpriseType.
    if ("请选择认证类型".equals(txtUserAptitude.getText().toString())) {
      ToastUtil.showToast(this, "请选择认证类型");
      return false;
    }
    return true;
  }

  private void startEnterpriseNZAuth() {
    // Stops with a toast when no picture has been selected.
    if (picturePickerHelper.isSelectPics()) {
      showProgressDialog();
      picturePickerHelper.uploadAllPictureToOSS(new PicturePickerHelper.IPicUploadCallback() {
        @Override
        public void OnUploadSuccess(List<String> remotePathList) {
          // Only the first uploaded path and the first local file are used, even if more were
          // uploaded.
          String remotePath = remotePathList.get(0);
          String templePath = picturePickerHelper.getImageFullPathByIndex(0);
          // The dialog is closed before the Base64 encoding and reopened for the request. Read
          // failures therefore leave no dialog open.
          dismissProgressDialog();
          if (StringUtils.isNotEmpty(templePath)) {
            String imgBase64 = ReadImgToBinary.imgToBase64(templePath);
            if (StringUtils.isNotEmpty(imgBase64)) {
              showProgressDialog();
              HttpClientUtil.UserAuth.businessOcrLicenceAuth(imgBase64, remotePath, txtUserAptitude.getText().toString(), edtNzName.getText().toString(), new HttpResultCallback<String>() {
                @Override
                public void onSuccess(String resultData, int totalRecord, int pageCount) {
                  dismissProgressDialog();
                  ToastUtil.showToast(AuthAptitudeActivity.this, "认证成功");
                  Intent intent = new Intent();
                  // The extra tells the caller which authentication finished. The result code
                  // comes from AuthRealActivity.
                  intent.putExtra("extra_for_auth_result", UserAuthenticationActivity.AUTH_TYPE_APTITUDE);
                  setResult(AuthRealActivity.AUTH_RESULT_CODE, intent);
                  finish();
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                  dismissProgressDialog();
                  ToastUtil.showToast(AuthAptitudeActivity.this, "认证失败:" + errorMsg);

                }
              });
            } else {
              ToastUtil.showToast(AuthAptitudeActivity.this, "读取图片错误");
            }
          } else {
            ToastUtil.showToast(AuthAptitudeActivity.this, "读取图片错误");
          }
        }

        @Override
        public void OnUploadFailed(String errorMessage) {
          dismissProgressDialog();
          ToastUtil.showToast(AuthAptitudeActivity.this, "图片上传失败:" + errorMessage);
        }
      });
    } else {
      ToastUtil.showToast(this, "请上传认证相关的图片");
    }
  }

  @Override
  protected String[] getNeedPermissions() {
    // Storage and camera permissions are needed for selecting and taking photos.
    String[] needPermissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    return needPermissions;
  }

  @Override
  protected void requestPermissonsPassed() {
    // Once permissions are granted, control passes back to the picture helper.
    picturePickerHelper.permissionCheckPassed();
  }

  @Override
  public void checkUserPermissons() {
    // Called by the helper to run the base class permission check, which leads to
    // requestPermissonsPassed when granted.
    doPerssionsCheck();
  }


  private void showEnterpriseType() {
    if (enterpriseTypeEntities != null && enterpriseTypeEntities.size() >= 1) {
      // The names are built only while the list is empty, so opening the chooser again does not
      // duplicate them.
      if (stringList.size() < 1) {
        for (EnterpriseTypeEntity e : enterpriseTypeEntities) {
          stringList.add(e.enterpriseName);
        }
      }
      final OptionBottomDialog optionBottomDialog = new OptionBottomDialog(this, stringList);
      optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() { // 选项的点击监听
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // An out-of-range position restores the placeholder, which checkParameters then rejects.
          if (position >= 0 && position < stringList.size())
          {
            userAptitude = stringList.get(position);
            txtUserAptitude.setText(userAptitude);
            txtUserAptitude.setTextColor(getResources().getColor(R.color.black));
          } else {
            txtUserAptitude.setText("请选择认证类型");
            txtUserAptitude.setTextColor(getResources().getColor(R.color.gray_color_for_84));

          }
          optionBottomDialog.dismiss();
        }
      });
    } else {
      ToastUtil.showToast(this, "没有获取到认证类型");
    }

  }
}
