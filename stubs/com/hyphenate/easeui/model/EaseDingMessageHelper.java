// Plain stand-in for EaseUI, the Easemob chat UI library (com.hyphenate.easeui): views made in code, no resources; only what this app calls.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseDingMessageHelper {

    private static final EaseDingMessageHelper instance = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return instance;
    }

    /**
     * No read receipts ("ding" acks) are kept on this device, so there is nothing to delete.
     */
    public void delete(EMMessage message) {
    }
}
