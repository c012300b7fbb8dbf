/*
 * Opens the app's screens with explicit intents built from the caller activity. Each method
 * creates a fresh Intent, sets the target class and any extras, starts it, and only then finishes
 * the caller when isFinish is true, so the new screen is requested before the current one closes.
 * No state is shared between calls; extras use fixed string keys that the target screens have to
 * read under the same names.
 */
package com.live.ncp.utils;

import android.app.Activity;
import android.content.Intent;

import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.chat.UserChatListActivity;
import com.live.ncp.activity.chat.UserContactsListActivity;
import com.live.ncp.activity.release.ReleaseDefCategoryActivity;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;
import com.live.ncp.activity.user.AttentionMeListActivity;
import com.live.ncp.activity.user.LookMineListActivity;
import com.live.ncp.activity.user.MineAttentionListActivity;
import com.live.ncp.activity.user.PersonDetailActivity;
import com.live.ncp.activity.user.UserLoginActivity;
import com.live.ncp.activity.user.UserRegisterActivity;

public class IntentUtils {
    /**
     * Selectors for goMyAttentionActivity: 0 opens MineAttentionListActivity, 1
     * AttentionMeListActivity, 2 LookMineListActivity.
     */
    public final static int ATTENTION_TYPE_MINE = 0;
    public final static int ATTENTION_TYPE_BY_MINE = 1;
    public final static int ATTENTION_TYPE_LOOK_ME = 2;

    private static Intent getIntent() {
        return new Intent();
    }

    /**
     * 进入首页
     *
     * @param activity 当前activity
     * @param isFinish 是否关闭当前页面
     */
    public static void goMainActivity(Activity activity, boolean isFinish,boolean islogin) {
        Intent intent = getIntent();
        intent.setClass(activity, MainActivity.class);
        // If MainActivity is already in the task, every activity above it is closed, so returning
        // home does not pile screens onto the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        if (isFinish)
            activity.finish();
    }


    /**
     * 进入注册页面
     *
     * @param activity     当前activity
     * @param isOtherLogin 是否是第三方登录
     * @param isWxLogin    是否是微信登录
     * @param openId       openid
     * @param isFinish     是否关闭当前页面
     */
    public static void goUserRegisterActivity(Activity activity, boolean isOtherLogin, boolean isWxLogin, String openId, boolean isFinish) {
        Intent intent = getIntent();
        intent.setClass(activity, UserRegisterActivity.class);

        // The three extras describe how the user arrived: through a third-party login or not,
        // through WeChat or not, and the open id from that login.
        intent.putExtra("extra_is_from_other_login", isOtherLogin);
        intent.putExtra("extra_is_wx_login", isWxLogin);
        intent.putExtra("extra_login_open_id", openId);

        activity.startActivity(intent);

        if (isFinish)
            activity.finish();
    }

    /**
     * 登录
     *
     * @param activity      当前activity
     * @param isFinish      是否关闭当前页面
     */
    public static void goUserLoginActivity(Activity activity, boolean isFinish) {
        Intent intent = getIntent();
        intent.setClass(activity, UserLoginActivity.class);
        activity.startActivity(intent);

        if (isFinish)
            activity.finish();
    }




    /**
     * 个人属性
     *
     * @param activity 当前activity
     * @param isFinish 是否关闭当前页面
     */
    public static void goUserProfilerActivity(Activity activity, boolean isFinish) {
        Intent intent = getIntent();
        intent.setClass(activity, PersonDetailActivity.class);
        activity.startActivity(intent);

        if (isFinish)
            activity.finish();
    }


    /**
     * 进入分类商品列表
     *
     * @param activity     当前activity
     * @param id           分类id
     * @param categoryStr  分类名称
     * @param uuid         uuid
     * @param isFinish     是否关闭当前页面
     */
    public static void goCategoriedProductListActivity(Activity activity, int id, String categoryStr, String uuid, boolean isFinish) {
        Intent intent = getIntent();
        intent.setClass(activity, ReleaseDefCategoryActivity.class);
        // The category id goes in as an int extra, so the receiver must read it with an int
        // getter; name and uuid are strings.
        intent.putExtra("extra_category_name", categoryStr);
        intent.putExtra("extra_category_id", id);
        intent.putExtra("extra_uuid", uuid);

        activity.startActivity(intent);

        if (isFinish)
            activity.finish();
    }


    /**
     * 进入我的关注
     *
     * @param activity 当前activity
     * @param type     数据类型
     */
    public static void goMyAttentionActivity(Activity activity, int type, boolean isFinish) {
        Intent intent = getIntent();
        // Preset to MineAttentionListActivity, so a type outside 0 to 2 matches no case and still
        // opens that screen.
        Class tClass = MineAttentionListActivity.class;
        switch (type) {
            case ATTENTION_TYPE_MINE:
                tClass = MineAttentionListActivity.class;
                break;
            case ATTENTION_TYPE_BY_MINE:
                tClass = AttentionMeListActivity.class;
                break;
            case ATTENTION_TYPE_LOOK_ME:
                tClass = LookMineListActivity.class;
                break;
        }
        intent.setClass(activity, tClass);
        activity.startActivity(intent);
        if (isFinish)
            activity.finish();
    }



    /**
     * 进入商品详情
     *
     * @param activity 当前activity
     * @param isFinish 是否关闭当前页面
     */
    public static void goProductDetailedInfoActivity(Activity activity, boolean isFinish) {
        Intent intent = getIntent();
        intent.setClass(activity, ReleaseDefDetailActivity.class);
        // No extras are passed, so the detail screen gets no product identifier from this intent.
        activity.startActivity(intent);
        if (isFinish)
            activity.finish();
    }

    /**
     * 进入私信
     *
     * @param activity 当前activity
     * @param isFinish 是否关闭当前页面
     */
    public static void goUserChatListActivity(Activity activity, boolean isFinish) {
        Intent intent = getIntent();
        intent.setClass(activity, UserChatListActivity.class);
        activity.startActivity(intent);
        if (isFinish)
            activity.finish();
    }


    /**
     * 进入通讯录
     *  @param activity 当前activity
     * @param isFinish 是否关闭当前页面
     */
    public static void goUserContactsListActivity(Activity activity, boolean isFinish) {
        Intent intent = getIntent();
        intent.setClass(activity, UserContactsListActivity.class);
        activity.startActivity(intent);
        if (isFinish)
            activity.finish();
    }


}
