// Plain stand-in for EaseUI, the Easemob chat UI library (com.hyphenate.easeui): views made in code, no resources; only what this app calls.
package com.hyphenate.easeui.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.util.List;

/**
 * Chat with one user (or group or room): the message list, then the input menu. The peer comes
 * from the arguments EaseConstant.EXTRA_USER_ID and EXTRA_CHAT_TYPE (default CHATTYPE_SINGLE).
 * Subclasses set a helper in setUpView before calling super.
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EaseVoiceRecorderView voiceRecorderView;
    protected EMConversation conversation;
    protected ClipboardManager clipboard;
    protected Handler typingHandler;
    protected EMMessage contextMenuMessage;
    protected EaseChatInputMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
    protected EaseChatFragmentHelper chatFragmentHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new EaseChatMessageList(context);
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        voiceRecorderView = new EaseVoiceRecorderView(context);
        root.addView(voiceRecorderView);
        inputMenu = new EaseChatInputMenu(context);
        root.addView(inputMenu, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A missing arguments bundle is replaced by an empty one here, so the chat opens with a
        // null peer; EaseUI's fragment reads the arguments with no null check.
        fragmentArgs = getArguments() != null ? getArguments() : new Bundle();
        chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
        super.onActivityCreated(savedInstanceState);
        setUpView();
    }

    protected void setUpView() {
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        typingHandler = new Handler(Looper.getMainLooper());
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        EaseCustomChatRowProvider provider = chatFragmentHelper != null
                ? chatFragmentHelper.onSetCustomChatRowProvider() : null;
        messageList.init(conversation, provider);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });

        extendMenuItemClickListener = new EaseChatInputMenu.EaseChatExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View view) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onExtendMenuItemClick(itemId, view);
                }
            }
        };
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                sendBigExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event,
                        new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                            @Override
                            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                                sendVoiceMessage(voiceFilePath, voiceTimeLength);
                            }
                        });
            }
        });
    }

    /**
     * No camera, album or map here, so the base menu has no items of its own.
     */
    protected void registerExtendMenuItem() {
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messageList.refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendBigExpressionMessage(String name, String identityCode) {
        EMMessage message = EMMessage.createTxtSendMessage("[" + name + "]", toChatUsername);
        message.setAttribute(EaseConstant.MESSAGE_ATTR_IS_BIG_EXPRESSION, true);
        message.setAttribute(EaseConstant.MESSAGE_ATTR_EXPRESSION_ID, identityCode);
        sendMessage(message);
    }

    /**
     * The length is ignored here and a plain file body is sent; EaseUI builds a voice message that
     * carries its length.
     */
    protected void sendVoiceMessage(String filePath, int length) {
        sendFileMessage(EMMessage.Type.VOICE, filePath);
    }

    /**
     * The thumbnail path and the length are ignored here; EaseUI's fragment puts both in the video
     * message.
     */
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendFileMessage(EMMessage.Type.VIDEO, videoPath);
    }

    protected void sendFileByUri(Uri uri) {
        String filePath = null;
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        } else {
            Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(0);
                }
                cursor.close();
            }
        }
        if (filePath == null || !new File(filePath).exists()) {
            Toast.makeText(getActivity(), "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        sendFileMessage(EMMessage.Type.FILE, filePath);
    }

    private void sendFileMessage(EMMessage.Type type, String filePath) {
        EMMessage message = EMMessage.createSendMessage(type);
        message.addBody(new EMFileMessageBody(filePath));
        message.setTo(toChatUsername);
        sendMessage(message);
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    /**
     * Puts "@username " (or "username " when the @ is typed already) in the text box; group chats only.
     */
    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        // Unlike EaseUI, this neither skips the signed-in user, nor records the mention, nor puts
        // a nickname in place of the username.
        if (chatType != EaseConstant.CHATTYPE_GROUP || username == null) {
            return;
        }
        inputMenu.insertText((autoAddAtSymbol ? "@" : "") + username + " ");
    }

    /**
     * Messages for other conversations are simply passed over here; EaseUI's fragment also has its
     * notifier play a tone or vibrate for each received message.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (conversation != null && conversation.conversationId().equals(message.conversationId())) {
                conversation.markAllMessagesAsRead();
                messageList.refreshSelectLast();
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        messageList.refresh();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        messageList.refresh();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        messageList.refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        messageList.refresh();
    }

    public interface EaseChatFragmentHelper {

        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
