// Plain stand-in for the Easemob chat SDK (com.hyphenate): keeps conversations on this device; only what this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMChatRoomManager {

    private final Map<String, EMChatRoom> rooms = new HashMap<>();

    /**
     * A room is made on first join; the current user (if signed in) becomes a member.
     */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        EMChatRoom room;
        synchronized (rooms) {
            room = rooms.get(roomId);
            if (room == null) {
                room = new EMChatRoom(roomId);
                rooms.put(roomId, room);
            }
        }
        room.addMember(EMClient.getInstance().getCurrentUser());
        callback.onSuccess(room);
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room = getChatRoom(roomId);
        if (room != null) {
            room.removeMember(EMClient.getInstance().getCurrentUser());
        }
    }

    public EMChatRoom getChatRoom(String roomId) {
        synchronized (rooms) {
            return rooms.get(roomId);
        }
    }

    void leaveAll(String username) {
        synchronized (rooms) {
            for (EMChatRoom room : rooms.values()) {
                room.removeMember(username);
            }
        }
    }
}
