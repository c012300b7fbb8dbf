/*
 * Shows a popup above an anchor view with a share action and a second action that either deletes
 * or reports a post, and dims the activity window while the popup is open. showAt records the
 * entity's id as releaseId and stores the refresh listener, builds the popup on first use only,
 * then dims the window and positions the popup. Delete goes through a confirmation dialog and a
 * network call, and runs the refresh listener on success. Report opens ReportBusinessActivity with
 * releaseId. Dismissing the popup restores full window alpha.
 */
package com.live.ncp.controls.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.activity.other.ReportBusinessActivity;
import com.live.ncp.entity.DynamicInfoEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.live.ncp.vendor.share.AppShareUtils;
import com.makeapp.android.util.ToastUtil;
import com.makeapp.android.util.ViewUtil;

/**
 * 举报删除外弹窗口
 */
public class ShowMoreDialog {
    /**
     * Created lazily on the first showAt and reused by later calls on the same instance.
     */
    private PopupWindow popupWindow;
    /**
     * The measured height and width are cached when the popup is built, because showUp needs them
     * to place it.
     */
    private int popupHeight;
    private int popupWidth;
    private DynamicInfoEntity dynamicInfoEntity;
    /**
     * Overwritten on every showAt. The click handlers read this field, not a captured copy.
     */
    private String releaseId;
    private CommViewUtil.OnRefreshListener refreshListener;

    private Activity context;

    public ShowMoreDialog(Activity context) {
        this.context = context;
    }

    /**
     * entity must be non-null, since its id is read straight away.
     */
    public void showAt(View anchor, final DynamicInfoEntity entity, final boolean del, CommViewUtil.OnRefreshListener listener) {
        this.dynamicInfoEntity = entity;
        this.releaseId = String.valueOf(entity.getId());
        this.refreshListener = listener;
        if (popupWindow == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_more, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Undoes the 0.5 dimming applied on each show, so the window returns to alpha 1
            // however the popup is closed.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
            TextView tv = view.findViewById(R.id.txt_report);
            tv.setText(del ? "删除" : "举报");
            ViewUtil.setViewOnClickListener(view, R.id.txt_report, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first also triggers the dismiss listener, so the window is
                    // undimmed before the delete dialog or the report screen appears.
                    popupWindow.dismiss();
                    if (del) {
                        delRelease();
                    } else {
                        ReportBusinessActivity.actionStart(context, releaseId);
                    }
                }
            });
            ViewUtil.setViewOnClickListener(view, R.id.txt_share, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = entity.getContent();
                    AppShareUtils.getInstance(context, "【商圈】", content, releaseId, 5).shareChoice();
                    popupWindow.dismiss();
                }
            });
            // measure(0, 0) passes unspecified size specs, which yields the content's natural size
            // before the popup is ever shown.
            view.measure(0, 0);
            popupHeight = view.getMeasuredHeight();
            popupWidth = view.getMeasuredWidth();
        }
        backgroundAlpha(0.5f);
        showUp(anchor);
    }

    /***
     * 删除发布内容
     */
    private void delRelease() {
        SimpleDialog dialog = new SimpleDialog(context);
        dialog.setDialogLeftButton("取消");
        dialog.setDialogRightButton("确定");
        dialog.setDialogTitle("提示");
        dialog.setDialogMessage("确认删除?");
        // Only the right button starts the network delete; the left-button label is set without a
        // listener here.
        dialog.setDialogRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success a toast is shown and the list refresh is requested if a listener was
                // given. On failure only a toast is shown, and errorCode and errorMsg are ignored.
                HttpClientUtil.Business.delRelease(releaseId, new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object result, int totalRecord, int pageCount) {
                        ToastUtil.show(context, "删除成功");
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        ToastUtil.show(context, "删除失败");
                    }
                });
            }
        });
        CommUtil.showDialog(dialog);
    }

    /**
     * Centers the popup horizontally on the anchor, shifted 70 pixels further left, with its
     * bottom edge at the anchor's top. For example, an anchor at screen x 100 with width 200 and a
     * popupWidth of 80 gives x = 100 + 100 - 40 - 70 = 90. An anchor top of 500 with a popupHeight
     * of 120 gives y = 380.
     */
    public void showUp(View anchor) {
        int[] xy = new int[2];
        anchor.getLocationOnScreen(xy);
        int x = xy[0] + anchor.getWidth() / 2 - popupWidth / 2 - 70;
        int y = xy[1];
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y - popupHeight);
    }

    /**
     * Creates a new instance per call, so each call builds and measures a fresh popup.
     */
    public static void showAtView(Activity context, View anchor, final DynamicInfoEntity entity, boolean del, CommViewUtil.OnRefreshListener listener) {
        new ShowMoreDialog(context).showAt(anchor, entity, del, listener);
    }

    /**
     * Changes the alpha of the activity's whole window: 0.5 dims it while the popup shows, and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
