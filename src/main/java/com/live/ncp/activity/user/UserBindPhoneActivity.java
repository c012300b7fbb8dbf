/*
 * Screen that gives its base activity a title string and a content layout and, on init, calls the
 * base title setup; it has no other logic.
 */
package com.live.ncp.activity.user;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;

/**
 * 绑定手机号码
 */
public class UserBindPhoneActivity extends FPBaseActivity {

    @Override
    protected void initComponents() {
        setTitleControlsInfo();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.title_for_bind_phone);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_bind_phone;
    }
}
