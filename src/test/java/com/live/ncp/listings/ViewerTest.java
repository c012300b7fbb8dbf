/*
 * Tests a listing's media grid: an image opened full screen and saved to the gallery, and a video
 * item that starts the video screen with its URL. Before the app starts, the test appends a video
 * entry to release 2's media list. It also registers Gallery as the media store provider so the
 * save has somewhere to write. Gallery keeps a list of files whose index serves as the row id that
 * insert returns and that openFile and query read back.
 */
package com.live.ncp.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.ImgViewerActivity;
import com.live.ncp.activity.VideoActivity;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A listing's image grid: an image full screen and saved, a video played. */
public class ViewerTest extends ListingsTest {

    @Test
    @SuppressWarnings("unchecked")
    public void imageFullScreenSavedAndVideoPlayed() {
        // Builds the video URL on the server root so the play intent's url extra can be compared
        // with it exactly.
        String video = server.root() + "/ncp/video/apple.mp4";
        // Appends a copy of the first media entry with only release_img replaced. This is done to
        // the stored list before the app starts, so the detail screen loads the extra item and the
        // grid waits for two children.
        List<Object> media = (List<Object>) server.store().get("releases", 2).get("releaseImgBeans");
        Map<String, Object> clip = new java.util.LinkedHashMap<>((Map<String, Object>) media.get(0));
        clip.put("release_img", video);
        media.add(clip);
        // Registers Gallery under the media store authority so the app's gallery writes reach it,
        // and keeps the instance to inspect its files.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        makeVip(1);
        MainActivity main = loginAs(startApp(), "13800000001");
        tap(main, "洛川红富士苹果 80果以上");
        ReleaseDefDetailActivity detail = next(main, ReleaseDefDetailActivity.class);
        RecyclerView grid = find(detail.findViewById(R.id.imgShow), RecyclerView.class);
        waitUntil(() -> grid.getChildCount() == 2);

        grid.getChildAt(0).performClick();
        idle();
        ImgViewerActivity viewer = next(detail, ImgViewerActivity.class);
        assertEquals("1/2", text(viewer, R.id.title_bar_title_txt));
        ViewPager pager = viewer.findViewById(R.id.pager);
        waitUntil(() -> pager.getChildCount() > 0);
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performLongClick();
        // Item 0 of the long-press dialog is the save action; the toast plus exactly one non-empty
        // file in Gallery confirm the image was written.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> "成功保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, gallery.files.size());
        assertTrue(gallery.files.get(0).length() > 0);

        grid.getChildAt(1).performClick();
        idle();
        // The video item starts an activity from the detail screen instead of the viewer; that
        // intent must name VideoActivity and carry the video URL as url.
        Intent play = DetailTest.nextIntent(detail, null);
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra("url"));
    }

    /** The device's media store (the gallery), which Robolectric does not have: rows with a file each. */
    public static class Gallery extends ContentProvider {
        /**
         * Files in insert order; a file's index is the row id in the URIs this provider hands out.
         */
        final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert reserves the next cache file, named by its index, and returns the URI
            // with that index appended. The file itself is only created if openFile is called with
            // a mode that creates it.
            files.add(new File(getContext().getCacheDir(), "gallery" + files.size() + ".jpg"));
            return ContentUris.withAppendedId(uri, files.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file for the id in the URI with the mode string converted by parseMode. An
            // id past the list throws IndexOutOfBoundsException rather than FileNotFoundException.
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Answers a row query with a one-row cursor giving that file's path in the DATA
            // column; projection, selection and sort are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{files.get((int) ContentUris.parseId(uri)).getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates store nothing but report one row changed.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes remove nothing and report zero rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG image.
            return "image/jpeg";
        }
    }
}
