/*
 * Glide application module holding a 100 MiB disk cache size (104,857,600 bytes) and one eighth of
 * the maximum heap as a memory cache size, for example 32 MB for a 256 MB heap; applyOptions
 * leaves the builder unchanged.
 */
package com.live.ncp.base;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

/**
 * glide配置管理
 */
public class GlideConfig extends AppGlideModule {

    /**
     * 图片硬盘缓存的最大值，字节为单位
     */
    int diskSize = 100 * 1024 * 1024;

    /**
     * 设置应用最大运行内存的1/8作为图片内存缓存的最大值
     */
    int memorySize = (int) Runtime.getRuntime().maxMemory() / 8;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

}
