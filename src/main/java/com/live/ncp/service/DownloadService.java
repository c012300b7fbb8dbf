/*
 * Downloads an upgrade APK in an IntentService and shows its progress in a notification.
 * onHandleIntent runs on a worker thread and streams the file into the public Downloads folder. It
 * sends messages to mHandler, which was created on the thread that built the service: message 0
 * carries a progress percentage, -1 means failure, and any other value carries the saved path. The
 * handler builds the notification lazily and then updates it: it throttles progress, turns a
 * failure into a tap-to-retry notification, and on success starts the package installer. A static
 * flag set in onCreate and cleared in onDestroy stops launch from starting a second download.
 */
package com.live.ncp.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.live.ncp.R;
import com.makeapp.android.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本升级更新的APK 下载服务, 状态在通知栏显示
 */
public class DownloadService extends IntentService {
    /**
     * True between onCreate and onDestroy; launch reads it to refuse a new start while a download
     * is queued or running.
     */
    public static boolean isIntentServiceRunning;
    private NotificationManager nm;
    private NotificationCompat.Builder mBuilder;
    private long lastTime = 0;
    /**
     * This handler runs on the thread that constructed the service, so toasts and notification
     * updates sent from the worker thread run there, in the order they were sent.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The builder is created on the first message. On API 26 and later a channel with id
            // "notify_001" and no sound must exist first, or the notification will not show.
            if (mBuilder == null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    //配置builder
                    String id = "notify_001";
                    String name = "Channel human readable title";
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
                    notificationChannel.setSound(null, null);
                    //创建通知渠道
                    nm.createNotificationChannel(notificationChannel);
                }
                mBuilder = new NotificationCompat.Builder(getBaseContext(), "notify_001");
                mBuilder.setSmallIcon(R.mipmap.logo);
                mBuilder.setSound(null);
            }
            // The content intent is reset on each message, so a progress update never keeps a
            // retry intent set earlier.
            mBuilder.setContentIntent(null);
            if (msg.what == 0) {
                long now = System.currentTimeMillis();
                // Progress updates closer than 1000 ms to the last shown one are dropped: with one
                // shown at 1000, an update at 1500 is skipped and one at 2100 is shown. Because
                // lastTime starts at 0, the first update always shows.
                if (now - lastTime < 1000) {
                    return;
                }
                lastTime = now;
                int progress = (Integer) msg.obj;
                mBuilder.setProgress(100, progress, false).setContentInfo("下载中...").setContentTitle("正在下载");
                Notification nfc = mBuilder.build();
                nm.notify(0, nfc);
            } else if (msg.what == -1) {
                mBuilder.setProgress(0, 0, false).setContentInfo("下载失败").setContentTitle("点击重试");
                Toast.makeText(DownloadService.this, "下载失败", Toast.LENGTH_SHORT).show();
                //重新下载绑定
                Intent intent = new Intent(DownloadService.this, DownloadService.class);
                intent.putExtra("url", mUrl);
                intent.putExtra("filename", mFileName);
                intent.setAction("DownloadService");
                PendingIntent pi = PendingIntent.getService(DownloadService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(pi);
                Notification nfc = mBuilder.build();
                nm.notify(0, nfc);
            } else {
                Toast.makeText(DownloadService.this, "下载完成", Toast.LENGTH_SHORT).show();
                String path = (String) msg.obj;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= 24) {
                    File file = (new File(path));
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.live.ncp.fileprovider", file);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else {
                    File file = (new File(path));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                // NEW_TASK is added after setFlags, which replaced the flags in the API 24 branch,
                // because the installer is started from the application context, not from an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pi = PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setProgress(0, 0, false).setContentTitle("下载完成").setContentText("点击安装").setContentIntent(pi).setAutoCancel(true);
                Notification nfc = mBuilder.build();
                nm.notify(0, nfc);
                //直接安装
                getApplicationContext().startActivity(intent);
            }
        }
    };
    private String mUrl;
    private String mFileName;

    /**
     * 直接从activity中触发此静态方法
     *
     * @param context
     * @param url
     * @param fileName
     */

    public static void launch(Context context, String url, String fileName) {
        // A launch while a download is active only shows a toast, so a second tap cannot queue a
        // duplicate download.
        if (isIntentServiceRunning) {
            ToastUtil.show(context, "正在下载");
            return;
        }
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("filename", fileName);
        intent.setAction("DownloadService");
        context.startService(intent);
    }

    public DownloadService() {
        super("IntentService");
    }

    public void onCreate() {
        super.onCreate();
        isIntentServiceRunning = true;
    }

    @Override
    public void onDestroy() {
        isIntentServiceRunning = false;
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // nm must be assigned before the first message is sent below, because the handler uses it
        // to post notifications.
        nm = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        mUrl = intent.getStringExtra("url");
        mFileName = intent.getStringExtra("filename");
        // The toast is posted to the handler because this method runs on the IntentService worker
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(DownloadService.this, "开始下载");
            }
        });

        try {
            // Sending progress 0 first makes the notification appear before the connection is
            // opened.
            Message msg1 = new Message();
            msg1.what = 0;
            msg1.obj = 0;
            mHandler.sendMessage(msg1);
            URL url = new URL(mUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2.8) Firefox/3.6.8");
            // 服务器返回的响应码
            int code = conn.getResponseCode();

            // A 302 is followed by hand for one step: the Location header is requested again, with
            // the original URL as Referer. A second redirect leaves a non-200 code and reports
            // failure.
            if (code == HttpURLConnection.HTTP_MOVED_TEMP) {

                String location = conn.getHeaderField("Location");
                url = new URL(location);
                conn = (HttpURLConnection) url.openConnection();
                conn.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2.8) Firefox/3.6.8");
                conn.addRequestProperty("Referer", mUrl);
                code = conn.getResponseCode();
            }
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                conn.getHeaderFields();

                byte[] b = new byte[1024];
                int len = 0;
                // The content length is -1 when the server does not send one; the progress check
                // below then reports 0 the whole time.
                int total = conn.getContentLength();
                float t1 = 0;

                String filename = mFileName;
                // The file goes into the public Downloads folder under the caller's name and
                // replaces any file already there.
                File tempFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), filename);
                String filePath = tempFile.getAbsolutePath();
                FileOutputStream os = null;
                try {
                    os = new FileOutputStream(tempFile);
                    while ((len = is.read(b)) != -1) {
                        t1 += len;
                        Message msg = new Message();
                        msg.what = 0;
                        // t1 is a float so the division does not truncate to 0: 512000 bytes of
                        // 1024000 gives 0.5 * 100 = 50.
                        msg.obj = total > 0 ? (int) (t1 / total * 100) : 0;
                        mHandler.sendMessage(msg);
                        os.write(b, 0, len);
                    }
                } finally {
                    if (os != null) {
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                }
                System.out.println("info:" + url + " download success");
                // Message 1 is not throttled, so the completed notification always replaces the
                // last progress shown.
                if (null != filePath) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = filePath;
                    mHandler.sendMessage(msg);
                }

            } else {
                // Any final code other than 200, including a second redirect, is reported as
                // failure with the retry notification.
                mHandler.sendEmptyMessage(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Network or file errors, such as a malformed URL or a folder that cannot be written,
            // also end in the retry notification.
            mHandler.sendEmptyMessage(-1);
        }

    }


}
