/*
 * Factory through which Glide creates AliyunModelLoader; build ignores the multi-factory and
 * returns a new loader per call, and teardown releases nothing.
 */
package com.live.ncp.controls.glide;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class AliyunModelLoaderFactory implements ModelLoaderFactory<String, InputStream> {

    @Override
    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new AliyunModelLoader();
    }

    @Override
    public void teardown() {

    }
}
