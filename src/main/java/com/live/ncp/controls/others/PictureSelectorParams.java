/*
 * Mutable option bag passed to the selector launchers, plus the enum that names the five launch
 * variants. Fields are public and set directly. The defaults give multiple selection of up to 9
 * items at a 1:1 aspect ratio, with compression on and crop off. Launchers read only some fields
 * and use fixed values for others, so setting a field here does not guarantee it reaches the
 * selector.
 */
package com.live.ncp.controls.others;

import android.support.annotation.NonNull;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public final class PictureSelectorParams {
    /**
     * Read only by AddPickClickListenerImpl; GetPicureOrVideoUtils picks the media type in each
     * helper and ignores this.
     */
    public int                         chooseMode = PictureMimeType.ofAll();
    public int                         themeId = R.style.picture_default_style;
    /**
     * Overwritten by getSelectPictureParam with its selectNum argument.
     */
    public int                         maxSelectNum = 9;
    /**
     * The launchers pass a literal 1 instead of reading this.
     */
    public int                         minSelectNum = 1;//最小选择数量
    public int                         imageSpanCount = 4;
    public int                         selectionMode = com.luck.picture.lib.config.PictureConfig.MULTIPLE;

    public boolean                     enablePreviewImage = true;
    public boolean                     enalbePreviewVideo = true;
    public boolean                     enablePreviewAudio = false;
    public boolean                     enableDisplayCamera = true;
    public boolean                     isZoomAnim = true;
    public boolean                     enableCrop = false;// 是否裁剪
    public boolean                     enableCompress = true;// 是否压缩
    public boolean                     synOrAsy = true;//是否开启同步编译
    /**
     * The launchers pass a literal 160x160 to glideOverride instead of these two.
     */
    public int                         glideOverrideWidth = 160;
    public int                         glideOverrideHeight = 160;
    public int                         aspectRatioX = 1;
    public int                         aspectRatioY = 1;
    public boolean                     hideBottomControls = false;
    public boolean                     isGif = false;
    public boolean                     freeStyleCropEnabled = true;//裁图框拖动
    public boolean                     circleDimmedLayer = false;
    public boolean                     showCropFrame = true;
    public boolean                     showCropGrid = false;
    public boolean                     openClickSound = false;
    public boolean                     isDragFrame = false;// 是否可拖动裁剪框
    public int                         recordVideoSecond;

    /**
     * Null by default; getSelectPictureParam stores the caller's list reference, so later changes
     * to that list are seen by the next launch.
     */
    public List<LocalMedia>             selectionMedia;// 已经选择过的照片(方便编辑状态)
    public boolean                     previewEggs = false;
    public boolean                     scaleEnabled;
    public boolean                     rotateEnabled;
    public int                         videoMaxSecond;
    public int                         videoMinSecond;
    public String                      compressSavePath;
    public int                         videoQuality;
    public int                         cropCompressQuality = 90;//crop image output quality
    public int                         videoSecond;
    public String                      outputCaremaPath;//video file directory path after taking a video
    public double                      cropWH;//expected crop aspect ratio;crop ratio relative parent width and height;example16:9,1:1,3:4,3:2
    public double                      sizeMultiplier;  // change the effect diagram size ratio
    public int                         minimumCompressSize = 100;//minimum compressible size by kb
    public String                      imageFormat;//save the picture and format in the camera after taking a picture


    /**
     * 根据已选择的图片和最多可选的图片数
     */
    public static PictureSelectorParams getSelectPictureParam(List<LocalMedia> selectionMedia, int selectNum) {
        // Every other field keeps its default. For example, getSelectPictureParam(list, 3) yields
        // maxSelectNum 3, selectionMode MULTIPLE and theme picture_default_style.
        PictureSelectorParams params = new PictureSelectorParams();
        params.selectionMedia = selectionMedia;
        params.maxSelectNum = selectNum;
        return params;
    }


    /**
     * The index drives the switch in startPicSelector; desc is the label used for reverse lookup.
     */
    public static enum PicSelectorType {
        TAKE_PHOTO(0, "拍照"),
        TAKE_VIDEO(1, "拍视频"),
        SELECT_PHOTO(2, "从相册选择照片"),
        SELECT_VIDEO(3, "从相册选择视频"),
        SELECT_PHOTO_AND_VIDEO(4, "从相册选择照片或者视频");

        private int index;
        private String desc;

        PicSelectorType(int index, String desc) {
            this.index = index;
            this.desc = desc;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Enum constants are shared across the whole process, so changing index or desc alters
         * dispatch and lookup everywhere.
         */
        public void setIndex(int index) {
            this.index = index;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Linear scan over the five constants using String.equals, so a match must be exact and
         * case-sensitive; the first hit is returned.
         */
        public static PicSelectorType getPicSelectorTypeByDesc(@NonNull String desc) {
            if (StringUtils.isNotEmpty(desc)) {
                PicSelectorType[] types = PicSelectorType.values();
                for (PicSelectorType type : types) {
                    if (desc.equals(type.getDesc())) {
                        return type;
                    }
                }
            }
            // Reached when desc fails the emptiness guard or matches no constant. Passing this
            // null on to startPicSelector would throw NullPointerException.
            return null;
        }
    }
}
