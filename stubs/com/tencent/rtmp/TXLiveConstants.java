// Plain stand-in for Tencent LiteAV live push/play (com.tencent.rtmp): no camera, no video, no stream; only what this app calls.
package com.tencent.rtmp;

public class TXLiveConstants {

    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
}
