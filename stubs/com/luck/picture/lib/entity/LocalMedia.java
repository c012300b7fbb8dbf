// Stand-in for PictureSelector 2.x (com.luck.picture.lib): only what this app calls, written from its callers.
package com.luck.picture.lib.entity;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.Serializable;

/**
 * One picked or shown media item: its local path (and compressed or cropped copies), its kind,
 * and for this app the path it has on the server and whether it is uploaded there.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String cutPath;
    private long duration;
    private int mimeType;
    private String pictureType;
    private boolean compressed;
    private boolean cut;
    private String remotePath;
    private boolean uploaded;

    public LocalMedia() {
    }

    /**
     * An item already on the server, known by its server path.
     */
    public LocalMedia(String remotePath) {
        this(remotePath, true);
    }

    public LocalMedia(String remotePath, boolean uploaded) {
        this(null, remotePath, uploaded);
    }

    public LocalMedia(String path, String remotePath, boolean uploaded) {
        this.path = path;
        this.remotePath = remotePath;
        this.uploaded = uploaded;
        String type = PictureMimeType.typeOfPath(remotePath != null && remotePath.length() > 0 ? remotePath : path);
        this.pictureType = type != null ? type : "image/jpeg";
        this.mimeType = PictureMimeType.isPictureType(pictureType);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }
}
