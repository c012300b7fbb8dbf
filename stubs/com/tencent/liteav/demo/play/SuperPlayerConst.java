// Plain stand-in for the Tencent SuperPlayer demo module (com.tencent.liteav.demo.play): no video; only what this app calls.
package com.tencent.liteav.demo.play;

public class SuperPlayerConst {

    public static final int PLAYMODE_WINDOW = 1;

    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_END = 4;
}
