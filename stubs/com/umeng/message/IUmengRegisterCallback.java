// Stand-in for the Umeng push SDK (com.umeng.message): only what this app calls, written from its callers; no push service.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
