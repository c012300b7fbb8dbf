// Stand-in for PictureSelector 2.x (com.luck.picture.lib): only what this app calls, written from its callers.
package com.luck.picture.lib.config;

import java.util.Locale;

/**
 * Media kinds as numbers (all 0, image 1, video 2, audio 3) and as MIME type strings.
 */
public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    public static int ofAudio() {
        return PictureConfig.TYPE_AUDIO;
    }

    /**
     * The kind of a MIME type string: video, audio, or image for anything else (null included).
     */
    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }

    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }

    /**
     * The MIME type for a file name or URL, from its suffix; null when the suffix is not a known
     * image (jpg, jpeg, png, gif, webp, bmp), video (mp4, 3gp, mkv, webm, mov) or audio (mp3, m4a,
     * aac, amr, wav) one.
     */
    public static String typeOfPath(String path) {
        String name = path == null ? "" : path.toLowerCase(Locale.US);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        String suffix = name.substring(name.lastIndexOf('.') + 1);
        switch (suffix) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + suffix;
            case "mp4":
            case "3gp":
            case "mkv":
            case "webm":
                return "video/" + suffix;
            case "mov":
                return "video/quicktime";
            case "mp3":
                return "audio/mpeg";
            case "m4a":
            case "aac":
            case "amr":
            case "wav":
                return "audio/" + suffix;
            default:
                return null;
        }
    }
}
