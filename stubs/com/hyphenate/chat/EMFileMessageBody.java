// Plain stand-in for the Easemob chat SDK (com.hyphenate): keeps conversations on this device; only what this app calls.
package com.hyphenate.chat;

import java.io.File;

/**
 * Body of a voice, video or file message: the local file only, as nothing is uploaded.
 */
public class EMFileMessageBody extends EMMessageBody {

    private final String localUrl;

    public EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return localUrl == null ? "" : new File(localUrl).getName();
    }
}
