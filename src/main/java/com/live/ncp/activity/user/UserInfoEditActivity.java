/*
 * Lets the signed-in user edit their profile, company details and company photos, and change their
 * avatar. initComponents fills the form from the cached user in UserCenter and keeps that entity
 * as the baseline. Click handlers update the pending province, city, country and type values.
 * submitData checks the two name fields and compares the selected photos with the baseline. If
 * they differ, it uploads any new images through OSSUtil on a background task before sending the
 * profile; otherwise it sends at once. The avatar takes its own route: pick, upload, then call
 * editHead. loadData fills the enterprise-type dialog asynchronously.
 */
package com.live.ncp.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.Log;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.ImgChoiceManger;
import com.live.ncp.controls.OnPikeVIewOptionsSelectListener;
import com.live.ncp.controls.dialog.CommBottomDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshUserEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.EditTextWithDel;
import com.live.ncp.controls.view.ImgChooserView;
import com.live.ncp.entity.EnterpriseTypeEntity;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.OSSUtil;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的--个人信息--编辑
 */

public class UserInfoEditActivity extends FPBaseActivity {
    @BindView(R.id.personalAvatar)
    ImageView personalAvatar;
    @BindView(R.id.edtNickname)
    EditTextWithDel edtNickname;
    @BindView(R.id.edtRealName)
    EditTextWithDel edtRealName;
    @BindView(R.id.edtPhone)
    TextView edtPhone;
    @BindView(R.id.edtCompanyName)
    EditTextWithDel edtCompanyName;
    @BindView(R.id.edtCompanyPhone)
    EditTextWithDel edtCompanyPhone;
    @BindView(R.id.tvCompanyAddress)
    TextView tvCompanyAddress;
    @BindView(R.id.edtCompanyAddressDetail)
    EditTextWithDel edtCompanyAddressDetail;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.imgChooserShow)
    ImgChooserView imgChooserShow;
    @BindView(R.id.tvVip)
    TextView tvVip;
    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * Cached user loaded in initComponents; submitData reads its companyBean images as the "old"
     * list when checking whether the photos changed.
     */
    UserInfoEntity userInfoEntity;
    /**
     * Pending address picked in the city dialog. setInfo copies the entity's raw values here, so
     * they can be null even where the label shows "".
     */
    String choiceProvince = "", choiceCity = "", choiceCountry = "";
    String choiceType = "", choiceScope = "";
    /**
     * Stays null until loadData's request succeeds; until then a tap on tvType does nothing.
     */
    CommBottomDialog typeDialog = null;
    ImgChoiceManger imgChoiceManger = null;
    /**
     * Shared photo list: setInfo fills it with the saved company images, and a changed-photo save
     * replaces it with the chooser's current selection and marks upload state on its items.
     */
    List<LocalMedia> localMedia = new ArrayList<>();

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoEditActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.myInfo);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        imgChooserShow.load(this, ImgChoiceManger.ONLY_PICTURE, 3);
        // The avatar picker reports one chosen image through the listener below, which goes
        // straight to uploadImg.
        imgChoiceManger = ImgChoiceManger.getInstance(this).setChooserCount(2).setChooserType(ImgChoiceManger.ONLY_PICTURE);
        imgChoiceManger.setChoiceOneListener(new ImgChoiceManger.ChoiceOneResultListener() {
            @Override
            public void choice(LocalMedia media) {
                uploadImg(media);
            }
        });

        // setInfo runs only here, so later edits to the cached user do not reach this screen while
        // it is open.
        userInfoEntity = UserCenter.getInstance().getUserInfo();
        setInfo(userInfoEntity);
    }


    /*******************************************
     *                上传图片相关            *
     *******************************************/
    @SuppressLint("StaticFieldLeak")
    private void uploadImg(final LocalMedia localMedia) {
        // The parameter localMedia hides the field of the same name, so this task only touches the
        // single avatar image. It returns 0 when the image is already uploaded or the upload
        // succeeds, and 1 on failure.
        new AsyncTask<String, Integer, Integer>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog();
            }

            @Override
            protected Integer doInBackground(String[] compress) {
                // An image already flagged as uploaded is not sent again; its existing remote path
                // is used as is.
                if (!localMedia.isUploaded()) {
                    boolean status = OSSUtil.getInstance().uploadFileSync(localMedia);
                    localMedia.setUploaded(status);
                    if (!status) {
                        return 1;
                    }
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer status) {
                super.onPostExecute(status);
                dismissProgressDialog();
                // Only after a successful upload is the remote path passed to updateHeadImg, so
                // the avatar is changed on the server only when its file exists remotely.
                if (status == 0) {
                    updateHeadImg(localMedia.getRemotePath());
                } else if (status == 1) {
                    ToastUtil.showToast(currentActivity, "头像上传失败");
                }
            }
        }.execute();
    }

    // 设置个人资料
    private void setInfo(UserInfoEntity userInfoEntity) {
        GlideUtils.loadCircleHeadImage(this, userInfoEntity.getHead_path(), personalAvatar);
        edtNickname.setText(userInfoEntity.getNick_name());
        edtRealName.setText(userInfoEntity.getReal_name());
        edtPhone.setText(userInfoEntity.getPhone());

        edtCompanyName.setText(userInfoEntity.getCompany_name());
        edtCompanyPhone.setText(userInfoEntity.getCompany_mobile());
        // The three parts are joined with no separator, so "A", "B", "C" shows as "ABC". A null
        // part shows as empty.
        tvCompanyAddress.setText(String.format("%s%s%s", userInfoEntity.getProvince() == null ? "" : userInfoEntity.getProvince(), userInfoEntity.getCity() == null ? "" : userInfoEntity.getCity(), userInfoEntity.getCountry() == null ? "" : userInfoEntity.getCountry()));
        edtCompanyAddressDetail.setText(userInfoEntity.getAddress_detail());
        tvType.setText(userInfoEntity.getEnterprise_type_name());
        tvCategory.setText(userInfoEntity.getScope());

        // The tag text comes from CommViewUtil; the icon is picked here by exact string match. Any
        // other level keeps resId at -1, so no icon is set.
        String vipLevel = userInfoEntity.getVip_level();
        tvVip.setText(CommViewUtil.getVipShowTag(vipLevel));
        int resId = -1;
        if ("vip_common".equals(vipLevel)) {
            resId = R.mipmap.ic_tag_vip;
        } else if ("vip_diamond".equals(vipLevel)) {
            resId = R.mipmap.ic_tag_diamond;
        } else if ("vip_agent".equals(vipLevel)) {
            resId = R.mipmap.ic_tag_crown;
        }
        if (resId != -1) {
            tvVip.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resId), null,
                    null, null);
        }
        // The pending address and type start as the saved values, so saving without touching the
        // pickers sends the current data back.
        choiceProvince = userInfoEntity.getProvince();
        choiceCity = userInfoEntity.getCity();
        choiceCountry = userInfoEntity.getCountry();
        choiceType = userInfoEntity.getEnterprise_type_name();

        // 更新图片选择区域
        localMedia.clear();
        // Each saved company image URL is wrapped in a LocalMedia so the chooser can show it. The
        // same URLs later form the "old" list in submitData.
        UserInfoEntity.CompanyEntity companyEntity = userInfoEntity.companyBean;
        if (null != companyEntity && companyEntity.companyImgBeans != null && companyEntity.companyImgBeans.size() > 0) {
            for (UserInfoEntity.CompanyEntity.CompanyImgEntity companyImgEntity : companyEntity.companyImgBeans) {
                localMedia.add(new LocalMedia(companyImgEntity.company_img));
            }
        }
        imgChooserShow.setSelectionMedia(localMedia);
        // Company id saved for the image JSON objects that submitData builds.
        companyId = userInfoEntity.getCompany_id();
    }


    @OnClick({R.id.tvSave, R.id.tvType, R.id.tvCategory, R.id.tvCompanyAddress, R.id.personalAvatar})
    public void onViewClicked(View view) {
        // One handler serves the five views that the binding class wires to it.
        switch (view.getId()) {
            case R.id.personalAvatar:
                imgChoiceManger.show();
                break;
            case R.id.tvSave:
                submitData();
                break;
            case R.id.tvType:
                // The type dialog exists only after loadData has received the enterprise types.
                if (typeDialog != null) {
                    typeDialog.show();
                }
                break;
            case R.id.tvCategory:
                UserBusinessScopeActivity.actionStart(this);
                break;
            case R.id.tvCompanyAddress:
                // The picker returns three strings that are joined with no separator, e.g.
                // "A","B","C" shows as "ABC". It does not change choiceType.
                CommViewUtil.showCityDialog(currentActivity, new OnPikeVIewOptionsSelectListener() {
                    @Override
                    public void onOptionsSelectChanged(String option1, String option2, String option3) {
                        choiceProvince = option1;
                        choiceCity = option2;
                        choiceCountry = option3;
                        tvCompanyAddress.setText(String.format("%s%s%s", choiceProvince, choiceCity, choiceCountry));
                    }
                });
                break;
        }
    }

    /*******************************************
     *                提交相关                 *
     ******************************************/

    String companyId = "";

    @SuppressLint("StaticFieldLeak")
    private void submitData() {
        // Only nickname and real name are required; the company fields may be empty.
        final String nickName = edtNickname.getText().toString();
        final String realName = edtRealName.getText().toString();

        // 验证输入
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast(this, "请填写您的昵称");
            return;
        }

        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showToast(this, "请填写真实姓名");
            return;
        }

        // The scope sent comes from the category label, so it holds either the saved scope or the
        // one returned by UserBusinessScopeActivity.
        final Map<String, String> params = new HashMap<>();
        params.put("nick_name", nickName);
        params.put("real_name", realName);
        params.put("phone", edtPhone.getText().toString());
        params.put("company_name", edtCompanyName.getText().toString());
        params.put("company_mobile", edtCompanyPhone.getText().toString());
        params.put("province", choiceProvince);
        params.put("city", choiceCity);
        params.put("country", choiceCountry);
        params.put("address_detail", edtCompanyAddressDetail.getText().toString());

        params.put("enterprise_type_name", choiceType);
        params.put("scope", tvCategory.getText().toString());

        // 验证图片位置是否变更
        List<String> newImage = new ArrayList<>();
        // 收集当前选择的图片路径，有压缩路径的取压缩路径，否则取远程路径
        for (LocalMedia localMedia : imgChooserShow.getSelectionMedia()) {
            // A newly picked image has a compress path, which never equals a saved remote URL. So
            // any new pick makes the lists differ.
            String newUrl = "";
            if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                newUrl = localMedia.getRemotePath();
            } else {
                newUrl = localMedia.getCompressPath();
            }
            newImage.add(newUrl);
        }

        List<String> oldImage = new ArrayList<>();
        UserInfoEntity.CompanyEntity companyEntity = userInfoEntity.companyBean;
        if (null != companyEntity && companyEntity.companyImgBeans != null && companyEntity.companyImgBeans.size() > 0) {
            for (UserInfoEntity.CompanyEntity.CompanyImgEntity companyImgEntity : companyEntity.companyImgBeans) {
                oldImage.add(companyImgEntity.company_img);
            }
        }
        // True when the lists differ. Order does not matter: new [a,b] against old [b,a] gives
        // false.
        boolean imgChange = compareList(newImage, oldImage);

        Log.e("tttttt", imgChange + "");
        // 如果图片地址改变过，则走图片上传流程
        if (imgChange) {
            // The field is replaced with the current selection so the upload task below works on
            // exactly what the chooser shows.
            localMedia.clear();
            localMedia.addAll(imgChooserShow.getSelectionMedia());

            final List<String> finalOldImage = oldImage;
            new AsyncTask<String, Integer, Integer>() {
                JSONArray jsonArray = new JSONArray();

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // 获取已经上传的照片，设置uploaded
                    for (int i = 0; i < localMedia.size(); i++) {
                        for (String url : finalOldImage) {
                            if (url.equals(localMedia.get(i).getRemotePath())) {
                                localMedia.get(i).setUploaded(true);
                            }
                        }
                    }
                    showProgressDialog();
                }

                @Override
                protected Integer doInBackground(String[] compress) {
                    OSSUtil ossUtil = OSSUtil.getInstance();
                    // Images are handled in selection order, and each one adds one JSON object
                    // with its remote path and the company id.
                    for (LocalMedia localImg : localMedia) {
                        if (!localImg.isUploaded()) {
                            boolean status = ossUtil.uploadFileSync(localImg);
                            localImg.setUploaded(status);

                            // The first failed upload stops the loop and returns 1. Images
                            // uploaded before it keep their uploaded flag for the next save.
                            if (!status) {
                                return 1;
                            }
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("company_img", localImg.getRemotePath());
                            jsonObject.put("company_id", companyId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(jsonObject);
                    }
                    return 0;
                }

                @Override
                protected void onPostExecute(Integer result) {
                    super.onPostExecute(result);
                    // The profile request is sent only when every image has a remote path; on
                    // success the array goes out as the companyImages field.
                    if (result == 0) {
                        params.put("companyImages", jsonArray.toString());
                        HttpClientUtil.User.updateUserInfo(params, new HttpResultCallback() {
                            @Override
                            public void onSuccess(Object o, int totalRecord, int pageCount) {
                                dismissProgressDialog();
                                ToastUtil.showToast(currentActivity, "保存成功");
                                // Posts a sticky refresh event so other screens reload the user
                                // even if they register later, then closes this screen.
                                EventBus.getDefault().postSticky(new ModelRefreshUserEvent(1L));
                                currentActivity.finish();
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMsg) {
                                ToastUtil.showToast(currentActivity, "保存失败:" + errorMsg);
                                dismissProgressDialog();
                            }
                        });
                    } else if (result == 1) {
                        dismissProgressDialog();
                        ToastUtil.showToast(currentActivity, "图片上传失败");
                    }
                }
            }.execute();
        } else {
            // 如果图片地址没有改变，则直接走直接提交流程
            JSONArray jsonArray = new JSONArray();
            // When the photos are unchanged, the objects are rebuilt from the localMedia field's
            // remote paths, which setInfo filled from the saved images.
            for (LocalMedia localImg : localMedia) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("company_img", localImg.getRemotePath());
                    jsonObject.put("company_id", companyId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
            // With no images, companyImages is left out of the request entirely rather than sent
            // as an empty array.
            if (jsonArray.length() > 0) {
                params.put("companyImages", jsonArray.toString());
            }
            HttpClientUtil.User.updateUserInfo(params, new HttpResultCallback() {
                @Override
                public void onSuccess(Object o, int totalRecord, int pageCount) {
                    dismissProgressDialog();
                    ToastUtil.showToast(currentActivity, "保存成功");
                    EventBus.getDefault().postSticky(new ModelRefreshUserEvent(1L));
                    currentActivity.finish();
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    ToastUtil.showToast(currentActivity, "保存失败:" + errorMsg);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Called only after a successful OSS upload. The new avatar is shown and a refresh event
     * posted only when the server accepts the path.
     */
    private void updateHeadImg(final String ossPath) {
        HttpClientUtil.User.editHead(ossPath, new HttpResultCallback() {
            @Override
            public void onSuccess(Object o, int totalRecord, int pageCount) {
                GlideUtils.loadCircleHeadImage(currentActivity, ossPath, personalAvatar);
                EventBusUtils.post(new ModelRefreshUserEvent(1L), true);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(currentActivity, "头像更改失败:" + errorMsg);
            }
        });
    }

    /*******************************************
     *                 基础数据                 *
     ******************************************/
    @Override
    protected void loadData() {
        // Maps each enterprise type to a dialog entry of id and name, then builds the dialog that
        // tvType opens.
        HttpClientUtil.Other.getEnterpriseTypeBeans(new HttpResultCallback<List<EnterpriseTypeEntity>>() {
            @Override
            public void onSuccess(List<EnterpriseTypeEntity> data, int totalRecord, int pageCount) {
                List<CommBottomDialog.CommDialogEntity> commDialogEntities = new ArrayList<>();
                for (EnterpriseTypeEntity child : data) {
                    commDialogEntities.add(new CommBottomDialog.CommDialogEntity(child.typeId, child.enterpriseName));
                }
                typeDialog = new CommBottomDialog(currentActivity, commDialogEntities, createTypeListener());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    @NonNull
    private CommBottomDialog.OnItemClickListener createTypeListener() {
        // Only the selected entry's text is kept as choiceType; its id is not used by this screen.
        return new CommBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(CommBottomDialog.CommDialogEntity commDialogEntity) {
                choiceType = commDialogEntity.getTxt();
                tvType.setText(choiceType);
            }
        };
    }

    /*******************************************
     *                  重写                 *
     *******************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser view and the avatar picker each get every result first; only then is the
        // business-scope request code checked.
        imgChooserShow.onActivityResult(requestCode, resultCode, data);
        imgChoiceManger.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from UserBusinessScopeActivity carries the new scope in the "choiceScope"
        // extra, which is shown in tvCategory.
        if (requestCode == UserBusinessScopeActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                choiceScope = data.getStringExtra("choiceScope");
                tvCategory.setText(choiceScope);
            }
        }
    }

    /**
     * Returns true when newList is null, when the sizes differ, or when some old element's hash
     * code is missing from the new list's hash codes.
     */
    private <T> boolean compareList(List<T> newList, List<T> oldList) {
        if (null == newList) {
            return true;
        }
        if (newList.size() != oldList.size()) {
            return true;
        }
        // Elements are matched by hashCode alone; for the String lists passed by submitData, equal
        // URLs give equal hash codes.
        Set set = new HashSet();
        for (T t : newList) {
            set.add(t.hashCode());
        }
        for (T t : oldList) {
            if (!set.contains(t.hashCode())) {
                return true;
            }
        }
        return false;
    }
}
