/*
 * Hub screen for video and live streaming. A ViewPager holds four list pages (video, live,
 * followed, collected) under a TabLayout, and two buttons lead to recording a video and starting a
 * broadcast. Starting a broadcast passes gates in a fixed order: common users get a share tip,
 * unverified users get the real-name dialog, and users with an incomplete profile get a dialog
 * naming the first missing field. Only then is the user's own room fetched to choose between
 * opening it and creating one. A receiver registered in initComponents and released in
 * finalizeBeforeDestroy reacts to the share-success action by upgrading membership on the server
 * and then prompting for real-name verification.
 */
package com.live.ncp.activity.live;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivotia.android.lib.utils.Log;
import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.auth.AuthRealActivity;
import com.live.ncp.activity.user.UserInfoEditActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.broadcast.BroadcastSenderUtils;
import com.live.ncp.controls.dialog.DialogUtils;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.controls.view.squarefragmenttab.ISquarePageAdapter;
import com.live.ncp.entity.LiveRoomInfoEntity;
import com.live.ncp.entity.SquareTabEntity;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.fragment.live.LiveAttentionFragment;
import com.live.ncp.fragment.live.LiveCollectFragment;
import com.live.ncp.fragment.live.LiveListFragment;
import com.live.ncp.fragment.live.LiveVideoFragment;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.SPUtils;
import com.live.ncp.utils.ToastUtil;
import com.live.ncp.vendor.share.AppShareUtils;
import com.longsh.optionframelibrary.OptionMaterialDialog;
import com.makeapp.javase.lang.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表
 */

public class LiveListActivity extends FPBaseActivity {
    @BindView(R.id.indicator)
    TabLayout indicator;
    @BindView(R.id.txt_start_video)
    TextView txtStartVideo;
    @BindView(R.id.txt_start)
    TextView txtStart;

    /**
     * Created in initIndicator. It reads its pages from datas, so datas must be filled before the
     * pager asks for pages.
     */
    private FragmentPagerAdapter adapter = null;
    /**
     * Tab definitions whose order is the page order. The list is null until initIndicator runs.
     */
    private List<SquareTabEntity> datas = null;
    private boolean shareSuccess = false;
    /**
     * Created on first use in showRealnameAuthDlg and reused after that.
     */
    private OptionMaterialDialog authDlg;
    /**
     * Holds the tip dialog shown most recently, so that its right button's listener can dismiss
     * that instance.
     */
    private SimpleDialog tipDialog;
    private IntentFilter filter;
    /**
     * Created once in initComponents and unregistered in finalizeBeforeDestroy.
     */
    private ShareSuccessReceiver shareSuccessReceiver;

    /**
     * Starts the screen with no extras; all of its state is built in initComponents.
     */
    public static void actionStart(Activity activity) {
        Intent mIntent = new Intent(activity, LiveListActivity.class);
        activity.startActivity(mIntent);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.live);
    }

    @Override
    protected void setTitleControlsInfo() {
        super.setTitleControlsInfo();
        // Shows the right-hand title text labelled "my". The click listener is attached to the
        // surrounding layout, so the whole area opens the user's published videos.
        TextView txtMyVideo = findViewById(R.id.title_bar_right_txt);
        txtMyVideo.setVisibility(View.VISIBLE);
        txtMyVideo.setText(R.string.my);

        findViewById(R.id.title_bar_right_layout).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyPublishVideoActivity.actionStart(LiveListActivity.this);
                    }
                });
    }

    /**
     * 点击分享成功后，修改VIP
     */
    private void updateMemberVipStatus() {
        // The progress dialog is dismissed on both outcomes. Only success goes on to the real-name
        // prompt, and failure shows the error message.
        showProgressDialog();
        HttpClientUtil.Other.updateMemberAfterShare(new HttpResultCallback<String>() {
            @Override
            public void onSuccess(String o, int statusCode, int code) {
                dismissProgressDialog();
                showRealnameAuthDlg();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                ToastUtil.showToast(LiveListActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 引导分享至朋友圈
     */
    private void showShareDlg() {
        // Prompt that asks the user to share in order to become a VIP member. The positive button
        // closes the prompt and opens the app's share chooser with a fixed title and description;
        // the negative button or a touch outside just closes it.
        OptionMaterialDialog shareDlg = new OptionMaterialDialog(this);
        shareDlg.setTitle("温馨提示")
                .setMessage("请分享至\"微信朋友圈\"升级为VIP会员,\n继续此功能");
        shareDlg.setPositiveButton("分享", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDlg.dismiss();
                AppShareUtils.getInstance(LiveListActivity.this
                        , "买全球、卖全球！《全球农产品网》让您赚钱更轻松！", "《全球农产品网》是一款能实现农产品跨境贸易的综合性平台，没有中间商没有交易费！"
                        , "", 1).shareChoice();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDlg.dismiss();
            }
        }).setCanceledOnTouchOutside(true).show();
    }

    /**
     * 实名认证
     */
    private void showRealnameAuthDlg() {
        // The dialog is built only once, so repeated prompts show the same instance instead of
        // stacking new ones.
        if (authDlg == null) {
            authDlg = new OptionMaterialDialog(this);
            authDlg.setTitle("请先实名认证").setMessage("立即认证");
            authDlg.setPositiveButton("去认证", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    authDlg.dismiss();
                    // The dialog is dismissed before the verification screen starts, so it is not
                    // still open when the user comes back.
                    AuthRealActivity.actionStart(LiveListActivity.this);
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    authDlg.dismiss();
                }
            })
                    .setCanceledOnTouchOutside(true);
        }
        authDlg.show();
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        // The filter accepts only the share-success action. The null check keeps a single receiver
        // instance for the registration and the later unregistration.
        filter = new IntentFilter();
        filter.addAction("farmproduct.share.success.code");
        if (shareSuccessReceiver == null) {
            shareSuccessReceiver = new ShareSuccessReceiver();
        }
        // Passing BroadcastSenderUtils.PERMISSION limits delivery to senders that hold that
        // permission. With a null handler, onReceive runs on the main thread, where the dialogs it
        // leads to can be shown.
        registerReceiver(shareSuccessReceiver, filter, BroadcastSenderUtils.PERMISSION, null);
        initIndicator();
        txtStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch ends the chain. A common user never reaches the real-name check, and
                // getMinLiveDetail runs only when checkUserPermission returns false, meaning every
                // profile field is present.
                if (UserCenter.getInstance().getIsCommonUser()) {
                    //检测普通用户权限
                    DialogUtils.showShareTipDialog(LiveListActivity.this);
                } else if (SPUtils.getInstance().getMemberInfoEntity().getRealname_status() == 0) {
                    //检测是否已经实名认证
                    showRealnameAuthDlg();
                } else if (!checkUserPermission()) {
                    //检测直播权限状态
                    getMinLiveDetail();
                }
            }
        });
        txtStartVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording a video passes none of the membership, verification or profile gates
                // used for going live.
                FPVideoRecordActivity.actionStart(LiveListActivity.this);
            }
        });
    }

    /**
     * 检测用户信息是否完整
     *
     * @return 信息不完整时返回 true
     */
    private boolean checkUserPermission() {
        // Fields are checked in a fixed order, and only the first missing one is reported. For
        // example, a user missing both the real name and the company name sees the name message
        // first and the company message on the next tap. userInfo must be non-null here.
        UserInfoEntity userInfo = UserCenter.getInstance().getUserInfo();
        if (StringUtil.isInvalid(userInfo.getReal_name())) {
            showTipInfoDialog("真实姓名为空");
            //真实姓名
            return true;
        } else if (StringUtil.isInvalid(userInfo.getCompany_name())) {
            // 公司名称
            showTipInfoDialog("公司名称为空");
            return true;
        } else if (StringUtil.isInvalid(userInfo.getCompany_mobile())) {
            //公司电话
            showTipInfoDialog("公司电话为空");
            return true;
        } else if (StringUtil.isInvalid(userInfo.getProvince())) {
            //所在地区
            showTipInfoDialog("公司地址为空");
            return true;
        } else if (StringUtil.isInvalid(userInfo.getAddress_detail())) {
            //详细地址
            showTipInfoDialog("公司地址详情为空");
            return true;
        } else if (StringUtil.isInvalid(userInfo.getEnterprise_type_name())) {
            //企业类型
            showTipInfoDialog("企业类型为空");
            return true;
        } else if (StringUtil.isInvalid(userInfo.getScope())) {
            //经营范围
            showTipInfoDialog("经营范围为空");
            return true;
        } else if (userInfo.companyBean == null || userInfo.companyBean.companyImgBeans == null || userInfo.companyBean.companyImgBeans.size() == 0) {
            //公司图片
            showTipInfoDialog("公司图片为空");
            // The company images count as missing when the company bean is null, its image list is
            // null, or the list is empty.
            return true;
        } else {
            // Reached only when every text field is valid and at least one company image exists.
            return false;
        }
    }

    /**
     * 权限提示对话框
     *
     * @param message 提示信息内容
     */
    private void showTipInfoDialog(String message) {
        // Builds a new dialog on each call and stores it in tipDialog, so the "complete" button
        // dismisses this instance before opening the profile editor.
        tipDialog = new SimpleDialog(this).setDialogTitle("请完善个人信息").setDialogMessage(message)
                .setDialogLeftButton("取消").setDialogRightButton("去完善",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tipDialog.dismiss();
                                UserInfoEditActivity.actionStart(LiveListActivity.this);
                            }
                        }).setDialogMessage(message);
        tipDialog.show();
    }


    @Override
    protected void finalizeBeforeDestroy() {
        super.finalizeBeforeDestroy();
        // The receiver is an inner class that holds the activity, so it is unregistered here when
        // the screen is destroyed.
        if (shareSuccessReceiver != null) {
            unregisterReceiver(shareSuccessReceiver);
        }
    }

    /**
     * Inner class so that it can call updateMemberVipStatus on this activity. The action is
     * compared again so that only the share-success intent starts the server update.
     */
    private class ShareSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("farmproduct.share.success.code".equals(intent.getAction())) {
                    updateMemberVipStatus();
                }
            }
        }
    }

    /**
     * 获取直播间信息
     */
    private void getMinLiveDetail() {
        // A result with a non-empty pushUrl means the user already has a room, so it is opened
        // live. A null result or an empty pushUrl opens room setup instead. The progress dialog is
        // dismissed on both success and failure.
        showProgressDialog();
        HttpClientUtil.Live.getMemberLiveDetail(new HttpResultCallback<LiveRoomInfoEntity>() {
            @Override
            public void onSuccess(LiveRoomInfoEntity o, int totalRecord, int pageCount) {
                dismissProgressDialog();
                if (o != null && StringUtils.isNotEmpty(o.pushUrl)) {
                    //有直播间信息
                    o.isMineLive = true;
                    LivingActivity.actionStart(LiveListActivity.this, o);
                } else {
                    //需要创建直播间
                    LiveSetInfoActivity.actionStart(LiveListActivity.this);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
                ToastUtil.showToast(LiveListActivity.this, errorMsg);
            }
        },true,0);
    }

    private void initIndicator() {
        // The tab entities are built before the pager gets its adapter. The order they are added
        // in fixes the pages: video, live, follow, collect.
        adapter = new SquareTabAdapter(getSupportFragmentManager());
        datas = new ArrayList<>();
        SquareTabEntity videoTab = new SquareTabEntity();
        videoTab.setFragmentClass(LiveVideoFragment.class);
        videoTab.setText(getString(R.string.shipin));
        datas.add(videoTab);
        SquareTabEntity liveTab = new SquareTabEntity();
        liveTab.setFragmentClass(LiveListFragment.class);
        liveTab.setText(getString(R.string.live));
        datas.add(liveTab);
        SquareTabEntity attentionTab = new SquareTabEntity();
        attentionTab.setFragmentClass(LiveAttentionFragment.class);
        attentionTab.setText(getString(R.string.follow));
        datas.add(attentionTab);
        SquareTabEntity collectTab = new SquareTabEntity();
        collectTab.setFragmentClass(LiveCollectFragment.class);
        collectTab.setText(getString(R.string.collect));
        datas.add(collectTab);


        ViewPager viewPager = findViewById(R.id.pager);
        // Turning off state saving means the pager does not restore its old page state when the
        // activity is recreated.
        viewPager.setSaveEnabled(false);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, so the labels
        // shown come from datas. The four tabs added here use the same strings in the same order.
        indicator.addTab(indicator.newTab().setText(getString(R.string.shipin)));
        indicator.addTab(indicator.newTab().setText(R.string.live));
        indicator.addTab(indicator.newTab().setText(getString(R.string.follow)));
        indicator.addTab(indicator.newTab().setText(getString(R.string.collect)));
        indicator.setupWithViewPager(viewPager);
        // Because getItemPosition always returns POSITION_NONE, any page that already exists is
        // treated as gone by this call and is built again.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_list;
    }

    /**
     * Pager adapter over datas. It creates each page's fragment by reflection from the tab's
     * fragment class and also serves tab titles through ISquarePageAdapter.
     */
    class SquareTabAdapter extends FragmentPagerAdapter implements ISquarePageAdapter {

        public SquareTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.e("SquareFragment", "getItem==" + position);
            // The pager asks only for positions below getCount, so datas.get stays in range.
            SquareTabEntity tabEntity = datas.get(position);
            if (tabEntity != null) {
                Class fragmentClass = tabEntity.getFragmentClass();
                Bundle bundle = new Bundle();
                tabEntity.getId();
                if (tabEntity.getFragmentClass() != LiveListFragment.class
                        && tabEntity.getFragmentClass() == LiveListFragment.class) {
                    bundle.putString("id", "" + tabEntity.getId());
                }
                if (fragmentClass != null) {
                    Object newInstance;
                    try {
                        // newInstance needs a public no-argument constructor on the fragment
                        // class. If instantiation fails, a LiveListFragment is returned instead,
                        // so the page is never left empty because of a reflection error.
                        newInstance = fragmentClass.newInstance();
                        ((Fragment) newInstance).setArguments(bundle);
                        return (Fragment) newInstance;
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                        return LiveListFragment.newInstance(bundle);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        return new LiveListFragment();
                    }
                }
            }
            // Reached for a null tab entry or a tab that has no fragment class.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come straight from datas, matching the text set in initIndicator.
            return datas.get(position).getText();
        }

        @Override
        public int getCount() {
            // Returns 0 while datas is still null, so a pager queried before initIndicator shows
            // no pages instead of failing.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public int getTabSize() {
            // Unlike getCount, this reads datas directly, so initIndicator must have run before it
            // is called.
            return datas.size();
        }

        @Override
        public String getTabTitle(int position) {
            return datas.get(position).getText();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Log.e("SquareFragment", "destroyItem==" + position);
            // Removes the fragment's view from the container before the base class detaches the
            // fragment.
            container.removeView(((Fragment) object).getView());
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE for every item makes notifyDataSetChanged destroy and
            // recreate all current pages instead of keeping them.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the base class attaches or re-creates the fragment, its private
            // mSavedFragmentState bundle gets the Fragment class loader, so parcelled state is
            // read with the app's classes.
            Object object = super.instantiateItem(container, position);
            //为已保存的 Fragment 状态设置类加载器
            try {
                Field field = Fragment.class.getDeclaredField("mSavedFragmentState");
                field.setAccessible(true);
                Bundle value = (Bundle) field.get(object);
                if (value != null) {
                    value.setClassLoader(Fragment.class.getClassLoader());
                }
            } catch (Exception e) {
                // Any reflection failure, such as the field not existing, is only logged, and the
                // fragment is returned unchanged.
                Log.w("CustomFragmentStatePagerAdapter", "Could not get mSavedFragmentState field", e);
            }
            return object;
        }
    }
}
