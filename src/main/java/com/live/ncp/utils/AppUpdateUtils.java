/*
 * Drives an in-app update: either dialog leads to appUpdateStart, which on Android 8.0 and later
 * first checks whether the app may install packages and opens the system setting if not. Once
 * allowed, it posts a progress notification and hands the URL and a fixed file name to
 * DownloadService. showNotification creates the builder and manager fields that the progress, hide
 * and install-intent methods reuse, so it must run before any of them. installApk opens the system
 * package installer through a view intent that is also attached to the notification.
 */
package com.live.ncp.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.live.ncp.R;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.service.DownloadService;

import java.io.File;

/**
 * 功能描述：AndroidO的自动更新
 */

public class AppUpdateUtils {
    /**
     * File name handed to DownloadService for the downloaded package; urlPath is filled from
     * ModelVersion.platform_url in the constructor.
     */
    private String apkName = "update.apk";
    private String urlPath = "";
    /**
     * Request code for the unknown-sources settings screen, so the activity can recognise that
     * result when it comes back.
     */
    public static final int REQUEST_CODE_APP_INSTALL = 1000;
    /**
     * Version record; of its fields only platform_url is read in this class.
     */
    public static class ModelVersion{

        public int platform_id;
        public String platform_type;
        public String app_version;
        public String is_up;
        public double rate_money;
        public String platform_abbreviation;
        public String platform_url;
        public String platform_url_share;
        public String platform_weixin;
        public String platform_mobile;
    }
    /**
     * Only the download URL is copied out of versionInfo, so a null versionInfo throws here.
     */
    public AppUpdateUtils(Activity context, ModelVersion versionInfo) {
        this.context = context;
        this.urlPath = versionInfo.platform_url;
    }

    /**
     * 非强制更新时弹出对话框信息
     *
     * @param info 弹出信息
     */
    public void noMandatoryUpdate(String info) {
        SimpleDialog.showDialog(context, info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appUpdateStart();
            }
        });
    }

    /**
     * 强制更新时弹出对话框信息
     *
     * @param info 弹出信息
     */
    public void mandatoryUpdate(String info) {
        SimpleDialog dialog = new SimpleDialog(context);
        dialog.setDialogMessage(info);
        // Only the update button is configured on this dialog, and it runs the same update path as
        // the optional case.
        dialog.setDialogLeftButton("更新", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateStart();
            }
        });
        dialog.show();

    }

    /**
     * 开始app更新
     */
    public void appUpdateStart() {
        // Before API 26 no check is made here; from 26 on, a missing install permission opens
        // settings and returns, so nothing is shown or downloaded on this call.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = isHasInstallPermissionWithO(context);
            if (!b) {
                startInstallPermissionSettingActivity(context);
                return;
            }
        }
        //显示通知
        showNotification();
        downloadApkFile(urlPath);
    }

    /**
     * 覆盖安装权限判别
     *
     * @param context 上下文
     * @return 是否拥有覆盖安装权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        // A null context counts as lacking permission, which sends appUpdateStart down the
        // settings path.
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }


    /**
     * 开启安装未知来源权限
     *
     * @param context 上下文
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        // The cast requires the context to be an Activity; the outcome arrives under
        // REQUEST_CODE_APP_INSTALL.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    private static final int NOTIFICATION = 10001;
    private Activity context;
    private NotificationCompat.Builder builder;
    private NotificationManager manager;
    public void showNotification() {
        // Channel id "default"; the builder is kept in a field so later progress updates rebuild
        // the same notification.
        builder = new NotificationCompat.Builder(context, "default");
        // Builder setters overwrite earlier values, so the final setOngoing(false) is the one that
        // takes effect.
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("更新")
                .setContentText("")
                // 滑动不删除
                .setAutoCancel(false)
                // 设置为一个正在进行的通知。它们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式等待,
                // 因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setOngoing(true)
                //含义优先级
                .setPriority(NotificationCompat.PRIORITY_MAX)
                // 设置为一个正在进行的通知。它们通常是用来表示一个后台任务,
                // 用户积极参与(如播放音乐)或以某种方式等待,因此占用设备
                .setOngoing(false);


        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Starts as a determinate bar at 0 of 100.
        builder.setProgress(100, 0, false);
        manager.notify(NOTIFICATION, builder.build());
    }

    /**
     * 隐藏通知
     */
    public void hideNotification() {
        manager.cancel(NOTIFICATION);
    }




    /**
     * 通知下载进度
     *
     * @param progress 下载进度
     * @param maxProgress   下载最大值
     */
    public void notifProgress(float progress, long maxProgress) {
        // progress is a fraction multiplied into maxProgress: 0.25 with 200 gives a bar at 50 of
        // 200. maxProgress must fit in an int for the cast.
        builder.setProgress((int) maxProgress, (int) (progress * maxProgress), false);
        manager.notify(NOTIFICATION, builder.build());

    }

    /**
     * 在弹出通知时设置安装意图
     *
     * @param intent 安装应用时的意图
     */
    private void setPendIntent(Intent intent) {
        // Using uptime as the request code gives each call its own PendingIntent; the int cast
        // keeps only the low 32 bits.
        int requestCode = (int) SystemClock.uptimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        manager.notify(NOTIFICATION, builder.build());
    }


    /**
     * 安装应用
     *
     * @param apkFile 下载结束后的apk文件
     */
    private void installApk(File apkFile) {
        // From API 24 the file is shared through a FileProvider content URI with a read grant;
        // older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = "";
            Uri apkUri = FileProvider.getUriForFile(context, authority, apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // Attached to the notification before launching, so tapping the notification opens the
            // installer again.
            setPendIntent(intent);
            context.startActivity(intent);

        } else {
            Intent intent = new Intent();
//            设置Intent的动作
            intent.setAction(Intent.ACTION_VIEW);
//            //设置intent的隐式启动规则为apk类型文件
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            setPendIntent(intent);
            context.startActivity(intent);

        }

    }
    /**
     * 下载安装文件
     * @param baseurl 下载的URL
     */
    public void downloadApkFile(String baseurl) {
        // The download itself runs in DownloadService; this method only passes it the activity,
        // URL and file name.
        DownloadService.launch(context, baseurl, apkName);
    }
}
