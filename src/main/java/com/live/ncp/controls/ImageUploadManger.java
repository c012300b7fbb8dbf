/*
 * Uploads a batch of picked media to OSS through one shared singleton and turns the outcome into a
 * callback: either a failure message, or the list of remote paths read back from each item after
 * the batch succeeds. Also supplies an RxJava observer base class with empty defaults and two
 * small callback interfaces used by screens.
 */
package com.live.ncp.controls;

import com.live.ncp.utils.OSSUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.android.util.HandlerUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ImageUploadManger {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final ImageUploadManger ourInstance = new ImageUploadManger();

    public static ImageUploadManger getInstance() {
        return ourInstance;
    }

    private ImageUploadManger() {
    }

    /**
     * 批量提交图片到oss
     *
     * @param choiceList 本地图片路径
     * @param callback   上传回调
     */
    public void uploadAllPictureToOSS(final List<LocalMedia> choiceList, final IPicUploadCallback callback) {
        OSSUtil.getInstance().batchUploadFileAsync(choiceList, new OSSUtil.IFileUploadResult() {
            @Override
            public void OnResult(boolean isSuccess, String msg) {
                // Failure is passed straight to the callback on whatever thread OSSUtil reports
                // from; only success is posted to the main thread.
                if (!isSuccess) {
                    Logger.i("图片上传失败,错误信息是:" + msg);
                    // With a null callback the result is only logged.
                    if (callback != null) {
                        callback.OnUploadFailed(msg);
                    }
                } else {
                    Logger.i("图片上传成功");
                    if (callback != null) {
                        final List<String> serverUrls = new ArrayList<>();
                        // URLs come out in the same order as choiceList, one per item, each read
                        // from getRemotePath after the batch has finished.
                        for (LocalMedia localMedia : choiceList) {
                            serverUrls.add(localMedia.getRemotePath());
                        }
                        // Posting to the main thread lets the success callback touch views
                        // directly.
                        HandlerUtil.postMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.OnUploadSuccess(serverUrls);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 在新线程发射固定的字符串,在主线程回调给callback,并不上传choiceList
     *
     * @param choiceList 本地图片路径列表(未使用)
     * @param callback   回调
     */
    public void uploadAllPictureToOSS(List<LocalMedia> choiceList, UploadCallback callback) {
        Observable.just("one", "two", "three", "four", "five")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 图片上传返回回调
     */
    public interface IPicUploadCallback {
        void OnUploadSuccess(List<String> urls);

        void OnUploadFailed(String msg);
    }

    /**
     * activity 处理权限回调
     */
    public interface IActivityDataCallback {
        void checkUserPermissons();

    }

    /**
     * 回调抽象类,默认空实现,
     * 处理特殊需求时,继承实现
     */
    public static abstract class UploadCallback<T> implements Observer<T> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }


}
