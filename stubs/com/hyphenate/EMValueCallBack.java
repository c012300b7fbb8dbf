// Plain stand-in for the Easemob chat SDK (com.hyphenate): keeps conversations on this device; only what this app calls.
package com.hyphenate;

public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
