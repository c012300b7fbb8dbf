/*
 * Launches the third-party gallery picker from initComponents and turns its reply into this
 * activity's own result in onActivityResult. The picker's request code ties the two steps
 * together, and finish runs on every path, so the caller always gets either RESULT_OK with the
 * extras or RESULT_CANCELED.
 */
package com.live.ncp.activity.msg.ease;

import android.content.Intent;

import com.live.ncp.base.FPBaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Picks one video for a chat message and hands back its "path" and its duration "dur" in
 * milliseconds. It has no screen of its own: the picker opens at once.
 */
public class ImageGridActivity extends FPBaseActivity {

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getToolbarLayoutId() {
        return -1;
    }

    @Override
    protected String getActivityTitle() {
        return "";
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        // Only videos are shown and only one can be chosen; CHOOSE_REQUEST is the code that
        // onActivityResult checks for.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        // All three checks must pass. Anything else, such as leaving the picker without choosing,
        // sends RESULT_CANCELED with no extras.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK && !medias.isEmpty()) {
            LocalMedia media = medias.get(0);
            Intent result = new Intent();
            result.putExtra("path", media.getPath());
            // getDuration is a long and is cast to int, which holds up to about 24.8 days of
            // milliseconds.
            result.putExtra("dur", (int) media.getDuration());
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        // Closes in both branches, so the result reaches the caller at once.
        finish();
    }
}
