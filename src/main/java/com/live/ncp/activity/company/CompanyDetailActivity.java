/*
 * Shows a company's detail, fetched by account and company id. When the fetch succeeds it fills
 * the header, tags, favourite state, images and at most three releases, then fetches the member's
 * moments with the member id it has just learned. Buttons open more releases or moments, toggle
 * the favourite, add a friend, open a chat or place a call. Chat and call also need real-name
 * status. Most actions check companyInfo first, because it stays null until the fetch succeeds.
 */
package com.live.ncp.activity.company;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.chat.UserChatActivity;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;
import com.live.ncp.activity.user.UserLoginActivity;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.view.ExpandListView;
import com.live.ncp.controls.view.ImgShowView;
import com.live.ncp.controls.view.ShowUserTagView;
import com.live.ncp.entity.CompanyInfoWebEntity;
import com.live.ncp.entity.DynamicInfoEntity;
import com.live.ncp.entity.ReleaseWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.utils.SystemUtils;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.javase.lang.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailActivity extends FPBaseActivity {

    @BindView(R.id.imgShow)
    ImgShowView imgShow;
    @BindView(R.id.lstRelease)
    ExpandListView lstRelease;
    @BindView(R.id.tvMoreRelease)
    TextView tvMoreRelease;
    @BindView(R.id.lstDynamic)
    ExpandListView lstDynamic;
    @BindView(R.id.tvMoreDynamic)
    TextView tvMoreDynamic;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.showTag)
    ShowUserTagView showTag;

    /**
     * These lists are the adapters' backing data, so they are filled in place and followed by
     * notifyDataSetChanged.
     */
    List<ReleaseWebEntity> releaseEntities = new ArrayList<>();
    ArrayListAdapter<ReleaseWebEntity> releaseAdapter = null;
    List<DynamicInfoEntity> dynamicInfoEntities = new ArrayList<>();
    ArrayListAdapter<DynamicInfoEntity> dynamicAdapter = null;

    String hxAccount = null;
    String companyId = null;
    /**
     * Stays empty until the company loads, so the "more" buttons tapped earlier pass an empty
     * member id.
     */
    String memberId = "";
    /**
     * Holds the id returned by the last favourite add; it is the fallback when the company's own
     * collection_id is invalid.
     */
    String currentCollection = "";
    /**
     * Kept so the permission result can place the same call again.
     */
    String callPhone = "";
    CompanyInfoWebEntity companyInfo;

    public static void actionStart(Activity activity, String companyId, String hxAccount) {
        Intent intent = new Intent(activity, CompanyDetailActivity.class);
        intent.putExtra("hxAccount", hxAccount);
        intent.putExtra("companyId", companyId);

        activity.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // Read before the UI is built; both values go unchanged to the company request in
        // loadData.
        hxAccount = getIntent().getStringExtra("hxAccount");
        companyId = getIntent().getStringExtra("companyId");
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.company_detail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initComponents() {
        super.initComponents();

        setTitleControlsInfo();

        releaseAdapter = new ArrayListAdapter<ReleaseWebEntity>(currentActivity, R.layout.lv_release_info, releaseEntities) {
            @Override
            public void fillView(ViewGroup viewGroup, View convertView, ReleaseWebEntity entity, int i) {
                CommViewUtil.setReleaseItem(convertView, entity);
            }
        };
        lstRelease.setAdapter(releaseAdapter);
        lstRelease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The release id is sent as a string, taken from the row at the tapped position.
                ReleaseDefDetailActivity.actionStart(currentActivity, String.valueOf(releaseEntities.get(i).getRelease_id()));
            }
        });

        dynamicAdapter = new ArrayListAdapter<DynamicInfoEntity>(currentActivity, R.layout.lv_attention_info, dynamicInfoEntities) {
            @Override
            public void fillView(ViewGroup viewGroup, View convertView, DynamicInfoEntity entity, int i) {
                CommViewUtil.setDynamicInfoData(
                        currentActivity, convertView, entity, new CommViewUtil.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // The row's refresh callback fetches the moments list again, which
                                // replaces its contents.
                                getMoments();
                            }
                        }, null);
            }
        };
        lstDynamic.setAdapter(dynamicAdapter);
    }

    @OnClick({R.id.tvMoreRelease, R.id.tvMoreDynamic, R.id.tvCollection, R.id.tvAddFriend, R.id.tvChat,R.id.tvCall})
    public void onViewClicked(View view) {
        // The "more" and favourite buttons are handled before the login check, so they also react
        // for a guest.
        if (view.getId() == R.id.tvMoreRelease) {
            CompanyReleaseMoreActivity.actionStart(currentActivity, memberId);
        } else if (view.getId() == R.id.tvMoreDynamic) {
            CompanyDynamicActivity.actionStart(currentActivity, memberId);
        } else if (view.getId() == R.id.tvCollection) {
            if (companyInfo == null)
                return;
            collection();
        } else if (!UserCenter.getInstance().isLogin()) {
            // Add friend, chat and call need a logged-in user: a guest is sent to log in, as the
            // favourite's token check sends him.
            UserLoginActivity.actionStart(currentActivity);
        } else if (view.getId() == R.id.tvAddFriend) {
            if (companyInfo == null)
                return;
            addFriend();
        } else if (view.getId() == R.id.tvChat) {
            // A real-name status of 0 blocks chat and call with a toast asking the user to
            // complete their profile and verify their name.
            if (UserCenter.getInstance().getUserInfo().getRealname_status() == 0) {
                Toast.makeText(this, "请先完善个人信息并实名认证", Toast.LENGTH_SHORT).show();
                return;
            }
            String member = null;
            if (StringUtils.isNotEmpty(hxAccount))
                member = hxAccount;
            else if (companyInfo != null && companyInfo.memberBean != null && StringUtils.isNotEmpty(companyInfo.memberBean.hx_account)) {
                member = companyInfo.memberBean.hx_account;
            }
            // Chat opens only once company info has loaded and an account is known. The account
            // passed is the intent's, or else the member bean's.
            if (StringUtils.isNotEmpty(member) && companyInfo != null) {
                UserChatActivity.actionStart(this, member,null);
            }
        } else if (view.getId() == R.id.tvCall) {
            if (UserCenter.getInstance().getUserInfo().getRealname_status() == 0) {
                Toast.makeText(this, "请先完善个人信息并实名认证", Toast.LENGTH_SHORT).show();
                return;
            }
            if (companyInfo == null)
                return;
            // The number is stored before dialing so onRequestPermissionsResult can retry with it.
            callPhone = companyInfo.contact_mobile;
            SystemUtils.callPhone(currentActivity, callPhone);
        }
    }

    private void addFriend() {
        // Sends the company's account as the friend and the logged-in user's account as the
        // requester; the result is only shown as a toast, with the server's message on failure.
        HttpClientUtil.Release.addMemberFriend(companyInfo.hx_account, UserCenter.getInstance().getUserInfo().getHx_account(), new HttpResultCallback() {
            @Override
            public void onSuccess(Object repose, int totalRecord, int pageCount) {
                ToastUtil.showToast(currentActivity, "添加成功");
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(currentActivity, "添加失败:" + errorMsg);
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // When the request with code 1000 returns, the call is placed again with the stored
        // number.
        if (requestCode == 1000) {
            SystemUtils.callPhone(currentActivity, callPhone);
        }

    }

    /**
     * Toggles the favourite from is_collection: "1" cancels and anything else adds. Example: an
     * add that returns "42" stores "42" in both currentCollection and collection_id, sets
     * is_collection to "1" and shows the uncollect label, so the next tap cancels with "42". On
     * failure both branches leave state and label unchanged.
     */
    private void collection() {
        // This local hides the companyId field and holds the numeric id from the loaded company as
        // a string.
        String companyId = String.valueOf(companyInfo.company_id);
        if ("1".equals(companyInfo.is_collection)) {
            String collection_id = companyInfo.collection_id;
            // Uses the id saved from an add in this session when the company data carries none.
            if (StringUtil.isInvalid(collection_id)) {
                collection_id = currentCollection;
            }
            HttpClientUtil.Other.collectionCancel(collection_id, "company", companyId, new HttpResultCallback() {
                @Override
                public void onSuccess(Object repose, int totalRecord, int pageCount) {
                    TextViewUtil.setText(currentActivity, R.id.tvCollection, getString(R.string.collect));
                    companyInfo.is_collection = "0";
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_collection), null, null);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                }
            });
        } else {
            HttpClientUtil.Other.collectionAdd("company", companyId, new HttpResultCallback<String>() {
                @Override
                public void onSuccess(String repose, int totalRecord, int pageCount) {
                    currentCollection = repose;
                    companyInfo.collection_id = repose;
                    TextViewUtil.setText(currentActivity, R.id.tvCollection, getString(R.string.uncollect));
                    companyInfo.is_collection = "1";
                    tvCollection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_uncollection), null, null);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                }
            });
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        HttpClientUtil.Release.selCompany(hxAccount, companyId, new HttpResultCallback<CompanyInfoWebEntity>() {
            @Override
            public void onSuccess(CompanyInfoWebEntity response, int totalRecord, int pageCount) {
                companyInfo = response;
                memberId = response.member_id;
                CompanyInfoWebEntity.MemberBeanBean memberBean = response.memberBean;
                // memberBean is read without a null check, unlike the chat branch of
                // onViewClicked.
                TextViewUtil.setText(currentActivity, R.id.tvName, memberBean.nick_name);
                TextViewUtil.setText(currentActivity, R.id.tvCompanyName, response.company_name);
                TextViewUtil.setText(currentActivity, R.id.tvCompanyContact, response.contact_name);
                TextViewUtil.setText(currentActivity, R.id.tvCompanyTel, response.contact_mobile);
                TextViewUtil.setText(currentActivity, R.id.tvCompanyAddress
                        , String.format("%s%s%s%s", response.province, response.city, response.country, response.address_detail));
                GlideUtils.loadCircleHeadImage(currentActivity, memberBean.head_path, (ImageView) currentActivity.findViewById(R.id.imgHeader));


                // The label offers the opposite action: a favourited company shows "uncollect"
                // with its icon.
                boolean isCollection = "1".equals(response.is_collection);
                tvCollection.setText(getString(isCollection ? R.string.uncollect : R.string.collect));
                tvCollection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(isCollection ? R.mipmap.ic_uncollection : R.mipmap.ic_collection), null, null);

                // Each status flag counts only when it equals exactly 1.
                showTag.setShowTag(memberBean.vip_level, memberBean.realname_status == 1, memberBean.enterprise_status == 1, memberBean.nongzi_status == 1);


                List<ReleaseWebEntity> releaseEntities2 = response.releaseBeans;
                // Only the first three releases are shown; for five, indices 0 to 2 appear and the
                // rest are reached through tvMoreRelease.
                if (releaseEntities2.size() > 3) {
                    releaseEntities2 = releaseEntities2.subList(0, 3);
                }
                // Appended without clearing, so a repeated load adds these rows again.
                releaseEntities.addAll(releaseEntities2);
                releaseAdapter.notifyDataSetChanged();

                List<LocalMedia> localMedias = new ArrayList<>();
                // Each image URL is wrapped in a LocalMedia, the type ImgShowView loads.
                for (CompanyInfoWebEntity.CompanyImgBeansBean bean : response.companyImgBeans) {
                    LocalMedia localMedia = new LocalMedia(bean.company_img);
                    localMedias.add(localMedia);
                }
                imgShow.load(currentActivity, localMedias);

                // Moments are fetched only here, after memberId has been set from the response,
                // because the request is keyed on it.
                getMoments();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // The application context is used, so the toast does not depend on this page still
                // being shown.
                ToastUtil.showToast(ClientApplication.getInstance(), errorMsg);
            }
        });


    }

    private void getMoments() {
        // The list is cleared before adding, so a refresh replaces the rows instead of duplicating
        // them; a failure leaves the current rows in place.
        HttpClientUtil.Business.getMoments(memberId, "1", 3, new HttpResultCallback<List<DynamicInfoEntity>>() {
            @Override
            public void onSuccess(List<DynamicInfoEntity> repose, int totalRecord, int pageCount) {
                dynamicInfoEntities.clear();
                dynamicInfoEntities.addAll(repose);
                dynamicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }
}
