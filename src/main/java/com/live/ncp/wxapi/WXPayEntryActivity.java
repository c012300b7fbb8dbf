package com.live.ncp.wxapi;

/**
 * WeChat hands its pay result to this screen, by the SDK's name for it: WXEntryActivity sends the
 * result's errCode (0 paid) on to PayHelper as a broadcast.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
