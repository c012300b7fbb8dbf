// Plain stand-in for EaseUI, the Easemob chat UI library (com.hyphenate.easeui): views made in code, no resources; only what this app calls.
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;

public class EaseCommonUtils {

    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == EaseConstant.CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        }
        return EMConversation.EMConversationType.ChatRoom;
    }

    /**
     * A message as one line of text: a text body as it is, others as "[type] file name".
     */
    public static String getMessageDigest(EMMessage message) {
        if (message == null) {
            return "";
        }
        EMMessageBody body = message.getBody();
        if (body instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) body).getMessage();
        } else if (body instanceof EMCmdMessageBody) {
            return "[" + ((EMCmdMessageBody) body).action() + "]";
        } else if (body instanceof EMFileMessageBody) {
            return "[" + message.getType().name().toLowerCase() + "] " + ((EMFileMessageBody) body).getFileName();
        }
        return "[" + message.getType().name().toLowerCase() + "]";
    }
}
