/*
 * Lets a member pick one video, shows a frame of it as a cover, and publishes it under a title.
 * Picking ends in onActivityResult, which stores the video and writes the frame as a JPEG into the
 * cache directory. upload then checks the input, shows the progress dialog and asks for the
 * signature. On success, uploadFiles sends the video and cover to OSS in one batch, and regVideo
 * registers the result with the server and closes the screen. The dialog stays open across this
 * whole chain, and each failure branch dismisses it and shows the error.
 */
package com.live.ncp.activity.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.OSSUtil;
import com.live.ncp.utils.OssService;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishes a short video: the video is picked from the device, given a title, then uploaded to
 * OSS with a cover frame and registered with the server. The upload signature is asked first: the
 * server gives it only to members who may publish.
 */
public class FPVideoRecordActivity extends FPBaseActivity {
    private ImageView ivCover;
    private EditText etTitle;
    private LocalMedia video;
    /**
     * The frame taken from the picked video; null when none could be made.
     */
    private LocalMedia cover;

    /**
     * Starts this screen from any context. It has no extras, so every start begins with nothing
     * picked.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, FPVideoRecordActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fp_video_record;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.release_little_video);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        ivCover = $(R.id.iv_video_cover);
        etTitle = $(R.id.et_video_title);
        findViewById(R.id.fl_video_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery with only videos shown and a single selection; the choice
                // comes back to onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(FPVideoRecordActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        findViewById(R.id.tv_video_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and cancelled picks leave the current selection as it was.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        // An empty result keeps any earlier pick.
        if (medias.isEmpty()) {
            return;
        }
        video = medias.get(0);
        // A new pick drops the old cover, so a frame from the previous video is never uploaded
        // with this one.
        cover = null;
        Bitmap frame = null;
        try {
            // createVideoThumbnail gives null when no frame can be decoded. That null and a thrown
            // exception both end in the placeholder image.
            frame = ThumbnailUtils.createVideoThumbnail(video.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (frame != null) {
            ivCover.setImageBitmap(frame);
            // The timestamp makes each pick write a new file instead of overwriting one that may
            // still be in use.
            File file = new File(getCacheDir(), "video_cover_" + System.currentTimeMillis() + ".jpg");
            // try-with-resources closes the stream even when compress fails. cover is set only if
            // no exception occurred, so a failed write leaves only the video to upload.
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                cover = new LocalMedia();
                cover.setPath(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ivCover.setImageResource(R.mipmap.ic_def_img);
        }
        // Hides the pick prompt once a video is chosen, even when only the placeholder cover is
        // shown.
        findViewById(R.id.tv_video_pick).setVisibility(View.GONE);
    }

    private void upload() {
        // Trimming makes a title of only spaces count as empty.
        final String title = etTitle.getText().toString().trim();
        if (video == null) {
            ToastUtil.showToast(this, R.string.video_pick_first);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast(this, R.string.video_title_hint);
            return;
        }
        // This dialog stays up through the signature, upload and registration steps; each failure
        // and the final success dismiss it.
        showProgressDialog("", getString(R.string.video_uploading));
        HttpClientUtil.Video.getSmallVideoUploadSignature(new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String signature, int totalRecord, int pageCount) {
                uploadFiles(title);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                ToastUtil.showToast(FPVideoRecordActivity.this, errorMsg);
            }
        });
    }

    private void uploadFiles(final String title) {
        // The video goes first and the cover second, only when one was made.
        List<LocalMedia> files = new ArrayList<>();
        files.add(video);
        if (cover != null) {
            files.add(cover);
        }
        OSSUtil.getInstance().batchUploadFileAsync(files, new OSSUtil.IFileUploadResult() {
            @Override
            public void OnResult(final boolean isSuccess, final String msg) {
                // Reported on the upload thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback switches to the UI thread because this branch touches the
                        // dialog and toasts.
                        if (isSuccess) {
                            // regVideo reads the video's remote path, so it runs only after the
                            // batch reports success.
                            regVideo(title);
                        } else {
                            dismissProgressDialog();
                            ToastUtil.showToast(FPVideoRecordActivity.this, getString(R.string.video_upload_failed) + ":" + msg);
                        }
                    }
                });
            }
        });
    }

    private void regVideo(String title) {
        Map<String, String> values = new HashMap<>();
        // The form values are keyed by the names the server expects.
        values.put("uid", String.valueOf(UserCenter.getInstance().getMemberId()));
        values.put("vedioName", title);
        // fileId carries the remote key, and vedioUrl carries the full download address built from
        // that same key.
        values.put("fileId", video.getRemotePath());
        // The player gets the address as it is; images go through GlideUtils, which expands keys.
        values.put("vedioUrl", OssService.getOSSService().getOSSFileDownloadUrl(video.getRemotePath()));
        // When no cover was made or it is not marked uploaded, imageUrl is sent empty, and the
        // video is still registered.
        values.put("imageUrl", cover != null && cover.isUploaded() ? cover.getRemotePath() : "");
        HttpClientUtil.Video.regVideo(values, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String data, int totalRecord, int pageCount) {
                dismissProgressDialog();
                ToastUtil.showToast(FPVideoRecordActivity.this, R.string.video_upload_success);
                // The screen closes only after the server accepts the registration.
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the picked video and title stay, so pressing upload runs the whole
                // chain again from the signature.
                dismissProgressDialog();
                ToastUtil.showToast(FPVideoRecordActivity.this, errorMsg);
            }
        });
    }
}
