// Plain stand-in for EaseUI, the Easemob chat UI library (com.hyphenate.easeui): views made in code, no resources; only what this app calls.
package com.hyphenate.easeui.model;

public class EaseNotifier {

    /**
     * This stand-in posts no notifications, so there is nothing to clear.
     */
    public void reset() {
    }
}
