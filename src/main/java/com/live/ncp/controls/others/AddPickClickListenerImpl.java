/*
 * Starts the picture selector when the grid adapter's add-picture callback fires, using the
 * activity and options held in this listener. The stored boolean picks the path: true opens the
 * gallery and false opens the camera, and both use params.chooseMode as the media type. The
 * constructor sets the fields, and setParams may replace them before the next click, so one
 * listener can be reused. Each click reads whatever values were set last.
 */
package com.live.ncp.controls.others;

import android.app.Activity;

import com.live.ncp.adapter.GridImageAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

public class AddPickClickListenerImpl implements GridImageAdapter.OnAddPicClickListener {

    /**
     * The selector is started from this activity with request code PictureConfig.CHOOSE_REQUEST,
     * so its result handling must check that code.
     */
    private Activity act;
    /**
     * Held by reference and read on every click, so changes made to this object after construction
     * affect the next launch.
     */
    private PictureSelectorParams params;
    /**
     * true chooses the gallery chain, false the camera chain.
     */
    private boolean mode;

    public                         AddPickClickListenerImpl(Activity      act, PictureSelectorParams params, boolean mode) {
        this.act = act;
        this.params = params;
        this.mode = mode;
    }

    /**
     * Replaces all three fields at once and launches nothing; the new values take effect at the
     * next onAddPicClick.
     */
    public void setParams(Activity     act, PictureSelectorParams params, boolean mode) {
        this.act = act;
        this.params = params;
        this.mode = mode;
    }

    @Override
    public void onAddPicClick() {


        if (mode) {
            // Gallery path: minimum 1, span 4, 160x160 thumbnails and 100 for the compress minimum
            // are fixed here instead of read from params. Free-style crop is always on, whatever
            // params.freeStyleCropEnabled holds.
            PictureSelector.create(act)
                           .openGallery(params.chooseMode)
                           .theme(params.themeId)
                           .maxSelectNum(params.maxSelectNum)
                           .minSelectNum(1)
                           .imageSpanCount(4)
                           .selectionMode(params.selectionMode)
                           .previewImage(params.enablePreviewImage)
                           .previewVideo(params.enalbePreviewVideo)
                           .enablePreviewAudio(params.enablePreviewAudio)
                           .isCamera(params.enableDisplayCamera)
                           .isZoomAnim(true)
                           .enableCrop(params.enableCrop)
                           .compress(params.enableCompress)
                           .synOrAsy(true)
                           .glideOverride(160, 160)
                           .withAspectRatio(params.aspectRatioX, params.aspectRatioY)
                           .hideBottomControls(params.hideBottomControls)
                           .isGif(params.isGif)
                           .freeStyleCropEnabled(true)
                           .circleDimmedLayer(params.circleDimmedLayer)
                           .showCropFrame(params.showCropFrame)
                           .showCropGrid(params.showCropGrid)
                           .openClickSound(params.openClickSound)
                           .selectionMedia(params.selectionMedia)
                           .minimumCompressSize(100)
                           .forResult(PictureConfig.CHOOSE_REQUEST);

        } else {
            // Camera path: unlike the gallery chain it honours params.freeStyleCropEnabled and
            // sets previewEggs(false). It sets no span count, zoom animation or synOrAsy.
            PictureSelector.create(act)
                           .openCamera(params.chooseMode)
                           .theme(params.themeId)
                           .maxSelectNum(params.maxSelectNum)
                           .minSelectNum(1)
                           .selectionMode(params.selectionMode)
                           .previewImage(params.enablePreviewImage)
                           .previewVideo(params.enalbePreviewVideo)
                           .enablePreviewAudio(params.enablePreviewAudio)
                           .isCamera(params.enableDisplayCamera)
                           .enableCrop(params.enableCrop)
                           .compress(params.enableCompress)
                           .glideOverride(160, 160)
                           .withAspectRatio(params.aspectRatioX, params.aspectRatioY)
                           .hideBottomControls(params.hideBottomControls)
                           .isGif(params.isGif)
                           .freeStyleCropEnabled(params.freeStyleCropEnabled)
                           .circleDimmedLayer(params.circleDimmedLayer)
                           .showCropFrame(params.showCropFrame)
                           .showCropGrid(params.showCropGrid)
                           .openClickSound(params.openClickSound)
                           .selectionMedia(params.selectionMedia)
                           .previewEggs(false)
                           .minimumCompressSize(100)
                           .forResult(PictureConfig.CHOOSE_REQUEST);
        }


    }
}
