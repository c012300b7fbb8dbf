/*
 * Opens a one-to-one chat page for a peer given either as a friend entity or as a plain account
 * string. The peer account is resolved from the extras. The matching SDK conversation is marked
 * read and the notifier is reset. A ChatFragment is then hosted with every intent extra, plus the
 * resolved "userId" and an optional goods message. The title starts as the entity's nick name or
 * the raw account, then loadData replaces it with the nick name the server returns.
 */
package com.live.ncp.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.base.UserCenter;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.entity.MemberFriendEntity;
import com.live.ncp.entity.MsgGoods;
import com.live.ncp.entity.UserInfoBaseEntity;
import com.live.ncp.fragment.msg.ChatFragment;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.orhanobut.logger.Logger;

import java.io.Serializable;

public class UserChatActivity extends FPBaseActivity {

    private MemberFriendEntity memberFriendEntity = null;
    /**
     * Both keys hold the same string, so a friend entity and a plain account travel in one extra;
     * getSavedDataFromBundle tells them apart by type.
     */
    private static final String EXTRA_FRIEND_USER_ID = "extra_friend_entity";
    private static final String EXTRA_FRIEND_ENTITY = "extra_friend_entity";
    private String userId;

    /**
     * Sends the whole friend entity, from which the page later takes the peer's account and nick
     * name.
     */
    public static void actionStart(Activity activity, MemberFriendEntity friendEntity) {
        Intent intent = new Intent(activity, UserChatActivity.class);
        intent.putExtra(EXTRA_FRIEND_ENTITY, friendEntity);
        activity.startActivity(intent);
    }

    public static void actionStart(Activity activity, String friendHxAcct, MsgGoods msgGoods) {
        // A chat with the user's own account is refused: a dialog says so and no page starts.
        // msgGoods may be null, as the conversation list passes it.
        if (UserCenter.getInstance().getUserInfo().getHx_account().equals(friendHxAcct)){
            SimpleDialog.showDialog(activity,"提示","不能和自己聊天哦","好的");
            return;
        }
        Intent intent = new Intent(activity, UserChatActivity.class);
        intent.putExtra(EXTRA_FRIEND_ENTITY, friendHxAcct);
        intent.putExtra("msg", msgGoods);
        activity.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        // This is the title until loadData succeeds; with only an account string the raw account
        // is shown.
        if (memberFriendEntity != null) {
            return memberFriendEntity.getNick_name();
        } else {
            return userId;
        }
    }

    @Override
    protected void getSavedDataFromBundle(Bundle savedInstanceState) {
        // With the string overload the extra is a String, so the instanceof test fails and
        // memberFriendEntity stays null while getStringExtra returns the account; with an entity,
        // getStringExtra returns null because the value is not a String.
        Serializable serializableExtra = getIntent().getSerializableExtra(EXTRA_FRIEND_ENTITY);
        if (serializableExtra != null && serializableExtra instanceof MemberFriendEntity) {
            memberFriendEntity = (MemberFriendEntity) getIntent().getSerializableExtra(EXTRA_FRIEND_ENTITY);
        }
        userId = getIntent().getStringExtra(EXTRA_FRIEND_USER_ID);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_chat;
    }

    @Override
    protected void initComponents() {
        setTitleControlsInfo();

        try {
            // The third argument creates the conversation if it doesn't exist yet. "chatType"
            // defaults to 1 when absent. Any SDK error here is ignored so the page still opens.
            // The peer account is resolved in the same order as for the fragment below.
            String peerId = getIntent().getStringExtra("userId") != null ? getIntent().getStringExtra("userId") : userId;
            if (memberFriendEntity != null) {
                peerId = memberFriendEntity.getHx_account();
            }
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(peerId, EaseCommonUtils.getConversationType(getIntent().getIntExtra("chatType", 1)), true);
            //设置此对话的所有消息都为已读
            conversation.markAllMessagesAsRead();
            EaseUI.getInstance().getNotifier().reset();
        } catch (Exception e) {
        }

        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bundle.putAll(extras);
            // A "userId" extra overrides the account read earlier, and below the friend entity's
            // account overrides both.
            if (extras.getString("userId") != null) {
                userId = extras.getString("userId");
            }
        }
        if (memberFriendEntity != null) {
            userId = memberFriendEntity.getHx_account();
            bundle.putString("userId", userId);
        } else {
            Logger.i("userid=" + userId);
            bundle.putString("userId", userId);
        }

        // The goods message is already in the bundle through putAll; msgType is set to true only
        // when its type is exactly "goods".
        MsgGoods msgGoods = (MsgGoods) getIntent().getExtras().getSerializable("msg");
        bundle.putSerializable("msg",msgGoods);
        if (msgGoods!=null){
            if ("goods".equals(msgGoods.type)){
                bundle.putBoolean("msgType",true);
            }
        }
        chatFragment.setArguments(bundle);
        // Adding only into an empty container keeps a fragment restored after recreation from
        // being joined by a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.layout_chat) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_chat, chatFragment).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // 保证只有一个聊天页面
        String username = intent.getStringExtra("userId");
        // The same peer keeps this page; any other peer closes it and starts a fresh page with the
        // new intent.
        if (userId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        String hxAccount = userId;
        showProgressDialog();
        // Looks up the peer by the current userId; success swaps the title for the server's nick
        // name, and failure only hides the progress dialog.
        HttpClientUtil.User.getUserInfo("", hxAccount
                , new HttpResultCallback<UserInfoBaseEntity>() {
                    @Override
                    public void onSuccess(UserInfoBaseEntity repose, int totalRecord, int pageCount) {
                        dismissProgressDialog();
                        setTitleTxt(repose.nick_name);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        dismissProgressDialog();
                    }
                });
    }

}
