// Plain stand-in for the Tencent SuperPlayer demo module (com.tencent.liteav.demo.play): no video; only what this app calls.
package com.tencent.liteav.demo.play;

public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig instance = new SuperPlayerGlobalConfig();

    public boolean enableFloatWindow = true;

    public static SuperPlayerGlobalConfig getInstance() {
        return instance;
    }
}
