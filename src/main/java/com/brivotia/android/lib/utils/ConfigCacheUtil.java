/*
 * Caches response text per URL as files in the disk cache directory, each named by the MD5 of its
 * URL, so setUrlCache, getUrlCache and deleteCacheByUrl reach the same file for the same URL. On a
 * read, the file's age comes from its last-modified time and is checked against the cache model
 * passed in, but only when a network is available. Offline, any existing file is returned whatever
 * its age. clearCache walks the cache directory recursively and deletes the files but leaves the
 * directories in place.
 */
package com.brivotia.android.lib.utils;

import android.content.Context;

import com.brivotia.android.lib.utils.algorithm.MD5;

import java.io.File;
import java.io.IOException;

/**
 * 针对 Config 配置文件的本地缓存
 */
public class ConfigCacheUtil {

	private static final String TAG = ConfigCacheUtil.class.getName();

	/**
	 * These timeouts are in milliseconds: 300,000 (5 min), 7,200,000 (2 h), 86,400,000 (24 h) and
	 * 604,800,000 (7 days), all within int range.
	 */
	public static final int CONFIG_CACHE_SHORT_TIMEOUT = 5 * 60 * 1000;
	public static final int CONFIG_CACHE_MEDIUM_TIMEOUT = 2 * 60 * 60 * 1000;
	public static final int CONFIG_CACHE_ML_TIMEOUT = 24 * 60 * 60 * 1000;
	public static final int CONFIG_CACHE_MAX_TIMEOUT = 7 * 24 * 60 * 60 * 1000;

	public static enum ConfigCacheModel {
		CONFIG_CACHE_MODEL_SHORT,
		CONFIG_CACHE_MODEL_MEDIUM,
		CONFIG_CACHE_MODEL_ML,
		CONFIG_CACHE_MODEL_LONG,
		CONFIG_CACHE_MODEL_FOREVER
	}

	public static String getUrlCache(Context context, String url, ConfigCacheModel cacheModel) {
		if (url == null) { return null; }
		File cacheFile = new File(FileUtils.getDiskCachePath(context) + MD5.getMD5(url));
		if (cacheFile.exists() && cacheFile.isFile()) {
			long current = System.currentTimeMillis();
			long lastModifyTime = current - cacheFile.lastModified();
			Log.d(TAG, cacheFile.getAbsolutePath() + " expiredTime:" + (lastModifyTime / (60 * 1000)) + "min");
			// 有网络时才检查缓存是否过期，无网络时直接使用缓存
			if (NetworkUtils.isNetworkAvailable(context)) {
				// A negative age means the file's timestamp is ahead of the clock, and this is
				// treated as a miss.
				if (lastModifyTime < 0) {
					return null;
				}
				if (cacheModel == ConfigCacheModel.CONFIG_CACHE_MODEL_SHORT && lastModifyTime > CONFIG_CACHE_SHORT_TIMEOUT) {
					return null;
				} else if (cacheModel == ConfigCacheModel.CONFIG_CACHE_MODEL_MEDIUM && lastModifyTime > CONFIG_CACHE_MEDIUM_TIMEOUT) {
					return null;
				} else if (cacheModel == ConfigCacheModel.CONFIG_CACHE_MODEL_ML && lastModifyTime > CONFIG_CACHE_ML_TIMEOUT) {
					return null;
				} else if (cacheModel == ConfigCacheModel.CONFIG_CACHE_MODEL_LONG && lastModifyTime > CONFIG_CACHE_MAX_TIMEOUT) {
					return null;
				} else if (cacheModel != ConfigCacheModel.CONFIG_CACHE_MODEL_FOREVER && lastModifyTime > CONFIG_CACHE_MAX_TIMEOUT) {
					return null;
				}
			}
			try {
				return FileUtils.readTextFile(cacheFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static void setUrlCache(Context context, String data, String url) {
		File cacheFile = new File(FileUtils.getDiskCachePath(context) + MD5.getMD5(url));
		try {
			// The old file is deleted first so that the write replaces it; write failures are only
			// logged, and the caller is not told.
			if (cacheFile.exists()) {
				cacheFile.delete();
			}
			FileUtils.writeTextFile(cacheFile, data);
		} catch (IOException e) {
			Log.d(TAG, "write " + cacheFile.getAbsolutePath() + " data failed!");
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteCacheByUrl(Context context, String url) {
		if (StringUtils.isNotEmpty(url)) {
			File cacheFile = new File(FileUtils.getDiskCachePath(context) + MD5.getMD5(url));
			if (cacheFile.exists()) {
				cacheFile.delete();
			}
		}
	}

	public static void clearCache(Context context, File file) {
		if (file == null) {
			if (SDCardUtil.SDCardExist(context)) {
				try {
					File cacheFile = new File(FileUtils.getDiskCachePath(context));
					if (cacheFile.exists()) {
						ConfigCacheUtil.clearCache(context, cacheFile);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			// Directories are emptied but not removed.
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				ConfigCacheUtil.clearCache(context, files[i]);
			}
		}
	}
}
