// Stand-in for the QQ open SDK (com.tencent.tauth): only what this app calls, written from its callers; sign-in and share answer cancelled.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
