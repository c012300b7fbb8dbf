// Plain stand-in for the Easemob chat SDK (com.hyphenate): keeps conversations on this device; only what this app calls.
package com.hyphenate.chat;

public class EMGroupManager {

    /**
     * No groups are kept on this device, so there is nothing to load.
     */
    public void loadAllGroups() {
    }
}
