// Plain stand-in for EaseUI, the Easemob chat UI library (com.hyphenate.easeui): views made in code, no resources; only what this app calls.
package com.hyphenate.easeui.domain;

public class EaseEmojicon {

    private final String identityCode;
    private final String name;

    public EaseEmojicon(String identityCode, String name) {
        this.identityCode = identityCode;
        this.name = name;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public String getName() {
        return name;
    }
}
