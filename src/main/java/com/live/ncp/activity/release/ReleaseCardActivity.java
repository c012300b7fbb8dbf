/*
 * Lets the user publish a new transport listing (supplying or seeking a vehicle) or edit an
 * existing one when a releaseId extra is present. loadData starts requests that build the
 * vehicle-type, price-unit and pin-to-top dialogs and, in edit mode, fill the form from the stored
 * listing. Dialog and picker callbacks write the choice* and address fields, which submitData
 * validates together with the text inputs and the chosen images. Images are uploaded on a
 * background thread before createTransport is called. After a new listing is published, the
 * pin-to-top dialog can lead to checkTop and a payment flow, and each path through the payment
 * flow ends by finishing the activity.
 */
package com.live.ncp.activity.release;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.live.ncp.R;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.ImgChoiceManger;
import com.live.ncp.controls.OnPikeVIewOptionsSelectListener;
import com.live.ncp.controls.PayManager;
import com.live.ncp.controls.dialog.CommBottomDialog;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshReleaseEvent;
import com.live.ncp.controls.view.ImgChooserView;
import com.live.ncp.entity.AttributeEntity;
import com.live.ncp.entity.CategoryClassEntity;
import com.live.ncp.entity.ReleaseWebEntity;
import com.live.ncp.entity.TopAlertEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.OSSUtil;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.javase.lang.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 发布车源
 */
public class ReleaseCardActivity extends FPBaseActivity {


    /**
     * Pass null or an empty id to publish a new listing, or an existing id to edit it; the value
     * is stored under the "releaseId" extra that onPreInitUI reads back.
     */
    public static void actionStart(Activity activity, String releaseId) {
        Intent starter = new Intent(activity, ReleaseCardActivity.class);
        starter.putExtra("releaseId", releaseId);
        activity.startActivity(starter);
    }

    @BindView(R.id.txt_type_tip)
    TextView         txtTypeTip;
    @BindView(R.id.edt_title)
    EditText         edtTitle;
    @BindView(R.id.txt_category)
    TextView         txtCategory;
    @BindView(R.id.txt_gongyin)
    TextView         txtGongyin;
    @BindView(R.id.edt_name)
    EditText         edtName;
    @BindView(R.id.edt_tel)
    EditText         edtTel;
    @BindView(R.id.edt_price)
    EditText         edtPrice;
    @BindView(R.id.txt_price_unit)
    TextView         txtPriceUnit;
    @BindView(R.id.txt_start)
    TextView         txtStart;
    @BindView(R.id.txt_end)
    TextView         txtEnd;
    @BindView(R.id.edt_desc)
    EditText         edtDesc;
    @BindView(R.id.imgChooserShow)
    ImgChooserView   imgChooserShow;
    /**
     * Each dialog stays null until it is built: the category and price dialogs are built when
     * their attribute requests succeed, and the supply-type dialog is built on its first tap.
     */
    private CommBottomDialog categoryDialog;
    private CommBottomDialog gonyinDialog;
    private CommBottomDialog priceDialog;

    /**
     * Holds the images to publish: images loaded from a stored listing in edit mode, or the
     * chooser's current selection at submit time. The upload task reads this list.
     */
    List<LocalMedia> choiceLocalMedia = new ArrayList<>();

    int    type       = -1;
    String choiceGongyin   = "need";   // 供应类型
    String choiceCategoryId = "";         //选中的车型Id
    String choiceCategory   = "";         //选中的车型名称
    String choicePriceUnit     = "";      //当前选中的价格单位Id
    String choicePriceUnitName = "";      //当前选中的单位名称
    String choiceStart = "";
    String choiceEnd   = "";

    /**
     * Start and end addresses come from the city picker or from the loaded listing, and submitData
     * sends them as they are.
     */
    String provinceStart, cityStart, countyStart;
    String provinceEnd, cityEnd, countyEnd;

    List<CategoryClassEntity> categoryClassEntities = null;
    /**
     * loadReleaseInfo and submitData both treat a valid (non-empty) value as edit mode. After a
     * new listing is published, this field holds the id returned by the server, which checkTop
     * then uses.
     */
    private String releaseId;  //编辑时传入


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_release_card;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.publish_logistic);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // Reads the id that actionStart stored; it is null when the extra was not set.
        releaseId = getIntent().getStringExtra("releaseId");
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        imgChooserShow.load(currentActivity, ImgChoiceManger.ALL);

        categoryClassEntities = ClientApplication.getInstance().getCategoryClassEntities();
    }

    @Override
    protected void loadData() {
        super.loadData();

        //车型请求
        HttpClientUtil.Release.getAttribute("car", new HttpResultCallback<List<AttributeEntity>>() {
            @Override
            public void onSuccess(List<AttributeEntity> result, int totalRecord, int pageCount) {
                List<CommBottomDialog.CommDialogEntity> commDialogEntities = new ArrayList<>();
                for (AttributeEntity attributeEntity : result) {
                    commDialogEntities.add(new CommBottomDialog.CommDialogEntity(String.valueOf(attributeEntity.getAttribute_id()), attributeEntity.getAttribute_name(), attributeEntity.getAttribute_type()));
                }

                categoryDialog = new CommBottomDialog(ReleaseCardActivity.this, commDialogEntities, new CommBottomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(CommBottomDialog.CommDialogEntity item) {
                        // Both the id and the name are kept because submitData sends both, and it
                        // checks the name to decide whether a vehicle type was chosen.
                        choiceCategoryId = item.getId();
                        choiceCategory = item.getTxt();
                        txtCategory.setText(item.getTxt());
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });

        //判断是否需要置顶
        HttpClientUtil.Release.selAlert(new HttpResultCallback<List<TopAlertEntity>>() {
            @Override
            public void onSuccess(List<TopAlertEntity> result, int code, int page) {
                // showTop reads the first entry, so it is only called when the list holds at
                // least one item.
                if(result != null && !result.isEmpty()) {
                    showTop(result);
                }
            }

            @Override
            public void onFailure(String result, String msg) {
            }
        });

        //单位请求
        HttpClientUtil.Release.getAttribute("money", new HttpResultCallback<List<AttributeEntity>>() {
            @Override
            public void onSuccess(List<AttributeEntity> result, int totalRecord, int pageCount) {
                List<CommBottomDialog.CommDialogEntity> commDialogEntities = new ArrayList<>();
                for (AttributeEntity attributeEntity : result) {
                    commDialogEntities.add(new CommBottomDialog.CommDialogEntity(String.valueOf(attributeEntity.getAttribute_id()), attributeEntity.getAttribute_name()));
                }

                priceDialog = new CommBottomDialog(ReleaseCardActivity.this, commDialogEntities, new CommBottomDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(CommBottomDialog.CommDialogEntity item) {
                        choicePriceUnit = item.getId();
                        choicePriceUnitName = item.getTxt();
                        txtPriceUnit.setText(item.getTxt());
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });

        //如果是编辑
        loadReleaseInfo();
    }

    /**
     * Runs only in edit mode. It copies every stored field into both the views and the choice
     * fields, so a user can submit without reopening any dialog.
     */
    private void loadReleaseInfo() {
        if(StringUtil.isValid(releaseId)) {
            HttpClientUtil.Release.releaseGet(releaseId, new HttpResultCallback<ReleaseWebEntity>() {
                @Override
                public void onSuccess(ReleaseWebEntity result, int totalRecord, int pageCount) {
                    // The stored type decides what the title box means: "need" means the user
                    // supplies a vehicle, so the box holds a plate number; any other value means
                    // the box holds the goods to transport.
                    choiceGongyin = result.getRelease_type();

                    boolean isSupply = choiceGongyin.equals("need");
                    if(isSupply) edtTitle.setText(result.getRelease_car_no());
                    else         edtTitle.setText(result.getGoods_name());

                    txtGongyin.setText(isSupply? getString(R.string.supplyVehicle):getString(R.string.wantVehicle));
                    txtTypeTip.setText(isSupply? getString(R.string.carNo):getString(R.string.goods1));
                    edtTitle.setHint(isSupply? "请输入车牌号":"请输入要运送的货物");

                    edtName.setText(result.getRelease_name());
                    edtTel.setText(result.getRelease_phone());
                    txtCategory.setText(result.getRelesse_car_name());
                    choiceCategoryId = result.getRelease_car_id();
                    choiceCategory = result.getRelesse_car_name();
                    edtPrice.setText(String.valueOf(result.getRelease_price()));
                    txtPriceUnit.setText(result.getRelease_price_attribute_name());
                    // The stored unit id is converted to a string so the unit check in submitData
                    // passes without the user choosing a unit again.
                    choicePriceUnit = String.valueOf(result.getRelease_price_attribute_id());
                    choicePriceUnitName = result.getRelease_price_attribute_name();
                    provinceStart = result.getTransport_start_province();
                    cityStart = result.getTransport_start_city();
                    countyStart = result.getTransport_start_country();

                    provinceEnd = result.getTransport_end_province();
                    cityEnd = result.getTransport_end_city();
                    countyEnd = result.getTransport_end_country();

                    // Shows the address as "province city county", separated by single spaces,
                    // which matches the format the city picker callbacks use.
                    txtStart.setText(String.format("%s %s %s",provinceStart,cityStart,countyStart));
                    txtEnd.setText(String.format("%s %s %s",provinceEnd,cityEnd,countyEnd));

                    edtDesc.setText(result.getRelease_details());
                    List<ReleaseWebEntity.ReleaseImgBeansBean> releaseImgBeans = result.getReleaseImgBeans();
                    // Clears the list first so a repeated load does not duplicate images. Each
                    // stored image path is prefixed to form a display URL, then the list is handed
                    // to the chooser.
                    choiceLocalMedia.clear();
                    for (ReleaseWebEntity.ReleaseImgBeansBean releaseImgBean : releaseImgBeans) {
                        choiceLocalMedia.add(new LocalMedia("https://media-bucket.example/" + releaseImgBean.getRelease_img(), releaseImgBean.getRelease_img(), true));
                    }
                    imgChooserShow.setSelectionMedia(choiceLocalMedia);


                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                }
            });
        }

    }

    private SimpleDialog isTopDialog;
    /**
     * Builds the dialog from the first alert only. Because it is not cancelable, the user must
     * pick one of its two buttons: "置顶" continues to checkTop, and "不置顶" closes the activity.
     */
    private void showTop(List<TopAlertEntity> alert) {
        TopAlertEntity topAlert = alert.get(0);
        isTopDialog = new SimpleDialog(this);
        isTopDialog.setCancelable(false);
        isTopDialog.setDialogTitle(topAlert.getAlertPosition());
        isTopDialog.setDialogMessage(topAlert.getAlertContent());
        isTopDialog.setDialogCenterButton("置顶", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTop();
            }
        });
        isTopDialog.setDialogRightButton("不置顶", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //请求置顶
    private void checkTop() {
        // Sends releaseId, which at this point holds the id of the listing just created, so this
        // is only reachable after a successful new publish.
        HttpClientUtil.Release.isTop(releaseId, new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String result, int code, int page) {
                JSONObject jsonObject = JSON.parseObject(result);
                int is_top = jsonObject.getInteger("is_top");

                // Because is_top is a primitive int, the Integer is unboxed and the values are
                // compared numerically. A value of 1 shows the server's message first and then
                // goes straight to WeChat pay; any other value opens the payment-method choice
                // instead.
                boolean isTopFlag = (is_top==(Integer)1);
                if (isTopFlag) {
                    String msg = jsonObject.getString("msg");

                    //提示
                    SimpleDialog.showDialog(currentActivity, "提示", msg, "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PayManager.wxPayRelease(currentActivity, releaseId, 3, new PayManager.PayCallback() {
                                @Override
                                public void callBack(int payState) {
                                    // The activity closes whatever payState reports, so a failed
                                    // or cancelled payment also ends the screen.
                                    currentActivity.finish();
                                }
                            });
                        }
                    });

                }else {
                    PayManager.showPayChoice(currentActivity, releaseId, 3, new PayManager.PayCallback() {
                        @Override
                        public void callBack(int payState) {
                            currentActivity.finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String result, String msg) {
                ToastUtil.showToast(currentActivity, msg);
            }
        });
    }

    @OnClick({R.id.txt_category, R.id.txt_gongyin, R.id.txt_start, R.id.txt_end, R.id.txt_price_unit, R.id.txt_ok, R.id.img_price_unit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_category: //选择车型
                if (categoryDialog != null && !categoryDialog.isShowing()) {
                    categoryDialog.show();
                }
                break;
            case R.id.txt_gongyin: //供需类型
                // The dialog is built once and reused. The ids "need" and "release" become
                // release_type, and they must match the "need" check used in loadReleaseInfo and
                // submitData.
                if (gonyinDialog == null) {
                    List<CommBottomDialog.CommDialogEntity> commDialogEntities = new ArrayList<>();
                    commDialogEntities.add(new CommBottomDialog.CommDialogEntity("need", "供车"));
                    commDialogEntities.add(new CommBottomDialog.CommDialogEntity("release", "求车"));

                    gonyinDialog = new CommBottomDialog(this, commDialogEntities, new CommBottomDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(CommBottomDialog.CommDialogEntity item) {
                            choiceGongyin = item.getId();
                            txtGongyin.setText(item.getTxt());

                            //下面的切换
                            boolean isSupply = choiceGongyin.equals("need");
                            // Changes only the label and hint; any text already in the title box
                            // is kept and is sent under the key for the newly selected type.
                            txtTypeTip.setText(isSupply? getString(R.string.carNo):"货物");
                            edtTitle.setHint(isSupply? "请输入车牌号":"请输入要运送的货物");
                        }
                    });
                }
                if(!gonyinDialog.isShowing()) gonyinDialog.show();
                break;
            case R.id.txt_start: //起点
                // The start and end pickers share one helper. Each callback writes only its own
                // three address fields and label.
                CommViewUtil.showCityDialog(currentActivity, new OnPikeVIewOptionsSelectListener() {
                    @Override
                    public void onOptionsSelectChanged(String province, String city, String county) {
                        provinceStart = province;
                        cityStart = city;
                        countyStart = county;
                        txtStart.setText(String.format("%s %s %s",province,city,county));
                    }
                });
                break;
            case R.id.txt_end: //终点
                CommViewUtil.showCityDialog(currentActivity, new OnPikeVIewOptionsSelectListener() {
                    @Override
                    public void onOptionsSelectChanged(String province, String city, String county) {
                        provinceEnd = province;
                        cityEnd = city;
                        countyEnd = county;
                        txtEnd.setText(String.format("%s %s %s",province,city,county));
                    }
                });
                break;
            case R.id.img_price_unit:
            case R.id.txt_price_unit: //价格单位
                if (priceDialog != null) { //单位数据由异步请求加载
                    if(!priceDialog.isShowing()) priceDialog.show();
                }
                break;
            case R.id.txt_ok://确认提交
                submitData();
                break;
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first problem with a toast: vehicle type,
     * title, contact name, phone, price, price unit, details, then images. Start and end addresses
     * are not checked and may be sent as null.
     */
    private void submitData() {
        //车型
        if(StringUtil.isInvalid(choiceCategory)) {
            ToastUtil.showToast(this, "请选择车型");
            return;
        }

        String value = edtTitle.getText().toString();
        boolean isSupply = choiceGongyin.equals("need");
        if(StringUtil.isInvalid(value)) {
            ToastUtil.showToast(this, isSupply? "请输入车牌号":"请输入需要运输的货物");
            return;
        }

        //name
        String contactName = edtName.getText().toString();
        String contactTel  = edtTel.getText().toString();

        if(StringUtil.isInvalid(contactName)) {
            ToastUtil.showToast(this, "请输入联系人名称");
            return;
        }

        if(StringUtil.isInvalid(contactTel)) {
            ToastUtil.showToast(this, "请输入联系人电话");
            return;
        }

        String price = edtPrice.getText().toString();
        if(StringUtil.isInvalid(price)) {
            ToastUtil.showToast(this, "请输入价格");
            return;
        }

        if(StringUtil.isInvalid(choicePriceUnit)) {
            ToastUtil.showToast(this, "请选择价格单位");
            return;
        }

        String desc = edtDesc.getText().toString();
        if(StringUtil.isInvalid(desc)) {
            ToastUtil.showToast(this, "请输入详情");
            return;
        }

        // Refreshes the list from the chooser so that images the user added or removed after an
        // edit-mode load are included.
        choiceLocalMedia.clear();
        List<LocalMedia> selectionMedia = imgChooserShow.getSelectionMedia();
        choiceLocalMedia.addAll(selectionMedia);

        if(choiceLocalMedia.size() == 0) {
            ToastUtil.showToast(this, "请选择图片");
            return;
        }

        final Map<String ,String> params = new HashMap<>();
        params.put("release_car_id",choiceCategoryId);//车型ID
        params.put("relesse_car_name",choiceCategory);//车型名称


        params.put("transport_start_province",provinceStart);//开始省
        params.put("transport_start_city",cityStart);//开始市
        params.put("transport_start_country",countyStart);//开始区
        params.put("transport_end_province",provinceEnd);//结束省
        params.put("transport_end_city",cityEnd);//结束市
        params.put("transport_end_country",countyEnd);//结束区

        params.put("release_type",choiceGongyin);//供应类型


        //价格单位
        params.put("release_price_attribute_id",choicePriceUnit);//价格单位ID
        params.put("release_price_attribute_name",choicePriceUnitName);//价格单位名称
        params.put("release_price",price);//价格


        params.put("release_name",contactName);
        params.put("release_phone",contactTel);

        // Only one of the two keys is sent. For example, with type "need", the title text goes
        // under release_car_no and goods_name is not sent at all.
        if(isSupply) params.put("release_car_no",value);
        else         params.put("goods_name",value);

        // Only added in edit mode, so the request for a new listing carries no release_id key.
        if(StringUtil.isValid(releaseId)) {
            params.put("release_id",releaseId);
        }

        //详情
        params.put("release_details",desc);


        // uploadFileSync blocks, so the uploads run in doInBackground. The progress dialog is
        // shown in onPreExecute and dismissed on every outcome that onPostExecute or the request
        // callbacks handle.
        new AsyncTask<String, Integer, Integer>() {
            JSONArray jsonArray = new JSONArray();
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog();
            }

            @Override
            protected Integer doInBackground(String... voids) {
                OSSUtil instance = OSSUtil.getInstance();
                //展示图
                for (LocalMedia localMedia : choiceLocalMedia) {
                    // Images already marked as uploaded are skipped and only their remote path is
                    // recorded. A failed upload stops the loop and returns 1, while the earlier
                    // successes keep their uploaded flag on the same objects.
                    if (!localMedia.isUploaded()) {
                        boolean success = instance.uploadFileSync(localMedia);
                        localMedia.setUploaded(success);
                        if(!success) return 1;
                    }

                    // Each image becomes an object like {"release_img": path}. If put throws, the
                    // object is still appended, just without that key.
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    try {
                        jsonObject.put("release_img", localMedia.getRemotePath());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }

                return 0;
            }

            @Override
            protected void onPostExecute(Integer success) {
                super.onPostExecute(success);
                // A result of 0 means every image has a remote path. The array is serialized into
                // the "imgs" parameter before the publish request is sent.
                if(success == 0) {
                    params.put("imgs", jsonArray.toString());

                    HttpClientUtil.Release.createTransport(params, new HttpResultCallback<String>() {
                        @Override
                        public void onSuccess(String result, int code, int page) {
                            dismissProgressDialog();

                            // Posts the refresh event before the success toast and before either
                            // closing the screen or showing the pin-to-top prompt.
                            EventBusUtils.post(new ModelRefreshReleaseEvent(1L),true);

                            ToastUtil.showToast(currentActivity, "发布成功");
                            // Edits close the screen. New listings save the returned string as
                            // releaseId for checkTop and then offer pinning; if the alert request
                            // gave no dialog, the screen stays open after the toast.
                            if(StringUtil.isValid(releaseId)) {
                                finish();
                            }else {
                                //提示是否需要置顶
                                releaseId = result;
                                if(isTopDialog != null && !isTopDialog.isShowing()) {
                                    isTopDialog.show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String result, String msg) {
                            dismissProgressDialog();
                            ToastUtil.showToast(currentActivity, "发布失败:"+msg);
                        }
                    });
                }
                else if(success == 1) {
                    dismissProgressDialog();
                    ToastUtil.showToast(currentActivity, "展示图上传失败");
                }
                else if(success == 2) {
                    dismissProgressDialog();
                    ToastUtil.showToast(currentActivity, "详情图上传失败");
                }

            }
        }.execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker results to the chooser so that images picked in another screen reach its
        // selection.
        imgChooserShow.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the chooser, which asks for the permissions its image
        // picking needs.
        imgChooserShow.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
