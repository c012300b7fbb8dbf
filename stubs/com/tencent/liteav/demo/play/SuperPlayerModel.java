// Plain stand-in for the Tencent SuperPlayer demo module (com.tencent.liteav.demo.play): no video; only what this app calls.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {

    public int appid;
    public String title = "";
    public String videoURL = "";
    public String placeholderImage;
}
