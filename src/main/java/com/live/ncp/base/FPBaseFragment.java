/*
 * Abstract base for fragments. It reapplies the stored language to the fragment's and the
 * application's resources on every resume, and turns visibility hints and hide/show changes into
 * onVisible and onInVisible calls. It also offers a permission check that subclasses start through
 * checkPermissions. Missing permissions are requested through the fragment, so results return to
 * its onRequestPermissionsResult, which either calls requestPermissonsPassed or opens the app
 * settings page.
 */
package com.live.ncp.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;

import com.brivotia.android.lib.ui.BaseFragment;
import com.live.ncp.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class FPBaseFragment extends BaseFragment {
    /**
     * Request code checked in onRequestPermissionsResult; results carrying any other code are
     * ignored here.
     */
    private static final int PERMISSON_REQUESTCODE = 0x259;
    // 是否需要执行权限检测，权限被拒绝并跳转设置界面后置为false
    private boolean isNeedCheck = true;


    /**
     * Looks the view up inside the given parent, with the return type taken from the assignment
     * target.
     */
    public <T extends View> T $(View parant, int resId) {
        return parant.findViewById(resId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume rather than once, so a language changed elsewhere takes effect when
        // the fragment comes back to the front; "zh" picks Simplified Chinese and anything else
        // English.
        Locale locale = (SPUtils.getInstance().getLanguage().equals("zh"))
                ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        resources.updateConfiguration(config, dm);
        Resources resources1 = ClientApplication.getInstance().getResources();
        resources1.updateConfiguration(config, dm);
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    /**
     * Fragment可见的生命周期加载
     */
    protected void onVisible() {
    }

    /**
     * Fragment不可见的生命周期加载
     */
    protected void onInVisible() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 如果希望检测权限，可在子类引用此方法，进行调用
     */
    protected void checkPermissions(String... permissions) {
        // Empty input, or input that is all granted, skips the request and calls
        // requestPermissonsPassed at once.
        List<String> needRequestPermissonList = findDeniedPermissons(permissions);
        if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
            // Fragment.requestPermissions, unlike the ActivityCompat call, delivers the results to
            // this fragment's own callback.
            requestPermissions(needRequestPermissonList.toArray(
                    new String[needRequestPermissonList.size()]), PERMISSON_REQUESTCODE);
        } else {
            // 请求权限成功，进入下一步
            requestPermissonsPassed();
        }
    }



    /*获取权限集中需要申请权限的列表*/
    private List<String> findDeniedPermissons(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            // Checks run against the hosting activity from getFragmentActivity; a permission is
            // listed when it is not granted or when a rationale should be shown.
            if (ContextCompat.checkSelfPermission(getFragmentActivity(),
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    getFragmentActivity(), perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否所有的权限都已经授权
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermission(int[] grantResults) {
        // Any single non-granted result fails the whole request; unlike the activity version, no
        // index is reported.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected String[] getNeedPermissions() {
        return null;
    }

    /**
     * 权限获取成功
     */
    protected void requestPermissonsPassed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results with another code or an empty array fall through with no action and no call to
        // the superclass.
        if (requestCode == PERMISSON_REQUESTCODE && grantResults.length > 0) {
            if (!verifyPermission(grantResults)) {
                // 权限未全部授予，提示用户去设置界面开启权限
                startAppSettings();
                isNeedCheck = false;
            } else {
                // 请求权限成功，进入下一步
                requestPermissonsPassed();
            }
        }
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + getFragmentActivity().getPackageName()));
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it; true leads to onVisible and false to
        // onInVisible.
        if (getUserVisibleHint()) {
            onVisible();
        } else
            onInVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions reach the same two hooks, so subclasses handle both paths in
        // onVisible and onInVisible.
        if (hidden) {
            onInVisible();
        } else {
            onVisible();
        }
    }
}
