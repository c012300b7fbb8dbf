/*
 * Live-stream list adapter: getView inflates lv_live_list only for new rows, caches the head image
 * and two text views in a ViewHolder tag, and fills them from the LiveInfoEntity at that position.
 */
package com.live.ncp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.LiveInfoEntity;

import java.util.List;

/**
 * 类描述：直播列表适配器
 */
public class LiveInfoListAdapter extends LLBaseAdapter<LiveInfoEntity> {
    public LiveInfoListAdapter(Activity activity, List<LiveInfoEntity> models) {
        super(activity, models);
    }

    private class ViewHolder {
        public TextView txtZBTitle;
        public TextView txtForHostName;
        public ImageView headImg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so layout params on the row's root are dropped.
            convertView = getLayoutInflater().inflate(R.layout.lv_live_list, null);

            viewHolder.headImg = convertView.findViewById(R.id.img_head);
            viewHolder.txtZBTitle = convertView.findViewById(R.id.txt_for_zb_title);
            viewHolder.txtForHostName = convertView.findViewById(R.id.txt_for_host_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LiveInfoEntity enty = getItem(position);
        // Every call loads the picture and sets both texts, so a recycled row shows only the
        // current entry's data.
        GlideUtils.loadImage(getActivity(), enty.getPic(), viewHolder.headImg);
        viewHolder.txtZBTitle.setText(enty.getTitle());
        viewHolder.txtForHostName.setText(enty.getName());

        return convertView;
    }
}
