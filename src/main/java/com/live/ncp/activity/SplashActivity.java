/*
 * Runs the startup screen. It first decides whether to stay at all, then checks storage permission
 * (API 23 and up), then asks the server whether a newer version exists. A newer version brings up
 * a dialog that can start a background APK download through DownloadService. Most other outcomes
 * post a delayed message to mHandler, which opens the main activity. upgradeVersionCode and
 * upgradeUrl are filled in the success callback and read later by startDownUpgradeApk.
 * isClickUpgrade tells the shared permission callback (request code 12) whether the request came
 * from the update button or from startup.
 */
package com.live.ncp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.brivotia.android.lib.ui.widget.LoadingProgressDialog;
import com.live.ncp.R;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.entity.UpgradeEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.service.DownloadService;
import com.live.ncp.utils.IntentUtils;
import com.live.ncp.utils.ToastUtil;
import com.live.ncp.utils.VersionUtil;

import java.io.File;
import java.io.IOException;

/**
 * 启动界面
 */


public class SplashActivity extends FragmentActivity {

    /**
     * 升级
     */

    private SimpleDialog upgradeDialog;
    /**
     * Created lazily on the first showProgressDialog call and reused after that, so both dismiss
     * paths act on the same instance.
     */
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Server version string kept for the download file name, e.g. "25" gives "farmProduct25.apk".
     */
    private String upgradeVersionCode;
    private String upgradeUrl;
    /**
     * Once set to true it is not cleared anywhere here, so every later code-12 permission result
     * is treated as coming from the update button.
     */
    private boolean isClickUpgrade;//标记是否点击升级按钮

    /**
     *  跳转主界面
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // msg.what is not inspected, so any message sent to this handler leads to the main
            // activity.
            super.handleMessage(msg);
            // When appShow is set this activity finishes, and goMainActivity below still runs in
            // both cases.
            if (ClientApplication.appShow){
                finish();
            }
            IntentUtils.goMainActivity(SplashActivity.this,true,false);

        }
    };


    /**
     *  初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         *  如果非首次启动app，则结束该activity
         */
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            // Returning here skips setContentView and the whole permission and update flow.
            return;
        }

        setContentView(R.layout.activity_splash);
        if (ClientApplication.appShow){finish();}else {
            // Runtime permissions exist from API 23. Below that they are granted at install, so
            // the code goes straight to the update check.
            if (Build.VERSION.SDK_INT >= 23) {
                requestReadExternalPermission();
            } else {
                checkUpdate();
            }
        }

    }


    /**
     *  是否升级
     */
    public void checkUpdate() {
        // Returning here posts no navigation message, so the splash stays on screen while a
        // download is running.
        if (DownloadService.isIntentServiceRunning) {
            ToastUtil.showToast(SplashActivity.this, "正在下载中...");
            return;
        }
        // Guards against stacking a second dialog when checkUpdate is reached again, for example
        // from the permission callback.
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            return;
        }


        // Both callbacks below dismiss this dialog before doing anything else.
        showProgressDialog();
        /**
         * 升级接口
         */
        HttpClientUtil.Other.upgradeApp(new HttpResultCallback<UpgradeEntity>() {
            @Override public void onSuccess(final UpgradeEntity data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                int currentCode = VersionUtil.getCurrentVersionCode();
                // Compares the server version as an integer with the installed versionCode. For
                // example, server "12" against installed 12 is not newer, so the main activity
                // opens after 200 ms.
                if (Integer.parseInt(data.getApp_version()) <= currentCode) {
                    mHandler.sendEmptyMessageDelayed(1,200);
                    return;
                }
                upgradeVersionCode = data.getApp_version();
                upgradeUrl = data.getPlatform_url_share();
                upgradeDialog = new SimpleDialog(SplashActivity.this);
                upgradeDialog.setDialogTitle("提示").setDialogMessage("发现新版本，是否立即更新").setDialogLeftButton("取消").setDialogRightButton("更新",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only WRITE_EXTERNAL_STORAGE is checked, but READ and WRITE are both
                        // requested. isClickUpgrade makes the later callback start the download
                        // instead of checking again.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ToastUtil.showToast(SplashActivity.this, "此功能需要存储权限，请您开启权限");
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
                                isClickUpgrade = true;
                            } else {
                                startDownUpgradeApk();
                            }
                        } else {
                            startDownUpgradeApk();
                        }
                        // The dialog closes on every branch, including while the permission prompt
                        // is still pending.
                        upgradeDialog.dismiss();
                    }
                });
                upgradeDialog.setDialogLeftListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        upgradeDialog.dismiss();
                        // When getIs_up() is "1", cancelling closes the splash without opening the
                        // main activity. Any other value continues to it.
                        if (data.getIs_up().equals("1")){
                            finish();
                        }else {
                            mHandler.sendEmptyMessageDelayed(1,200);
                        }
                    }
                });
                // With this off, the back key cannot close the dialog, so one of the two buttons
                // must be pressed.
                upgradeDialog.setCancelable(false);
                upgradeDialog.show();

            }
            // A failed check still continues to the main activity after 200 ms, so a network error
            // does not hold startup.
            @Override public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                ToastUtil.showToast(SplashActivity.this, errorMsg);
                mHandler.sendEmptyMessageDelayed(1,200);
            }
        });
    }

    /**
     *  开始升级
     */
    private void startDownUpgradeApk() {
        // Prevents a second download from starting when one is already running.
        if (DownloadService.isIntentServiceRunning) {
            return;
        }

        DownloadService.launch(SplashActivity.this, upgradeUrl, "farmProduct" + upgradeVersionCode + ".apk");
    }




    /**
     * android 6.0 权限申请
     */
    @SuppressLint("NewApi")
    private void requestReadExternalPermission(){
        // Only WRITE_EXTERNAL_STORAGE decides whether a request is made. The other permissions in
        // the array are not checked here.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.d("request permission", "READ permission IS NOT granted...");
            // This returns true after an earlier denial. In that case the request is skipped and
            // the update check runs without the permission.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                checkUpdate();
            } else {

                String permissionArr[] = {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.VIBRATE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };

                // Five permissions go out under code 12, but onRequestPermissionsResult looks only
                // at the first result, READ_EXTERNAL_STORAGE.
                requestPermissions(permissionArr, 12);
            }

        } else {
            Log.d("request permission", "READ permission is granted...");
            checkUpdate();
        }
    }
    /**
     *  权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Both request sites use code 12, so this one case serves startup and the update button
        // alike.
        switch (requestCode) {
            case 12: {
                // An empty result array means the request was interrupted, and it falls to the
                // denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Creates the app-specific folder "cacheGlide" and an empty file aa.test in
                    // it. An IOException is only printed and the flow continues.
                    File externalCacheDirPath = getExternalFilesDir("cacheGlide");
                    File file = new File(externalCacheDirPath, "aa.test");
                    File folder = file.getParentFile();
                    if (!folder.exists() || !folder.isDirectory()) {
                        folder.mkdirs();
                        folder.mkdir();
                    }
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Routes to the download when the request came from the update button, and
                    // otherwise to the update check.
                    if(isClickUpgrade){
                        startDownUpgradeApk();
                    }else {
                        checkUpdate();
                    }
                } else {
                    // The toast only shows for an update-button request. The check then runs
                    // again, and because the dialog was dismissed on click, it can show the
                    // upgrade prompt once more.
                    if(isClickUpgrade){
                        ToastUtil.showToast(SplashActivity.this, "此功能需读写存储权限，请在设置中开启");
                    }
                    checkUpdate();
                }

            }
        }
    }


    /**
     *  显示进度条
     */
    public LoadingProgressDialog showProgressDialog() {
        // Shorthand with an empty title and message.
        return showProgressDialog("", "");
    }

    public LoadingProgressDialog showProgressDialog(String title, String message) {
        try {
            // Skips showing when the activity is finishing, so no dialog is attached to a window
            // that is closing.
            if (!this.isFinishing()){
                if (loadingProgressDialog == null) {
                    loadingProgressDialog = LoadingProgressDialog.show(SplashActivity.this, title, message);
                    // Back can dismiss the dialog, but a touch outside it cannot.
                    loadingProgressDialog.setCancelable(true);
                    loadingProgressDialog.setCanceledOnTouchOutside(false);
                    loadingProgressDialog.show();
                } else {
                    // A reused instance gets the new text and is shown only if it is hidden.
                    loadingProgressDialog.setTitle(title);
                    loadingProgressDialog.setMessage(message);
                    if (!loadingProgressDialog.isShowing()) {
                        loadingProgressDialog.show();
                    }
                }
            }
        }  catch (Exception e) {

        }
        // Returns null if the activity was already finishing before the dialog was first created.
        // Every exception above is swallowed.
        return loadingProgressDialog;
    }
    public void dismissProgressDialog() {
        try {
            // Any exception here, including one from a dialog never created, is swallowed
            // silently.
            if (!this.isFinishing()) {
                loadingProgressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }
}
