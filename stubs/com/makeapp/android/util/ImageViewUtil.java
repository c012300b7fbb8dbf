// Stand-in for makeapp's ImageViewUtil (com.makeapp.android.util): only what this app calls, written from its callers.
package com.makeapp.android.util;

import android.view.View;
import android.widget.ImageView;

public class ImageViewUtil {

    public static ImageView setImageSrcId(View root, int id, int resId) {
        ImageView imageView = root == null ? null : (ImageView) root.findViewById(id);
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
        return imageView;
    }
}
