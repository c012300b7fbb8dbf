// Stand-in for PictureSelector 2.x (com.luck.picture.lib): only what this app calls, written from its callers.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's settings, set in a chain; forResult starts the picker. Of the settings, the picker
 * uses the media kind, gallery or camera, maxSelectNum, minSelectNum, selectionMode,
 * imageSpanCount, isGif and selectionMedia; the others are kept only.
 */
public class PictureSelectionModel {
    private final PictureSelector mSelector;
    private final int mChooseMode;
    private final boolean mCamera;
    private int mThemeStyleId;
    private int mMaxSelectNum = 9;
    private int mMinSelectNum;
    private int mImageSpanCount = 4;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private boolean mPreviewImage;
    private boolean mPreviewVideo;
    private boolean mEnablePreviewAudio;
    private boolean mIsCamera;
    private boolean mZoomAnim;
    private boolean mEnableCrop;
    private boolean mCompress;
    private boolean mSynOrAsy;
    private int mOverrideWidth;
    private int mOverrideHeight;
    private int mAspectRatioX;
    private int mAspectRatioY;
    private boolean mHideBottomControls;
    private boolean mIsGif;
    private boolean mFreeStyleCropEnabled;
    private boolean mCircleDimmedLayer;
    private boolean mShowCropFrame;
    private boolean mShowCropGrid;
    private boolean mOpenClickSound;
    private List<LocalMedia> mSelectionMedia = new ArrayList<>();
    private boolean mPreviewEggs;
    private int mMinimumCompressSize;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        mSelector = selector;
        mChooseMode = chooseMode;
        mCamera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        mThemeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mMinSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        mImageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        mPreviewImage = enablePreview;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreview) {
        mPreviewVideo = enablePreview;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreview) {
        mEnablePreviewAudio = enablePreview;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        mIsCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        mZoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        mEnableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        mSynOrAsy = synOrAsy;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        mOverrideWidth = width;
        mOverrideHeight = height;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        mHideBottomControls = hideBottomControls;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        mIsGif = isGif;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        mFreeStyleCropEnabled = freeStyleCropEnabled;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        mCircleDimmedLayer = circleDimmedLayer;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        mShowCropFrame = showCropFrame;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        mShowCropGrid = showCropGrid;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        mOpenClickSound = openClickSound;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        mSelectionMedia = selectionMedia != null ? selectionMedia : new ArrayList<LocalMedia>();
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        mPreviewEggs = previewEggs;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        mMinimumCompressSize = size;
        return this;
    }

    /**
     * Starts the picker; its result comes back to the Activity or Fragment under requestCode.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(mSelector.getActivity(), PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MODE,
                mCamera ? PictureSelectorActivity.MODE_CAMERA : PictureSelectorActivity.MODE_GALLERY);
        intent.putExtra(PictureSelectorActivity.EXTRA_CHOOSE_MODE, mChooseMode);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT_NUM, mMaxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN_SELECT_NUM, mMinSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_SELECTION_MODE, mSelectionMode);
        intent.putExtra(PictureSelectorActivity.EXTRA_SPAN_COUNT, mImageSpanCount);
        intent.putExtra(PictureSelectorActivity.EXTRA_GIF, mIsGif);
        intent.putExtra(PictureConfig.EXTRA_SELECT_LIST, new ArrayList<>(mSelectionMedia));
        if (mSelector.getFragment() != null) {
            mSelector.getFragment().startActivityForResult(intent, requestCode);
        } else {
            mSelector.getActivity().startActivityForResult(intent, requestCode);
        }
    }
}
