// Plain stand-in for the Easemob chat SDK (com.hyphenate): keeps conversations on this device; only what this app calls.
package com.hyphenate.chat;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMChatRoom {

    private final String id;
    private final Set<String> members = new LinkedHashSet<>();

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public synchronized int getMemberCount() {
        return members.size();
    }

    synchronized void addMember(String username) {
        if (username != null) {
            members.add(username);
        }
    }

    synchronized void removeMember(String username) {
        members.remove(username);
    }

    /**
     * Whether someone besides the sender has joined on this device, and so receives the room's messages.
     */
    synchronized boolean hasMemberOtherThan(String username) {
        for (String member : members) {
            if (!member.equals(username)) {
                return true;
            }
        }
        return false;
    }
}
