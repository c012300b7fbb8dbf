/*
 * Shows a bottom dialog that lets a user pick what to publish: supply or demand, a card, a live
 * stream, a business post, a short video or one of three news kinds. The grid starts empty and
 * notifyData fills it 80 ms after show(), and a layout animation brings the cells in. A tap first
 * passes a login and profile-completeness check and a membership check; either one can stop the
 * action with a prompt. Otherwise the item's fixed id, not its grid position, picks the screen to
 * open. Cancel hides the cells one at a time from last to first, using the shared downNum counter,
 * and only then dismisses.
 */
package com.live.ncp.controls.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.live.FPVideoRecordActivity;
import com.live.ncp.activity.live.LiveAuthenticationActivity;
import com.live.ncp.activity.live.LiveSetInfoActivity;
import com.live.ncp.activity.live.LivingActivity;
import com.live.ncp.activity.release.ReleaseBusinessActivity;
import com.live.ncp.activity.release.ReleaseCardActivity;
import com.live.ncp.activity.release.ReleaseDefActivity;
import com.live.ncp.activity.release.ReleaseNewsActivity;
import com.live.ncp.activity.user.UserInfoEditActivity;
import com.live.ncp.activity.user.UserLoginActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.entity.LiveRoomInfoEntity;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.SPUtils;
import com.live.ncp.utils.ScreenUtils;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.javase.lang.StringUtil;

import java.util.ArrayList;

/**
 * 选择发布类型
 */

public class ChoiceReleaseTypeDialog extends Dialog {

    static ChoiceReleaseTypeDialog dialog;

    /**
     * Wraps the entities list itself, so notifyData changes what the grid shows by editing that
     * list and then notifying.
     */
    ArrayListAdapter<TypeEntity> adapter;

    GridView gridView;

    ArrayList<TypeEntity> entities = new ArrayList<>();

    /**
     * Index of the last grid cell still visible; removeGridViewItem counts it down, and -1 means
     * every cell is hidden.
     */
    private int downNum;

    private boolean isMultiple = false;

    SimpleDialog tipDialog = null;

    MainActivity activity;

    public ChoiceReleaseTypeDialog(MainActivity activity) {
        super(activity, R.style.GBottomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setGravity(Gravity.BOTTOM);

        //宽度一样
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(R.layout.dialog_choice_release_type);

        // Both touch-outside and back-key cancel close the dialog at once; only the Cancel button
        // runs the staggered hiding.
        setCanceledOnTouchOutside(true);

        setCancelable(true);


        gridView = findViewById(R.id.gridView);

        adapter = new ArrayListAdapter<TypeEntity>(activity, R.layout.dialog_item_choice_type, entities) {

            @Override
            public void fillView(ViewGroup viewGroup, View v, TypeEntity entity, int i) {
                ImageView img = v.findViewById(R.id.img);
                TextView txt = v.findViewById(R.id.txt);
                // The first cell gets a larger 54dp icon with the label pulled up by 1dp; every
                // other cell gets a 50dp icon with a 3dp gap above the label.
                if (i == 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
                    params.width = ScreenUtils.dp2px(activity, 54);
                    params.height = ScreenUtils.dp2px(activity, 54);
                    img.setLayoutParams(params);

                    // A new LayoutParams is built from the old one so only the top margin changes,
                    // while width and height are kept.
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(txt.getLayoutParams());
                    llp.setMargins(0, ScreenUtils.dp2px(activity, -1), 0, 0);
                    txt.setLayoutParams(llp);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
                    params.width = ScreenUtils.dp2px(activity, 50);
                    params.height = ScreenUtils.dp2px(activity, 50);
                    img.setLayoutParams(params);

                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(txt.getLayoutParams());
                    llp.setMargins(0, ScreenUtils.dp2px(activity, 3), 0, 0);
                    txt.setLayoutParams(llp);
                }

                img.setImageResource(entity.resId);
                TextViewUtil.setText(v, R.id.txt, entity.txt);
            }

        };
        gridView.setAdapter(adapter);
        // Set before the list is filled, so the cells that notifyData adds are the ones the entry
        // animation plays on.
        gridView.setLayoutAnimation(getAnimationController());

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int id = -1;

                // Both checks return true when they have already shown a prompt or opened another
                // screen, so the tap is dropped and the dialog stays open unless a check closed it
                // itself.
                if (checkUserPermission()) {
                    return;
                }

                if (checkVipLevel()) {
                    return;
                }

                // The switch uses TypeEntity.id because the grid order differs from the id order;
                // for example, position 3 holds id 5 (business) and position 4 holds id 4 (video).
                TypeEntity typeEntity = entities.get(i);
                id = typeEntity.id;
                switch (id) {
                    case 1:
                        // 发布供求
                        ReleaseDefActivity.actionStart(activity, "");
                        break;
                    case 2:
                        // 发布名片
                        ReleaseCardActivity.actionStart(activity, "");
                        break;
                    case 3:
                        // 开始直播
                        if (SPUtils.getInstance().getMemberRealnameStatus() == 0) {
                            LiveAuthenticationActivity.actionStart(activity);
                        } else {
                            //请求直播间状态  是检查是否推流
                            getMinLiveDetail();
                        }
                        break;
                    case 4:
                        // 小视频
                        FPVideoRecordActivity.actionStart(activity);
                        break;
                    case 5:
                        // 发布商圈

                        UserInfoEntity userInfo = UserCenter.getInstance().getUserInfo();
                        // Only these two membership levels may post to the business circle; the
                        // early return below skips dismiss(), so the dialog stays open behind the
                        // toast.
                        if ("vip_diamond".equals(userInfo.getVip_level()) || "vip_agent".equals
                                (userInfo.getVip_level())) {

                            ReleaseBusinessActivity.actionStart(activity);
                        } else {
                            ToastUtil.showToast(activity, "抱歉，钻石会员及区域代理才能发布商圈");
                            return;
                        }

                        break;
                    case 6:
                        ReleaseNewsActivity.actionStart(activity, 0, "");
                        break;
                    case 7:
                        // 法律法规
                        ReleaseNewsActivity.actionStart(activity, 2, "");
                        break;
                    case 8:
                        // 问答互助
                        ReleaseNewsActivity.actionStart(activity, 3, "");
                        break;
                }

                // Reached after every handled id, and also for an id not listed, so a valid tap
                // always closes the dialog.
                dismiss();

            }
        });

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lonelyDismiss();
            }
        });
    }

    /**
     * Chooses between setting up a new live room and going straight into the user's own one, based
     * on whether the server returns a push URL.
     */
    private void getMinLiveDetail() {
        // The progress dialog is hidden in both callbacks, so it cannot stay on screen after the
        // request ends.
        activity.showProgressDialog();
        HttpClientUtil.Live.getMemberLiveDetail(new HttpResultCallback<LiveRoomInfoEntity>() {
            @Override
            public void onSuccess(LiveRoomInfoEntity entity, int totalRecord, int pageCount) {
                activity.dismissProgressDialog();
                if (entity == null || !StringUtils.isNotEmpty(entity.pushUrl)) {
                    //直播间不存在或者没有推流地址 设置直播信息
                    LiveSetInfoActivity.actionStart(activity);

                } else {
                    // Marks the room as the user's own before it is handed to the live screen,
                    // which tells it apart from rooms the user only watches.
                    entity.isMineLive = true;
                    LivingActivity.actionStart(activity, entity);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                activity.dismissProgressDialog();
                ToastUtil.showToast(activity, errorMsg);
            }
        }, true, 0);
    }

    /**
     * Returns true and stops the tap at the first gap it finds. A missing user opens login and
     * closes this dialog. Each empty profile field, tested in a fixed order from real name to
     * company images, shows a prompt naming that one field. Only a user with every field filled
     * and at least one company image gets false.
     */
    private boolean checkUserPermission() {
        UserInfoEntity userInfo = UserCenter.getInstance().getUserInfo();
        if (userInfo == null) {
            UserLoginActivity.actionStart(activity);
            dismiss();
            return true;
        }

        if (StringUtil.isInvalid(userInfo.getReal_name())) {
            showTipInfoDialog("真实姓名为空");
            return true;
        }

        if (StringUtil.isInvalid(userInfo.getCompany_name())) {
            showTipInfoDialog("公司名称为空");
            return true;
        }

        if (StringUtil.isInvalid(userInfo.getCompany_mobile())) {
            showTipInfoDialog("公司电话为空");
            return true;
        }

        if (StringUtil.isInvalid(userInfo.getProvince())) {
            showTipInfoDialog("公司地址为空");
            return true;
        }

        if (StringUtil.isInvalid(userInfo.getAddress_detail())) {
            showTipInfoDialog("公司地址详情为空");
            return true;
        }

        if (StringUtil.isInvalid(userInfo.getEnterprise_type_name())) {
            showTipInfoDialog("企业类型为空");
            return true;
        }

        if (StringUtil.isInvalid(userInfo.getScope())) {
            showTipInfoDialog("经营范围为空");
            return true;
        }

        // The image check is null-safe at each level: a missing company, a missing image list and
        // an empty list all count as no images.
        if (userInfo.companyBean == null || userInfo.companyBean.companyImgBeans == null || userInfo
                .companyBean.companyImgBeans.size() == 0) {
            showTipInfoDialog("公司图片为空");
            return true;
        }

        return false;
    }

    /**
     * Returns true after showing the share prompt when the user is flagged as a common user, so
     * that tier cannot reach any publish action.
     */
    private boolean checkVipLevel() {

        UserInfoEntity userInfo = UserCenter.getInstance().getUserInfo();
        if (UserCenter.getInstance().getIsCommonUser()) {
            DialogUtils.showShareTipDialog(activity);
            return true;
        }
        return false;
    }

    /**
     * Builds a new prompt on each call and keeps it in tipDialog; its right button opens the
     * profile editor without closing this dialog.
     */
    private void showTipInfoDialog(String errorInfo) {
        tipDialog = new SimpleDialog(activity).setDialogTitle("请完善个人信息").setDialogMessage(errorInfo)
                .setDialogLeftButton("取消")
                .setDialogRightButton("去完善", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoEditActivity.actionStart(activity);
                    }
                }).setDialogMessage(errorInfo);

        tipDialog.show();

    }

    /**
     * 逐个移除条目后关闭
     */
    private void lonelyDismiss() {
        // With the grid filled, downNum is 7, so hiding starts at the last cell; with no cells
        // left to hide it simply dismisses.
        if (downNum > -1) {
            removeGridViewItem(gridView.getChildAt(downNum), downNum);
        } else {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // The fill is delayed by 80 ms so the grid is first laid out empty and the cells then
        // arrive with their entry animation. onCreate has run by the time super.show() returns, so
        // the adapter exists when notifyData runs.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                notifyData();
            }
        }, 80);
    }

    private void notifyData() {
        // Cleared first so a repeated fill does not add the eight items twice.
        entities.clear();
        entities.add(new TypeEntity(1, R.mipmap.ic_action_purchase, getContext().getString(R
                .string.supply) + "/" + getContext().getString(R.string
                .want)));

        entities.add(new TypeEntity(2, R.mipmap.ic_action_need, getContext().getString(R.string.category10)));

        entities.add(new TypeEntity(3, R.mipmap.ic_action_living, getContext().getString(R.string.beginLive)));

        // Added before id 4 on purpose; the grid order is 1, 2, 3, 5, 4, 6, 8, 7 while the click
        // switch keys on the ids.
        entities.add(new TypeEntity(5, R.mipmap.ic_action_business, getContext().getString(R.string
                .publishBusiness)));

        entities.add(new TypeEntity(4, R.mipmap.ic_action_video, getContext().getString(R.string.release_little_video)));

        entities.add(new TypeEntity(6, R.mipmap.ic_action_job, getContext().getString(R.string.hot6)));

        entities.add(new TypeEntity(8, R.mipmap.ic_action_qa, getContext().getString(R.string.hot8)));

        entities.add(new TypeEntity(7, R.mipmap.ic_action_law, getContext().getString(R.string.hot7)));

        // Resets the hide counter to the last index; with eight items, downNum becomes 7.
        downNum = entities.size() - 1;
        adapter.notifyDataSetChanged();
    }

    protected LayoutAnimationController getAnimationController() {
        // The shared AnimationSet interpolator makes the fade and the slide use the same timing
        // curve.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(100);
        set.addAnimation(animation);

        // Each cell rises from one of its own heights below its place to its final position while
        // fading in over 100 ms.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(100);
        set.addAnimation(animation);
        // A delay of 0.5 staggers the children by half the 100 ms duration, so cell n starts about
        // 50 ms after cell n-1 in normal order.
        LayoutAnimationController controller =
                new LayoutAnimationController(set, 0.5f);

        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }


    /**
     * 移除gridview item
     */
    private void removeGridViewItem(View rootView, final int num) {
        // Hides one cell by sliding it down one of its own heights while fading it out over 50 ms,
        // then recurses on the previous cell from its end callback.
        AnimationSet set = new AnimationSet(true);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(50);
        set.addAnimation(animation);
        animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(50);
        set.addAnimation(animation);

        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the grid layout still, so the remaining cells
                // do not move while the others hide.
                rootView.setVisibility(View.INVISIBLE);
                // The shared counter goes down before the next step; for eight cells the run hides
                // index 7 down to 0, and the ninth step finds -1 and dismisses.
                downNum--;
                if (downNum == -1) {
                    isMultiple = false;
                    dismiss();
                } else {
                    removeGridViewItem(gridView.getChildAt(downNum), downNum);
                }
            }
        });

        rootView.startAnimation(set);
    }

    /**
     * Builds a new dialog each time and shows it at once, which also starts the delayed fill.
     */
    public static ChoiceReleaseTypeDialog showDialog(final MainActivity activity) {
        ChoiceReleaseTypeDialog newDialog = new ChoiceReleaseTypeDialog(activity);
        newDialog.show();
        return newDialog;
    }

    /**
     * Inner, not static, so each instance holds a reference to the dialog that created it; id
     * picks the action, resId the icon and txt the label.
     */
    class TypeEntity {
        public TypeEntity(int id, int resId, String txt) {
            this.id = id;
            this.resId = resId;
            this.txt = txt;
        }

        public int id;
        public int resId;
        public String txt;
    }

}
