/*
 * A LinearLayout that shows a list of LocalMedia items as a three-column grid of thumbnails inside
 * the RecyclerView from its inflated layout. load() stores the Activity, copies the items into
 * showMediaEntities, fills in each item's path and mime type from its remote URL, then builds a
 * new adapter. The adapter's convert() picks the best path for each cell and shows a play icon for
 * video or a duration label for audio. Item taps go to the listener from setOnItemClickListener if
 * one is set; otherwise they open the video player or the image viewer.
 */
package com.live.ncp.controls.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.activity.ImgViewerActivity;
import com.live.ncp.activity.VideoActivity;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.controls.others.FullyGridLayoutManager;
import com.live.ncp.controls.recycler.CommonAdapter;
import com.live.ncp.controls.recycler.OnItemClickListener;
import com.live.ncp.controls.recycler.ViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.makeapp.javase.lang.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ImgShowView extends LinearLayout {

    private RecyclerView recyclerView;
    /**
     * Holds references to the caller's LocalMedia objects, so checkMedia() and the click handler
     * change those same objects.
     */
    private List<LocalMedia> showMediaEntities = new ArrayList<>();
    private CommonAdapter<LocalMedia> adapter;
    private OnItemClickListener mListener;
    /**
     * Null until load() runs; the adapter uses it for layout inflation, drawables and Glide calls.
     */
    private Activity context;

    public ImgShowView(Context context) {
        super(context);
        initView(context);
    }

    public ImgShowView(Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImgShowView(Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public static class ImageShowLoader<T> {
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated layout directly to the view, so the recycler
        // can be looked up at once.
        View view = inflater.inflate(R.layout.view_img_chooser, this);
        recyclerView = view.findViewById(R.id.recycler);
    }

    /**
     * Each call replaces the previous contents and builds a new adapter and layout manager. A null
     * list throws on addAll.
     */
    public void load(Activity context, List<LocalMedia> list) {
        this.context = context;
        showMediaEntities.clear();
        showMediaEntities.addAll(list);
        checkMedia();
        initRecyclerView();
    }

    /**
     * A local path is only overwritten when it is invalid. The mime type is always taken from the
     * remote URL's suffix, even when a local path exists.
     */
    private void checkMedia() {
        for (LocalMedia media : showMediaEntities) {
            String remotePath = media.getRemotePath();
            String url = GlideUtils.checkOssUrl(remotePath);
            String localPath = media.getPath();

            if (StringUtil.isInvalid(localPath))
                media.setPath(url);

            // 2 = video, 1 = image
            String suffix = GlideUtils.getHttpImgSuffix(url);
            // The comparison is case-sensitive, so a URL ending in ".MP4" is marked as an image.
            if (suffix.equals("mp4"))
                media.setMimeType(2);
            else media.setMimeType(1);
        }
    }

    public String getHttpImgSuffix(String url) {
        String[] splits = url.split("\\.");
        if (splits.length > 1)
            return splits[splits.length - 1];
        return url;
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<LocalMedia>(context, R.layout.view_item_show_img, showMediaEntities) {
            @Override
            protected void convert(ViewHolder holder, LocalMedia media, int position) {

                // A cut item that is not compressed uses the cut path. Any compressed item uses
                // the compress path, whether or not it was cut. Everything else uses the plain
                // path.
                String path;
                if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    path = media.getCompressPath();
                } else {
                    path = media.getPath();
                }
                int mimeType = media.getMimeType();
                long duration = media.getDuration();
                PictureMimeType.isPictureType(media.getPictureType());
                TextView mTvDuration = holder.getView(R.id.tv_duration);
                ImageView imgPlay = holder.getView(R.id.imgPlay);
                // Cells are recycled, so the play icon and the duration label are reset on every
                // bind before being shown again.
                imgPlay.setVisibility(View.GONE);
                boolean eqVideo = mimeType == PictureMimeType.ofVideo();
                boolean eqAudio = mimeType == PictureMimeType.ofAudio();
                // Only audio shows the duration label, with an audio icon beside it; video shows
                // the play icon instead.
                mTvDuration.setVisibility(eqAudio ? View.VISIBLE : View.GONE);
                if (eqAudio) {
                    modifyTextViewDrawable(mTvDuration, ContextCompat.getDrawable(context, R.drawable.picture_audio));
                } else if (eqVideo) {
                    imgPlay.setVisibility(View.VISIBLE);
                }
                mTvDuration.setText(DateUtils.timeParse(duration));
                ImageView imgFiv = holder.getView(R.id.fiv);
                // With a usable path, video thumbnails are loaded from the checked remote URL and
                // other media from the local path. Without one, the raw remote path is loaded.
                if (StringUtil.isValid(path)) {
                    if (eqVideo) {
                        String url = GlideUtils.checkOssUrl(media.getRemotePath(), false);
                        GlideUtils.loadVidoImage(imgFiv, url, context);
                    } else {
                        GlideUtils.loadNativityImage(context, path, imgFiv);
                    }
                } else {
                    GlideUtils.loadImage(context, media.getRemotePath(), imgFiv);
                }

            }

            // puts the drawable on the left side of the text
            public void modifyTextViewDrawable(TextView v, Drawable drawable) {
                // setCompoundDrawables draws a drawable using its own bounds, so they must be set
                // first or the icon will not show at a sensible size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                v.setCompoundDrawables(drawable, null, null, null);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // A registered listener replaces the default behaviour entirely.
                if (mListener != null) {
                    mListener.onItemClick(v, holder, position);
                } else {
                    // Every item is marked uploaded, not just the tapped one, before a viewer is
                    // opened.
                    for (LocalMedia showMediaEntity : showMediaEntities) {
                        showMediaEntity.setUploaded(true);
                    }
                    LocalMedia showMediaEntity = showMediaEntities.get(position);
                    // Compares against the literal 2 that checkMedia() stores for ".mp4" URLs.
                    if (showMediaEntity.getMimeType() == 2) {
                        String url = GlideUtils.checkOssUrl(showMediaEntity.getRemotePath(), false);
                        // The cast needs this view to sit in an Activity context; any other
                        // context throws ClassCastException here.
                        VideoActivity.actionStart((Activity) getContext(), url);
                    } else {
                        ImgViewerActivity.actionStart(getContext(), showMediaEntities, position);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new FullyGridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The click handler reads this field when a tap happens, so setting it before or after load()
     * both work.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

}
