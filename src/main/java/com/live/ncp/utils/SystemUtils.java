/*
 * Handles two device interactions: a confirm dialog that places a phone call, asking for the
 * CALL_PHONE permission if it is missing, and a check for whether a package is installed. The int
 * constants are request codes that callers match in onRequestPermissionsResult.
 */
package com.live.ncp.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.live.ncp.controls.dialog.SimpleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于系统底层交互工具类
 */
public class SystemUtils {

    //权限常量
    public static final int CALL_PHONE = 1000;      //拨打电话

    /**
     * The codes must differ from each other so that a permission result can be sent back to the
     * right handler; only CALL_PHONE is used in this file.
     */
    public static final int CAMERA = 1001;          //相机

    public static final int PERMISSIONS = 1002;     //其他权限

    /**
     * 选择拨打电话
     */
    @SuppressLint("MissingPermission")
    public static void callPhone(final Activity context, final String phone) {
        final SimpleDialog simpleDialog = new SimpleDialog(context);
        simpleDialog.setDialogTitle("提示")
                .setDialogMessage("电话:" + phone)
                .setDialogLeftButton("取消")
                .setDialogRightButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the permission is held, ACTION_CALL dials at once. Otherwise the
                        // permission is requested with code 1000 and no call is made, so the user
                        // must tap again after granting it.
                        if (!PermissionsUtils.lacksPermissions(context,Manifest.permission.CALL_PHONE)) {
                            Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone));
                            context.startActivity(intent);
                        } else {
                            ActivityCompat.requestPermissions(context,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    CALL_PHONE);
                        }
                    }
                });
        simpleDialog.show();
    }


    /**
     * 判断android手机中有无该应用程序
     * 传入应用程序的包名
     */
    public static boolean isAvilible(Context context, String packageName){
        //获取packgemanager
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if(pinfo != null){
            // Every installed package name is collected first, then checked for an exact,
            // case-sensitive match; for example, a prefix of a real package name returns false.
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        //判断pName中是否有目标程序的包名，有true，没有false
        return pName.contains(packageName);
    }

}
