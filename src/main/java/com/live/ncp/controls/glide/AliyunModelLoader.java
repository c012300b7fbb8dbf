/*
 * Glide model loader for String models that are not http or https URLs. handles claims those
 * strings, and buildLoadData keys each load by a GlideUrl of the string while AliyunDataFetcher
 * supplies the InputStream.
 */
package com.live.ncp.controls.glide;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.orhanobut.logger.Logger;

import java.io.InputStream;

public class AliyunModelLoader implements ModelLoader<String, InputStream> {

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
        // Width, height and options are ignored, so every size shares one cache key.
        return new LoadData<InputStream>(new GlideUrl(model), new AliyunDataFetcher(model));
    }

    @Override
    public boolean handles(@NonNull String model) {
        Logger.d("model:" + model);
        // A match anywhere counts, not only at the start; each model is logged before the check.
        return !(model.contains("http:") || model.contains("https:"));
    }
}
