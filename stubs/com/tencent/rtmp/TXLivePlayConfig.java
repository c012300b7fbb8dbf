// Plain stand-in for Tencent LiteAV live push/play (com.tencent.rtmp): no camera, no video, no stream; only what this app calls.
package com.tencent.rtmp;

/**
 * Player settings; the app sets none.
 */
public class TXLivePlayConfig {
}
