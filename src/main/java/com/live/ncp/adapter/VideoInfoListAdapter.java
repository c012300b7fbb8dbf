/*
 * Shows videos, each row with a cover image, the uploader's name and a round uploader avatar. A
 * delete icon appears only when the adapter is built by MyPublishVideoActivity. Each row view
 * holds one delete listener that stores the row's current position and is updated on every rebind.
 * Confirming a delete looks up the item at that position and sends its id to the server. On
 * success the entry with that id is found by searching, so it is still found if the list changed
 * while the request ran.
 */
package com.live.ncp.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotia.android.lib.ui.BaseActivity;
import com.live.ncp.R;
import com.live.ncp.activity.live.MyPublishVideoActivity;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.entity.SmallVedios;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.longsh.optionframelibrary.OptionMaterialDialog;

import java.util.List;

public class VideoInfoListAdapter extends LLBaseAdapter<SmallVedios> {
    /**
     * Set once in the constructor, so every row of one adapter shows or hides the delete icon the
     * same way.
     */
    private boolean displayDel = false;

    public VideoInfoListAdapter(Activity context, List<SmallVedios> datas) {
        super(context, datas);
        if (context instanceof MyPublishVideoActivity) {
            displayDel = true;
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh = null;
        if (view == null) {
            vh = new ViewHolder();
            view = getLayoutInflater().inflate(R.layout.lv_item_video, null);
            vh.headImg = view.findViewById(R.id.img_head);
            vh.userHeadImg = view.findViewById(R.id.img_for_user_head);
            vh.txtZBTitle = view.findViewById(R.id.txt_for_zb_title);
            vh.imgForDel = view.findViewById(R.id.img_for_del);
            // Visibility is set only when a row is inflated; recycled rows keep it, which holds
            // because displayDel never changes.
            if (displayDel) {
                vh.imgForDel.setVisibility(View.VISIBLE);
            } else {
                vh.imgForDel.setVisibility(View.GONE);
            }
            vh.delClickListener = new VideoDelClickListener(i);
            vh.imgForDel.setOnClickListener(vh.delClickListener);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
            // A recycled row's listener is moved to the new position, so a delete tap targets the
            // item now shown.
            vh.delClickListener.setmVideoId(i);

        }
        SmallVedios videos = getItem(i);

        GlideUtils.loadImage(getActivity(), videos.getImageUrl(), vh.headImg);
        vh.txtZBTitle.setText(videos.getUsername());
        GlideUtils.loadCircleHeadImage(getActivity(), videos.getUserImageUrl(), vh.userHeadImg);
        return view;
    }

    private class ViewHolder {
        public ImageView headImg;
        public ImageView userHeadImg;
        public TextView txtZBTitle;
        public ImageView imgForDel;
        public VideoDelClickListener delClickListener;
    }

    private class VideoDelClickListener implements View.OnClickListener {
        /**
         * -1 means no position is set, and onClick ignores negative values.
         */
        private int nIndex = -1;

        public VideoDelClickListener(int index) {
            this.nIndex = index;
        }

        public void setmVideoId(int index) {
            this.nIndex = index;
        }

        @Override
        public void onClick(View v) {
            if (nIndex >= 0) {
                final OptionMaterialDialog materialDialog = new OptionMaterialDialog(mActivity);
                materialDialog.setMessage("您确认要删除该视频吗?");
                materialDialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                        // The item is looked up by position when the delete is confirmed, not when
                        // the icon was tapped.
                        SmallVedios item = getItem(nIndex);
                        // Only a positive id is sent; an item with id 0 or below is silently
                        // skipped.
                        if (item != null && item.getId() > 0) {
                            delMyVideo(item.getId());
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                }).setCanceledOnTouchOutside(true).show();
            }
        }

        /**
         * Deletes on the server first. The row holding this video id is removed only after success.
         */
        private void delMyVideo(final int videoId) {
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).showProgressDialog();
            }
            HttpClientUtil.Video.delVideo(videoId, new HttpResultCallback<String>() {
                @Override
                public void onSuccess(String data, int totalRecord, int pageCount) {
                    if (mActivity instanceof BaseActivity) {
                        ((BaseActivity) mActivity).dismissProgressDialog();
                    }
                    // Only the first entry with a matching id is removed; if none is found, for
                    // example because it is already gone, the list stays as it is.
                    for (int j = 0; j < getCount(); j++) {
                        SmallVedios s = getItem(j);
                        if (s != null && s.getId() == videoId) {
                            remove(j);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    if (mActivity instanceof BaseActivity) {
                        ((BaseActivity) mActivity).dismissProgressDialog();
                    }
                }
            });
        }
    }
}
