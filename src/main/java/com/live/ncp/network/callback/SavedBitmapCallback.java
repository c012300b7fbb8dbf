/*
 * Takes a downloaded Bitmap, writes it as a JPEG into the app's cache folder on a background
 * thread, and reports the local file path. The file name is the MD5 of the URL the subclass
 * returns from getDownloadUrl, so the same URL always maps to the same file, and that file is
 * replaced on each download. The success and save-failure results are posted through a Handler
 * created with the callback, so they run on the thread that built it, not on the worker thread.
 */
package com.live.ncp.network.callback;

import android.graphics.Bitmap;
import android.os.Handler;

import com.brivotia.android.lib.utils.algorithm.MD5;
import com.live.ncp.base.ClientApplication;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Call;

/**
 * <p/>
 * 图片下载的同时, 保存图片到本地文件, 返回本地文件地址
 *
 */
public abstract class SavedBitmapCallback extends BitmapCallback {

    /**
     * Created when the callback is built, so it binds to that thread's Looper, and the
     * constructing thread must have one.
     */
    private Handler callbackHandler = new Handler();

    @Override
    public void onError(Call call, Exception e, int id) {
        // Request errors call onFailed directly on the library's callback thread, without going
        // through the handler.
        onFailed(e.getMessage());
    }

    @Override
    public void onResponse(final Bitmap response, final int id) {
        if (response != null) {
            // Compressing and writing the file happen off the calling thread, because JPEG
            // encoding at quality 100 can be slow for large images.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        File cacheFolder = new File(ClientApplication.getInstance().getApplicationContext().getCacheDir(), "images");
                        if (!cacheFolder.exists()) {
                            // The "images" subfolder is created on first use; if it cannot be
                            // created, the write below throws and onFailed receives "saved image
                            // failed".
                            cacheFolder.mkdirs();
                        }

                        String fileName = MD5.getMD5(getDownloadUrl()) + ".jpg";
                        final String finalLocalPhotoFullPath = cacheFolder.getAbsolutePath() + File.separator + fileName;

                        File filePhoto = new File(finalLocalPhotoFullPath);
                        if (filePhoto.exists()) {
                            // Deleting any old file first means a fresh download for the same URL
                            // overwrites the earlier copy.
                            filePhoto.delete();
                        }
                        filePhoto.createNewFile();

                        FileOutputStream fos = new FileOutputStream(filePhoto);
                        // Quality 100 keeps the most detail; any alpha channel is lost, because
                        // JPEG has none.
                        response.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();

                        if (callbackHandler != null) {
                            callbackHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The path is final so it can be captured by this Runnable,
                                    // which runs on the handler's thread.
                                    onSuccess(finalLocalPhotoFullPath);
                                }
                            });
                        }
                    } catch (Exception e) {
                        if (callbackHandler != null) {
                            callbackHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onFailed("saved image failed");
                                }
                            });
                        }
                    }
                }
            }).start();
        } else {
            if (callbackHandler != null) {
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null bitmap is reported through the handler as well, so every onFailed
                        // call from onResponse runs on the handler's thread.
                        onFailed("image is null");
                    }
                });
            }
        }
    }

    /**
     * 获取下载的路径
     *
     * @return
     */
    public abstract String getDownloadUrl();

    /**
     * 回调接口
     *
     * @param localFullPathPhoto
     */
    public abstract void onSuccess(String localFullPathPhoto);

    public abstract void onFailed(String message);
}
