package com.live.ncp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.live.ncp.AppTest;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.UserCenter;
import com.live.ncp.utils.OssService;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/**
 * The account area's base: points the OSS endpoint at the stand-in and starts each test with no
 * user, as a fresh install would (the app's singletons outlive a test in this JVM).
 */
public abstract class AccountTest extends AppTest {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";

    @Before
    public void freshDevice() throws Exception {
        // Butterknife ignores clicks until a posted runnable re-enables them; one left pending by
        // an earlier test would swallow every click of this one.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        System.setProperty("ncp.oss", server.root());
        OssService.getOSSService().initOSSClient();
        ClientApplication.appShow = false;
        UserCenter.getInstance().clearLoginState();
    }

    protected MainActivity loggedIn() {
        return login(startApp(), PHONE, PASSWORD);
    }

    protected Map<String, Object> member(String phone) {
        return server.store().find("members", "member_account", phone);
    }

    protected static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        assertNotNull(edit);
        edit.setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the latest toast to read the given text. */
    protected static void toast(String text) {
        try {
            waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }
}
