/*
 * Adapter for chat room message rows on top of LLBaseAdapter: getView inflates
 * lv_item_user_chat_messge only when the list offers no recycled row, and caches its message text
 * and gift image views in a ViewHolder kept as the row's tag.
 */
package com.live.ncp.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.entity.UserChatMessageItem;

import java.util.List;

/**
 * 类描述：聊天室消息列表适配器
 */
public class ChatRommListAdapter extends LLBaseAdapter<UserChatMessageItem> {

    public ChatRommListAdapter(Activity activity, List<UserChatMessageItem> mlstItem) {
        super(activity, mlstItem);
    }

    private class ViewHolder {
        public TextView txtMessage;
        public ImageView imgForGift;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating against parent without attaching keeps the parent's layout params; the
            // ListView adds the row itself.
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.lv_item_user_chat_messge, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.txtMessage = convertView.findViewById(R.id.txt_chat_message);
            viewHolder.imgForGift = convertView.findViewById(R.id.img_for_gift);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows were made by the branch above, so their tag is the ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserChatMessageItem enty = getItem(position);
        return convertView;
    }
}
