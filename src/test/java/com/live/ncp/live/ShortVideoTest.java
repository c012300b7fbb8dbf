/*
 * Tests short videos through the app's screens against the server store. One test has the second
 * seeded member watch member 1's video, where the view is counted, the video is favourited and
 * unfavourited, and the author's profile opens. Another lists member 1's videos and deletes one
 * from the server. The last picks a device video, uploads it, and expects it in both the member's
 * videos and the list. The video and fan helpers read the videos and videoFans tables so each step
 * can be checked on the server side.
 */
package com.live.ncp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.activity.live.FPVideoPlayActivity;
import com.live.ncp.activity.live.FPVideoRecordActivity;
import com.live.ncp.activity.live.LiveListActivity;
import com.live.ncp.activity.live.MyPublishVideoActivity;
import com.live.ncp.fragment.live.LiveVideoFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Short videos: watching one, my videos and publishing one. */
public class ShortVideoTest extends LiveAppTest {

    @Test
    public void watchingAVideoCountsTheViewFavouritesAndOpensTheAuthor() {
        MainActivity main = signIn(startApp(), "13800000002");
        LiveListActivity list = openLiveList(main);
        tapCell(showTab(list, 0, LiveVideoFragment.class).getView(), "农场主老王");
        FPVideoPlayActivity player = next(list, FPVideoPlayActivity.class);
        assertEquals("农场主老王", ((TextView) player.findViewById(R.id.txt_name)).getText().toString());
        // The view count shown after opening must match the stored page_view, so the count is
        // updated on the server when the video is watched.
        waitForText(player, "57人浏览");
        assertEquals(57, ((Number) video(1).get("page_view")).intValue());

        // img_attention toggles the favourite; each tap adds or removes the videoFans row for
        // member 2 and video 1.
        click(player, R.id.img_attention);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(fan(2, 1));
        click(player, R.id.img_attention);
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(fan(2, 1));

        click(player, R.id.img_head);
        Intent author = startedIntent(player);
        assertEquals(CompanyDetailActivity.class.getName(), author.getComponent().getClassName());
        // The author's profile is opened with member 1's chat account as the hxAccount extra.
        assertEquals("u13800000001", author.getStringExtra("hxAccount"));
    }

    @Test
    public void myVideosListsMineAndDeletesOneFromTheServer() {
        MainActivity main = signIn(startApp(), "13800000001");
        MyPublishVideoActivity mine = openMyVideos(openLiveList(main));
        GridView grid = mine.findViewById(R.id.gv);
        // Member 1's list holds one video; deleting it removes video 1 on the server, while video
        // 2, which is not in this list, stays.
        waitUntil(() -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0), R.id.img_for_del);
        tapInDialog("确定");
        waitUntil(() -> grid.getCount() == 0);
        assertNull(video(1));
        assertNotNull(video(2));
    }

    @Test
    public void aVideoPickedFromTheDeviceIsUploadedAndShowsInMyVideosAndTheList() throws Exception {
        // 4096 zero bytes are written to the Movies folder before the app starts, so the picker
        // finds the file.
        deviceFile(Environment.DIRECTORY_MOVIES, "harvest.mp4", new byte[4096]);
        MainActivity main = signIn(startApp(), "13800000001");
        LiveListActivity list = openLiveList(main);
        click(list, R.id.txt_start_video);
        FPVideoRecordActivity record = next(list, FPVideoRecordActivity.class);
        click(record, R.id.tv_video_upload);
        // Uploading before a video is picked only shows a toast asking to pick first.
        assertEquals(record.getString(R.string.video_pick_first), ShadowToast.getTextOfLatestToast());

        click(record, R.id.fl_video_pick);
        pick(record, "harvest.mp4");
        ((EditText) record.findViewById(R.id.et_video_title)).setText("秋收现场");
        click(record, R.id.tv_video_upload);
        // The screen finishes once the upload succeeds; the stored row must belong to member 1,
        // and its URL must end with the file id.
        waitUntil(record::isFinishing);
        assertEquals(record.getString(R.string.video_upload_success), ShadowToast.getTextOfLatestToast());
        Map<String, Object> video = server.store().find("videos", "vedio_name", "秋收现场");
        assertNotNull(video);
        assertEquals(1, ((Number) video.get("member_id")).intValue());
        assertTrue(String.valueOf(video.get("vedio_url")).endsWith(String.valueOf(video.get("file_id"))));
        // The stored URL is fetched with a real connection, and the length must equal the 4096
        // bytes picked.
        assertEquals(4096, download(String.valueOf(video.get("vedio_url"))).length);

        GridView mine = openMyVideos(list).findViewById(R.id.gv);
        // Two videos now: the one seeded for member 1 plus the upload.
        waitUntil(() -> mine.getCount() == 2);
        android.view.View videos = showTab(list, 0, LiveVideoFragment.class).getView();
        ((SmartRefreshLayout) videos.findViewById(R.id.refreshLayout)).autoRefresh();
        // The videos tab may have loaded before the upload, so autoRefresh reloads it; 3 is the
        // two seeded videos plus the new one.
        GridView all = videos.findViewById(R.id.gv);
        waitUntil(() -> all.getCount() == 3);
    }

    private static MyPublishVideoActivity openMyVideos(LiveListActivity list) {
        click(list, R.id.title_bar_right_layout);
        return next(list, MyPublishVideoActivity.class);
    }

    private Map<String, Object> video(int id) {
        return server.store().get("videos", id);
    }

    private Map<String, Object> fan(int memberId, int videoId) {
        // Scans member 1's... member memberId's videoFans rows for the video; returns null when
        // there is none.
        for (Map<String, Object> f : server.store().findAll("videoFans", "member_id", memberId)) {
            if (((Number) f.get("video_id")).intValue() == videoId) {
                return f;
            }
        }
        return null;
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole response body into memory; readAllBytes needs Java 9 or later.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
