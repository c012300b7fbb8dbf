/*
 * Hosts the SDK's conversation list and opens a chat page for whichever conversation is tapped.
 * The listener removal on destroy runs only when a message listener field has been set.
 */
package com.live.ncp.activity.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;

public class UserChatListActivity extends FPBaseActivity {


    private EaseConversationListFragment conversationtFragment;
    private EMMessageListener emMessageListener;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_chat_list;
    }

    @Override
    protected void initComponents() {
        conversationtFragment = new EaseConversationListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.layout_chat_list, conversationtFragment).commit();
        conversationtFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                // The conversation id is passed as the peer account with no goods message, so the
                // own-account check in actionStart still applies.
                UserChatActivity.actionStart(UserChatListActivity.this, conversation.conversationId(), null);
            }
        });

    }


    @Override
    protected void finalizeBeforeDestroy() {
        if (emMessageListener != null)
            EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
    }
}
