package com.live.ncp.utils;

import com.live.ncp.base.ClientApplication;

import java.io.File;

/**
 * 功能描述： 清理缓存
 */

public class CacheUtil {

    /**
     * 获取所有的文件或文件夹大小
     * @return 缓存的内存数
     */
    public static long getAutoFileOrFilesSize() {
        File file = ClientApplication.getInstance().getCacheDir();
        File files = ClientApplication.getInstance().getExternalCacheDir();
        long size = 0;
        try {
            // The external directory is skipped when null; a null listing throws here and the
            // exception is caught, so the remaining sizes are not added.
            size += getFileSizes(file);
            if (files != null) {
                size += getFileSizes(files);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取单个文件的大小
     * @param f 文件
     * @return 缓存的内存数
     */
    private static long getFileSize(File f) {
        long size = 0;
        if (f.exists()) {
            size = f.length();
        }
        return size;
    }

    /**
     * 获取多个文件或者文件夹的大小
     *
     * @param f 文件
     * @return 缓存的内存数
     */
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        // listFiles returns null for a non-directory or a read error, which throws to the caller.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 清除缓存
     *
     * @return 文件的个数和文件的大小
     */
    public static long[] clearCache() {
        File file = ClientApplication.getInstance().getCacheDir();
        File files = ClientApplication.getInstance().getExternalCacheDir();
        // Index 0 is bytes freed, index 1 is files seen, summed over both cache directories.
        long[] cacheS = clearCache(file);
        long[] cacheS2 = clearCache(files);
        cacheS[0] += cacheS2[0];
        cacheS[1] += cacheS2[1];
        return cacheS;
    }

    /***
     *  清除缓存的工具
     *
     * @param file 需要被清除的文件
     * @return  缓存数组
     */
    private static long[] clearCache(File file) {

        if (file == null) {
            return new long[]{0, 0};
        }
        long size = 0;
        long count = 0;
        if (file.isFile()) {
            long fileSize = getFileSize(file);
            // A file is counted even when delete fails, but its size is added only when it is
            // deleted.
            count++;
            if (file.delete()) {
                size += fileSize;
            }
        }
        // Only files are deleted; the directories themselves are kept.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File file1 : files) {
                long[] result = clearCache(file1);
                size += result[0];
                count += result[1];
            }
        }
        return new long[]{size, count};
    }
}
