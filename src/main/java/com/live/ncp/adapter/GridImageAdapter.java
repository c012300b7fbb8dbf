/*
 * Builds each cell in code as a square FrameLayout holding an image and a corner mark. Item count
 * and view type both depend on list.size(), so the add cell sits at index size while the list is
 * shorter than selectMax. Clicking the add cell calls the add listener, and clicking a picture
 * reports its current adapter position. The mark removes that picture from the shared list and
 * redraws the whole grid.
 */
package com.live.ncp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.ncp.controls.glide.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures, each with a delete mark, followed by an "add" cell while fewer than
 * selectMax are picked. The adapter works on the list given to setList, so deletes show in it.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final OnAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9. setSelectMax does not notify the adapter, so a new cap shows only at the next
     * refresh.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // The caller's list is kept by reference and null becomes an empty list. There is no
        // notify here.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three pictures give 4 cells, the last being the add cell; nine
        // pictures give 9 cells and no add cell. A list longer than selectMax still shows all its
        // items.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position size is the add cell, and that position exists only while getItemCount
        // added it.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec as the height spec makes every cell as tall as it is
                // wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        // The image is inset by 4dp on every side, while the mark has no margin and sits on the
        // cell's own edges.
        int margin = dp(4);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageParams.setMargins(margin, margin, margin, margin);
        cell.addView(image, imageParams);
        TextView mark = new TextView(mContext);
        mark.setGravity(Gravity.CENTER);
        cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The add cell gets a centred grey plus; a picture cell gets a white cross on a
        // half-transparent black patch in the top end corner.
        if (viewType == TYPE_ADD) {
            mark.setText("+");
            mark.setTextColor(Color.GRAY);
            mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            ((FrameLayout.LayoutParams) mark.getLayoutParams()).gravity = Gravity.CENTER;
        } else {
            mark.setText("\u00d7");
            mark.setTextColor(Color.WHITE);
            mark.setBackgroundColor(Color.argb(128, 0, 0, 0));
            // Keeps the one-character delete mark at least 20dp wide.
            mark.setMinWidth(dp(20));
            ((FrameLayout.LayoutParams) mark.getLayoutParams()).gravity = Gravity.TOP | Gravity.END;
        }
        return new ViewHolder(cell, image, mark);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // An add cell shows no picture, only the grey background and the plus.
            holder.image.setImageDrawable(null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        loadImage(list.get(position), holder.image);
        holder.mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, because earlier
                // deletes shift the rows. NO_POSITION or an index past the list is ignored.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    // Removes the item from the caller's own list. The full refresh also brings
                    // the add cell back once the list falls below selectMax.
                    list.remove(index);
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // Reports the position as it is at click time; without a listener the click does
                // nothing. A tap on the mark goes to the mark's own listener, not here.
                if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    /**
     * Compressed, else cut, else the original path; a local file loads as it is, anything else
     * (a URL or an OSS key, or the remote path when there is no path) through the OSS url check.
     */
    private void loadImage(LocalMedia media, ImageView imageView) {
        String path;
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else if (media.isCut()) {
            path = media.getCutPath();
        } else {
            path = media.getPath();
        }
        // A path that exists on disk wins. A non-empty path that is not on disk, such as a
        // compressed file that was deleted, is still passed on as it is, rather than the remote
        // path.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            GlideUtils.loadNativityImage(mContext, path, imageView);
        } else {
            GlideUtils.loadImage(mContext, (Object) (TextUtils.isEmpty(path) ? media.getRemotePath() : path), imageView);
        }
    }

    private int dp(int dp) {
        // Converts dp to pixels with the display density and truncates the result: 4dp at density
        // 2.625 is 10.5, which becomes 10 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps direct references to the image and the mark, so binding never searches
         * the cell.
         */
        final ImageView image;
        final TextView mark;

        ViewHolder(View itemView, ImageView image, TextView mark) {
            super(itemView);
            this.image = image;
            this.mark = mark;
        }
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
