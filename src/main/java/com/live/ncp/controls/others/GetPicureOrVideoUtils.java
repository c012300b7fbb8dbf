/*
 * Launches the picture selector in one of five fixed setups, chosen by the PicSelectorType passed
 * to startPicSelector, the only public method. Each private helper fixes the media type itself
 * (image, video or all) and ignores params.chooseMode, then copies the remaining switches from the
 * shared PictureSelectorParams. The camera helpers call openCamera and the gallery helpers call
 * openGallery. All five end with forResult(PictureConfig.CHOOSE_REQUEST), so the request code
 * alone does not show which variant was launched.
 */
package com.live.ncp.controls.others;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Holds no state; every call reads the passed activity and params afresh.
 */
public final class GetPicureOrVideoUtils {

    /**
     * Camera capture of a still image. Minimum 1, 160x160 thumbnails and 100 for the compress
     * minimum are literals, so params.minSelectNum, glideOverrideWidth/Height and
     * minimumCompressSize do not change this launch. previewEggs is forced off.
     */
    private static void takePhoto(@NonNull Activity act, @NonNull PictureSelectorParams param) {
        PictureSelector.create(act)
                       .openCamera(PictureMimeType.ofImage())
                       .theme(param.themeId)
                       .maxSelectNum(param.maxSelectNum)
                       .minSelectNum(1)
                       .selectionMode(param.selectionMode)
                       .previewImage(param.enablePreviewImage)
                       .previewVideo(param.enalbePreviewVideo)
                       .enablePreviewAudio(param.enablePreviewAudio)
                       .isCamera(param.enableDisplayCamera)
                       .enableCrop(param.enableCrop)
                       .compress(param.enableCompress)
                       .glideOverride(160, 160)
                       .withAspectRatio(param.aspectRatioX, param.aspectRatioY)
                       .hideBottomControls(param.hideBottomControls)
                       .isGif(param.isGif)
                       .freeStyleCropEnabled(param.freeStyleCropEnabled)
                       .circleDimmedLayer(param.circleDimmedLayer)
                       .showCropFrame(param.showCropFrame)
                       .showCropGrid(param.showCropGrid)
                       .openClickSound(param.openClickSound)
                       .selectionMedia(param.selectionMedia)
                       .previewEggs(false)
                       .minimumCompressSize(100)
                       .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private static void takeVideo(Activity act, PictureSelectorParams param) {
        PictureSelector.create(act)
                       .openCamera(PictureMimeType.ofVideo())
                       .theme(param.themeId)
                       .maxSelectNum(param.maxSelectNum)
                       .minSelectNum(1)
                       .selectionMode(param.selectionMode)
                       .previewImage(param.enablePreviewImage)
                       .previewVideo(param.enalbePreviewVideo)
                       .enablePreviewAudio(param.enablePreviewAudio)
                       .isCamera(param.enableDisplayCamera)
                       .enableCrop(param.enableCrop)
                       .compress(param.enableCompress)
                       .glideOverride(160, 160)
                       .withAspectRatio(param.aspectRatioX, param.aspectRatioY)
                       .hideBottomControls(param.hideBottomControls)
                       .isGif(param.isGif)
                       .freeStyleCropEnabled(param.freeStyleCropEnabled)
                       .circleDimmedLayer(param.circleDimmedLayer)
                       .showCropFrame(param.showCropFrame)
                       .showCropGrid(param.showCropGrid)
                       .openClickSound(param.openClickSound)
                       .selectionMedia(param.selectionMedia)
                       .previewEggs(false)
                       .minimumCompressSize(100)
                       .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Gallery showing images and videos together. Compared with the camera helpers it adds span 4,
     * zoom animation and synOrAsy(true), always enables free-style crop whatever
     * params.freeStyleCropEnabled holds, and leaves previewEggs unset.
     */
    private static void selectPhotoAndVideo(Activity act, PictureSelectorParams param) {
        PictureSelector.create(act)
                       .openGallery(PictureMimeType.ofAll())
                       .theme(param.themeId)
                       .maxSelectNum(param.maxSelectNum)
                       .minSelectNum(1)
                       .imageSpanCount(4)
                       .selectionMode(param.selectionMode)
                       .previewImage(param.enablePreviewImage)
                       .previewVideo(param.enalbePreviewVideo)
                       .enablePreviewAudio(param.enablePreviewAudio)
                       .isCamera(param.enableDisplayCamera)
                       .isZoomAnim(true)
                       .enableCrop(param.enableCrop)
                       .compress(param.enableCompress)
                       .synOrAsy(true)
                       .glideOverride(160, 160)
                       .withAspectRatio(param.aspectRatioX, param.aspectRatioY)
                       .hideBottomControls(param.hideBottomControls)
                       .isGif(param.isGif)
                       .freeStyleCropEnabled(true)
                       .circleDimmedLayer(param.circleDimmedLayer)
                       .showCropFrame(param.showCropFrame)
                       .showCropGrid(param.showCropGrid)
                       .openClickSound(param.openClickSound)
                       .selectionMedia(param.selectionMedia)
                       .minimumCompressSize(100)
                       .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Gallery limited to images. Apart from the media type, the chain matches selectPhotoAndVideo
     * and selectVideo, so the three gallery setups stay consistent only if edited together.
     */
    private static void selectPhoto(Activity act, PictureSelectorParams param) {
        PictureSelector.create(act)
                       .openGallery(PictureMimeType.ofImage())
                       .theme(param.themeId)
                       .maxSelectNum(param.maxSelectNum)
                       .minSelectNum(1)
                       .imageSpanCount(4)
                       .selectionMode(param.selectionMode)
                       .previewImage(param.enablePreviewImage)
                       .previewVideo(param.enalbePreviewVideo)
                       .enablePreviewAudio(param.enablePreviewAudio)
                       .isCamera(param.enableDisplayCamera)
                       .isZoomAnim(true)
                       .enableCrop(param.enableCrop)
                       .compress(param.enableCompress)
                       .synOrAsy(true)
                       .glideOverride(160, 160)
                       .withAspectRatio(param.aspectRatioX, param.aspectRatioY)
                       .hideBottomControls(param.hideBottomControls)
                       .isGif(param.isGif)
                       .freeStyleCropEnabled(true)
                       .circleDimmedLayer(param.circleDimmedLayer)
                       .showCropFrame(param.showCropFrame)
                       .showCropGrid(param.showCropGrid)
                       .openClickSound(param.openClickSound)
                       .selectionMedia(param.selectionMedia)
                       .minimumCompressSize(100)
                       .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Gallery limited to videos; otherwise it is the same chain as selectPhoto.
     */
    private static void selectVideo(Activity act, PictureSelectorParams param) {
        PictureSelector.create(act)
                       .openGallery(PictureMimeType.ofVideo())
                       .theme(param.themeId)
                       .maxSelectNum(param.maxSelectNum)
                       .minSelectNum(1)
                       .imageSpanCount(4)
                       .selectionMode(param.selectionMode)
                       .previewImage(param.enablePreviewImage)
                       .previewVideo(param.enalbePreviewVideo)
                       .enablePreviewAudio(param.enablePreviewAudio)
                       .isCamera(param.enableDisplayCamera)
                       .isZoomAnim(true)
                       .enableCrop(param.enableCrop)
                       .compress(param.enableCompress)
                       .synOrAsy(true)
                       .glideOverride(160, 160)
                       .withAspectRatio(param.aspectRatioX, param.aspectRatioY)
                       .hideBottomControls(param.hideBottomControls)
                       .isGif(param.isGif)
                       .freeStyleCropEnabled(true)
                       .circleDimmedLayer(param.circleDimmedLayer)
                       .showCropFrame(param.showCropFrame)
                       .showCropGrid(param.showCropGrid)
                       .openClickSound(param.openClickSound)
                       .selectionMedia(param.selectionMedia)
                       .minimumCompressSize(100)
                       .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Dispatches on type.getIndex() instead of the enum constant itself. A null type throws
     * NullPointerException before anything opens.
     */
    public static void startPicSelector(Activity act, PictureSelectorParams param, PictureSelectorParams.PicSelectorType type) {
        // Indexes come from PicSelectorType's constructor, but setIndex can change them at
        // runtime. An index outside 0 to 4 matches no case, and the call returns without opening
        // anything. For example, SELECT_VIDEO carries 3 and lands in selectVideo.
        switch (type.getIndex()) {
            // 0 is TAKE_PHOTO: camera, images.
            case 0: {
                takePhoto(act, param);
                break;
            }
            // 1 is TAKE_VIDEO: camera, video.
            case 1: {
                takeVideo(act, param);
                break;
            }
            // 2 is SELECT_PHOTO: gallery, images only.
            case 2: {
                selectPhoto(act, param);
                break;
            }
            case 3: {
                selectVideo(act, param);
                break;
            }
            // 4 is SELECT_PHOTO_AND_VIDEO: gallery with every media type.
            case 4: {
                selectPhotoAndVideo(act, param);
                break;
            }
        }
    }
}
