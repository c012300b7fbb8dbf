package com.live.ncp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import com.brivotia.android.lib.ui.ActivityManager;

import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.SplashActivity;
import com.live.ncp.activity.user.UserLoginActivity;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.ChoiceReleaseTypeDialog;
import com.live.ncp.utils.OssService;
import com.live.ncp.utils.SPUtils;
import com.live.ncp.vendor.pay.PayHelper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.realm.Realm;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the backend stand-in, points the app at it and launches the app from its launcher intent,
 * as a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("ncp.server", server.baseUrl());
        System.setProperty("ncp.oss", server.root());
        System.setProperty("ncp.wx", server.baseUrl());
        OssService.getOSSService().initOSSClient();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        resetStatics();
    }

    /**
     * The app keeps its singletons in static fields, which outlive a test in this JVM: they are
     * cleared after each test, so that the next one starts the app afresh, as a new process would.
     */
    private static void resetStatics() throws Exception {
        ClientApplication.appShow = false;
        for (Object[] field : new Object[][]{{UserCenter.class, "userCenter"}, {SPUtils.class, "sSPUtils"},
                {ActivityManager.class, "activityManager"}, {PayHelper.class, "_instance"},
                {EventBus.class, "defaultInstance"}, {ChoiceReleaseTypeDialog.class, "dialog"}}) {
            staticField((Class<?>) field[0], (String) field[1]).set(null, null);
        }
        ((Map<?, ?>) staticField(Realm.class, "STORE").get(null)).clear();
        // A click still pending at a test's end would leave ButterKnife ignoring every later click.
        staticField(DebouncingOnClickListener.class, "enabled").set(null, true);
    }

    private static Field staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Lets the main looper and the network run until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** Starts the next activity that the given one started (permission requests aside). */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> {
            while ((intent[0] = shadowOf(from).getNextStartedActivity()) != null && intent[0].getComponent() == null) {
            }
            return intent[0] != null;
        });
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** Launches the app as the launcher does and answers Splash's permission request with "allow". */
    protected SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        // The device is a phone: it has an IMEI, which the app reads with READ_PHONE_STATE.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
            shadowOf(app).grantPermissions(asked);
            splash.onRequestPermissionsResult(12, asked, new int[asked.length]);
        }
        return splash;
    }

    /** Launches the app and follows Splash on to the main screen. */
    protected MainActivity startApp() {
        return next(launch(), MainActivity.class);
    }

    /** Taps a tab of the bottom bar: 0 home, 1 mall, 2 publish, 3 news, 4 mine. */
    protected static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in from the Mine tab's prompt as a user does, and returns the main screen it reopens. */
    protected static MainActivity login(MainActivity main, String phone, String password) {
        tab(main, 4);
        click(main, R.id.btn_for_user_logout);
        UserLoginActivity login = next(main, UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_for_user_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_for_user_password)).setText(password);
        click(login, R.id.btn_for_user_login);
        return next(login, MainActivity.class);
    }

    /** The shown view whose text is the given one, searched from root down; null if none. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with the given text in the latest dialog. */
    protected static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in the dialog", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plays WeChat, which this device lacks: sends the response to the app's callback screen as
     * WeChat does, through the served SDK, and lets the screen hand it on.
     */
    protected static void weChatAnswers(BaseResp resp, Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = screen.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(app, args);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), sent.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(screen, sent).setup().get().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }
}
