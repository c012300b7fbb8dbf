/*
 * Abstract base for the app's activities. On creation it applies the saved language to both the
 * activity and application resources, and tells the push agent the app has started. Subclasses opt
 * into connectivity broadcasts by returning true from isMonitorNetworkStatus: the receiver is
 * registered in onPreInitUI, forwards each change to handleNetworkStatus and is unregistered in
 * finalizeBeforeDestroy. The permission flow starts at doPerssionsCheck, requests only the
 * permissions that still need asking, and ends in requestPermissonsPassed, requestPermissonsDenied
 * or the system settings page. Every resume after the first calls onRefreshLoad.
 */
package com.live.ncp.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.brivotia.android.lib.ui.BaseActivity;
import com.brivotia.android.lib.ui.widget.CustomizedImageView;
import com.brivotia.android.lib.utils.NetworkUtils;
import com.live.ncp.R;
import com.live.ncp.utils.SPUtils;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class FPBaseActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Created lazily in onPreInitUI and then reused; it matches only connectivity change
     * broadcasts.
     */
    private IntentFilter mFilter = null;
    /**
     * Set in onPreInitUI and cleared only after a successful unregister, so finalizeBeforeDestroy
     * tries to unregister only when monitoring was set up.
     */
    private NetworkConnectionOrNotMonitor mConnectionReceiver = null;
    /**
     * Request code that marks permission results started by this class; results with any other
     * code go to the superclass.
     */
    private static final int PERMISSON_REQUESTCODE = 0x258;
    // 是否需要执行权限检测，权限被拒绝并跳转设置界面后置为false
    private boolean isNeedCheck = true;
    /**
     * True until the first onResume finishes, which keeps onRefreshLoad from running on the resume
     * that directly follows onCreate.
     */
    private boolean isFirst = true;
    private static boolean isInitFabric = false;
    private static boolean isInitBqsSdk = false;

    /**
     * Unchecked cast with the type inferred from the assignment target, so a view of another class
     * fails with ClassCastException where the result is assigned.
     */
    public <T extends View> T $(int resId) {
        return (T) super.findViewById(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resources = this.getBaseContext().getResources();
        // A stored language of "zh" selects Simplified Chinese; any other stored value falls back
        // to English.
        Locale locale = (SPUtils.getInstance().getLanguage().equals("zh"))
                ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // Configuration.setLocale exists from API 17; older releases only expose the public locale
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        resources.updateConfiguration(config, dm);
        // Updating the application resources as well keeps strings loaded through the application
        // context in the same language as this activity.
        Resources resources1 = ClientApplication.getInstance().getResources();
        resources1.updateConfiguration(config, dm);
        PushAgent.getInstance(getBaseContext()).onAppStart();
    }

    @Override
    protected void finalizeBeforeDestroy() {
        super.finalizeBeforeDestroy();
        if (mConnectionReceiver != null) {
            try {
                // Unregistering can throw, for example when registration had failed; the exception
                // is ignored and the field then stays set.
                unregisterReceiver(mConnectionReceiver);
                mConnectionReceiver = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // The default returns false, so no receiver is registered unless a subclass overrides it.
        if (isMonitorNetworkStatus()) {
            if (mFilter == null) {
                mFilter = new IntentFilter();
                mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            }
            if (mConnectionReceiver == null) {
                mConnectionReceiver = new NetworkConnectionOrNotMonitor();
            }
            try {
                registerReceiver(mConnectionReceiver, mFilter); // 注册监听者
            } catch (Exception e) {
            }
        }
    }

    /**
     * 当调用registerReceiver方法后，类中BroadcastReceiver的onReceive()方法就会在内部被广播自动调而用，此方法是在主线程中自动调用的
     */
    private class NetworkConnectionOrNotMonitor extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only connectivity actions are handled. A missing active network, or one not yet
            // connected, counts as offline, and the result goes to handleNetworkStatus on the main
            // thread.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                Logger.i("连接状态发生改变");
                boolean isConnectionOn = false;
                // 获取连接管理器
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // 获取网络连接的相关信息
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    isConnectionOn = true;
                    Logger.i("网络已经连接");
                } else {
                    isConnectionOn = false;
                    Logger.i("网络断开");
                }
                handleNetworkStatus(isConnectionOn);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, as delivered when the request dialog is interrupted, goes to the
        // superclass instead of being treated as a denial.
        if (requestCode == PERMISSON_REQUESTCODE && grantResults.length > 0) {
            if (!verifyPermission(grantResults)) {
                // 权限未全部授予，提示用户去设置界面开启权限
                startAppSettings();
                // From here on doPerssionsCheck does nothing for this activity instance, since the
                // flag is never set back to true.
                isNeedCheck = false;
            } else{
                // 请求权限成功，进入下一步
                requestPermissonsPassed();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page rather than the general settings
        // list.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetworkUtils.isNetworkAvailable(this);  // 检测网络
        if(!isFirst)
            onRefreshLoad();
        isFirst = false;
    }

    /**
     * 检测传入的权限，有未授予的则发起申请
     */
    private void checkPermissions(String... permissions) {
        // Only the permissions reported by findDeniedPermissons are requested, so the positions in
        // the result refer to this filtered list.
        List<String> needRequestPermissonList = findDeniedPermissons(permissions);
        if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this, needRequestPermissonList.toArray(
                    new String[needRequestPermissonList.size()]), PERMISSON_REQUESTCODE);
        } else{
            // 请求权限成功，进入下一步
            requestPermissonsPassed();
        }
    }

    /*获取权限集中需要申请权限的列表*/
    private List<String> findDeniedPermissons(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is listed when it is not granted, or when the system says a rationale
            // should be shown for it.
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否所有的权限都已经授权
     * @param grantResults
     * @return
     */
    private boolean verifyPermission(int[] grantResults) {
        // i counts results in request order, and the index of the first non-granted one goes to
        // requestPermissonsDenied. Example: the activity needs CAMERA and RECORD_AUDIO and CAMERA
        // is already granted, so only RECORD_AUDIO is requested and its denial reports index 0.
        int i = 0 ;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                requestPermissonsDenied(i);
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     *  执行权限的检测
     */
    public void doPerssionsCheck(){
        // A null or empty array from getNeedPermissions goes straight to requestPermissonsPassed
        // without any request.
        if (isNeedCheck) {
            String[] neesPermisns = getNeedPermissions();
            if(neesPermisns != null && neesPermisns.length > 0)
                checkPermissions(neesPermisns);
            else
                requestPermissonsPassed();
        }
    }

    /**
     * 获取用户需要申请的权限
     * @return
     */
    protected String[] getNeedPermissions(){
        return null;
    }


    /**
     * 权限申请被拒绝
     * @param index 被拒绝权限列表的索引位置
     */
    protected void requestPermissonsDenied(int index){

    }

    /**
     * 权限获取成功
     */
    protected void requestPermissonsPassed(){

    }

    /**
     * 处理网络状态
     *
     * @param isConnectionOn 网络是否可用
     */
    protected void handleNetworkStatus(boolean isConnectionOn) {
    }

    /**
     * 自定义页面标题栏的信息
     */
    protected void setToolbarInfo(String ratio) {
        // Layouts without a title bar background give null here, and the ratio is then ignored.
        CustomizedImageView titleCustomizedImageView = findViewById(R.id.img_titlebar_bg);
        if (null != titleCustomizedImageView)
            titleCustomizedImageView.setWHRatio(ratio);
    }

    protected void setTitleTxt(String titleTxt){
        // Null or empty text keeps the current title; tvTitle is inherited from BaseActivity and
        // is checked for null before use.
        if (TextUtils.isEmpty(titleTxt)) return;
        if (null != tvTitle)
            tvTitle.setText(titleTxt);
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * 是否监听应用网络状态
     *
     * @return
     */
    protected boolean isMonitorNetworkStatus() {
        return false;
    }

    /**
     * 刷新页面
     */
    protected void onRefreshLoad() {

    }

    @Override protected String getActivityTitle() {
        return "";
    }
}
