// Plain stand-in for Tencent LiteAV live push/play (com.tencent.rtmp): no camera, no video, no stream; only what this app calls.
package com.tencent.rtmp;

public class TXLivePushConfig {

    private int beautyStyle;
    private int beautyLevel;
    private int whiteningLevel;

    public void setBeautyFilter(int style, int beautyLevel, int whiteningLevel) {
        this.beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whiteningLevel = whiteningLevel;
    }
}
