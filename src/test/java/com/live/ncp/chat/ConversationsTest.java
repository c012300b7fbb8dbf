/*
 * Starts a chat from a supply listing on the first tab, then finds that conversation in the
 * message centre's chat list. Reopening it must show the greeting that was sent. Next, a friend is
 * deleted from the contacts list, and the test checks the friends table for member_id 1 and the
 * list's adapter. Last, it builds FriendListActivity directly and counts its rows.
 */
package com.live.ncp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.chat.UserChatActivity;
import com.live.ncp.activity.chat.UserChatListActivity;
import com.live.ncp.activity.chat.UserContactsListActivity;
import com.live.ncp.activity.msg.FriendListActivity;
import com.live.ncp.activity.msg.MsgListActivity;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The conversations kept on the device and the friends from the store. */
public class ConversationsTest extends ChatAreaTest {

    @Test
    public void aChatFromAListingIsListedAndAFriendIsDeleted() {
        MainActivity main = login(startApp(), "13800000001", "123456");
        tab(main, 0);
        clickItem((RecyclerView) main.findViewById(R.id.rcyRelease), "洛川红富士苹果 80果以上");
        ReleaseDefDetailActivity listing = next(main, ReleaseDefDetailActivity.class);
        waitUntil(() -> containing(root(listing), "洛川小李果园") != null);
        click(listing, R.id.txt_detailed_chat);
        UserChatActivity chat = next(listing, UserChatActivity.class);
        EaseChatMessageList messages = find(root(chat), EaseChatMessageList.class);
        // The listing card's row must also contain 供应 alongside the listing title.
        assertNotNull(containing(row(messages, "洛川红富士苹果 80果以上"), "供应"));
        row(messages, "我对该信息很感兴趣");

        // Mine -> messages -> chats: the conversation with its last message
        tab(main, 4);
        click(main, R.id.ll_tool_wdxx_container);
        MsgListActivity centre = next(main, MsgListActivity.class);
        click(centre, R.id.tv_msg_chats);
        UserChatListActivity chats = next(centre, UserChatListActivity.class);
        // A conversation row shows the peer's id and the last message on two lines, hence the
        // newline in the searched text.
        clickRow(find(root(chats), ListView.class), "u13800000002\n我对该信息很感兴趣");
        row(find(root(next(chats, UserChatActivity.class)), EaseChatMessageList.class), "我对该信息很感兴趣");

        // friends: from the store; deleting one asks first, then removes it there and here
        click(centre, R.id.tv_msg_friends);
        UserContactsListActivity friends = next(centre, UserContactsListActivity.class);
        ListView list = friends.findViewById(R.id.lst_chat_members);
        // The delete control lives inside the friend's row, so it is found within that row.
        row(list, "果园小李").findViewById(R.id.txt_for_del_member).performClick();
        clickInDialog("确定");
        // Both waits are needed: the store changes once the server handles the delete, and the
        // list empties only after that.
        waitUntil(() -> server.store().findAll("friends", "member_id", 1).isEmpty());
        waitUntil(() -> list.getAdapter().getCount() == 0);

        // FriendListActivity, which nothing opens, shows its four placeholder rows
        FriendListActivity placeholder = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        // Built with setup alone, with no login and no intent extras, it still lists four rows.
        assertEquals(4, ((ListView) placeholder.findViewById(R.id.lst)).getAdapter().getCount());
    }
}
