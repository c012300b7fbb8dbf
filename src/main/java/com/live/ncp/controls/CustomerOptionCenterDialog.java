/*
 * Each show builds a new ListView and Dialog and first closes the dialog it showed before. The
 * list's click handler reads the itemClickListener field at click time, not when show runs. A row
 * click only forwards the event and leaves the dialog open; closing it is up to dismiss or a touch
 * outside.
 */
package com.live.ncp.controls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.live.ncp.adapter.CustomerCenterDialogAdapter;

import java.util.ArrayList;

/**
 * A centred list of options. The item listener may be set before or after show.
 */
public class CustomerOptionCenterDialog {

    private Dialog dialog;

    private AdapterView.OnItemClickListener itemClickListener;

    public void show(Context context, ArrayList<String> contents) {
        // Keeps at most one dialog open: the old one is closed before its reference is replaced.
        dismiss();
        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(Color.parseColor("#e5e5e5")));
        // Divider height is in pixels, so this is a one-pixel line.
        listView.setDividerHeight(1);
        listView.setAdapter(new CustomerCenterDialogAdapter(context, contents));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a row click has no effect.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(listView);
        // Touching outside the list cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the default dialog frame background, so only the list itself is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // 80% of the screen width: a screen 1080 px wide gives 864 px.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(params);
        }
        dialog.show();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void dismiss() {
        // Does nothing before the first show or once the dialog is closed; the reference is kept
        // either way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
