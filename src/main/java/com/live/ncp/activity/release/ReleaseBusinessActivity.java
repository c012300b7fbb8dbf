/*
 * Lets the user compose a business post from text, a tag chosen on another screen, an optional map
 * location and images picked through ImgChooserView, then publishes it. The tag and the location
 * come back through onActivityResult and stay in type and getLocation until submit. Submitting
 * checks the inputs, then a background AsyncTask uploads any images not yet uploaded to OSS and
 * builds a JSON array of their remote paths. Only when every upload succeeds does it call the
 * release endpoint, which on success posts a refresh event and closes the screen.
 */
package com.live.ncp.activity.release;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.live.ncp.R;
import com.live.ncp.activity.category.ChoiceBusinessActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.ImgChoiceManger;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshReleaseEvent;
import com.live.ncp.controls.view.ImgChooserView;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.OSSUtil;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.android.util.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseBusinessActivity extends FPBaseActivity {

    /**
     * request code of map
     */
    protected static final int REQUEST_CODE_MAP = 1;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.imgChooserShow)
    ImgChooserView imgChooserShow;
    /**
     * Stays empty until the tag screen returns a result, and submit refuses to go on while it is
     * empty.
     */
    private String type = "";


    /**
     * Refilled from the chooser's current selection on each submit, then read by the background
     * upload task.
     */
    List<LocalMedia> choiceLocalMedia = new ArrayList<>();


    /**
     * Holds the address picked on the map. It stays empty if none is picked and is sent as it is,
     * because submit does not require a location.
     */
    String getLocation = "";

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, ReleaseBusinessActivity.class));

    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.publishBusiness);
    }

    @Override
    protected void initComponents() {
        super.initComponents();

        setTitleControlsInfo();

        // The chooser's picker and permission outcomes reach it only because onActivityResult and
        // onRequestPermissionsResult below forward them.
        imgChooserShow.load(currentActivity, ImgChoiceManger.ALL, 3);

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.txt_ok, R.id.ll_choice_tag, R.id.txt_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_ok:
                submitContent();
                break;
            case R.id.ll_choice_tag:
                ChoiceBusinessActivity.actionStart(this);
                break;
            case R.id.txt_location:
                Intent intent = new Intent(currentActivity, EaseBaiduMapActivity.class);

                // The result comes back in onActivityResult under REQUEST_CODE_MAP, with latitude,
                // longitude and address extras.
                startActivityForResult(intent, REQUEST_CODE_MAP);
                break;
        }
    }

    private void submitContent() {
        // The checks run in the order content, tag, images; the first one that fails shows a toast
        // and returns before any upload starts.
        final String content = String.valueOf(edtContent.getText());
        if (content.isEmpty()) {
            ToastUtil.showToast(this, "请输入内容");
            return;
        }

        if (type.isEmpty()) {
            ToastUtil.showToast(this, "请选择标签");
            return;
        }
        choiceLocalMedia.clear();
        choiceLocalMedia.addAll(imgChooserShow.getSelectionMedia());
        if (choiceLocalMedia.size() == 0) {
            ToastUtil.showToast(this, "请选择发布图片");
            return;
        }

        //上传图片列表
        @SuppressLint("StaticFieldLeak")
        AsyncTask<String, Integer, Integer> task = new AsyncTask<String, Integer, Integer>() {
            // A new array is made for each task, so a retry after a failed upload never carries
            // entries from the earlier attempt.
            JSONArray jsonArray = new JSONArray();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog();
            }

            @Override
            protected Integer doInBackground(String... strings) {
                OSSUtil oss = OSSUtil.getInstance();
                for (LocalMedia localMedia : choiceLocalMedia) {
                    // 只上传尚未上传的图片
                    if (!localMedia.isUploaded()) {
                        boolean fileEditUrl = oss.uploadFileSync(localMedia);
                        localMedia.setUploaded(fileEditUrl);
                        // The loop stops at the first failed upload, so later images are not tried
                        // in this run.
                        if (!fileEditUrl) {
                            return 1;
                        }
                    }

                    //保存图片路径
                    JSONObject object = new JSONObject();
                    try {
                        object.put("momentsImg", localMedia.getRemotePath());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(object);
                }
                return 0;

            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);

                // 0 means every image has a remote path. The dialog stays up until the release
                // request answers, and each callback dismisses it.
                if (integer == 0) {

                    // getLocation is an empty string when no map point was chosen.
                    HttpClientUtil.Business.release(content, getLocation, jsonArray.toString(), type, new HttpResultCallback() {
                        @Override
                        public void onSuccess(Object response, int totalRecord, int pageCount) {
                            dismissProgressDialog();
                            ToastUtil.showToast(currentActivity, "发布成功");

                            EventBusUtils.post(new ModelRefreshReleaseEvent(2L), true);

                            ReleaseBusinessActivity.this.finish();

                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            ToastUtil.showToast(currentActivity, "发布失败:" + errorMsg);
                            dismissProgressDialog();
                        }
                    });

                } else if (integer == 1) {
                    dismissProgressDialog();
                    ToastUtil.showToast(currentActivity, "图片上传失败");
                } else if (integer == 2) {
                    dismissProgressDialog();
                    ToastUtil.showToast(currentActivity, "图片上传失败");
                }
            }
        };
        task.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        imgChooserShow.onActivityResult(requestCode, resultCode, data);

        // The chooser sees every result first; this method then handles the tag and map request
        // codes itself. Both branches require RESULT_OK, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK && requestCode == ChoiceBusinessActivity.REQUEST_CODE) {
            type = data.getStringExtra("type");
            TextViewUtil.setText(currentActivity, R.id.txt_category, type);
        }


        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_MAP){
            // 地图选点
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String locatioAddress = data.getStringExtra("address");
            // A missing or empty address leaves any earlier location in place and only shows a
            // toast.
            if (locatioAddress != null && !locatioAddress.equals("")) {
                txtLocation.setText(locatioAddress);
                getLocation = locatioAddress;
            } else {
                Toast.makeText(currentActivity, R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
            }
        }

    }




    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        imgChooserShow.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_release_business;
    }
}
