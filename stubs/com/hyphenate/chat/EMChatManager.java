// Plain stand-in for the Easemob chat SDK (com.hyphenate): keeps conversations on this device; only what this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Conversations live in memory, keyed by conversation id. A sent message is delivered to this
 * device's listeners only when its receiving side is here: a chat addressed to the signed-in user
 * by someone else, or a room that someone besides the sender joined on this device.
 */
public class EMChatManager {

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final CopyOnWriteArrayList<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists && id != null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /**
     * Conversations are held in memory already; there is nothing to load.
     */
    public void loadAllConversations() {
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /**
     * Stores the message in its conversation (commands are not stored), marks it SUCCESS, calls its
     * status callback and hands it to the receiving side if that is on this device.
     */
    public void sendMessage(EMMessage message) {
        String currentUser = EMClient.getInstance().getCurrentUser();
        if (message.getFrom() == null) {
            message.setFrom(currentUser);
        }
        if (message.getType() != EMMessage.Type.CMD) {
            getConversation(message.conversationId(), typeOf(message.getChatType()), true).addMessage(message);
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        EMCallBack callback = message.messageStatusCallback;
        if (callback != null) {
            callback.onSuccess();
        }

        String from = message.getFrom();
        String to = message.getTo();
        EMMessage received = null;
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            if (to != null && to.equals(currentUser) && !to.equals(from)) {
                received = message.receivedCopy();
                if (received.getType() != EMMessage.Type.CMD) {
                    getConversation(received.conversationId(), EMConversation.EMConversationType.Chat, true)
                            .addMessage(received);
                }
            }
        } else if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(to);
            if (room != null && room.hasMemberOtherThan(from)) {
                received = message.receivedCopy();
            }
        }
        if (received != null) {
            List<EMMessage> list = Collections.singletonList(received);
            for (EMMessageListener listener : listeners) {
                if (received.getType() == EMMessage.Type.CMD) {
                    listener.onCmdMessageReceived(list);
                } else {
                    listener.onMessageReceived(list);
                }
            }
        }
    }

    /**
     * Stores the message in its conversation without sending it.
     */
    public void saveMessage(EMMessage message) {
        getConversation(message.conversationId(), typeOf(message.getChatType()), true).addMessage(message);
    }

    /**
     * Removes the message from its conversation and tells the listeners.
     */
    public void recallMessage(EMMessage message) throws HyphenateException {
        if (message.status() != EMMessage.Status.SUCCESS) {
            throw new HyphenateException(500, "only a sent message can be recalled");
        }
        EMConversation conversation = getConversation(message.conversationId());
        if (conversation != null) {
            conversation.removeMessage(message.getMsgId());
        }
        List<EMMessage> list = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageRecalled(list);
        }
    }

    private static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }
}
