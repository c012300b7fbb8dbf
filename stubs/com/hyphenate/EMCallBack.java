// Plain stand-in for the Easemob chat SDK (com.hyphenate): keeps conversations on this device; only what this app calls.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
