/*
 * Shows and edits the current account's store. loadData fetches the merchant record, fills the
 * text views and the round head image, and puts any QR code image into imgChooserShow. Tapping the
 * image opens a picker; uploadImg sends the picked file to OSS on a background thread and then
 * posts its remote path to the server. A picture chosen in imgChooserShow goes through
 * uploadBackgroundImg the same way. Name and description are edited through input dialogs and
 * saved by editInfo, which then reloads. The merchant id and entity from the last successful load
 * are shared by all the update calls.
 */
package com.live.ncp.activity.merchant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.ImgChoiceManger;
import com.live.ncp.controls.dialog.InputDialog;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.ImgChooserView;
import com.live.ncp.entity.MerchantWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.OSSUtil;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.javase.lang.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetailActivity extends FPBaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.imgChooserShow)
    ImgChooserView imgChooserShow;
    /**
     * Holds the QR code image shown by imgChooserShow. loadData rebuilds it each time.
     */
    List<LocalMedia> localMedia = new ArrayList<>();
    ImgChoiceManger imgChoiceManger = null;
    /**
     * Set to the merchant id by a successful load. Until then it is empty, and any image or detail
     * update sends the empty string as the id.
     */
    String id = "";
    /**
     * Stays null until the first load succeeds. The name and description click handlers check it
     * before opening a dialog.
     */
    MerchantWebEntity merchantWebEntity = null;

    /**
     * Passes no extras, because the screen fetches the current account's merchant by itself.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, MerchantDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_merchant_detail;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.my_store);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        // Limits the chooser view to one picture. A null or empty result is ignored, so only a
        // real pick starts an upload.
        imgChooserShow.load(this, ImgChoiceManger.ONLY_PICTURE, 1, new ImgChoiceManger.ChoiceListResultListener() {
            @Override
            public void choice(List<LocalMedia> list) {
                if (list != null && list.size() > 0)
                    uploadBackgroundImg(list);
            }
        });

        imgChoiceManger = ImgChoiceManger.getInstance(this)
                .setChooserCount(2)
                .setChooserType(ImgChoiceManger.ONLY_PICTURE);

        // Each single picked item goes to uploadImg to replace the head image.
        imgChoiceManger.setChoiceOneListener(new ImgChoiceManger.ChoiceOneResultListener() {
            @Override
            public void choice(LocalMedia list) {
                uploadImg(list);
            }
        });


    }


    /**
     * Returns 0 from the background step when the file is already uploaded or the upload succeeds,
     * and 1 when it fails. On 0, onPostExecute, back on the UI thread, sends the remote path for
     * the stored id.
     */
    @SuppressLint("StaticFieldLeak")
    private void uploadImg(final LocalMedia localMedia) {
        new AsyncTask<String, Integer, Integer>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog();
            }

            @Override
            protected Integer doInBackground(String... voids) {


                // The uploaded flag is stored on the media object itself, so a retry with the same
                // object skips the OSS upload and goes straight to the server update.
                if (!localMedia.isUploaded()) {
                    boolean uploaded = OSSUtil.getInstance().uploadFileSync(localMedia);
                    localMedia.setUploaded(uploaded);
                    if (!uploaded)
                        return 1;
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                dismissProgressDialog();
                if (integer == 0) {
                    HttpClientUtil.Goods.updateMerchantDetailImg(id, localMedia.getRemotePath(), new HttpResultCallback() {
                        @Override
                        public void onSuccess(Object data, int totalRecord, int pageCount) {
                            dismissProgressDialog();
                            ToastUtil.showToast(currentActivity, "图片修改成功");
                            // On success the round image is redrawn from the new remote path
                            // without reloading the whole record.
                            GlideUtils.loadCircleHeadImage(currentActivity, localMedia.getRemotePath(), img);
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            dismissProgressDialog();
                            ToastUtil.showToast(currentActivity, "图片修改失败:" + errorMsg);
                        }
                    });

                } else if (integer == 1) {
                    ToastUtil.showToast(currentActivity, "头像上传失败");

                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void uploadBackgroundImg(final List<LocalMedia> localMedias) {
        new AsyncTask<String, Integer, Integer>() {
            // Written in doInBackground and read in onPostExecute. AsyncTask makes values set in
            // the background step visible to onPostExecute.
            LocalMedia localMedia;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog();
            }

            @Override
            protected Integer doInBackground(String... voids) {
                // Only the first element is uploaded. The caller has already checked that the list
                // is not empty.
                localMedia = localMedias.get(0);

                if (!localMedia.isUploaded()) {
                    boolean uploaded = OSSUtil.getInstance().uploadFileSync(localMedia);
                    localMedia.setUploaded(uploaded);
                    if (!uploaded)
                        return 1;
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                dismissProgressDialog();
                if (integer == 0) {
                    HttpClientUtil.Goods.updateMerchantDetailBackgroundImg(id, localMedia.getRemotePath(), new HttpResultCallback() {
                        @Override
                        public void onSuccess(Object data, int totalRecord, int pageCount) {
                            dismissProgressDialog();
                            ToastUtil.showToast(currentActivity, "图片修改成功");
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            dismissProgressDialog();
                            ToastUtil.showToast(currentActivity, "图片修改失败:" + errorMsg);
                        }
                    });

                } else if (integer == 1) {
                    ToastUtil.showToast(currentActivity, "背景图上传失败");
                }
            }
        }.execute();
    }

    /**
     * Requests the merchant of the current account without passing an id. The id for later updates
     * comes from this response.
     */
    @Override
    protected void loadData() {
        super.loadData();
        HttpClientUtil.Goods.getOneMerchantsDetail(new HttpResultCallback<MerchantWebEntity>() {
            @Override
            public void onSuccess(MerchantWebEntity merchantWebEntity, int totalRecord, int pageCount) {
                MerchantDetailActivity.this.merchantWebEntity = merchantWebEntity;
                id = String.valueOf(merchantWebEntity.merchants_id);
                tvNo.setText(String.valueOf(merchantWebEntity.member_id));
                tvName.setText(merchantWebEntity.merchants_name);
                // Formatting with %s turns a null field into the text "null". For example, a null
                // description shows as "null", not as an empty view.
                tvDesc.setText(String.format("%s", merchantWebEntity.merchants_desc));
                tvType.setText(String.format("%s", getTypeStr(merchantWebEntity.merchants_type)));
                tvCategory.setText(String.format("%s", merchantWebEntity.merchants_category));
                GlideUtils.loadCircleHeadImage(currentActivity, merchantWebEntity.merchants_img, img);

                // Clearing first keeps repeated loads, such as the reload after editInfo, from
                // adding duplicates. With no valid qrcode_img the chooser gets an empty list.
                localMedia.clear();
                if (StringUtil.isValid(merchantWebEntity.qrcode_img)) {
                    localMedia.add(new LocalMedia(merchantWebEntity.qrcode_img));
                }
                imgChooserShow.setSelectionMedia(localMedia);
            }

            // Maps "4" to enterprise store. "2", any other value and null all give personal store;
            // for example, "3" gives personal store.
            private String getTypeStr(String str) {
                String typeStr = "个人店铺";
                if ("2".equals(str)) {
                    typeStr = "个人店铺";
                } else if ("4".equals(str)) {
                    typeStr = "企业店铺";
                }
                return typeStr;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(currentActivity, "获取店铺信息失败:" + errorMsg);
            }
        });

    }

    /**
     * All three views share one handler, and the view id picks the action.
     */
    @OnClick({R.id.img, R.id.tvName, R.id.tvDesc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img:
                imgChoiceManger.updateLocalMedis(null);
                imgChoiceManger.show();
                break;
            case R.id.tvName:
                // Before the first successful load there is no current value to prefill, so the
                // tap does nothing.
                if (merchantWebEntity == null)
                    break;
                InputDialog.showDialog(currentActivity, "店铺名称", merchantWebEntity.merchants_name, new InputDialog.OnDetermineListener() {
                    @Override
                    public void onClick(String value) {
                        // Only the name is filled, and category, description and type are sent as
                        // empty strings.
                        editInfo(value, "", "", "");
                    }
                });
                break;
            case R.id.tvDesc:
                if (merchantWebEntity == null)
                    break;
                InputDialog.showDialog(currentActivity, "店铺描述", merchantWebEntity.merchants_desc, new InputDialog.OnDetermineListener() {
                    @Override
                    public void onClick(String value) {
                        editInfo("", "", value, "");
                    }
                });
                break;
        }
    }

    /**
     * Takes its arguments as name, category, desc, type, but passes them to updateMerchantDetail
     * as desc, category, name, type, so keep this order when adding callers. On success it calls
     * loadData to show the saved values.
     */
    private void editInfo(String name, String category, String desc, String type) {

        HttpClientUtil.Goods.updateMerchantDetail(id, desc, category, name, type, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data, int totalRecord, int pageCount) {
                ToastUtil.showToast(currentActivity, "修改成功");
                loadData();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(currentActivity, "修改失败:" + errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to both the picker manager and the chooser view, because either
        // one may have started the picking screen. imgChoiceManger is set in initComponents.
        imgChoiceManger.onActivityResult(requestCode, resultCode, data);
        imgChooserShow.onActivityResult(requestCode, resultCode, data);
    }
}
