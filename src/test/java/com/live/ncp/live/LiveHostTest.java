/*
 * Drives the host's whole flow through the app's screens and checks the server store's rows after
 * each step. The first test covers real-name checking, setting up the room with a picked cover,
 * going live, pausing, resuming and ending. The second covers the Back key and a paused room that
 * the server ended in the meantime. Across these steps a live row's state reads 1 while live, 3
 * while paused and 0 once ended. Puts on the maps from member(1) or on the inserted live row stand
 * for server-side changes, and the same maps are read back after the app's requests.
 */
package com.live.ncp.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.live.LiveAuthenticationActivity;
import com.live.ncp.activity.live.LiveListActivity;
import com.live.ncp.activity.live.LiveSetInfoActivity;
import com.live.ncp.activity.live.LivingActivity;
import com.live.ncp.fragment.live.LiveListFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hosting a live broadcast, and the host's state moves. */
public class LiveHostTest extends LiveAppTest {

    /**
     * The bytes written as the device's cover picture; the test compares the uploaded file with
     * them byte for byte.
     */
    private static final byte[] COVER = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};

    @Test
    public void aHostVerifiesSetsUpTheRoomGoesLivePausesResumesAndEnds() throws Exception {
        // Setup runs before sign-in and app start, so the profile and permissions are in place
        // when the gates check them and the file is on the device when the picker scans.
        mayHost();
        member(1).put("realname_status", 0);
        deviceFile(Environment.DIRECTORY_PICTURES, "cover.png", COVER);
        MainActivity main = signIn(startApp(), "13800000001");

        // real-name status 0: the ID number is checked before anything is sent
        startLive(main);
        LiveAuthenticationActivity auth = next(main, LiveAuthenticationActivity.class);
        ((EditText) auth.findViewById(R.id.edt_name)).setText("王建国");
        EditText number = auth.findViewById(R.id.edt_num);
        // The first number is refused by the app itself: the toast shows and the status stays 0,
        // so nothing was sent. The second number, ending in X, passes and is stored as card_id.
        number.setText("110105194912310021");
        click(auth, R.id.txt_authentication);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, state(member(1).get("realname_status")));
        number.setText("11010519491231002X");
        click(auth, R.id.txt_authentication);
        LiveSetInfoActivity setUp = next(auth, LiveSetInfoActivity.class);
        assertEquals("11010519491231002X", member(1).get("card_id"));
        assertEquals(1, state(member(1).get("realname_status")));

        // title and cover: the cover is uploaded, the room made live
        ((EditText) setUp.findViewById(R.id.edt_name)).setText("寿光蔬菜大棚直播");
        click(setUp, R.id.txt_set_img);
        // The cover button shows a dialog whose options sit in an AdapterView; tapCell climbs from
        // the option's text to that view and clicks the item.
        tapCell(waitForDialog("从相册选择照片").getRootView(), "从相册选择照片");
        // Waits for the picker that setUp started, ticks the cover file and hands the picker's
        // result back to setUp.
        pick(setUp, "cover.png");
        click(setUp, R.id.txt_ok);
        LivingActivity room = next(setUp, LivingActivity.class);
        // The member's live row; later steps read its state again after each request to follow the
        // room's moves.
        Map<String, Object> live = server.store().find("lives", "member_id", 1);
        assertEquals("寿光蔬菜大棚直播", live.get("title"));
        // The stored image value names the uploaded file on the test server.
        assertArrayEquals(COVER, server.file(String.valueOf(live.get("image"))));
        assertEquals(1, state(live.get("state")));
        TextView button = room.findViewById(R.id.txt_attention);
        assertEquals("结束", button.getText().toString());
        // The new room must show in the live tab of a list opened afresh from the home screen.
        waitForText(showTab(openLiveList(main), 1, LiveListFragment.class).getView(), "寿光蔬菜大棚直播");

        // leave a while: paused, the room closes
        click(room, R.id.txt_attention);
        tapCell(waitForDialog("离开一会").getRootView(), "离开一会");
        waitUntil(room::isFinishing);
        assertEquals(3, state(live.get("state")));

        // start live again: the paused room reopens and resumes
        startLive(main);
        room = next(main, LivingActivity.class);
        // A paused room reopens with the away prompt, and the host's button offers resume instead
        // of end.
        assertEquals("主播暂时离开", ((TextView) room.findViewById(R.id.txt_prompt_no_video)).getText().toString());
        TextView resume = room.findViewById(R.id.txt_attention);
        assertEquals("恢复", resume.getText().toString());
        resume.performClick();
        // The resume request answers asynchronously, so the test waits for the label to change
        // before it checks the row.
        waitUntil(() -> "结束".equals(resume.getText().toString()));
        assertEquals(1, state(live.get("state")));

        // end: the room leaves the list
        resume.performClick();
        // After resuming, the same button ends the room, and a confirming dialog must be answered
        // first.
        tapCell(waitForDialog("结束").getRootView(), "结束");
        waitUntil(room::isFinishing);
        assertEquals(0, state(live.get("state")));
        android.view.View rooms = showTab(openLiveList(main), 1, LiveListFragment.class).getView();
        // Waiting for another seeded room first proves the list has loaded; otherwise the null
        // check below could pass on a list that is still empty.
        waitForText(rooms, "洛川苹果园直播");
        assertNull(findText(rooms, "寿光蔬菜大棚直播"));
    }

    @Test
    public void theBackKeyAsksOnlyWhileLiveAndAnEndedRoomIsNotResumed() {
        mayHost();
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("member_id", 1);
        live.put("title", "老王的大棚");
        live.put("state", 1);
        live.put("push_url", "rtmp://127.0.0.1/live/ncp_9");
        live.put("play_url", "rtmp://127.0.0.1/live/ncp_9");
        live.put("room_chat_id", "room9");
        // A room already live for member 1, so the list's start button reopens it rather than
        // setting up a new one.
        server.store().insert("lives", live);
        MainActivity main = signIn(startApp(), "13800000001");
        LiveListActivity list = openLiveList(main);

        // live: Back asks; cancel keeps it live, "leave a while" pauses
        LivingActivity room = hostFrom(list);
        // While live, Back opens a dialog; cancelling keeps the room open and the state unchanged.
        room.onBackPressed();
        tapCell(waitForDialog("取消").getRootView(), "取消");
        assertFalse(room.isFinishing());
        room.onBackPressed();
        tapCell(waitForDialog("离开一会").getRootView(), "离开一会");
        waitUntil(room::isFinishing);
        assertEquals(3, state(live.get("state")));

        // paused, and meanwhile ended by the server: resuming is refused, Back just leaves
        room = hostFrom(list);
        // The room was opened as paused (state 3); setting 0 now stands for the server ending it
        // before the host taps resume.
        live.put("state", 0);
        TextView resume = room.findViewById(R.id.txt_attention);
        resume.performClick();
        // Waits until the request's progress dialog has closed, meaning the server's answer has
        // arrived; the label staying on resume shows the refusal.
        waitUntil(LiveHostTest::noDialogShowing);
        assertEquals(0, state(live.get("state")));
        assertEquals("恢复", resume.getText().toString());
        room.onBackPressed();
        // With the room no longer live, Back finishes at once without asking.
        assertTrue(room.isFinishing());
    }

    /** Member 1 as a diamond member with the full profile the publish and live gates ask for. */
    private void mayHost() {
        // vip_level, enterprise_type_name and scope are the fields the publish and live gates
        // read; the Robolectric grant keeps runtime permission prompts from blocking the camera
        // and the picker.
        member(1).put("vip_level", "vip_diamond");
        member(1).put("enterprise_type_name", "合作社");
        member(1).put("scope", "蔬菜种植、批发");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Publish tab → "start live". */
    private static void startLive(MainActivity main) {
        // Tab 2 opens the publish menu as a dialog whose options are grid cells.
        tab(main, 2);
        tapCell(waitForDialog("开始直播").getRootView(), "开始直播");
    }

    /** The live list's start button opens the host's own room. */
    private static LivingActivity hostFrom(LiveListActivity list) {
        click(list, R.id.txt_start);
        return next(list, LivingActivity.class);
    }

    private static int state(Object value) {
        // Store values may arrive as numbers or strings, so both go through String.valueOf; null
        // becomes "null" and fails the parse.
        return Integer.parseInt(String.valueOf(value));
    }

    private static boolean noDialogShowing() {
        // Returns true only when no dialog shown during the test is still showing, which includes
        // the case where none was ever shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }
}
