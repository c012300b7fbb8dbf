// Plain stand-in for EaseUI, the Easemob chat UI library (com.hyphenate.easeui): views made in code, no resources; only what this app calls.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The conversations that hold messages, newest first: id, last message and unread count.
 */
public class EaseConversationListFragment extends Fragment {

    private final List<EMConversation> conversationList = new ArrayList<>();
    private BaseAdapter adapter;
    private EaseConversationListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return conversationList.size();
            }

            @Override
            public EMConversation getItem(int position) {
                return conversationList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            // Each row is plain text: the conversation id, the unread count and the last message.
            // EaseUI's row also shows an avatar and the time.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                view.setPadding(padding, padding, padding, padding);
                EMConversation conversation = getItem(position);
                int unread = conversation.getUnreadMsgCount();
                view.setText(conversation.conversationId() + (unread > 0 ? " (" + unread + ")" : "") + "\n"
                        + EaseCommonUtils.getMessageDigest(conversation.getLastMessage()));
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(conversationList.get(position));
                }
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        conversationList.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversationList.add(conversation);
            }
        }
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                EMMessage lastA = a.getLastMessage();
                EMMessage lastB = b.getLastMessage();
                return Long.compare(lastB == null ? 0 : lastB.getMsgTime(), lastA == null ? 0 : lastA.getMsgTime());
            }
        });
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        listItemClickListener = listener;
    }

    public interface EaseConversationListItemClickListener {

        void onListItemClicked(EMConversation conversation);
    }
}
