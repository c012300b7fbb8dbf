/*
 * Persists the signed-in member's session and a few app settings in Android SharedPreferences
 * behind a lazily created singleton. Instance methods read and write one file whose name is the
 * MD5 of PREFERENCE_NAME, and they save with apply(), which queues the disk write. The login-form
 * username, password and remember flag go through static methods to a file named
 * PREFERENCE_NAME_OTHER, so clearMember leaves them alone. A whole UserInfoEntity can also be
 * stored as a Java-serialized, URL-encoded string and is kept in memberInfo.
 */
package com.live.ncp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivotia.android.lib.utils.SharedPreferencesUtil;
import com.brivotia.android.lib.utils.StringUtils;
import com.brivotia.android.lib.utils.algorithm.MD5Utils;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.entity.UserInfoEntity;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * SharedPreferences 工具类， 以及手机保存的一些临时数据信息的保存
 */
public class SPUtils {

    /**
     * Only the MD5 hash of this name is used as the real file name (see the constructor).
     */
    private static final String PREFERENCE_NAME = "farm_product_sdk";

    private static final String PREFERENCE_NAME_OTHER = "farm_product_sdk_other";


    private static final String MEMBER_ID = "member_id";

    private static final String MEMBER_TOKEN = "member_token";

    private static final String QQ_OPEN_ID = "qq_open_id";


    private static final String APP_USER_REMEMBER_PASSWORD = "app_user_remember_password"; //确认记住密码

    private static final String APP_USER_LOGIN_USERNAME = "app_user_login_username";//登录 用户名

    private static final String APP_USER_LOGIN_PASSWORD = "app_user_login_password";//登录 用户密码

    private static final String SP_FOR_MEMBER_INFO_ENTITY = "member_info_entity";

    private static final String HUAN_XIN_LLGIN_USERNAME = "huan_xin_login_username";

    private static final String HUAN_XIN_LLGIN_PASSWORD = "huan_xin_login_password";


    private static final String HUAN_XIN_LLGIN_USER_NICKNAME = "huan_xin_user_nickname";

    private static final String HUAN_XIN_USER_LGOIN_SUCCESS = "huan_xin_user_login_success";


    /**
     * 环信操作相关
     */
    private static final String HX_ACCOUNT = "hx_account";



    private static final String HX_PASS = "hx_pass";

    private static final String HX_NICK_NAME = "hx_nick_name";

    /**
     * 实名认证状态
     */
    private static final String MEMBER_REALNAME_STATUS = "member_realname_status";

    /**
     * This is static but set by the private constructor, so it is usable only after getInstance
     * has run once.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * The first getInstance call needs ClientApplication to exist already, because it supplies the
     * Context.
     */
    private static SPUtils sSPUtils;


    /**
     * Holds the last entity saved or loaded; getMemberInfoEntity falls back to it when nothing is
     * stored or deserializing fails.
     */
    private UserInfoEntity memberInfo;  // 放入到内存中的 UserInfoEntity


    private SPUtils(Context context) {
        // Because the file is named by the hash, changing PREFERENCE_NAME or the hashing starts a
        // new, empty file, and old values are no longer read.
        mSharedPreferences = context.getSharedPreferences(MD5Utils.getMD5Code(PREFERENCE_NAME), Context.MODE_PRIVATE);
    }



    public static SPUtils getInstance() {
        // The outer test skips locking once the instance exists; the inner test stops two threads
        // that both saw null from each building an instance.
        if (sSPUtils == null) {
            synchronized (SPUtils.class) {
                if (sSPUtils == null) {
                    sSPUtils = new SPUtils(ClientApplication.getInstance().getApplicationContext());
                }
            }
        }

        return sSPUtils;
    }



    //保存用户id
    public void saveMemberId(int memberId) {
        mSharedPreferences.edit().putInt(MEMBER_ID,  memberId).apply();
    }

    //获取用户id，未保存时为 -1
    public int getMemberId() {
        return mSharedPreferences.getInt(MEMBER_ID,  -1);
    }

    public void saveMemberToken(String memberToken) {
        mSharedPreferences.edit().putString(MEMBER_TOKEN, memberToken).apply();
    }

    public void saveMember(UserInfoEntity entity) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        // A null entity throws here before anything is written. The single editor applies all six
        // keys together, and it does not touch SP_FOR_MEMBER_INFO_ENTITY or the memberInfo cache.
        editor.putInt(MEMBER_ID, entity.getMember_id());
        editor.putString(MEMBER_TOKEN, entity.getMember_token());

        editor.putString(HX_NICK_NAME, entity.getHx_nick_name());
        editor.putString(HX_ACCOUNT, entity.getHx_account());
        editor.putString(HX_PASS, entity.getHx_pass());

        editor.putInt(MEMBER_REALNAME_STATUS, entity.getRealname_status());

        editor.apply();
    }

    public void clearMember() {
        // The cache is dropped so that a later read cannot return the old member. clear() removes
        // every key in this file, including language and QQ_OPEN_ID, not only the member fields.
        memberInfo = null;
        mSharedPreferences.edit().clear().apply();
    }

    public String getMemberToken() {
        return mSharedPreferences.getString(MEMBER_TOKEN, "");
    }

    public boolean isLogin() {
        // Both tests must pass. The default id of -1, or a stored 0, fails the first test, and a
        // missing token fails the second, so id 25 with no token counts as logged out.
        return getMemberId() > 0 && StringUtils.isNotEmpty(getMemberToken());
    }

    public void saveQQOpenId(String qqOpenId) {
        mSharedPreferences.edit().putString(QQ_OPEN_ID, qqOpenId).apply();
    }

    public String getQQOpenId() {
        return mSharedPreferences.getString(QQ_OPEN_ID, "");
    }


    public void saveHuanxinLoginUsername(String huanxinLoginUsername) {
        mSharedPreferences.edit().putString(HUAN_XIN_LLGIN_USERNAME, huanxinLoginUsername).apply();
    }

    public String getHuanxinLoginUsername() {
        return mSharedPreferences.getString(HUAN_XIN_LLGIN_USERNAME, "");
    }


    public void saveHuanxinLoginPassword(String huanxinLoginPassword) {
        mSharedPreferences.edit().putString(HUAN_XIN_LLGIN_PASSWORD, huanxinLoginPassword).apply();
    }

    public String getHuanxinLoginPassword() {
        return mSharedPreferences.getString(HUAN_XIN_LLGIN_PASSWORD, "");
    }

    public void saveHuanxinUserNickname(String huanxinUserNickname) {
        mSharedPreferences.edit().putString(HUAN_XIN_LLGIN_USER_NICKNAME, huanxinUserNickname).apply();
    }

    public String getHuanxinUserNickname() {
        return mSharedPreferences.getString(HUAN_XIN_LLGIN_USER_NICKNAME, "");
    }


    public void saveHuanxinUserLoginStatus(boolean isSuccess) {
        mSharedPreferences.edit().putBoolean(HUAN_XIN_USER_LGOIN_SUCCESS, isSuccess).apply();
    }

    public boolean isHuanxinUserLogin() {
        return mSharedPreferences.getBoolean(HUAN_XIN_USER_LGOIN_SUCCESS, false);
    }


    /**
     * 保存 编辑的的语言信息
     */
    public void setLanguage(String language) {
        mSharedPreferences.edit().putString("language", language).apply();
    }

    public String getLanguage() {
        return mSharedPreferences.getString("language", "zh");//默认是中文
    }

    public void saveMemberRealnameStatus(int status) {
        mSharedPreferences.edit().putInt(MEMBER_REALNAME_STATUS, status).apply();
    }


    public int getMemberRealnameStatus() {
        return mSharedPreferences.getInt(MEMBER_REALNAME_STATUS, 0);
    }

    //************************************************************************
    // 登录信息（记住密码、用户名、密码）保存在单独的 sp 文件中
    public static boolean isRememberLoginPassword(){
        // This defaults to true, so remembering the password stays on until
        // saveRememberPasswordStatus(false) is called.
        return SharedPreferencesUtil.getSettingBoolean(
                ClientApplication.getInstance().getApplicationContext(),
                PREFERENCE_NAME_OTHER, APP_USER_REMEMBER_PASSWORD, true);
    }


    public static String getUserLoginUsername(){
        return SharedPreferencesUtil.getSetting(
                ClientApplication.getInstance().getApplicationContext(),
                PREFERENCE_NAME_OTHER, APP_USER_LOGIN_USERNAME);
    }


    public static String getUserLoginPassword(){
        return SharedPreferencesUtil.getSetting(
                ClientApplication.getInstance().getApplicationContext(),
                PREFERENCE_NAME_OTHER, APP_USER_LOGIN_PASSWORD);
    }

    public static void saveUserLoginUsername(String username){
        SharedPreferencesUtil.setSetting(ClientApplication.getInstance().getApplicationContext(),
                PREFERENCE_NAME_OTHER, APP_USER_LOGIN_USERNAME, username);
    }

    public static void saveUserLoginPassword(String password){
        SharedPreferencesUtil.setSetting(ClientApplication.getInstance().getApplicationContext(),
                PREFERENCE_NAME_OTHER, APP_USER_LOGIN_PASSWORD, password);
    }

    public static void saveRememberPasswordStatus(boolean remember){
        SharedPreferencesUtil.setSetting(ClientApplication.getInstance().getApplicationContext(),
                PREFERENCE_NAME_OTHER, APP_USER_REMEMBER_PASSWORD, remember);
    }


    /**
     * 序列化对象
     */
    private String serialize(UserInfoEntity memberInfo) throws IOException {
        // UserInfoEntity and every field it holds must be Serializable, or writeObject throws
        // NotSerializableException, which is an IOException.
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        ObjectOutputStream os = new ObjectOutputStream(bs);
        os.writeObject(memberInfo);
        // ISO-8859-1 maps each byte 0-255 to exactly one char, so the binary stream survives as a
        // String. URL-encoding it as UTF-8 gives ASCII text; for example, byte 0xAC becomes
        // %C2%AC.
        String sb = URLEncoder.encode(bs.toString("ISO-8859-1"), "UTF-8");
        os.close();
        bs.close();
        return sb;
    }

    /**
     * 反序列化对象
     *
     * @return UserInfoEntity
     */
    private UserInfoEntity deSerialization(String str) throws IOException,
            ClassNotFoundException {
        // This undoes serialize step by step: it URL-decodes with UTF-8, then getBytes in
        // ISO-8859-1 restores the exact bytes. Any other charset would corrupt the stream, and
        // readObject would throw.
        String redStr = URLDecoder.decode(str, "UTF-8");
        ByteArrayInputStream bis = new ByteArrayInputStream(
                redStr.getBytes("ISO-8859-1"));
        ObjectInputStream ois = new ObjectInputStream(bis);
        UserInfoEntity memberInfo = (UserInfoEntity) ois.readObject();
        ois.close();
        bis.close();
        return memberInfo;
    }


    public UserInfoEntity getMemberInfoEntity() {

        // The entity is rebuilt from the stored string on every call, so each call returns a new
        // object.
        String mapStr = mSharedPreferences.getString(SP_FOR_MEMBER_INFO_ENTITY, "");
        if(StringUtils.isNotEmpty(mapStr)){
            try {
                // On either exception memberInfo keeps its previous value, so the caller gets the
                // old cached entity or null, never an error.
                memberInfo = deSerialization(mapStr);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // When nothing is stored, this returns the cache as it is: null at first or after
        // clearMember, otherwise the entity last saved or loaded.
        return memberInfo;
    }

    public void saveMemberInfoEntity(UserInfoEntity memberInfo) {

        // A null argument leaves both the stored string and the cache unchanged.
        if(memberInfo == null){
            return;
        }

        try {
            String mapStr = serialize(memberInfo);
            mSharedPreferences.edit().putString(SP_FOR_MEMBER_INFO_ENTITY, mapStr).apply();

            Logger.i("保存member info数据到SP中成功");

            // The cache is updated only after serialization succeeded; if serialize throws,
            // neither the file nor memberInfo changes.
            this.memberInfo = memberInfo;
        } catch (IOException e) {
            System.out.printf("");
        }
    }
}
