/*
 * Process-wide holder of the signed-in member, backed by SPUtils preferences. login and
 * userInfoUpdate cache and persist the member, reads fall back to stored data, and clearLoginState
 * wipes both and logs out of the chat service. Login status is judged only by whether a member
 * token can be found. emLogin signs into the Hyphenate chat client with the member's chat account
 * and then initializes EaseHelper, so a stored member must exist first.
 */
package com.live.ncp.base;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.live.ncp.activity.msg.ease.EaseHelper;
import com.live.ncp.controls.eventbus.EventBusUtils;
import com.live.ncp.controls.eventbus.model.ModelRefreshUserEvent;
import com.live.ncp.entity.UserInfoEntity;
import com.live.ncp.utils.SPUtils;
import com.orhanobut.logger.Logger;

/**
 * 登录用户信息管理单例模式
 *
 */

public class UserCenter {
    private static UserCenter userCenter;
    private UserInfoEntity userInfo;
    private String umDeviceToken; // 友盟的deviceToken
    private String token;
    private int memberId=-1;


    private UserCenter(){
        userInfo =  null;
    }


    /**
     * Created lazily on the first call, with the class lock taken only while the instance is still
     * null.
     */
    public static UserCenter getInstance(){
        if(userCenter == null){
            synchronized (UserCenter.class){
                if(userCenter == null){
                    userCenter = new UserCenter();
                }
            }
        }
        return userCenter;
    }

    public UserInfoEntity getUserInfo(){
        // Always rereads the stored member and replaces the cached copy, so a null read here also
        // clears the cache.
        userInfo = SPUtils.getInstance().getMemberInfoEntity();
        return userInfo;
    }

    public String getUserToken(){
        // The stored token is read only while the cached one is empty; after that the cached value
        // is returned until clearLoginState sets it to null.
        if(TextUtils.isEmpty(token)){
            token = SPUtils.getInstance().getMemberToken();
        }
        return token;
    }

    public int getMemberId(){
        // Unlike getUserInfo, this keeps a member once it is cached; -1 means no member is cached
        // or stored.
        if(userInfo == null){
            userInfo = SPUtils.getInstance().getMemberInfoEntity();
        }
        if(userInfo != null){
            return userInfo.getMember_id();
        }
        return -1;
    }

    /**
     * 是否为普通用户
     * @return true-普通用户
     */
    public boolean getIsCommonUser(){
        UserInfoEntity userInfo = getUserInfo();
        if(userInfo != null){
            // Putting the constant first keeps a null vip level from throwing and counts it as not
            // matching.
            return "common".equals(userInfo.getVip_level());
        }
        // Without member info this reports true, as do the diamond and agent checks, so all three
        // hold when nobody is signed in.
        return true;
    }

    /**
     * 是否为钻石用户
     * @return true-钻石用户
     */
    public boolean getIsDiamondUser(){
        UserInfoEntity userInfo = getUserInfo();
        if(userInfo != null){
            return "vip_diamond".equals(userInfo.getVip_level());
        }
        return true;
    }

    /**
     * 是否为VIP代理用户
     * @return true-VIP代理用户
     */
    public boolean getIsVipAgentUser(){
        UserInfoEntity userInfo = getUserInfo();
        if(userInfo != null){
            return "vip_agent".equals(userInfo.getVip_level());
        }
        return true;
    }

    public boolean isLogin(){
        // Signed in means a non-empty token from memory or preferences; member info is not
        // consulted.
        return !TextUtils.isEmpty(getUserToken());
    }

    /**
     * 用户登录状态监测,登录成功的时候
     */
    public void login(UserInfoEntity userInfo){
        this.userInfo = userInfo;
        // Memory is filled and the member persisted before the refresh event is posted, so
        // handlers of that event read the new member.
        this.token = userInfo.getMember_token();
        this.memberId = userInfo.getMember_id();
        SPUtils.getInstance().saveMember(userInfo);
        SPUtils.getInstance().saveMemberInfoEntity(userInfo);
        SPUtils.getInstance().isHuanxinUserLogin();
        // 发送用户中心的更新
        EventBusUtils.post(new ModelRefreshUserEvent(1L), true);

    }

    /**
     * 用户信息更新的时候
     * @param userInfo 更新后的用户信息
     */
    public void userInfoUpdate(UserInfoEntity userInfo){
        // Unlike login, this saves only the member info entity and posts no refresh event.
        this.token = userInfo.getMember_token();
        this.memberId = userInfo.getMember_id();
        this.userInfo = userInfo;
        SPUtils.getInstance().saveMemberInfoEntity(userInfo);
    }

    /**
     * 清除用户登录状态
     */
    public void clearLoginState(){
        this.token = null;
        this.memberId=-1;
        this.userInfo = null;
        // 清除用户信息
        SPUtils.getInstance().clearMember();
        // Local state is cleared before the chat logout is requested, so a failed chat logout does
        // not keep the member signed in here.
        emLogout();
    }

    public void emLogin(){
        // With no stored member, the method returns before touching the chat client or EaseHelper.
        if(getUserInfo() == null)
            return;
        final EMClient client = EMClient.getInstance();

        // A client that already holds a previous session skips login and reuses it.
        if (!client.isLoggedInBefore()) {
            client.login(getUserInfo().getHx_account(), getUserInfo().getHx_pass(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Groups and conversations are loaded only after a successful login, and the
                    // chat login flag is then saved to preferences.
                    client.groupManager().loadAllGroups(); // 需要加载群组
                    client.chatManager().loadAllConversations();// 需要加载会话存在本地
                    SPUtils.getInstance().saveHuanxinUserLoginStatus(true);
                    Logger.i("环信登录成功");
                }

                @Override
                public void onError(final int code, final String message) {
                    Logger.i("登录聊天服务器失败!");
                }

                @Override
                public void onProgress(int progress, String status) {
                    Logger.i("目前登录的进度是:"+progress+",状态信息是:"+status);
                }
            });
        }
        // Runs right after the login call is issued without waiting for its callback, and also
        // when the client was already logged in.
        EaseHelper.init(ClientApplication.getInstance());
    }

    public void emLogout(){
        EMClient.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                Logger.i("登出成功");
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                Logger.i("登出失败吗:"+code+"错误信息是:"+message);
            }
        });
    }

    public String getUmDeviceToken() {
        return umDeviceToken;
    }

    public void setUmDeviceToken(String umDeviceToken) {
        this.umDeviceToken = umDeviceToken;
    }
}
