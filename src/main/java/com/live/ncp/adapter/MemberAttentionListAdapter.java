/*
 * Adapter over MemberAttentionEntity rows that inflates lv_item_member_attention when no recycled
 * view is given and returns it unchanged, so every row shows only the layout's own content.
 */
package com.live.ncp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.live.ncp.R;
import com.live.ncp.entity.MemberAttentionEntity;

import java.util.List;

public class MemberAttentionListAdapter extends LLBaseAdapter<MemberAttentionEntity> {
    public MemberAttentionListAdapter(Activity activity, List<MemberAttentionEntity> models) {
        super(activity, models);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = getLayoutInflater().inflate(R.layout.lv_item_member_attention, null);
        }
        return convertView;
    }
}
