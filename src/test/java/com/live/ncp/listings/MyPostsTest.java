/*
 * Tests the My posts screen reached from the Mine tab by driving the UI and checking toasts and
 * the rows in server.store(). openMyPosts logs in and navigates to the screen. listingsList finds
 * the supply fragment's list, and tapInRow clicks a button inside the row with a given title. Each
 * test then acts on rows by title but checks store rows by fixed id, so it depends on the rows the
 * store starts with.
 */
package com.live.ncp.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.release.ReleaseDefActivity;
import com.live.ncp.activity.user.UserReleaseActivity;
import com.live.ncp.fragment.release.ReleaseSupplyFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.live.ncp.activity.release.ReleaseNewsActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My posts from the Mine tab; pay to pin a listing from there. */
public class MyPostsTest extends ListingsTest {

    /**
     * Logs in with the given phone, switches to the Mine tab (index 4), presses the My posts entry
     * and returns the activity that press started. The list may still be loading, so callers wait
     * for titles before touching rows.
     */
    private UserReleaseActivity openMyPosts(String phone) {
        MainActivity main = loginAs(startApp(), phone);
        tab(main, 4);
        press(main, R.id.ll_tool_wdfb_container);
        return next(main, UserReleaseActivity.class);
    }

    /**
     * Scans the attached fragments for the first ReleaseSupplyFragment that already has a view and
     * returns its list. Fragments without a view are skipped, and if none qualifies the test fails
     * with an AssertionError instead of getting null.
     */
    private static ListView listingsList(UserReleaseActivity posts) {
        for (Fragment fragment : posts.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReleaseSupplyFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.lst);
            }
        }
        throw new AssertionError("no listings tab");
    }

    /** Taps a button of the row with this title. */
    private static void tapInRow(ListView list, String title, int button) {
        // The row index comes from the shown titles, and -1 means the title is absent. The next
        // assertion reports that case with the title as its message.
        int position = titles(list).indexOf(title);
        assertTrue(title, position >= 0);
        // Builds a fresh row view from the adapter at that position (convertView null) and clicks
        // the button on it. The click goes through the adapter's own listeners even if the row is
        // off screen, and idle() then runs the work the click queued.
        list.getAdapter().getView(position, null, list).findViewById(button).performClick();
        idle();
    }

    /** My listings, newest first; refresh one, edit one, delete one. */
    @Test
    public void myListingsRefreshEditDelete() {
        UserReleaseActivity posts = openMyPosts("13800000001");
        ListView list = listingsList(posts);
        // Blocks until the rows show these three titles in this order, so later lookups by title
        // see a loaded list.
        waitTitles(list, "寿光新鲜黄瓜大量供应", "求购优质玉米 50吨", "明前绿茶 手工炒制");

        // Refresh needs a confirm tap. The assertion then reads store row 5, so that row must be
        // this listing, and after one refresh its refresh_num reads 1.
        tapInRow(list, "明前绿茶 手工炒制", R.id.txtRefresh);
        tapInDialog("确定");
        waitUntil(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        // String.valueOf lets the comparison pass whether the store holds the count as a number or
        // as a string.
        assertEquals("1", String.valueOf(server.store().get("releases", 5).get("refresh_num")));

        // Edit opens the supply form; waiting for the title field covers the asynchronous load
        // before fields are read or overwritten.
        tapInRow(list, "求购优质玉米 50吨", R.id.txtEdit);
        ReleaseDefActivity edit = next(posts, ReleaseDefActivity.class);
        EditText title = edit.findViewById(R.id.edt_title);
        waitUntil(() -> "求购优质玉米 50吨".equals(title.getText().toString()));
        assertEquals("50", text(edit, R.id.edt_num));
        title.setText("求购优质玉米 80吨");
        ((EditText) edit.findViewById(R.id.edt_num)).setText("80");
        // Saving closes the form. Store row 3 must then hold the new title and number while its
        // class fields keep 12 and rc12.
        press(edit, R.id.txt_ok);
        waitUntil(edit::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("求购优质玉米 80吨", server.store().get("releases", 3).get("release_title"));
        assertEquals("80", String.valueOf(server.store().get("releases", 3).get("release_number")));
        // still filed under its own class
        assertEquals("12", String.valueOf(server.store().get("releases", 3).get("release_parent_id")));
        assertEquals("rc12", server.store().get("releases", 3).get("release_class_uuid"));

        // Delete also asks for confirmation; afterwards get returns null for row 1, and the list
        // drops the title once it reloads.
        tapInRow(list, "寿光新鲜黄瓜大量供应", R.id.txtDel);
        tapInDialog("确定");
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().get("releases", 1));
        waitUntil(() -> !titles(list).contains("寿光新鲜黄瓜大量供应"));
    }

    /** The law tab lists my law reports alone, and edits one as a law report. */
    @Test
    public void lawTabListsAndEditsLawReports() {
        // Makes a law report by copying news row 7 into a new map with parent_id 6 and a new
        // title; the copy leaves row 7's own map unchanged, and its id is removed so the insert is
        // not tied to row 7's id.
        Map<String, Object> law = new LinkedHashMap<>(server.store().get("news", 7));
        law.remove("id");
        law.put("parent_id", 6);
        law.put("title", "举报收购点压秤");
        server.store().insert("news", law);
        UserReleaseActivity posts = openMyPosts("13800000001");
        // Switches to the tab labelled by the hot7 string, then takes the fragment for the pager's
        // current page and waits until it has a view before reading its list.
        tap(posts, posts.getString(R.string.hot7));
        ViewPager pager = find(content(posts), ViewPager.class);
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitUntil(() -> tab.getView() != null);
        ListView list = tab.getView().findViewById(R.id.lst);
        waitRows(list, R.id.txt_title, "举报收购点压秤");
        // The first row's edit button must open the news form with the law category label, so a
        // law report is edited as one.
        list.getAdapter().getView(0, null, list).findViewById(R.id.txtEdit).performClick();
        ReleaseNewsActivity edit = next(posts, ReleaseNewsActivity.class);
        assertEquals("违法举报", text(edit, R.id.txtCategory));
    }

    /** Pinning a listing costs a payment; with no WeChat app on the device it is not paid, and the listing stays unpinned. */
    @Test
    public void payToPinStaysUnpaid() {
        UserReleaseActivity posts = openMyPosts("13800000001");
        ListView list = listingsList(posts);
        waitTitles(list, "寿光新鲜黄瓜大量供应", "求购优质玉米 50吨", "明前绿茶 手工炒制");
        // the pinned one offers no pin
        View pinned = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, pinned.findViewById(R.id.txtTop).getVisibility());

        // Pinning the unpinned listing shows the price dialog, and confirming leads to WeChat pay,
        // which ends in the no-WeChat toast; store row 5 keeps release_is_top "0".
        tapInRow(list, "明前绿茶 手工炒制", R.id.txtTop);
        waitDialog("置顶7天需支付10.00元，是否置顶？");
        tapInDialog("确定");
        waitUntil(() -> "手机中没有安装微信客户端!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.store().get("releases", 5).get("release_is_top"));
    }
}
