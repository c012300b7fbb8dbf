// Stand-in for Banner 1.4 (com.youth.banner): only what this app calls, written from its callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
