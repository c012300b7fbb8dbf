/*
 * Lets the user name a new live room and pick a cover picture, then creates the room and opens it.
 * Picture choice goes through an OnePicturePickerHelper built in initComponents. The picker result
 * comes back through onActivityResult, which passes it to the helper and shows the first picture
 * in img. On confirm, the name and picture are checked first. The picture is then uploaded through
 * the helper, and the returned key goes with the name to HttpClientUtil.Live.addLive. If that
 * succeeds, this screen closes and LivingActivity opens with the new room marked as the user's
 * own.
 */
package com.live.ncp.activity.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.others.PictureSelectorParams;
import com.live.ncp.controls.view.imagechooser.GetImageActivity;
import com.live.ncp.controls.wiget.OnePicturePickerHelper;
import com.live.ncp.controls.wiget.PicturePickerHelper;
import com.live.ncp.entity.LiveRoomInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.config.PictureConfig;

import java.util.ArrayList;
import java.util.List;

public class LiveSetInfoActivity extends FPBaseActivity implements PicturePickerHelper.IActivityDataCallback {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt_set_img)
    TextView txtSetImg;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.txt_ok)
    TextView txtOk;
    private GetImageActivity.GetImageConfig getImageConfig = null;
    /**
     * Picker options in the order they are handed to the helper: choose an existing photo, then
     * take a new one.
     */
    private List<PictureSelectorParams.PicSelectorType> typeList = null;
    private OnePicturePickerHelper picturePickerHelper;
    private String mTempImagePath = null;

    /**
     * Opens this screen from the given activity with no extras and no result expected back.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, LiveSetInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.live_setting);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_set_info;
    }

    /**
     * The helper must exist before any click or activity result arrives, because onViewClicked,
     * onActivityResult and the permission callbacks all dereference picturePickerHelper without a
     * null check.
     */
    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        typeList = new ArrayList<>();
        typeList.add(PictureSelectorParams.PicSelectorType.SELECT_PHOTO);
        typeList.add(PictureSelectorParams.PicSelectorType.TAKE_PHOTO);
        picturePickerHelper = new OnePicturePickerHelper(this, typeList);

    }

    /**
     * Both the picture and its label open the same picker, and txt_ok starts room creation; the
     * binding class wraps each listener in a debouncing listener.
     */
    @OnClick({R.id.txt_set_img, R.id.img, R.id.txt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
            case R.id.txt_set_img:
                //点图片
                picturePickerHelper.selectPicture();
                break;
            case R.id.txt_ok:
                //开始创建房间
                startNewLiveRoom();
                break;
        }
    }

    /**
     * Checks run in a fixed order: an empty room name stops first, then a missing first picture
     * path, each with its own toast. No request starts until both pass.
     */
    private void startNewLiveRoom() {
        final String content = edtName.getText().toString();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入直播房间名称");
            return;
        }
        String imgPath = picturePickerHelper.getImageFullPathByIndex(0);
        if (StringUtils.isEmpty(imgPath)) {
            ToastUtil.showToast(this, "请选择上传的图片，如果已经上传，请等待");
            return;
        }
        // The dialog opened here is closed on every outcome: upload failure, addLive success and
        // addLive failure.
        showProgressDialog();
        picturePickerHelper.uploadAllPictureToOSS(new PicturePickerHelper.IPicUploadCallback() {
            @Override
            public void OnUploadSuccess(List<String> uploadPicKeyList) {
                // Only the first uploaded key is sent as the room's cover; content was captured as
                // a final local before the asynchronous upload so the callback can use it.
                String imgUrl = uploadPicKeyList.get(0);
                HttpClientUtil.Live.addLive(content, imgUrl, new HttpResultCallback<LiveRoomInfoEntity>() {
                    @Override
                    public void onSuccess(LiveRoomInfoEntity liveRoomInfoEntity, int totalRecord, int pageCount) {
                        // On success the dialog closes, this screen finishes, the returned room is
                        // flagged isMineLive, and LivingActivity is started with that room.
                        dismissProgressDialog();
                        ToastUtil.showToast(LiveSetInfoActivity.this, "创建直播间成功");
                        finish();
                        liveRoomInfoEntity.isMineLive = true;
                        LivingActivity.actionStart(LiveSetInfoActivity.this, liveRoomInfoEntity);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        dismissProgressDialog();
                        // The server's error text is shown as-is, and the screen stays open so the
                        // user can retry.
                        ToastUtil.showToast(LiveSetInfoActivity.this, errorMsg);
                    }
                });
            }

            @Override
            public void OnUploadFailed(String checkErrorInfo) {
                // An upload failure closes the progress dialog and shows the error message.
                dismissProgressDialog();
                ToastUtil.showToast(LiveSetInfoActivity.this, checkErrorInfo);
            }
        });

    }


    /**
     * The helper receives the data only for a successful PictureConfig.CHOOSE_REQUEST, and the
     * preview is refreshed only then; every result still reaches the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                picturePickerHelper.onActivityResult(requestCode, resultCode, data);
                setPictureDisplay();
            }

        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Shows the helper's first picture path in img with a center crop, a plain colour placeholder
     * and full disk caching; an empty path leaves the current image unchanged.
     */
    private void setPictureDisplay() {
        String firstImgFullPath = picturePickerHelper.getImageFullPathByIndex(0);
        if (StringUtils.isNotEmpty(firstImgFullPath)) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(firstImgFullPath).apply(options).into(img);
        }
    }

    @Override
    protected String[] getNeedPermissions() {
        // Storage write and camera access, which the select and take photo options need.
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
    }

    /**
     * Tells the helper that the permission check passed so its pending picker action can go on.
     */
    @Override
    protected void requestPermissonsPassed() {
        picturePickerHelper.permissionCheckPassed();
    }

    /**
     * Implements IActivityDataCallback by running the inherited permission check.
     */
    @Override
    public void checkUserPermissons() {
        doPerssionsCheck();
    }

}
