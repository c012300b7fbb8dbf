/*
 * Each of the three callbacks writes a debug log line and then a toast, sent through ToastUtil
 * with the application context, so it needs no activity and works from any thread the SDK calls
 * on.
 */
package com.live.ncp.vendor.share;

import com.live.ncp.base.ClientApplication;
import com.live.ncp.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Result of a QQ share: logged and told to the user by toast.
 */
public class BaseUIListener implements IUiListener {

    @Override
    public void onComplete(Object o) {
        // String concatenation shows a null result object as "null".
        Logger.d("QQ share complete:" + o);
        ToastUtil.showToast(ClientApplication.getInstance(), "分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        Logger.d("QQ share error, code:" + uiError.errorCode + ", msg:" + uiError.errorMessage
                + ", detail:" + uiError.errorDetail);
        ToastUtil.showToast(ClientApplication.getInstance(), "分享失败");
    }

    @Override
    public void onCancel() {
        Logger.d("QQ share cancelled");
        ToastUtil.showToast(ClientApplication.getInstance(), "分享取消");
    }
}
