package com.live.ncp.utils;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.brivotia.android.lib.utils.algorithm.MD5;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Uploads picked media to OSS through OssService. A successful upload stores the object key as the
 * media's remote path and marks it uploaded; media already uploaded is not sent again.
 */
public class OSSUtil {

    private static volatile OSSUtil instance;

    private OSSUtil() {
    }

    public static OSSUtil getInstance() {
        if (instance == null) {
            synchronized (OSSUtil.class) {
                if (instance == null) {
                    instance = new OSSUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Uploads one media and blocks until it is done, so call it off the main thread.
     *
     * @return true when the media is (now or already) on OSS
     */
    public boolean uploadFileSync(LocalMedia media) {
        return upload(media) == null;
    }

    /**
     * Uploads the media in order on a background thread. The result is reported once, on that
     * thread: false with the error of the first failure (the rest are not tried), or true when all
     * are on OSS.
     */
    public void batchUploadFileAsync(List<LocalMedia> medias, final IFileUploadResult result) {
        final List<LocalMedia> list = medias == null ? new ArrayList<LocalMedia>() : new ArrayList<>(medias);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (LocalMedia media : list) {
                    String error = upload(media);
                    if (error != null) {
                        if (result != null) {
                            result.OnResult(false, error);
                        }
                        return;
                    }
                }
                if (result != null) {
                    result.OnResult(true, "");
                }
            }
        }, "oss-upload").start();
    }

    /**
     * @return null on success, otherwise the error message
     */
    private String upload(LocalMedia media) {
        if (media == null) {
            return "文件不存在";
        }
        if (media.isUploaded() && notEmpty(media.getRemotePath())) {
            return null;
        }
        String path = media.isCompressed() && notEmpty(media.getCompressPath())
                ? media.getCompressPath() : media.getPath();
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            // Already remote (e.g. an image shown from the server): nothing to send.
            if (!notEmpty(media.getRemotePath())) {
                media.setRemotePath(path);
            }
            media.setUploaded(true);
            return null;
        }
        if (path == null || !new File(path).isFile()) {
            return "文件不存在:" + path;
        }

        final String objectKey = createObjectKey(path);
        final String[] error = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        OSSAsyncTask task = OssService.getOSSService().uploadImage(objectKey, path, new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(double currentProgress) {
            }

            @Override
            public void onReult(int code, String msg, Exception exception) {
                if (code != OssService.RESULT_CODE_OK) {
                    error[0] = msg == null ? "上传失败" : msg;
                }
                done.countDown();
            }
        });
        if (task == null) {
            return "上传失败";
        }
        task.waitUntilFinished();
        try {
            // The result callback runs before the task finishes; the wait only guards against it
            // never coming.
            if (!done.await(30, TimeUnit.SECONDS)) {
                return "上传超时";
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "上传中断";
        }
        if (error[0] != null) {
            return error[0];
        }
        media.setRemotePath(objectKey);
        media.setUploaded(true);
        return null;
    }

    /**
     * alioss/app/yyyyMM/&lt;md5&gt;.&lt;ext&gt;, unique per file and upload time.
     */
    private static String createObjectKey(String path) {
        String ext = ".jpg";
        int dot = path.lastIndexOf('.');
        if (dot >= 0 && dot > path.lastIndexOf('/') && path.length() - dot <= 6) {
            ext = path.substring(dot).toLowerCase(Locale.US);
        }
        String month = new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
        return "alioss/app/" + month + "/" + MD5.getMD5(path + System.nanoTime()) + ext;
    }

    private static boolean notEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * Result of a batch upload.
     */
    public interface IFileUploadResult {
        void OnResult(boolean isSuccess, String msg);
    }
}
