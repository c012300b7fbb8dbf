/*
 * Links a three-column picture grid to ImgChoiceManger. load builds a GridImageAdapter over
 * selectionMedia, and the adapter's add cell runs openChooser, which may first request camera and
 * storage permission. When the manager reports a choice, setSelectionMedia replaces the list in
 * place and refreshes the grid before the caller's listener hears of it. Tapping a picture opens
 * PictureSelector's preview. The host must forward onActivityResult so the manager can deliver the
 * picks, and onRequestPermissionsResult so the chooser can resume after the prompt.
 */
package com.live.ncp.controls.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.live.ncp.R;
import com.live.ncp.adapter.GridImageAdapter;
import com.live.ncp.controls.ImgChoiceManger;
import com.live.ncp.controls.others.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures with an "add" cell that opens the ImgChoiceManger dialog. Nothing shows
 * until load is called. The host forwards onActivityResult (and onRequestPermissionsResult).
 */
public class ImgChooserView extends RecyclerView {

    private static final int REQUEST_PERMISSION = 0x1a1;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The one list the adapter shows. It is changed in place and never replaced, so the adapter
     * keeps seeing it.
     */
    private final List<LocalMedia> selectionMedia = new ArrayList<>();
    private Context context;
    private GridImageAdapter adapter;
    private ImgChoiceManger imgChoiceManger;
    /**
     * permissionAsked limits the check to once per view; permissionPending marks a request whose
     * answer should open the dialog.
     */
    private boolean permissionAsked;
    private boolean permissionPending;

    public ImgChooserView(Context context) {
        super(context);
    }

    public ImgChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param chooserType ImgChoiceManger.ALL, ONLY_PICTURE or ONLY_VIDEO
     */
    public void load(Context context, int chooserType) {
        // Defaults to at most 9 items.
        load(context, chooserType, 9);
    }

    public void load(Context context, int chooserType, int max) {
        load(context, chooserType, max, null);
    }

    /**
     * @param listener also told of each new selection, after the grid shows it
     */
    public void load(Context context, int chooserType, int max, final ImgChoiceManger.ChoiceListResultListener listener) {
        this.context = context;
        imgChoiceManger = ImgChoiceManger.getInstance(context).setChooserType(chooserType)
                .setChoiceListListener(max, new ImgChoiceManger.ChoiceListResultListener() {
                    @Override
                    public void choice(List<LocalMedia> medias) {
                        setSelectionMedia(medias);
                        if (listener != null) {
                            listener.choice(medias);
                        }
                    }
                });
        adapter = new GridImageAdapter(context, new GridImageAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                openChooser();
            }
        });
        adapter.setSelectMax(max);
        adapter.setList(selectionMedia);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview needs an Activity; with any other context a tap does nothing.
                if (ImgChooserView.this.context instanceof Activity) {
                    PictureSelector.create((Activity) ImgChooserView.this.context).themeStyle(R.style.picture_default_style)
                            .openExternalPreview(position, selectionMedia);
                }
            }
        });
        setLayoutManager(new FullyGridLayoutManager(context, 3));
        // The layout manager sizes the grid to show all rows, so scrolling is left to the
        // enclosing container.
        setNestedScrollingEnabled(false);
        setAdapter(adapter);
    }

    /**
     * Asks once for the missing permissions; the dialog opens when the result is forwarded, or on
     * the next click whatever the answer.
     */
    private void openChooser() {
        // Without an Activity no request can be made, so the dialog opens directly.
        if (!permissionAsked && context instanceof Activity) {
            List<String> denied = new ArrayList<>();
            for (String permission : PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            permissionAsked = true;
            if (!denied.isEmpty()) {
                permissionPending = true;
                ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[denied.size()]), REQUEST_PERMISSION);
                return;
            }
        }
        // The manager receives the current selection before the dialog opens.
        imgChoiceManger.updateLocalMedis(selectionMedia);
        imgChoiceManger.show();
    }

    /**
     * A copy of the list; the items are the shown ones.
     */
    public List<LocalMedia> getSelectionMedia() {
        return new ArrayList<>(selectionMedia);
    }

    public void setSelectionMedia(List<LocalMedia> medias) {
        // Copies before clearing, because if medias is selectionMedia itself, clearing first would
        // empty the source. A null list empties the grid.
        List<LocalMedia> copy = medias == null ? new ArrayList<LocalMedia>() : new ArrayList<>(medias);
        selectionMedia.clear();
        selectionMedia.addAll(copy);
        // Before load there is no adapter yet; the list is kept and shown once load hands it to
        // the new adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (imgChoiceManger != null) {
            imgChoiceManger.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION && permissionPending) {
            permissionPending = false;
            // permissionAsked is already true here, so this call opens the dialog whether or not
            // the permissions were granted.
            openChooser();
        }
    }
}
