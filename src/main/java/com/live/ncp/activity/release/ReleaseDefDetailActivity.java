/*
 * Shows one published entry, fetched by the id passed in the launching intent. It fills the title,
 * price, type-specific info rows, image banner and owner/company block, and loads two short lists
 * of related entries. What the viewer sees depends on UserCenter state: login, the common-user
 * flag and real-name status decide whether they get a login prompt, a share tip, or the full
 * description, pictures and unmasked contact data. The loaded entry is kept in releaseIndexEntity
 * and shared by the click handlers for collect, call, chat, share and the owner and company pages;
 * several of them return early while it is still null. While the screen is resumed, a sticky
 * user-refresh event re-applies the login-dependent parts.
 */
package com.live.ncp.activity.release;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.activity.chat.UserChatActivity;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.activity.other.ReportReleaseActivity;
import com.live.ncp.activity.user.UserLoginActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.DialogUtils;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshUserEvent;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.ExpandListView;
import com.live.ncp.controls.view.ImgShowView;
import com.live.ncp.controls.view.ShowUserTagView;
import com.live.ncp.entity.MsgGoods;
import com.live.ncp.entity.ReleaseWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.StringUtil;
import com.live.ncp.utils.SystemUtils;
import com.live.ncp.utils.ToastUtil;
import com.live.ncp.vendor.share.AppShareUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布对象 详情页面
 */

public class ReleaseDefDetailActivity extends FPBaseActivity {

    @BindView(R.id.ls_owner_same)
    ExpandListView lsOwnerSame;
    @BindView(R.id.ls_owner_other)
    ExpandListView lsOwnerOther;
    @BindView(R.id.txt_for_product_name)
    TextView txtName;
    @BindView(R.id.txt_for_product_count)
    TextView txtCount;
    @BindView(R.id.llContainerReleaseDef)
    LinearLayout llContainerReleaseDef;
    @BindView(R.id.ll_login)
    LinearLayout llLoginContainer;
    @BindView(R.id.ll_share)
    LinearLayout llShareContainer;
    @BindView(R.id.llDescription)
    LinearLayout llDescription;
    @BindView(R.id.txt_detailed_company_address)
    TextView tvDetailCompanyAddress;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.imgShow)
    ImgShowView imgShow;
    @BindView(R.id.txt_detailed_call)
    TextView txtCall;
    @BindView(R.id.txt_detailed_chat)
    TextView txtChat;
    @BindView(R.id.txt_detailed_collect)
    TextView txtCollect;
    @BindView(R.id.tvShare)
    TextView txtShare;
    @BindView(R.id.txt_detailed_description)
    TextView txtDescription;
    @BindView(R.id.showTag)
    ShowUserTagView showTag;
    @BindView(R.id.btn_warning)
    LinearLayout btnWarning;
    /**
     * Backing list for ownerSameAdapter. The adapter holds this same object, so loadOwnerSame
     * refills it in place instead of assigning a new list; assigning a new one would leave the
     * adapter showing stale rows.
     */
    private List<ReleaseWebEntity> lstOwnerSame = new ArrayList<>();
    /**
     * Backing list for ownerOtherAdapter, refilled in place by loadOwnerOther for the same reason
     * as lstOwnerSame.
     */
    private List<ReleaseWebEntity> lstOwnerOther = new ArrayList<>();
    /**
     * Replaced in onPreInitUI by the "release_id" extra. It is then used for the detail request,
     * for reporting and as the share id.
     */
    private String releaseId = "";
    private ArrayListAdapter<ReleaseWebEntity> ownerSameAdapter;
    private ArrayListAdapter<ReleaseWebEntity> ownerOtherAdapter;
    /**
     * Null until the detail request in loadData succeeds. Share, collect and the owner clicks
     * return early while it is null, and the collect callbacks update its collection flag and id.
     */
    private ReleaseWebEntity releaseIndexEntity;
    /**
     * Collection id returned by the last successful collectionAdd on this screen. collection()
     * falls back to it when the entity carries no valid collection id.
     */
    private String currentCollection = "";
    String shareTitle;//分享标题
    String shareDesc;//分享内容
    String shareUrl;//分享链接

    /**
     * The extra key "release_id" must match the one read in onPreInitUI. The related-entry list
     * clicks reuse this to open a new detail screen for another entry.
     */
    public static void actionStart(Activity activity, String keyId) {
        Intent intent = new Intent(activity, ReleaseDefDetailActivity.class);
        intent.putExtra("release_id", keyId);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.class_detail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_release_def_detail;
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        releaseId = getIntent().getStringExtra("release_id");
    }

    @Override
    protected void initComponents() {
        // The two owner adapters are created here; the request callbacks in loadOwnerSame and
        // loadOwnerOther call notifyDataSetChanged on them, so they must exist before those
        // callbacks run.
        super.initComponents();
        setTitleControlsInfo();
        initGvDetailed();
        initLstOwnerSame();
        initLstOwnerOther();
    }

    @Override
    protected void loadData() {
        // The whole screen is filled from this one callback: the related lists are only requested
        // after it succeeds, using the parent id and member id from the response. A failure leaves
        // the layout as inflated.
        HttpClientUtil.Release.releaseGet(releaseId, new HttpResultCallback<ReleaseWebEntity>() {
            @Override
            public void onSuccess(ReleaseWebEntity data, int totalRecord, int pageCount) {
                ReleaseDefDetailActivity self = ReleaseDefDetailActivity.this;
                releaseIndexEntity = data;
                TextViewUtil.setText(self, R.id.txt_for_product_name, data.getRelease_title());
                // setText returns the TextView it wrote to, so its background can be set to match
                // the type badge.
                TextView tvContainer = TextViewUtil.setText(self, R.id.label_for_sales_type, data.getRelease_type_show());
                String type = data.getRelease_type();
                int resId = 0;
                // "need" and "purchase" get the require badge, and "release" and "supply" get the
                // supply badge. Any other type sets resource id -1.
                if (type.equals("need") || type.equals("purchase")) {
                    resId = R.mipmap.label_bg_for_require;
                } else if (type.equals("release") || type.equals("supply")) {
                    resId = R.mipmap.label_bg_for_supply;
                } else {
                    resId = -1;
                }
                tvContainer.setBackgroundResource(resId);
                // Only goods entries ("supply" or "purchase") show a quantity. For example, number
                // 20 with attribute name "箱" gives "数量: 20/箱". Transport types hide the row.
                if (type.equals("supply") || type.equals("purchase")) {
                    txtCount.setVisibility(View.VISIBLE);
                    txtCount.setText(String.format("数量: %d/%s", data.getRelease_number(), data.getRelease_number_attribute_name()));
                } else {
                    txtCount.setVisibility(View.GONE);
                }
                setPriceShow(data);
                setInfoShow(data);
                setInfoDetail(data);
                setCollection(data, self);
                setBannerShow(data);
                loadOwnerSame(data);
                loadOwnerOther(data);
                setInfoDetail(data);
                setOwnerDetail(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Fills the owner block from the member and its company: nickname, company name in two views,
     * joined address, logo, tag badges and the masked or full contact. Both memberBean and
     * companyBean are dereferenced without checks.
     */
    private void setOwnerDetail(ReleaseWebEntity data) {
        ReleaseWebEntity.MemberBeanBean memberBean = data.getMemberBean();
        ReleaseWebEntity.MemberBeanBean.CompanyBeanBean companyBean = memberBean.getCompanyBean();
        TextViewUtil.setText(this, R.id.txt_detailed_company_nick, memberBean.getNick_name());
        TextViewUtil.setText(this, R.id.tvCompany, companyBean.getCompany_name());
        TextViewUtil.setText(this, R.id.txt_detailed_company, companyBean.getCompany_name());
        // The four parts are concatenated with no separator. openMap later reads this text back
        // from the view as its search keyword.
        String address = StringUtil.getNoNullString(companyBean.getProvince()) +
                StringUtil.getNoNullString(companyBean.getCity()) +
                StringUtil.getNoNullString(companyBean.getCountry()) +
                StringUtil.getNoNullString(companyBean.getAddress_detail());
        TextViewUtil.setText(this, R.id.txt_detailed_company_address, address);

        String phone = companyBean.getContact_mobile();
        TextViewUtil.setText(this, R.id.txt_detailed_tel, phone);

        ImageView imgLogo = findViewById(R.id.img_logo);
        GlideUtils.loadCircleHeadImage(this, memberBean.getHead_path(), imgLogo);
        // Each badge flag is on only when its status equals 1; the VIP level is passed through as
        // is.
        boolean isAuth = memberBean.getRealname_status() == 1;
        boolean isEnterprise = memberBean.getEnterprise_status() == 1;
        boolean isNongzi = memberBean.getNongzi_status() == 1;
        showTag.setShowTag(memberBean.getVip_level(), isAuth, isEnterprise, isNongzi);

        boolean isCommonUser = UserCenter.getInstance().getIsCommonUser();
        // Common users always count as not real-name verified here. So the masked branch runs for
        // common users and for any user whose real-name status is 0.
        boolean notRealNameAuth = isCommonUser || UserCenter.getInstance().getUserInfo().getRealname_status() == 0;
        if (isCommonUser || notRealNameAuth) {
            if(phone != null){
                // Keeps the first 3 and last 4 characters and puts four stars between them. For
                // example, "13812345678" becomes "138****5678". A 7-character number "1234567"
                // becomes "123****4567". Shorter strings do not match and stay unchanged.
                phone = phone.replaceFirst("^(.{3})(.*)(.{4})$", "$1****$3");
            }else{
                phone = "";
            }
            // The contact name is replaced by "***" whenever the phone is masked.
            TextViewUtil.setText(this, R.id.txt_detailed_linkman, "***");
            TextViewUtil.setText(this, R.id.txt_detailed_tel, phone);
        } else {
            TextViewUtil.setText(this, R.id.txt_detailed_linkman, companyBean.getContact_name());
            TextViewUtil.setText(this, R.id.txt_detailed_tel, phone);
        }
    }

    @OnClick(R.id.txt_detailed_company_address)
    void openMap() {
        // Reads the address that setOwnerDetail wrote, so nothing happens before the detail has
        // loaded or when the address is empty.
        CharSequence address = tvDetailCompanyAddress.getText();
        if (TextUtils.isEmpty(address)) {
            return;
        }
        try {
            // Starts with a web map search URI. If one of the two map app packages checked below
            // is installed, that app's own URI scheme replaces it; the first match wins.
            String uri = "https://www.amap.com/search?query=" + Uri.encode(address.toString());
            if(SystemUtils.isAvilible(this, "com.autonavi.minimap")){
                uri = "androidamap://poi?sourceApplication=ncp&keywords="+ Uri.encode(address.toString()) + "&dev=0";
            }else if(SystemUtils.isAvilible(this, "com.baidu.BaiduMap")){
                uri = "baidumap://map/geocoder?src=andr.baidu.openAPIdemo&address=" + Uri.encode(address.toString());
            }
            // Any failure to start the view intent, such as no app handling the URI, is caught and
            // only printed.
            Intent intent = new Intent().setData(Uri.parse(uri)).setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three containers are hidden first and then at most one is shown. This lets the method be
     * re-run from eventRefreshUser without leaving a previous state visible.
     */
    private void setInfoDetail(final ReleaseWebEntity data) {
        llShareContainer.setVisibility(View.GONE);
        llLoginContainer.setVisibility(View.GONE);
        llDescription.setVisibility(View.GONE);
        boolean isLogin = UserCenter.getInstance().isLogin();
        // Logged-out viewers get only the login prompt; neither the description nor the pictures
        // are filled.
        if (isLogin == false) {
            llLoginContainer.setVisibility(View.VISIBLE);
            llLoginContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到登录
                    UserLoginActivity.actionStart(ReleaseDefDetailActivity.this);
                }
            });
        } else {
            boolean isCommonUser = UserCenter.getInstance().getIsCommonUser();
            if (isCommonUser) {
                //游客模式
                llShareContainer.setVisibility(View.VISIBLE);
                llShareContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showShareTipDialog(ReleaseDefDetailActivity.this.currentActivity, 1);
                    }
                });
            } else {
                //正常模式
                llDescription.setVisibility(View.VISIBLE);
                TextViewUtil.setText(this, R.id.txt_detailed_description, data.getRelease_details());
                // Pictures go to imgShow only in this fully visible branch. The banner is filled
                // separately for every viewer by setBannerShow.
                loadReleasePic(data, ReleaseDefDetailActivity.this);
            }
        }
    }

    private void setCollection(ReleaseWebEntity data, ReleaseDefDetailActivity self) {
        // "1" marks the entry as collected. The button then offers to cancel and shows
        // ic_uncollection; otherwise it offers to collect with ic_collection.
        boolean isCollection = "1".equals(data.getIs_collection());
        int resId = isCollection ? R.mipmap.ic_uncollection : R.mipmap.ic_collection;
        TextViewUtil.setText(self, R.id.txt_detailed_collect, isCollection ? "取消收藏" : "收藏")
                .setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
    }

    private void setBannerShow(ReleaseWebEntity data) {
        List<ReleaseWebEntity.ReleaseImgBeansBean> images = data.getReleaseImgBeans();
        // The banner receives the image bean objects themselves. This loader casts each item back
        // to a bean and loads its release_img URL with Glide.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ReleaseWebEntity.ReleaseImgBeansBean bean = (ReleaseWebEntity.ReleaseImgBeansBean) path;
                GlideUtils.loadImage(context, bean.getRelease_img(), imageView);
            }
        });
        banner.update(images);
        banner.start();
    }

    private void setInfoShow(ReleaseWebEntity releaseEntity) {
        // Appends label/value rows to llContainerReleaseDef. Goods types add category, subcategory
        // and place; transport types add vehicle or goods, contact, phone, car type and start and
        // end places. Other types add nothing.
        switch (releaseEntity.getRelease_type()) {
            case "supply"://供应
            case "purchase": {
                llContainerReleaseDef.addView(createItemView(getString(R.string.classification1), releaseEntity.getCategory_name()));//分类
                llContainerReleaseDef.addView(createItemView(getString(R.string.subclassification), releaseEntity.getType_name()));//子分类
                // Joins province, city and the release_country field with single spaces. Null
                // parts are formatted as the text "null" by String.format.
                String place = String.format("%s %s %s", releaseEntity.getRelease_province(), releaseEntity.getRelease_city(), releaseEntity.getRelease_country());
                llContainerReleaseDef.addView(createItemView(getString(R.string.place), place));//地点
                break;
            }
            // "need" has no body and falls through into the "release" case, so both transport
            // types share the rows below.
            case "need": {
            }
            case "release": {
                String type = releaseEntity.getRelease_type();
                // A "need" entry shows its plate number in the first row; a "release" entry shows
                // its goods name instead.
                if (type.equals("need")) {
                    llContainerReleaseDef.addView(createItemView(getString(R.string.carNo), releaseEntity.getRelease_car_no()));//车牌号
                } else {
                    llContainerReleaseDef.addView(createItemView(getString(R.string.goods1), releaseEntity.getGoods_name()));//货物
                }

                llContainerReleaseDef.addView(createItemView(getString(R.string.contacts), releaseEntity.getRelease_name()));//联系人
                String phone = releaseEntity.getRelease_phone();//联系电话
                // Only common users see the masked phone in this row. This masking comes from
                // getShowPhone, not from the regex used in setOwnerDetail.
                if(UserCenter.getInstance().getIsCommonUser()){
                    phone = getShowPhone(phone);
                }
                llContainerReleaseDef.addView(createItemView(getString(R.string.contact_phone), phone));//联系电话
                llContainerReleaseDef.addView(createItemView(getString(R.string.carType), releaseEntity.getRelesse_car_name()));//车型
                String startPlace = String.format("%s %s %s", releaseEntity.getTransport_start_province(), releaseEntity.getTransport_start_city(), releaseEntity.getTransport_start_country());
                String endPlace = String.format("%s %s %s", releaseEntity.getTransport_end_province(), releaseEntity.getTransport_end_city(), releaseEntity.getTransport_end_country());
                llContainerReleaseDef.addView(createItemView(getString(R.string.startPlace), startPlace));//起点
                llContainerReleaseDef.addView(createItemView(getString(R.string.endPlace), endPlace));//终点
                break;
            }
            default:
        }
    }

    /**
     * Replaces the characters at indexes 3 to 6 with '*'. For example, "13812345678" becomes
     * "138****5678" and "1234567" becomes "123****". An empty phone, or one of 6 characters or
     * fewer, yields an empty string rather than the original.
     */
    private String getShowPhone(String phone) {
        StringBuilder stringBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(phone) && phone.length() > 6){   //号码长度大于6位时隐藏第4到第7位
            char cur;
            for (int i = 0; i < phone.length(); i++) {
                cur = phone.charAt(i);
                 if(i >= 3 && i <= 6){
                     cur = '*';
                 }
                 stringBuilder.append(cur);
             }
        }

        return stringBuilder.toString();
    }

    private void setViewMargins(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this is a 5-pixel top margin between rows.
        params.setMargins(0,5,0,0);
        view.setLayoutParams(params);
    }

    private View createItemView(String left, String right) {
        Context context = currentActivity;
        LayoutInflater factory = LayoutInflater.from(context);
        // Inflated without a parent, so the root's XML layout params are not applied.
        // setViewMargins supplies full width, wrapped height and the top margin before the row is
        // added.
        View item = factory.inflate(R.layout.view_item_release_info, null);
        TextView tvLeft = item.findViewById(R.id.tvLeft);
        TextView tvRight = item.findViewById(R.id.tvRight);
        tvLeft.setText(left);
        tvRight.setText(right);
        setViewMargins(item);
        return item;
    }

    private void setPriceShow(ReleaseWebEntity releaseEntity) {
        String price = releaseEntity.getRelease_price();
        // Only the exact strings "0" and "0.0" count as no price and show the R.string.face text.
        // Anything else gets a unit suffix; for example, "12.5" with attribute name "斤" shows
        // "12.5元/斤".
        if (price.equals("0") || price.equals("0.0")) {
            price = this.getString(R.string.face);
        } else {
            price += "元/" + releaseEntity.getRelease_price_attribute_name();
        }
        TextViewUtil.setText(currentActivity, R.id.txt_for_product_price, price);
    }

    private void loadReleasePic(ReleaseWebEntity data, ReleaseDefDetailActivity self) {
        List<LocalMedia> lstLocalMedia = new ArrayList<>();
        // Wraps each image URL in a LocalMedia so ImgShowView can show the server images through
        // the same type it uses for local picks.
        for (ReleaseWebEntity.ReleaseImgBeansBean releaseImgBean : data.getReleaseImgBeans()) {
            LocalMedia localMedia = new LocalMedia(releaseImgBean.getRelease_img());
            lstLocalMedia.add(localMedia);
        }
        imgShow.load(currentActivity, lstLocalMedia);
    }

    private void loadOwnerSame(ReleaseWebEntity data) {
        int release_parent_id = data.getRelease_parent_id();
        // Searches by the entry's parent id with the arguments 1 and 3. The result replaces the
        // whole "same" list, and the adapter is then told to redraw.
        HttpClientUtil.Release.releaseSearch(release_parent_id, 1, 3, new HttpResultCallback<List<ReleaseWebEntity>>() {
            @Override
            public void onSuccess(List<ReleaseWebEntity> data, int totalRecord, int pageCount) {
                lstOwnerSame.clear();
                lstOwnerSame.addAll(data);
                ownerSameAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    private void loadOwnerOther(ReleaseWebEntity data) {
        Map<String, String> param = new HashMap<>();
        // Searches by the owner's member id, passed as a string in the parameter map. The result
        // replaces the whole "other" list.
        param.put("member_id", String.valueOf(data.getMember_id()));
        HttpClientUtil.Release.releaseSearch(param, 1, 3, new HttpResultCallback<List<ReleaseWebEntity>>() {
            @Override
            public void onSuccess(List<ReleaseWebEntity> data, int totalRecord, int pageCount) {
                lstOwnerOther.clear();
                lstOwnerOther.addAll(data);
                ownerOtherAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    void initLstOwnerSame() {
        ownerSameAdapter = new ArrayListAdapter<ReleaseWebEntity>(this, R.layout.lv_release_info, lstOwnerSame) {
            @Override
            public void fillView(ViewGroup parent, View convertView, ReleaseWebEntity data, int position) {
                CommViewUtil.setReleaseItem(convertView, data);
            }
        };
        lsOwnerSame.setAdapter(ownerSameAdapter);
        lsOwnerSame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the backing list directly, which the adapter shares, so the
                // clicked row and the entry opened stay in step.
                ReleaseWebEntity item = lstOwnerSame.get(position);
                actionStart(ReleaseDefDetailActivity.this, String.valueOf(item.getRelease_id()));
            }
        });
    }

    void initLstOwnerOther() {
        ownerOtherAdapter = new ArrayListAdapter<ReleaseWebEntity>(this, R.layout.lv_release_info, lstOwnerOther) {
            @Override
            public void fillView(ViewGroup parent, View convertView, ReleaseWebEntity data, int position) {
                CommViewUtil.setReleaseItem(convertView, data);
            }
        };
        lsOwnerOther.setAdapter(ownerOtherAdapter);
        lsOwnerOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReleaseWebEntity item = lstOwnerOther.get(position);
                actionStart(ReleaseDefDetailActivity.this, String.valueOf(item.getRelease_id()));
            }
        });
    }

    void initGvDetailed() {
    }

    @OnClick({R.id.txt_detailed_collect,
            R.id.txt_detailed_call,
            R.id.txt_detailed_chat,
            R.id.tvShare,
            R.id.btn_warning,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_detailed_collect:
                collection();
                break;
            case R.id.tvShare:
                shareReleaseInfo();
                break;
            case R.id.btn_warning:
                ReportReleaseActivity.actionStart(currentActivity, releaseId);
                break;
            case R.id.txt_detailed_call:
                //拨打电话
                if (!UserCenter.getInstance().isLogin()) {
                    showLoginTip();
                } else if (UserCenter.getInstance().getUserInfo().getRealname_status() == 0) {
                    Toast.makeText(ReleaseDefDetailActivity.this, "请先完善个人信息并实名认证", Toast.LENGTH_SHORT).show();
                } else {
                    boolean isCommonUser = UserCenter.getInstance().getIsCommonUser();
                    if (!isCommonUser) {
                        // Dials the company contact mobile from the loaded entity, not the
                        // release_phone shown in the info rows; an invalid number only shows a
                        // toast.
                        String phone = releaseIndexEntity.getMemberBean().getCompanyBean().getContact_mobile();
                        if (com.makeapp.javase.lang.StringUtil.isValid(phone)) {
                            SystemUtils.callPhone(ReleaseDefDetailActivity.this, phone);
                        } else {
                            ToastUtil.showToast(ReleaseDefDetailActivity.this, "暂无电话信息");
                        }
                    } else {
                        DialogUtils.showShareTipDialog(currentActivity, 1);
                    }
                }
                break;
            case R.id.txt_detailed_chat:
                //跳转到聊天
                boolean isLogin = UserCenter.getInstance().isLogin();
                if (!isLogin) {
                    showLoginTip();
                } else {
                    // Chat is gated on the is_chat flag of the current user rather than on
                    // real-name status, although the toast text is the same one the call branch
                    // uses.
                    if (UserCenter.getInstance().getUserInfo().getIs_chat() == 0) {
                        ToastUtil.showToast(ReleaseDefDetailActivity.this, "请先完善个人信息并实名认证");
                    } else {
                        try {
                            MsgGoods msgGoods = new MsgGoods();
                            msgGoods.id = String.valueOf(releaseIndexEntity.getRelease_id());
                            // The chat card uses the first image URL, or an empty string when the
                            // entry has no images.
                            msgGoods.imgUrl = (releaseIndexEntity.getReleaseImgBeans() == null || releaseIndexEntity.getReleaseImgBeans().size() <=0) ? "" : releaseIndexEntity.getReleaseImgBeans().get(0).getRelease_img();
                            msgGoods.price = releaseIndexEntity.getRelease_price();
                            msgGoods.title = releaseIndexEntity.getRelease_title();
                            msgGoods.type = releaseIndexEntity.getRelease_type();

                            // The chat partner is the owner member's hx_account. Any exception
                            // while building the card or opening chat is caught and printed.
                            UserChatActivity.actionStart(this, String.valueOf(releaseIndexEntity.getMemberBean().getHx_account()), msgGoods);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    /** The prompt a guest gets for what needs a login. */
    private void showLoginTip() {
        new SimpleDialog(ReleaseDefDetailActivity.this)
                .setDialogTitle("提示")
                .setDialogMessage("请登录后操作")
                .setDialogCenterButton("确定").show();
    }

    private void shareReleaseInfo() {
        if (releaseIndexEntity == null) {
            return;
        }
        // Builds title and description from the entry type: "need" and "release" describe a
        // vehicle, while "purchase" and "supply" describe goods with quantity, price and place.
        // Any other type shares empty strings.
        String releaseType = releaseIndexEntity.getRelease_type();
        String shareTitle = "";
        String shareDesc = "";
        if (releaseType.equals("need")) {
            shareTitle = "【供车】";
            shareDesc = "车型：" + releaseIndexEntity.getRelesse_car_name() + getString(R.string.carNo) + ":" + releaseIndexEntity.getRelease_car_no() + releaseIndexEntity.getPriceDesc() + ";详情:" + releaseIndexEntity.getRelease_details();
        } else if (releaseType.equals("release")) {
            shareTitle = "【求车】";
            shareDesc = "车型：" + releaseIndexEntity.getRelesse_car_name() + releaseIndexEntity.getPriceDesc() + ";详情:" + releaseIndexEntity.getRelease_details();
        } else if (releaseType.equals("purchase")) {
            shareTitle = "【求购】" + releaseIndexEntity.getRelease_title();
            shareDesc = releaseIndexEntity.getCategory_name() + "--" + releaseIndexEntity.getType_name() +
                    ";数量:" + releaseIndexEntity.getRelease_number() + releaseIndexEntity.getRelease_number_attribute_name() +
                    ";" + releaseIndexEntity.getPriceDesc() +
                    ";地址:" + releaseIndexEntity.getRelease_province() + releaseIndexEntity.getRelease_city() + releaseIndexEntity.getRelease_country() +
                    ";详情:" + releaseIndexEntity.getRelease_details();
        } else if (releaseType.equals("supply")) {
            shareTitle = "【供应】" + releaseIndexEntity.getRelease_title();
            shareDesc = releaseIndexEntity.getCategory_name() + "--" + releaseIndexEntity.getType_name() +
                    ";数量:" + releaseIndexEntity.getRelease_number() + releaseIndexEntity.getRelease_number_attribute_name() +
                    ";" + releaseIndexEntity.getPriceDesc() +
                    ";地址:" + releaseIndexEntity.getRelease_province() + releaseIndexEntity.getRelease_city() + releaseIndexEntity.getRelease_country() +
                    ";详情:" + releaseIndexEntity.getRelease_details();
        }

        // The release id is handed to AppShareUtils with the constant 2, and shareChoice then
        // presents the share options.
        String shareId = releaseId;
        AppShareUtils.getInstance(currentActivity, shareTitle, shareDesc, shareId, 2).shareChoice();
    }

    @OnClick({R.id.txt_owner_same, R.id.txt_owner_other, R.id.rlCompanyDetail})
    public void onOwnerClicked(View view) {
        if (releaseIndexEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_owner_same:
                // The "same" page is opened by parent id and the "other" page by member id,
                // matching the keys used by loadOwnerSame and loadOwnerOther.
                ReleaseDefSameActivity.actionStart(this, releaseIndexEntity.getRelease_parent_id());
                break;
            case R.id.txt_owner_other:
                ReleaseDefOtherActivity.actionStart(this, releaseIndexEntity.getMember_id());
                break;
            case R.id.rlCompanyDetail:
                // Company details require a login and real-name status, and common users get the
                // share tip instead.
                if (!UserCenter.getInstance().isLogin()) {
                    showLoginTip();
                } else if (UserCenter.getInstance().getUserInfo().getRealname_status() == 0) {
                    Toast.makeText(ReleaseDefDetailActivity.this, "请先完善个人信息并实名认证", Toast.LENGTH_SHORT).show();
                } else {
                    boolean isCommonUser = UserCenter.getInstance().getIsCommonUser();
                    if (!isCommonUser) {
                        ReleaseWebEntity.MemberBeanBean.CompanyBeanBean companyBean = releaseIndexEntity.getMemberBean().getCompanyBean();
                        // Opens the company page with the company id and the company hx_account,
                        // both converted with String.valueOf.
                        CompanyDetailActivity.actionStart(this, String.valueOf(companyBean.getCompany_id()), String.valueOf(companyBean.getHx_account()));
                    } else {
                        DialogUtils.showShareTipDialog(currentActivity, 1);
                    }
                }
                break;
        }
    }

    private void collection() {
        if (releaseIndexEntity == null) {
            return;
        }
        String keyId = String.valueOf(releaseIndexEntity.getRelease_id());
        // Toggles on the entity's flag. Cancelling needs a collection id, which comes from the
        // entity or, failing that, from the id saved by an earlier add on this screen.
        if ("1".equals(releaseIndexEntity.getIs_collection())) {
            //取消收藏
            String key = releaseIndexEntity.getCollection_id();
            if (com.makeapp.javase.lang.StringUtil.isInvalid(key)) {
                key = currentCollection;
            }
            HttpClientUtil.Other.collectionCancel(key, "release", keyId, new HttpResultCallback() {
                @Override
                public void onSuccess(Object data, int totalRecord, int pageCount) {
                    ReleaseDefDetailActivity self = ReleaseDefDetailActivity.this;
                    TextView tvCollect = TextViewUtil.setText(self, R.id.txt_detailed_collect, getString(R.string.collect));
                    // The flag is updated only after the server confirms, so a failed request
                    // leaves both the button and the entity in their previous state.
                    releaseIndexEntity.setIs_collection("0");
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_collection), null, null);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                }
            });
        } else {
            HttpClientUtil.Other.collectionAdd("release", keyId, new HttpResultCallback<String>() {
                @Override
                public void onSuccess(String collectionId, int totalRecord, int pageCount) {
                    ReleaseDefDetailActivity self = ReleaseDefDetailActivity.this;
                    TextView tvCollect = TextViewUtil.setText(self, R.id.txt_detailed_collect, getString(R.string.uncollect));
                    releaseIndexEntity.setIs_collection("1");
                    // The returned id is stored both in the field and on the entity, so a later
                    // cancel in the same session can find it.
                    currentCollection = collectionId;
                    releaseIndexEntity.setCollection_id(collectionId);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_uncollection), null, null);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Reads releaseIndexEntity without a null check, so this path relies on the detail
            // having been loaded.
            case 1000:
                // Request code 1000 dials the company contact mobile again, as the call button did.
                SystemUtils.callPhone(this, releaseIndexEntity.getMemberBean().getCompanyBean().getContact_mobile());
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventRefreshUser(ModelRefreshUserEvent event) {
        // Only type 2 events refresh this screen. The sticky copy is removed so it is not
        // delivered again on the next registration.
        if (event.type == 2) {
            EventBusUtils.removeStickyEvent(event.getClass());
            if (releaseIndexEntity == null) {
                return;
            }
            // Re-runs the two login-dependent fillers on the stored entity. Both reset or
            // overwrite their views, so running them again does not duplicate anything, unlike
            // setInfoShow, which appends rows.
            setInfoDetail(releaseIndexEntity);
            setOwnerDetail(releaseIndexEntity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume delivers any sticky event posted while the screen was paused,
        // such as after returning from login.
        EventBusUtils.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means non-sticky events posted while paused are not received by this
        // screen.
        EventBusUtils.unregister(this);
    }
}
