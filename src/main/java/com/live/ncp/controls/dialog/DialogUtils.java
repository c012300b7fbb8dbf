/*
 * Static helpers for two share prompts. showSharedDialog inflates a full-width bottom dialog with
 * four share targets and reports the chosen target's code to the caller's listener.
 * showShareTipDialog fetches alert texts from the server and, if a suitable one exists, shows a
 * two-button dialog. Its share button fetches the user's info and uses it to choose which
 * AppShareUtils share method to call.
 */
package com.live.ncp.controls.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.entity.TopAlertEntity;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;
import com.live.ncp.vendor.share.AppShareUtils;

import java.util.List;

public class DialogUtils {

    /**
     * Builds and shows the dialog in one call. The caller never gets the Dialog, so it closes only
     * through its own buttons or an outside touch.
     */
    public static void showSharedDialog(final Activity activity, final AppShareUtils.SharedListener listener) {
        final  Dialog    bottomDialog = new Dialog(activity, R.style.BottomDialog);
        View    dialogView = LayoutInflater.from(activity).inflate(R.layout.dlg_layout_shared, null, false);
        LinearLayout wx = dialogView.findViewById(R.id.dlg_shared_wx_friend);
        LinearLayout wxCricle = dialogView.findViewById(R.id.dlg_shared_wx_friend_circle);
        LinearLayout qq = dialogView.findViewById(R.id.dlg_shared_qq_friend);
        LinearLayout qqZone = dialogView.findViewById(R.id.dlg_shared_qq_friend_zone);
        TextView shared_cancel = dialogView.findViewById(R.id.dlg_shared_cancel);
        // Cancel only dismisses, without calling the listener.
        shared_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // Each share target calls listener.shared with its own code (1, 2, 4 or 5) before
        // dismissing; a null listener makes the tap throw.
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.shared(1);
                bottomDialog.dismiss();
            }
        });
        wxCricle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.shared(2);
                bottomDialog.dismiss();
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.shared(4);
                bottomDialog.dismiss();
            }
        });
        qqZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.shared(5);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(dialogView);
        // Must follow setContentView, because dialogView was inflated with no parent and has no
        // layout params until the dialog adds it. Setting the width to the screen width makes the
        // sheet span the display.
        ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        dialogView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        // Gravity and animation are set on the dialog window, which pins it to the bottom edge.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }




    /**
     * Convenience overload that passes 0 as the second argument.
     */
    public static void showShareTipDialog(final Activity activity) {
        showShareTipDialog(activity, 0);
    }
    public static void showShareTipDialog(final Activity activity,int currentCamera) {
        // The tip dialog appears only after this request succeeds; if the request fails, nothing
        // is shown.
        HttpClientUtil.Release.selAlert(new HttpResultCallback<List<TopAlertEntity>>() {
            @Override
            public void onSuccess(List<TopAlertEntity> entity, int totalRecord, int pageCount) {
                // Only the fourth alert (index 3) is used, so the list needs at least four entries
                // with that one non-null. The isFinishing check stops a dialog from being shown
                // for an activity that is closing when the asynchronous reply arrives.
                if (entity!=null&&entity.size()>3&&entity.get(3)!=null&&!activity.isFinishing()){
                    TopAlertEntity alertEntity=entity.get(3);
                     // Title and message come from that alert. The left button is labelled cancel
                     // and the right one starts the share.
                     new SimpleDialog(activity).setDialogTitle(alertEntity.getAlertName())
                            .setDialogMessage(alertEntity.getAlertContent())
                            .setDialogLeftButton("取消")
                            .setDialogRightButton("分享", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // User info is fetched on each tap, so the share choice
                                    // follows the server's current is_first_share value.
                                    HttpClientUtil.User.getInfo(new HttpResultCallback<UserInfoEntity>() {
                                        @Override
                                        public void onSuccess(UserInfoEntity result, int totalRecord, int pageCount) {
                                            // An is_first_share of 0 shares to the friend circle,
                                            // and any other value shares to a single friend. Both
                                            // paths use the same fixed title and description.
                                            if (result.getIs_first_share()==0){
                                                AppShareUtils.getInstance(activity,"买全球、卖全球！《全球农产品网》让您赚钱更轻松！",
                                                        "《全球农产品网》是一款能实现农产品跨境贸易的综合性平台，没有中间商没有交易费！", "", 1)
                                                        .sharedToWXFriendCircle();
                                            }else{
                                                AppShareUtils.getInstance(activity,"买全球、卖全球！《全球农产品网》让您赚钱更轻松！",
                                                        "《全球农产品网》是一款能实现农产品跨境贸易的综合性平台，没有中间商没有交易费！", "", 1)
                                                        .sharedToWXFriend();
                                            }
                                        }

                                        @Override
                                        public void onFailure(String errorCode, String errorMsg) {
                                            // A failed user-info request only shows the server
                                            // message, and nothing is shared.
                                            ToastUtil.showToast(activity,errorMsg);
                                        }
                                    });


                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });

    }


}
