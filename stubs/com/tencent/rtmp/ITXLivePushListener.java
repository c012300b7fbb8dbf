// Plain stand-in for Tencent LiteAV live push/play (com.tencent.rtmp): no camera, no video, no stream; only what this app calls.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
