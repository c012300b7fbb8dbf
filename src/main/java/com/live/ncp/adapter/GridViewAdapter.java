/*
 * Shows one page of up to eight gifts in a grid: curIndex picks the page, getCount and getItem
 * translate page positions into the shared list, and getView binds each gift's name, price,
 * picture and selected border onto a recycled cell.
 */
package com.live.ncp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.bumptech.glide.Glide;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.UserGiftEntity;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private List<UserGiftEntity> mDatas;
    private Context mContext;
    private LayoutInflater inflater;
    private int pageSize = 8;   // 每页显示的最大的数量
    private int curIndex;    // 当前页面

    public GridViewAdapter(Context context, List<UserGiftEntity> mDatas, int curIndex) {
        inflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.curIndex = curIndex;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Full pages hold pageSize; the last holds the rest. With 19 gifts, pages 0 and 1 show 8
        // and page 2 shows 19 - 16 = 3; curIndex must point at a page that has items, or the count
        // falls to zero or below.
        return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : (mDatas.size() - curIndex * pageSize);
    }

    @Override
    public UserGiftEntity getItem(int position) {
        // Page-local position plus the page offset: page 2, position 1 is list index 17.
        return mDatas.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The absolute index, so ids differ across pages.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_for_gift_gridview, null);
            viewHolder = new ViewHolder();

            viewHolder.giftName = convertView.findViewById(R.id.txt_for_gift_name);
            viewHolder.giftPrice = convertView.findViewById(R.id.txt_for_gift_price);
            viewHolder.giftImg = convertView.findViewById(R.id.img_for_gift_pic);
            viewHolder.item_layout = convertView.findViewById(R.id.item_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserGiftEntity enty = getItem(position);
        viewHolder.giftName.setText(enty.name);
        viewHolder.giftPrice.setText("价格:￥" + enty.price);

        // Without a URL the pending Glide load is cleared so an earlier image cannot land in this
        // recycled cell, then the image is blanked.
        if (StringUtils.isNotEmpty(enty.imgUrl)) {
            GlideUtils.loadImage(mContext, enty.imgUrl, viewHolder.giftImg);
        } else {
            Glide.with(mContext).clear(viewHolder.giftImg);
            viewHolder.giftImg.setImageDrawable(null);
        }

        // Both branches set the background, so a reused cell never keeps another gift's selection
        // border.
        if (enty.isSelected) {
            viewHolder.item_layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.view_bg_green_border_white_content));
        } else {
            viewHolder.item_layout.setBackgroundDrawable(null);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView giftName;
        public TextView giftPrice;
        public ImageView giftImg;
        public RelativeLayout item_layout;
    }
}
