/*
 * Builds and submits a release listing, used both to create a new one and to edit an existing one
 * chosen by the "releaseId" intent extra. loadData fetches top-placement alerts, which only
 * prepare isTopDialog, and in edit mode loads the stored release to prefill every field and
 * rebuild the unit dialogs. Choosing a category through ChoiceDefCategoryActivity rebuilds the
 * number and price unit dialogs from the application-wide category tree. submitData checks the
 * form, uploads the images on a background thread, then calls create. For a new release, the
 * returned id replaces releaseId so that the top dialog, checkTop and the payment calls all act on
 * it.
 */
package com.live.ncp.activity.release;

import android.annotation.SuppressLint;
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
import com.live.ncp.activity.category.ChoiceDefCategoryActivity;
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
import com.live.ncp.entity.ReleaseEntity;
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
import java.util.List;

/**
 * 发布
 */
public class ReleaseDefActivity extends FPBaseActivity {
    /**
     * Its current selection is read at submit time, and it receives the permission and activity
     * results forwarded below so it can finish its own picking flow.
     */
    @BindView(R.id.imgChooserDetail)
    ImgChooserView imgChooserShow;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.txt_category)
    TextView txtCategory;
    @BindView(R.id.txt_gongyin)
    TextView txtGongyin;
    @BindView(R.id.edt_num)
    EditText edtNum;
    @BindView(R.id.txt_num_unit)
    TextView txtNumUnit;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.txt_price_unit)
    TextView txtPriceUnit;
    @BindView(R.id.txt_made)
    TextView txtMade;
    @BindView(R.id.edt_desc)
    EditText edtDesc;

    /**
     * Built only in showTop when selAlert returns at least one alert, and shown only after a new
     * release is created successfully.
     */
    private SimpleDialog isTopDialog;

    /**
     * -1 means no category is chosen yet, and the unit click handlers check for it; submit sends
     * it through String.valueOf whatever its value.
     */
    int             choiceParentId = -1;

    /**
     * Filled by the city picker or the loaded release; submit checks only province, and when
     * province is "不限" city and county are not sent.
     */
    String province;
    String city;
    String county;

    /**
     * Defaults to "supply", so the type check in submitData passes without the dialog ever being
     * opened; the dialog only offers "supply" or "purchase".
     */
    String choiceGongyin   = "supply";

    /**
     * Unit ids and names stay empty until picked from numberDialog/priceDialog or loaded; an empty
     * id stops submitData with a toast.
     */
    String choiceNumUnit = "";
    String choiceNumUnitName = "";
    String choicePriceUnit="";
    String choicePriceUnitName = "";

    /**
     * Set once an existing release has been loaded and prefilled.
     */
    boolean isEdit=false;
    /**
     * The unit dialogs are null until a category result or a loaded release builds them, so
     * tapping a unit before then does nothing; they are replaced on each rebuild.
     */
    private CommBottomDialog numberDialog;
    private CommBottomDialog priceDialog;
    private CommBottomDialog gonyinDialog;

    /**
     * Prefilled from the loaded release's images, then replaced at submit by the chooser's list,
     * which the upload task walks.
     */
    List<LocalMedia> choiceLocalMedia = new ArrayList<>();

    /**
     * Working copy that is cleared and refilled from ClientApplication each time the unit dialogs
     * are rebuilt.
     */
    List<CategoryClassEntity> categoryClassEntities = new ArrayList<>();

    /**
     * A null or empty id opens the form for a new release; a valid id switches to edit mode.
     */
    public static void actionStart(Activity context, String id) {
        Intent intent = new Intent(context, ReleaseDefActivity.class);
        intent.putExtra("releaseId", id);
        context.startActivity(intent);
    }

    /**
     * Decides edit versus create throughout, and after a new release is created it takes the
     * server's returned id so topping and payment refer to that release.
     */
    String releaseId;

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // Read from the extra written by actionStart.
        releaseId = getIntent().getStringExtra("releaseId");
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.publish);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        imgChooserShow.load(this, ImgChoiceManger.ALL);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_release_def;
    }

    @Override
    protected void loadData() {
        // Failure is ignored; only a non-empty list builds the top dialog, and the dialog is not
        // shown here.
        HttpClientUtil.Release.selAlert(new HttpResultCallback<List<TopAlertEntity>>() {
            @Override
            public void onFailure(String exception, String msg) {

            }

            @Override
            public void onSuccess(List<TopAlertEntity> result, int count, int pageSize) {
                if(result!=null && !result.isEmpty()){
                    showTop(result);
                }
            }
        });

        // Issued right after selAlert without waiting for it, so the two requests complete
        // independently.
        loadReleaseInfo();
    }

    /** 加载已发布的信息 */
    private void loadReleaseInfo() {
        // Without a valid id nothing is loaded and the form stays empty for a new release.
        if (StringUtil.isValid(releaseId)) {
            HttpClientUtil.Release.releaseGet(releaseId, new HttpResultCallback<ReleaseWebEntity>() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    // A failed load closes the screen instead of leaving an empty edit form.
                    ToastUtil.showToast(currentActivity, "加载失败:"+errorMsg);
                    finish();
                }

                @Override
                public void onSuccess(ReleaseWebEntity result, int totalRecord, int pageCount) {
                    // The transport fields have no input on this screen; they are kept so submit
                    // sends them back unchanged, and they stay null for a new release.
                    transport_start_country = result.getTransport_start_country();
                    transport_end_country = result.getTransport_end_country();

                    edtTitle.setText(result.getRelease_title());
                    txtCategory.setText(result.getCategory_name());
                    choiceGongyin=result.getRelease_type();
                    choiceParentId = result.getRelease_parent_id();
                    edtNum.setText(String.valueOf(result.getRelease_number()));
                    txtNumUnit.setText(result.getRelease_number_attribute_name());
                    choiceNumUnit= String.valueOf(result.getRelease_number_attribute_id());
                    choiceNumUnitName= result.getRelease_number_attribute_name();
                    edtPrice.setText(String.valueOf(result.getRelease_price()));
                    txtPriceUnit.setText(result.getRelease_price_attribute_name());
                    choicePriceUnit= String.valueOf(result.getRelease_price_attribute_id());
                    choicePriceUnitName= result.getRelease_price_attribute_name();

                    province = result.getRelease_province();
                    city = result.getRelease_city();
                    county = result.getRelease_country();
                    // Joins the three parts with single spaces, e.g. province "A", city "B" and
                    // county "C" display as "A B C"; the city picker uses the same format.
                    txtMade.setText(String.format("%s %s %s",
                                                  result.getRelease_province(),
                                                  result.getRelease_city(),
                                                  result.getRelease_country()));

                    edtDesc.setText(result.getRelease_details());

                    List<ReleaseWebEntity.ReleaseImgBeansBean> imgBeans = result.getReleaseImgBeans();
                    // Existing images become LocalMedia entries built from the stored image name,
                    // with true as the last argument, and are handed to the chooser as its
                    // selection.
                    choiceLocalMedia.clear();
                    for (ReleaseWebEntity.ReleaseImgBeansBean item : imgBeans) {
                        choiceLocalMedia.add(new LocalMedia("https://images.example/"+item.getRelease_img(), item.getRelease_img(), true));
                    }
                    imgChooserShow.setSelectionMedia(choiceLocalMedia);

                    isEdit=true;

                    // The stored parent id is a third-level category, so the units come from its
                    // top-level ancestor rather than from a direct match.
                    setChoiceParentId1(choiceParentId);
                }
            });
        }
    }

    private void showTop(List<TopAlertEntity> result) {
        // Only the first alert is used, its position as title and its content as message; the
        // dialog cannot be cancelled, so the user must choose to top or finish.
        final TopAlertEntity topAlertShow = result.get(0);
        isTopDialog=new SimpleDialog(this);
        isTopDialog.setDialogTitle(topAlertShow.getAlertPosition());
        isTopDialog.setDialogMessage(topAlertShow.getAlertContent());
        isTopDialog.setCancelable(false);
        isTopDialog.setDialogCenterButton("置顶",new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkTop();
            }
        });
        isTopDialog.setDialogRightButton("不置顶", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Asks the server whether the release is topped. When is_top is 1, a confirm dialog shows the
     * server's msg and goes straight to wxPayRelease; any other value opens the payment choice.
     * Both payment paths finish the screen in their callback.
     */
    private void checkTop() {
        HttpClientUtil.Release.isTop(releaseId, new HttpResultCallback<String>() {
            @Override
            public void onFailure(String exception, String msg) {
                ToastUtil.showToast(currentActivity, msg);
            }

            @Override
            public void onSuccess(String result, int count, int pageSize) {
                JSONObject json = JSON.parseObject(result);
                // Only the value 1 counts as topped; every other number takes the payment-choice
                // branch.
                boolean isTop=json.getInteger("is_top")==1;
                if(isTop){
                    String isTopMsg = json.getString("msg");
                    SimpleDialog.showDialog(currentActivity, "提示", isTopMsg, "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PayManager.wxPayRelease(currentActivity, releaseId, 3, new PayManager.PayCallback() {
                                @Override
                                public void callBack(int payType) {
                                    currentActivity.finish();
                                }
                            });
                        }
                    });
                }else{
                    PayManager.showPayChoice(currentActivity, releaseId, 3, new PayManager.PayCallback() {
                        @Override
                        public void callBack(int payType) {
                            currentActivity.finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the chooser finish its own permission requests.
        imgChooserShow.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chooser sees every result first, including cancelled ones; the category handling
        // below runs only for RESULT_OK and the category request code.
        imgChooserShow.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK) {
            // 品类选择返回
            if (requestCode == ChoiceDefCategoryActivity.REQUEST_CHOICE_CATEGORY_CODE) {
                // A missing extra yields -1, the same value as "no category"; the label falls back
                // to "请选择品类" when no name is returned.
                choiceParentId = data.getIntExtra("releaseClassId", -1);
                txtCategory.setText(StringUtil.getString(data.getStringExtra("releaseClassName"), "请选择品类"));
                // clickId, not releaseClassId, picks which top-level class supplies the units.
                setChoiceParentId(data.getIntExtra("clickId", -1));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Searches only the top level of the cached category list for a class whose id equals pid. It
     * builds the number and price dialogs from the same attribute list, so both offer the same
     * units. For example, pid 5 with class 5 holding units kg and box gives two dialogs listing kg
     * and box. With no match it shows a toast and leaves the previous dialogs in place. It returns
     * true only in the null-list branch.
     */
    private boolean setChoiceParentId(int pid) {
        categoryClassEntities.clear();
        categoryClassEntities.addAll(ClientApplication.getInstance()
                                                      .getCategoryClassEntities());
        List<CommBottomDialog.CommDialogEntity> attributeDatas = new ArrayList<>();
        if(categoryClassEntities==null){
            ToastUtil.showToast(this, "未找到相关品类单位");
            return true;
        }
        List<AttributeEntity> attributes = null;
        for(CategoryClassEntity item:categoryClassEntities){
            if(item.getReleaseClassId()==pid){
                attributes=item.getAttributeBeans();
                break;
            }
        }
        if(attributes!=null) {
            for (AttributeEntity item : attributes) {
                attributeDatas.add(
                        new CommBottomDialog.CommDialogEntity(String.valueOf(item.getAttribute_id()), item.getAttribute_name(), item.getAttribute_type()));
            }
            numberDialog = new CommBottomDialog(this, attributeDatas, new CommBottomDialog.OnItemClickListener() {
                @Override
                public void onItemClick(CommBottomDialog.CommDialogEntity item) {
                    choiceNumUnit = item.getId();
                    choiceNumUnitName = item.getTxt();
                    txtNumUnit.setText(item.getTxt());
                }
            });
            priceDialog = new CommBottomDialog(this, attributeDatas, new CommBottomDialog.OnItemClickListener() {
                @Override
                public void onItemClick(CommBottomDialog.CommDialogEntity item) {
                    choicePriceUnit = item.getId();
                    choicePriceUnitName = item.getTxt();
                    txtPriceUnit.setText(item.getTxt());
                }
            });
        }else{
            ToastUtil.showToast(this, "未找到相关品类单位");
        }
        return false;
    }

    /**
     * Walks three levels of the category tree and stops all loops at the first third-level match
     * through the labelled break. It takes the attributes of the outermost item, not of the match:
     * for A > B > 42, passing 42 yields A's units. The dialog building and the return value follow
     * setChoiceParentId.
     */
    private boolean setChoiceParentId1(int pid1){
        categoryClassEntities.clear();
        categoryClassEntities.addAll(ClientApplication.getInstance()
                                                      .getCategoryClassEntities());
        List<CommBottomDialog.CommDialogEntity> attributeDatas = new ArrayList<>();
        if(categoryClassEntities==null){
            ToastUtil.showToast(this, "未找到相关品类单位");
            return true;
        }

        // 在第三级品类中查找，取其顶级品类的单位
        List<AttributeEntity> attributes = null;
        search:
        for(CategoryClassEntity item:categoryClassEntities){
            for(CategoryClassEntity item2:item.getClassBeans()){
                for(CategoryClassEntity item3:item2.getClassBeans()) {
                    if(item3.getReleaseClassId()==pid1) {
                        attributes = item.getAttributeBeans();
                        break search;
                    }
                }
            }
        }

        if(attributes!=null) {
            for (AttributeEntity item : attributes) {
                attributeDatas.add(
                        new CommBottomDialog.CommDialogEntity(String.valueOf(item.getAttribute_id()), item.getAttribute_name(), item.getAttribute_type()));
            }
            numberDialog = new CommBottomDialog(this, attributeDatas, new CommBottomDialog.OnItemClickListener() {
                @Override
                public void onItemClick(CommBottomDialog.CommDialogEntity item) {
                    choiceNumUnit = item.getId();
                    choiceNumUnitName = item.getTxt();
                    txtNumUnit.setText(item.getTxt());
                }
            });
            priceDialog = new CommBottomDialog(this, attributeDatas, new CommBottomDialog.OnItemClickListener() {
                @Override
                public void onItemClick(CommBottomDialog.CommDialogEntity item) {
                    choicePriceUnit = item.getId();
                    choicePriceUnitName = item.getTxt();
                    txtPriceUnit.setText(item.getTxt());
                }
            });
        }else{
            ToastUtil.showToast(this, "未找到相关品类单位");
        }
        return false;
    }

    @OnClick({R.id.txt_category, R.id.txt_ok,
              R.id.txt_num_unit,R.id.imgNumUnit,
              R.id.txt_price_unit,R.id.imgPriceUnit,
              R.id.txt_made,R.id.imgMade,
              R.id.txt_gongyin,R.id.imgGongyin
            })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_category:
                ChoiceDefCategoryActivity.actionStart(this);
                break;
            case R.id.imgGongyin:
            case R.id.txt_gongyin:
                // Built once on the first tap and reused afterwards; its two fixed entries are the
                // only values choiceGongyin can get from the UI.
                if(gonyinDialog==null){
                    List<CommBottomDialog.CommDialogEntity> attributeDatas = new ArrayList<>();
                    attributeDatas.add(new CommBottomDialog.CommDialogEntity("supply", "供应"));
                    attributeDatas.add(new CommBottomDialog.CommDialogEntity("purchase", "求购"));
                    gonyinDialog = new CommBottomDialog(this, attributeDatas, new CommBottomDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(CommBottomDialog.CommDialogEntity item) {
                            choiceGongyin = item.getId();
                            txtGongyin.setText(item.getTxt());
                        }
                    });
                }
                if(!gonyinDialog.isShowing()){
                    gonyinDialog.show();
                }
                break;
            case R.id.txt_made:
            case R.id.imgMade:
                // Each pick overwrites all three region fields and the label together.
                CommViewUtil.showCityDialog(currentActivity, new OnPikeVIewOptionsSelectListener() {
                    @Override
                    public void onOptionsSelectChanged(String province1, String city1, String area1) {
                        province = province1;
                        city = city1;
                        county = area1;
                        txtMade.setText(String.format("%s %s %s",
                                                      province1,
                                                      city1,
                                                      area1));
                    }
                });
                break;
            case R.id.txt_num_unit:
            case R.id.imgNumUnit:
                // Unit selection is refused until a category id is set; after that the dialog
                // opens only if it has been built.
                if(choiceParentId==-1&& categoryClassEntities!=null){
                    ToastUtil.showToast(this,"请选择品类");
                    return;
                }
                // The isShowing check keeps a second tap from showing the same dialog twice.
                if(numberDialog!=null && !numberDialog.isShowing()){
                    numberDialog.show();
                }
                break;
            case R.id.txt_price_unit:
            case R.id.imgPriceUnit:
                if(choiceParentId==-1 && categoryClassEntities!=null){
                    ToastUtil.showToast(this,"请选择品类");
                    return;
                }
                if(priceDialog!=null && !priceDialog.isShowing()){
                    priceDialog.show();
                }
                break;
            case R.id.txt_ok:
                submitData();
                break;
            default:
                break;
        }
    }

    String transport_start_country;
    String transport_end_country;

    /**
     * 提交校验
     */
    @SuppressLint("StaticFieldLeak")
    private void submitData() {
        // Fields are checked in a fixed order, and the first failure shows its own toast and
        // returns, so only one message appears per tap; number and price are only checked for
        // being non-empty, not parsed.
        String title = edtTitle.getText()
                                            .toString();
        if (StringUtil.isInvalid(title)) {
            ToastUtil.showToast(this, "请输入标题");
            return;
        }
        if (StringUtil.isInvalid(choiceGongyin)) {
            ToastUtil.showToast(this, "请选择供求");
            return;
        }
        String number = edtNum.getText()
                                          .toString();
        if (StringUtil.isInvalid(number)) {
            ToastUtil.showToast(this, "请输入数量");
            return;
        }

        if (StringUtil.isInvalid(choiceNumUnit)) {
            ToastUtil.showToast(this, "请选择数量单位");
            return;
        }
        String price = edtPrice.getText()
                                           .toString();
        if (StringUtil.isInvalid(price)) {
            ToastUtil.showToast(this, "请输入价格");
            return;
        }

        if (StringUtil.isInvalid(choicePriceUnit)) {
            ToastUtil.showToast(this, "请选择价格单位");
            return;
        }

        if (StringUtil.isInvalid(province)) {
            ToastUtil.showToast(this, "请选择产地");
            return;
        }
        String desc = edtDesc.getText()
                                    .toString();
        if (StringUtil.isInvalid(desc)) {
            ToastUtil.showToast(this, "请输入详情");
            return;
        }

        choiceLocalMedia.clear();
        // Takes the chooser's current list, which includes any prefilled images that were kept; an
        // empty list blocks publishing.
        choiceLocalMedia = imgChooserShow.getSelectionMedia();
        if (choiceLocalMedia.size() == 0) {
            ToastUtil.showToast(this, "请选择发布的图片");
            return;
        }

        final ReleaseEntity addItem = new ReleaseEntity();
        // In edit mode the same create call carries the existing id; a new release is sent without
        // one.
        if(StringUtil.isValid(releaseId)){
            addItem.setId(releaseId);
        }

        addItem.setTransportStartCountry(transport_start_country);
        addItem.setTransportEndCountry(transport_end_country);
        addItem.setTitle(title);
        addItem.setParentId(String.valueOf(choiceParentId));
        addItem.setType(choiceGongyin);
        addItem.setNumber(number);
        addItem.setNumberAttributeId(choiceNumUnit);
        addItem.setNumberAttributeName(choiceNumUnitName);
        addItem.setPrice(price);
        addItem.setPriceAttributeId(choicePriceUnit);
        addItem.setPriceAttributeName(choicePriceUnitName);

        // For "不限" only the province is set; otherwise all three region parts are sent.
        if ("不限".equals(province)) {
            addItem.setProvince(province);
        } else {
            addItem.setProvince(province);
            addItem.setCity(city);
            addItem.setCountry(county);
        }

        addItem.setDetails(desc);

        // 图片上传
        new AsyncTask<String, Integer, Integer>() {

            List<String> postImgs = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog();
            }

            @Override
            protected Integer doInBackground(String... strings) {
                // Cleared at the start of each run so the collected paths never hold stale
                // entries.
                postImgs.clear();
                OSSUtil ossUtil = OSSUtil.getInstance();
                for (LocalMedia file : choiceLocalMedia) {
                    // Entries already marked uploaded are skipped but still add their remote path,
                    // so postImgs keeps the selection order.
                    if (!file.isUploaded()) {
                        boolean isParseSuccess = ossUtil.uploadFileSync(file);
                        // Recording the outcome on the entry means a retry after a failure skips
                        // the files that succeeded; e.g. with three images where the second fails,
                        // the next submit re-uploads only the second and third.
                        file.setUploaded(isParseSuccess);
                        if (!isParseSuccess) {
                            // Stops at the first failure, so later images in the list are not
                            // attempted.
                            return 1;
                        }
                    }
                    postImgs.add(file.getRemotePath());
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                if (result == 0) {
                    addItem.setPublishImg(postImgs);
                    // The progress dialog stays up until one of create's two callbacks dismisses
                    // it.
                    HttpClientUtil.Release.create(addItem, new HttpResultCallback<String>() {

                        @Override
                        public void onFailure(String exception, String msg) {
                            dismissProgressDialog();
                            ToastUtil.showToast(currentActivity, "发布失败:"+msg);
                        }

                        @Override
                        public void onSuccess(String result, int count, int pageSize) {
                            dismissProgressDialog();
                            ToastUtil.showToast(currentActivity, "发布成功");
                            EventBusUtils.post(new ModelRefreshReleaseEvent(1L), true);
                            // An edited release simply closes. A new one stores the returned id so
                            // checkTop and payment act on the release just created.
                            if(StringUtil.isValid(releaseId)){
                                finish();
                            }else{
                                releaseId=result;
                                // isTopDialog exists only if selAlert returned a non-empty list, so without
                                // an alert a new release stays open after publishing.
                                if(isTopDialog!=null && !isTopDialog.isShowing()) {
                                    isTopDialog.show();
                                }
                            }
                        }
                    });


                } else if (result == 1) {
                    // Result 1 means an image upload failed; the form and the selection stay as
                    // they were so the user can submit again.
                    dismissProgressDialog();
                    ToastUtil.showToast(currentActivity, "展示图上传失败");
                } else if (result == 2) {
                    dismissProgressDialog();
                    ToastUtil.showToast(currentActivity, "详情图上传失败");
                }
            }
        }.execute();
    }
}
