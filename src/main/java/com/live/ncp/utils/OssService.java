/*
 * Wraps one shared Alibaba Cloud OSS client that uploads bytes or image files to a single bucket,
 * downloads objects, and builds public image URLs. getOSSService creates the instance on first
 * use, and its constructor runs initOSSClient, which builds the client that every request method
 * reads from the oss field. Uploads come in a blocking byte-array form and an asynchronous file
 * form. Downloads are asynchronous and either read the object or write it into a file. Upload
 * results reach callers through ProgressCallback.onReult with RESULT_CODE_OK or RESULT_CODE_ERROR,
 * while downloads report only progress; invalid arguments show a Toast or log and return early.
 */
package com.live.ncp.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.live.ncp.base.ClientApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class OssService {

    /**
     * Codes passed as the first argument of ProgressCallback.onReult: 0 for a completed upload and
     * 1 for any failure.
     */
    public static final int RESULT_CODE_OK = 0;
    public static final int RESULT_CODE_ERROR = 1;


    private static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";
    private static final String OSS_END_POINT = "https://oss-cn-beijing.aliyuncs.com";
    /**
     * Every put and get request built in this class targets this bucket.
     */
    private static final String OSS_BUCKET_NAME = "ncp";
    /**
     * Base used by getOSSFileDownloadUrl when the ncp.oss property is unset; the object key is
     * appended directly after its trailing slash.
     */
    private static final String OSS_IMAGE_BASE_URL = "https://ncp" + ".oss-cn-beijing.aliyuncs.com/";

    /**
     * Set by initOSSClient, which the constructor runs, so it is non-null once getOSSService has
     * returned.
     */
    private OSS oss;

    /**
     * Holds the object from ClientApplication.getInstance(); initOSSClient calls
     * getApplicationContext on it, so it must be non-null when the instance is built.
     */
    private Context mContext;

    /**
     * Builds the client right away, so the first getOSSService call pays the setup cost.
     */
    private OssService(Context context) {
        mContext = context;
        initOSSClient();
    }

    /**
     * Holder class: the JVM initializes it, and so creates INSTANCE, once and only when
     * getOSSService first reads it, and class initialization keeps two threads from both building
     * it.
     */
    private static class SingletonInstance {
        private static final OssService INSTANCE = new OssService(ClientApplication.getInstance());
    }

    public static OssService getOSSService() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * 初始化OSSClient
     */
    public void initOSSClient() {

        // 移动端是不安全环境，不建议直接使用阿里云主账号ak，sk的方式。建议使用STS方式。
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数,5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // Turns on the SDK's own logging, separate from the Log calls in this class.
        OSSLog.enableLog();
        // Passing the application context keeps the long-lived client from holding on to an
        // Activity. Calling initOSSClient() again replaces the client that later requests use.
        // The endpoint is the setting ncp.oss, by default the fixed one.
        String endPoint = System.getProperty("ncp.oss", OSS_END_POINT);
        // An endpoint given as an IP address needs the Host header to send.
        conf.setIpWithHeader(android.net.Uri.parse(endPoint).getAuthority());
        oss = new OSSClient(mContext.getApplicationContext(), endPoint, credentialProvider, conf);
    }

    /**
     * 同步上传字节数据
     *
     *
     * @param mObjectKey   OSSBucket内的文件名
     * @param mUploadBlock 上传的字节数据
     * @param progressCallback 结果回调
     */
    public void uploadImageData(String mObjectKey, byte[] mUploadBlock,final ProgressCallback progressCallback) {

        // A null or empty key shows a Toast (posted to the main thread) and returns.
        // progressCallback is not called, so the caller gets no result in this case.
        if (mObjectKey == null || mObjectKey.equals("")) {
            ToastUtil.showToast(ClientApplication.getInstance(), "文件名称不能为空");
            return;
        }

        // Null data or fewer than 100 bytes shows a Toast and returns without calling
        // progressCallback: a 99-byte array is rejected and a 100-byte one goes through.
        if (mUploadBlock == null || mUploadBlock.length < 100) {
            ToastUtil.showToast(ClientApplication.getInstance(), "上传的内容太小了");
            return;
        }

        PutObjectRequest put = new PutObjectRequest(OSS_BUCKET_NAME, mObjectKey, mUploadBlock);

        try {
            // Blocks the calling thread until the upload completes or fails; onProgressCallback is
            // never called on this path.
            oss.putObject(put);

            if(progressCallback != null){
                progressCallback.onReult(RESULT_CODE_OK,"Success",null);
            }

        } catch (ClientException e) {
            // Client-side failures, such as a lost network connection, end here and report
            // RESULT_CODE_ERROR with the exception's message.
            if(progressCallback != null){
                progressCallback.onReult(RESULT_CODE_ERROR,e.getMessage(),e);
            }
        } catch (ServiceException e) {
            // 服务异常
            Log.e("RequestId", e.getRequestId());
            Log.e("ErrorCode", e.getErrorCode());
            Log.e("HostId", e.getHostId());
            Log.e("RawMessage", e.getRawMessage());
            // After the server's request id, error code, host id and raw body are logged, the
            // error is reported the same way as a client failure.
            if(progressCallback != null){
                progressCallback.onReult(RESULT_CODE_ERROR,e.getMessage(),e);
            }
        }catch (Exception e){
            // Any other exception is reported with RESULT_CODE_ERROR, including one thrown by the
            // success call to onReult, since that call sits inside the try.
            if(progressCallback != null){
                progressCallback.onReult(RESULT_CODE_ERROR,e.getMessage(),e);
            }
        }
    }

    /**
     * Same as uploadImage with no callback; the returned task, or null on invalid input, is the
     * caller's only handle on the upload.
     */
    public OSSAsyncTask UploadImage(String mObjectKey, String mUploadFilePath) {
        return uploadImage(mObjectKey,mUploadFilePath,null);
    }
    /**
     * 异步上传图片文件
     *
     *
     * @param mObjectKey   OSSBucket内的文件名
     * @param mUploadFilePath 手机中的文件路径
     * @param callback 进度及结果回调
     * @return 上传任务，参数无效时为null
     */
    public OSSAsyncTask uploadImage(String mObjectKey, String mUploadFilePath,final ProgressCallback callback) {

        // An empty key is rejected before any request is built; Toast.makeText needs a thread with
        // a Looper, so callers reaching this branch must be on one.
        if (mObjectKey == null || mObjectKey.equals("")) {
            Toast.makeText(ClientApplication.getInstance(), "文件名称不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(OSS_BUCKET_NAME, mObjectKey, mUploadFilePath);

        // A null or empty path returns null after only a log line, with no Toast and no callback,
        // unlike the key check above.
        if (mUploadFilePath != null && !mUploadFilePath.equals("")) {
            Log.d("test", "图片上传中...");
        } else {
            Log.d("test", "请选择图片...");
            return null;
        }

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("test", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // Gives a percent from 0 to 100, for example 512 of 2048 bytes gives 100 * 0.25 =
                // 25.0; if totalSize is 0 the division yields NaN or Infinity, which is passed on
                // unchanged.
                double percent = 100 * ((double) currentSize / (double) totalSize);
                if (callback != null) {
                    callback.onProgressCallback(percent);
                }
            }
        });
        // Returns at once; the SDK runs the upload in the background and later calls onSuccess or
        // onFailure.
        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 请求成功
                Log.d("test", "UploadSuccess");
                if (callback != null) {
                    callback.onReult(RESULT_CODE_OK, "Success", null);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                Log.d("test", "UploadFailure");
                // Fallback for when both exceptions are null, so the callback still receives a
                // non-null exception.
                Exception e = new Exception("未知错误!");

                if (clientException != null) {
                    e=clientException;
                    // 本地异常如网络异常等
                    Log.e("test", "UploadFailure：表示向OSS发送请求或解析来自OSS的响应时发生错误。\n  *例如，当网络不可用时，这个异常将被抛出");
                    clientException.printStackTrace();
                }
                // Checked after the client exception, so if both are set the server error is the
                // one reported.
                if (serviceException != null) {
                    e=serviceException;
                    // 服务异常
                    Log.e("test", "UploadFailure：表示在OSS服务端发生错误");
                    Log.e("test", serviceException.getErrorCode());
                    Log.e("test", serviceException.getRequestId());
                    Log.e("test", serviceException.getHostId());
                    Log.e("test", serviceException.getRawMessage());
                }

                if(callback != null){
                    callback.onReult(RESULT_CODE_ERROR,e.getMessage(),e);
                }
            }
        });

        return task;
    }

    /**
     * Overload with no progress callback; the task is the only handle on the download.
     */
    public OSSAsyncTask downloadImage(String mObjectKey) {
        return downloadImage(mObjectKey,null);
    }
    /**
     * 异步下载图片文件
     *
     * @param mObjectKey OSSBucket内的文件名
     * @return 下载任务，文件名为空时为null
     */
    public OSSAsyncTask downloadImage(String mObjectKey,final ProgressCallback callback) {

        if (mObjectKey == null || mObjectKey.equals("")) {
            Toast.makeText(ClientApplication.getInstance(), "获取的文件名称不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        // 构造下载文件请求
        GetObjectRequest get = new GetObjectRequest(OSS_BUCKET_NAME, mObjectKey);
        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {

                // Same percent formula as the upload: 1024 of 4096 bytes gives 25.0.
                double percent = 100 * ((double) currentSize / (double) totalSize);

                if (callback != null) {
                    callback.onProgressCallback(percent);
                }

            }
        });
        // This completion callback never calls callback.onReult, so callers of this method see
        // progress only.
        OSSAsyncTask task = oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {

                // 请求成功
                InputStream inputStream = result.getObjectContent();

                // The body is read to its end in chunks of up to 2048 bytes, and only each chunk's
                // size is logged.
                byte[] buffer = new byte[2048];
                int len;

                Log.i("test", "-------------下载图片文件成功-----------");
                try {
                    while ((len = inputStream.read(buffer)) != -1) {
                        // 处理下载的数据

                        Log.i("test", "本次拿到数据:" + len);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

            // Failures are printed or logged here, and nothing is passed to callback.
            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常

                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        return task;
    }


    /**
     * 异步下载图片文件并保存
     *
     * @param mObjectKey   OSSBucket内的文件名
     * @param saveFilePath 保存的文件路径
     * @param saveFileName 保存的文件名称
     * @return 下载任务，文件名为空时为null
     */
    public OSSAsyncTask downloadImageAndSave(String mObjectKey, final String saveFilePath, final String saveFileName, final ProgressCallback callback) {

        if (mObjectKey == null || mObjectKey.equals("")) {
            Toast.makeText(ClientApplication.getInstance(), "获取的文件名称不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        // 构造下载文件请求
        GetObjectRequest get = new GetObjectRequest(OSS_BUCKET_NAME, mObjectKey);
        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                double percent = 100 * ((double) currentSize / (double) totalSize);
                if (callback != null) {
                    callback.onProgressCallback(percent);
                }
            }
        });
        // As with downloadImage, callback gets only progress: neither success nor failure reaches
        // onReult.
        OSSAsyncTask task = oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {

                // 请求成功
                InputStream inputStream = result.getObjectContent();

                byte[] buffer = new byte[2048];
                int len;
                FileOutputStream outputStream = null;

                Log.i("test", "-------------下载图片文件成功-----------");


                // 将文件存入到指定目录下，已存在的同名文件先删除

                File picFilePath = new File(saveFilePath);
                if (!picFilePath.exists()) {
                    picFilePath.mkdirs();
                }

                File picFile = new File(picFilePath, saveFileName);
                if (picFile.exists()) {
                    picFile.delete();
                }

                try {
                    picFile.createNewFile();
                    outputStream = new FileOutputStream(picFile);


                    // Copies in chunks of up to 2048 bytes until read returns -1; an IOException
                    // part way leaves the bytes written so far in the file.
                    while ((len = inputStream.read(buffer)) != -1) {

                        // 处理下载的数据

                        Log.i("test", "本次拿到数据:" + len);

                        outputStream.write(buffer, 0, len);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closed in finally so the file handle is released after both success and
                    // error; an error while closing is ignored.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {

                        }
                    }
                }


            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常

                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        return task;
    }

    /**
     * 获取文件下载链接
     *
     * @param mObjectKey 文件名称
     * @return url
     */
    public String getOSSFileDownloadUrl(String mObjectKey) {
        // Passing 0 for both sizes skips the resize query and gives the plain object URL.
        return getOSSFileDownloadUrl(mObjectKey, 0, 0);
    }

    /**
     * 获取文件下载链接
     *
     * @param mObjectKey 文件名称
     * @param width      下载的文件的宽度限制， 单位：dp
     * @param height     下载的文件的高度限制， 单位：dp 两者都大于0时会缩放到这个宽和高
     * @return url
     */
    public String getOSSFileDownloadUrl(String mObjectKey, int width, int height) {
        // The key is appended exactly as given, with no encoding or check. The base follows the
        // setting ncp.oss, as the upload's endpoint does, where the object lies under the root.
        String endPoint = System.getProperty("ncp.oss");
        StringBuilder downloadUrl = new StringBuilder((endPoint == null ? OSS_IMAGE_BASE_URL : endPoint + "/") + mObjectKey);

        // Both sizes must be positive: 0 or a negative value for either one drops the resize
        // query, and with ncp.oss unset and key a.jpg the result is OSS_IMAGE_BASE_URL followed by
        // a.jpg.
        if (width > 0 && height > 0) {
            int width_px = ScreenUtils.dp2px(ClientApplication.getInstance(), width);
            int height_px = ScreenUtils.dp2px(ClientApplication.getInstance(), height);
            // Asks OSS image processing to resize to fixed pixel dimensions; if dp2px returns 200
            // and 100, the suffix is ?x-oss-process=image/resize,m_fixed,w_200,h_100.
            downloadUrl.append("?x-oss-process=image/resize,m_fixed,w_").append(width_px).append(",h_").append(height_px);
        }

        return downloadUrl.toString();
    }


    /**
     * onProgressCallback receives a percent from the progress listeners. onReult is called only by
     * the upload methods, with the final code, a message, and the exception, which is null on
     * success.
     */
    public interface ProgressCallback {
        /**
         * 回调
         * @param currentProgress 进度
         */
        void onProgressCallback(double currentProgress);

        /**
         * 执行结果
         * @param code 结果码 {@link OssService#RESULT_CODE_OK} 或 {@link OssService#RESULT_CODE_ERROR}
         * @param msg 异常信息
         * @param exception 异常
         */
        void onReult(int code, String msg, Exception exception);
    }

}
