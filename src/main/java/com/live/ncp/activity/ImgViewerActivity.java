/*
 * Full-screen pager that shows a list of pictured or video media items, with a "current/total"
 * counter in the title. The list travels through the intent as a JSON string and is parsed back in
 * initComponents. There, each item is marked as a video when its picture type or remote address
 * ends in mp4. The inner adapter builds one black frame per page with a zoomable photo view. Video
 * pages get a play button. Uploaded images offer a long-press "save to phone" action that
 * downloads the bitmap into the system gallery.
 */
package com.live.ncp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.utils.FileUtil;
import com.live.ncp.utils.ScreenUtils;
import com.live.ncp.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.makeapp.javase.lang.StringUtil;

import java.io.File;
import java.util.List;

public class ImgViewerActivity extends FPBaseActivity {
    /**
     * Parsed from the intent in initComponents and shared with the adapter; null until then, which
     * getCount guards against.
     */
    private List<LocalMedia> imgs;

    @BindView(R.id.pager)
    ViewPager pager;

    public static void actionStart(Context context, List<LocalMedia> imgs, int index) {
        Intent intent = new Intent(context, ImgViewerActivity.class);
        // The list is serialized to a JSON string rather than passed as objects; initComponents
        // rebuilds it with JSON.parseArray.
        intent.putExtra("json", JSON.toJSON(imgs).toString());
        intent.putExtra("position", index);
        context.startActivity(intent);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        String json = getIntent().getStringExtra("json");
        int index = getIntent().getIntExtra("position", 0);
        imgs = JSON.parseArray(json, LocalMedia.class);
        // Marks videos before the adapter exists, so instantiateItem can rely on the mime type to
        // choose between a play button and long-press saving.
        for (LocalMedia localMedia : imgs) {
            String url = localMedia.getRemotePath();
            // mime type 2 marks the item as a video
            if (localMedia.getPictureType().contains("mp4")) {
                localMedia.setMimeType(2);
            } else if (!TextUtils.isEmpty(url)) {
                if (GlideUtils.getHttpImgSuffix(url).equals("mp4")) {
                    localMedia.setMimeType(2);
                }
            }
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so page 2 of 5 shows "3/5".
                tvTitle.setText((position + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ImgPagerAdapter adapter = new ImgPagerAdapter();
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // When index is 0 the pager is already on that item and onPageSelected is not dispatched.
        // The title is therefore set directly below as well, for example "1/4" for four items.
        pager.setCurrentItem(index);
        tvTitle.setText((index + 1) + "/" + imgs.size());
    }

    /**
     * Loads the remote image as a bitmap and, once it is ready, inserts it into the device's image
     * store. It then reports success or failure with a toast.
     */
    private void saveImg(String imgUrl) {
        Glide.with(this).
                asBitmap().
                load(GlideUtils.checkOssUrl(imgUrl))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // insertImage returns the new content URI as a string, or null when the
                        // insert fails, which is handled as a failed save.
                        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");
                        if (url == null) {
                            ToastUtil.showToast(ImgViewerActivity.this, "保存失败");
                            return;
                        }
                        String realPath = FileUtil.getRealPathFromURI(ImgViewerActivity.this, Uri.parse(url));
                        Uri uri = Uri.fromFile(new File(realPath));
                        // Asks the media scanner to index the file on disk so the gallery shows
                        // it.
                        ImgViewerActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        ToastUtil.showToast(ImgViewerActivity.this, "成功保存到相册");
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        ToastUtil.showToast(ImgViewerActivity.this, "保存失败");
                    }
                });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_img_viewer;
    }

    class ImgPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page's root frame itself as the key object, so identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public int getCount() {
            return imgs != null ? imgs.size() : 0;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImgViewerActivity _context = ImgViewerActivity.this;
            FrameLayout parent = new FrameLayout(ImgViewerActivity.this);
            parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.setBackgroundColor(Color.BLACK);
            PhotoView photoView = new PhotoView(ImgViewerActivity.this);
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final LocalMedia localMedia = imgs.get(position);
            String imgUrl;
            // A compressed item uses its compressed path; an item that is only cut uses its cut
            // path; otherwise the original local path is used. If the chosen path is not valid,
            // the remote address is loaded instead.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                imgUrl = localMedia.getCutPath();
            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                imgUrl = localMedia.getCompressPath();
            } else {
                imgUrl = localMedia.getPath();
            }
            if (StringUtil.isValid(imgUrl)) {
                Glide.with(_context).load(imgUrl).into(photoView);
            } else
                Glide.with(_context).load(GlideUtils.checkOssUrl(localMedia.getRemotePath())).into(photoView);
            // Video pages show a still frame, so zooming is turned off for them.
            photoView.setZoomable(localMedia.getMimeType() != 2);
            parent.addView(photoView);
            // Video pages get a 70dp play icon centered over the photo. Image pages get the
            // long-press save action instead.
            if (localMedia.getMimeType() == 2) {
                ImageView playIcon = new ImageView(ImgViewerActivity.this);
                playIcon.setImageResource(R.drawable.ic_video_play_green);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ScreenUtils.dp2px(_context, 70), ScreenUtils.dp2px(_context, 70), Gravity.CENTER);
                playIcon.setLayoutParams(params);
                playIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An uploaded video is streamed from its remote address by VideoActivity;
                        // a local one is played from its file path by the picture selector.
                        if (localMedia.isUploaded()) {
                            final String imgUrl = GlideUtils.checkOssUrl(localMedia.getRemotePath(), false);
                            VideoActivity.actionStart(ImgViewerActivity.this, imgUrl);
                        } else {
                            PictureSelector.create(ImgViewerActivity.this).externalPictureVideo(localMedia.getPath());
                        }
                    }
                });
                parent.addView(playIcon);
            } else {
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only uploaded items have a remote path to save from, so long-pressing a
                        // local image does nothing.
                        if (localMedia.isUploaded()) {
                            new AlertDialog.Builder(ImgViewerActivity.this).setItems(new String[]{"保存到手机"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    saveImg(localMedia.getRemotePath());
                                }
                            }).show();
                        }
                        // Returns true even when no dialog is shown, consuming the long press
                        // either way.
                        return true;
                    }
                });
            }
            container.addView(parent);
            return parent;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the frame that instantiateItem added, so removing it undoes exactly
            // that page.
            container.removeView((View) object);
        }
    }

}
