// Plain stand-in for EaseUI, the Easemob chat UI library (com.hyphenate.easeui): views made in code, no resources; only what this app calls.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * The messages of one conversation, oldest first. A message the custom row provider claims gets
 * its row; any other shows as "sender: text". Refreshes may come from any thread.
 */
public class EaseChatMessageList extends ListView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MessageAdapter adapter = new MessageAdapter();
    private EMConversation conversation;
    private EaseCustomChatRowProvider customChatRowProvider;
    private MessageListItemClickListener itemClickListener;
    private EMMessage[] messages = new EMMessage[0];

    public EaseChatMessageList(Context context) {
        super(context);
        setOnItemClickListener(new OnItemClickListener() {
            // A tap anywhere on the row counts as a bubble click here, and the boolean it returns
            // is not used; EaseUI reports clicks from the bubble view itself.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(adapter.getItem(position));
                }
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(adapter.getItem(position));
                }
                return true;
            }
        });
    }

    /**
     * Takes the conversation itself; EaseUI's list is initialised with the user id and chat type
     * and looks the conversation up.
     */
    public void init(EMConversation conversation, EaseCustomChatRowProvider customChatRowProvider) {
        this.conversation = conversation;
        this.customChatRowProvider = customChatRowProvider;
        setAdapter(adapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void refresh() {
        refresh(false);
    }

    public void refreshSelectLast() {
        refresh(true);
    }

    private void refresh(final boolean selectLast) {
        Runnable update = new Runnable() {
            @Override
            public void run() {
                messages = conversation == null ? new EMMessage[0]
                        : conversation.getAllMessages().toArray(new EMMessage[0]);
                adapter.notifyDataSetChanged();
                if (selectLast && messages.length > 0) {
                    setSelection(messages.length - 1);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            update.run();
        } else {
            handler.post(update);
        }
    }

    public interface MessageListItemClickListener {

        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.length;
        }

        @Override
        public EMMessage getItem(int position) {
            return messages[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1 + (customChatRowProvider != null ? customChatRowProvider.getCustomChatRowTypeCount() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // The provider's type is used as it stands, so its custom types must run from 1 to its
            // count, with 0 left for the default row; EaseUI's adapter moves a positive custom
            // type past its own built-in row types.
            return customChatRowProvider != null ? customChatRowProvider.getCustomChatRowType(messages[position]) : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = messages[position];
            EaseChatRowPresenter presenter = customChatRowProvider != null
                    ? customChatRowProvider.getCustomChatRow(message, position, this) : null;
            if (presenter != null) {
                EaseChatRow row = convertView instanceof EaseChatRow ? (EaseChatRow) convertView
                        : presenter.createChatRow(getContext(), message, position, this);
                row.setUpView(message, position);
                return row;
            }
            // Any message the provider declines is shown as a name and a text digest; EaseUI's
            // adapter has its own rows for text, image, voice, video, location and file.
            DefaultRow row = convertView instanceof DefaultRow ? (DefaultRow) convertView : new DefaultRow(getContext());
            row.setUpView(message);
            return row;
        }
    }

    /**
     * The sender's name (clicks go to the avatar callbacks) and the message text.
     */
    private class DefaultRow extends LinearLayout {

        private final TextView nameView;
        private final TextView textView;
        private String username;

        DefaultRow(Context context) {
            super(context);
            nameView = new TextView(context);
            textView = new TextView(context);
            addView(nameView);
            addView(textView);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            nameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarClick(username);
                    }
                }
            });
            nameView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onUserAvatarLongClick(username);
                    }
                    return true;
                }
            });
        }

        void setUpView(EMMessage message) {
            username = message.getFrom();
            nameView.setText((username == null ? "" : username) + ": ");
            textView.setText(EaseCommonUtils.getMessageDigest(message));
            setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        }
    }
}
