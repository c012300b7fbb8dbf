/*
 * Drives the business circle screens for logged-in members under Robolectric, checking both the
 * views and the records that the test server stores. openCircle logs in and opens the circle from
 * the home header, and fragment picks a feed page by its topic label. moment and rowOf find a
 * moment's row by its text, looking it up again on each poll because lists rebind after each
 * change. Publishing depends on the member's vip_level, which takes effect through a fresh login.
 * Picker and location results are handed back to the calling activity by hand through handBack.
 */
package com.live.ncp.news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseBaiduMapActivity;

import com.live.ncp.R;
import com.live.ncp.activity.BusinessActivity;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.category.ChoiceBusinessActivity;
import com.live.ncp.activity.chat.UserChatActivity;
import com.live.ncp.activity.other.ReportBusinessActivity;
import com.live.ncp.activity.release.BusinessDetailActivity;
import com.live.ncp.activity.release.ReleaseBusinessActivity;
import com.live.ncp.activity.user.MineAttentionListActivity;
import com.live.ncp.activity.user.PersonDetailActivity;
import com.live.ncp.activity.user.UserMemberActivity;
import com.live.ncp.entity.UserInfoWebEntity;
import com.live.ncp.fragment.AttentionFragment;
import com.live.ncp.fragment.AttentionMenFragment;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The business circle, opened from the home's left header.
 */
public class BusinessCircleTest extends NewsAreaTest {

    /**
     * Texts of two moments the tests wait for: the first appears in the discover feed, and the
     * second appears under the grain topic but not alongside the first.
     */
    static final String CUCUMBERS = "今年大棚黄瓜长势喜人，欢迎各地客商来寿光看货！";
    static final String RICE = "新米上市，五常稻花香，需要的朋友联系我。";

    /** Logs in and opens the business circle from the home's left header. */
    BusinessActivity openCircle(String phone) {
        return circleFrom(login(startApp(), phone, "123456"));
    }

    /** The row of the moment with the given text in the fragment's list. */
    static View moment(AttentionFragment feed, String text) {
        // waitText waits until a view shows the text, and rowOf climbs from it to its list row.
        return rowOf(waitText(feed.getView(), text));
    }

    /** Moments by topic tab; like, comment and follow inline, each stored and shown. */
    @Test
    public void browseMomentsByTopicAndLikeCommentFollowInline() {
        BusinessActivity circle = openCircle("13800000002");
        // The empty label selects the discover feed, which shows moments of every topic.
        AttentionFragment discover = fragment(circle, AttentionFragment.class, "");
        waitText(discover.getView(), CUCUMBERS);

        tap(moment(discover, CUCUMBERS).findViewById(R.id.ll_like));
        // Member 2 is the account logged in by openCircle; each action must leave exactly one
        // record for it.
        waitUntil(() -> records("praises", "moment_id", 1, "member_id", 2).size() == 1);
        waitUntil(() -> moment(discover, CUCUMBERS).findViewById(R.id.llLikeHead).isShown());
        // The likers' head grid holds one entry, the new like.
        assertEquals(1, ((GridView) moment(discover, CUCUMBERS).findViewById(R.id.gv_head)).getAdapter().getCount());

        tap(moment(discover, CUCUMBERS).findViewById(R.id.txt_comment));
        // Tapping comment opens a dialog; the text goes into its input and the right button sends
        // it.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edtInput)).setText("明天去看货");
        tap(input.findViewById(R.id.DialogButtonRight));
        waitText(moment(discover, CUCUMBERS), "明天去看货");
        assertEquals(1, records("momentComments", "moment_id", 1, "member_id", 2, "content", "明天去看货").size());

        tap(moment(discover, CUCUMBERS).findViewById(R.id.txt_attention_add));
        waitUntil(() -> records("follows", "member_id", 2, "follow_id", 1).size() == 1);
        waitUntil(() -> moment(discover, CUCUMBERS).findViewById(R.id.txt_attention).isShown());

        tap(findText(circle.findViewById(R.id.commonTabLayout), circle.getString(R.string.category1)));
        AttentionFragment grain = fragment(circle, AttentionFragment.class, "粮食油料");
        waitText(grain.getView(), RICE);
        // The grain topic shows the rice moment and does not show the cucumber one.
        assertNull(findText(grain.getView(), CUCUMBERS));
    }

    /** With no one followed, recommended users; follow the picked ones, then their moments show. */
    @Test
    public void followRecommendedUsersAndSeeTheirMoments() {
        BusinessActivity circle = openCircle("13800000002");
        tap(findText(circle.findViewById(R.id.commonTabLayout), circle.getString(R.string.followUser)));
        AttentionMenFragment followed = fragment(circle, AttentionMenFragment.class, null);
        GridView recommended = followed.getView().findViewById(R.id.gv);
        // Waits until the grid is shown and has bound its one recommended user, member 1.
        waitUntil(() -> recommended.isShown() && recommended.getChildCount() == 1);
        assertEquals(1, ((UserInfoWebEntity) recommended.getAdapter().getItem(0)).getMember_id());

        tap(followed.getView().findViewById(R.id.txt_ok));
        // Confirming with nobody picked is refused with a toast.
        assertEquals("请选择要关注的人", ShadowToast.getTextOfLatestToast());
        tapRow(recommended.getChildAt(0));
        tap(followed.getView().findViewById(R.id.txt_ok));
        waitText(followed.getView(), CUCUMBERS);
        assertEquals(1, records("follows", "member_id", 2, "follow_id", 1).size());
        // After the follow succeeds the recommendation grid is hidden and the feed is shown in its
        // place.
        assertFalse(recommended.isShown());
    }

    /** Opens the detail of the moment with the given text from the discover tab. */
    BusinessDetailActivity openMoment(BusinessActivity circle, String text) {
        // Taps the row that contains the text in the discover feed and returns the detail screen
        // it starts.
        tapRow(waitText(fragment(circle, AttentionFragment.class, "").getView(), text));
        return next(circle, BusinessDetailActivity.class);
    }

    static void tapInPopup(int id) {
        // The latest popup window shown anywhere in the app, as recorded by the application's
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(id));
    }

    /** A moment's detail: comment and delete it, like, follow, call, chat, share, report. */
    @Test
    public void actOnAMomentsDetail() {
        BusinessActivity circle = openCircle("13800000002");
        BusinessDetailActivity detail = openMoment(circle, CUCUMBERS);
        waitText(detail, "农场主老王");
        waitText(detail, "黄瓜看着真不错！");

        tap(detail.findViewById(R.id.txt_comment));
        EditText comment = detail.findViewById(R.id.edt_comment);
        comment.setText("请问多少钱一斤？");
        // The send action of the keyboard submits the comment; a top-level comment is stored with
        // parent_id "0".
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        View mine = rowOf(waitText(detail, "请问多少钱一斤？"));
        assertEquals(1, records("momentComments", "moment_id", 1, "member_id", 2, "content", "请问多少钱一斤？", "parent_id", "0").size());
        tap(findText(mine, "删除"));
        // Delete asks for confirmation, and the comment leaves both the screen and the store.
        clickInDialog(detail.getString(R.string.sure));
        waitUntil(() -> findText(detail.getWindow().getDecorView(), "请问多少钱一斤？") == null);
        assertTrue(records("momentComments", "moment_id", 1, "content", "请问多少钱一斤？").isEmpty());

        tap(detail.findViewById(R.id.img_like));
        waitUntil(() -> detail.findViewById(R.id.llLikeHead).isShown());
        assertEquals(1, records("praises", "moment_id", 1, "member_id", 2).size());
        View more = detail.findViewById(R.id.txt_more); // the comment rows have a txt_attention of their own
        // sibling looks in the same parent as more, which picks the author's follow button rather
        // than one inside a comment row.
        tap(sibling(more, R.id.txt_attention_add));
        waitUntil(() -> sibling(more, R.id.txt_attention).isShown());
        assertEquals(1, records("follows", "member_id", 2, "follow_id", 1).size());

        // The call permission is granted first, so the dial confirmation dialog opens instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(detail.findViewById(R.id.img_tel));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickInDialog("拨打");
        // Dialing starts an ACTION_CALL intent carrying the moment author's number.
        Intent call = started(detail, null);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        tap(detail.findViewById(R.id.img_chat));
        // The chat screen gets the author's chat id in its extra.
        assertEquals("u13800000001", started(detail, UserChatActivity.class).getStringExtra("extra_friend_entity"));

        tap(detail.findViewById(R.id.txt_more));
        tapInPopup(R.id.txt_share);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_shared_qq_friend));
        // The share dialog's target ends with the cancel toast.
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

        tap(detail.findViewById(R.id.txt_more));
        tapInPopup(R.id.txt_report);
        ReportBusinessActivity report = next(detail, ReportBusinessActivity.class);
        ((EditText) report.findViewById(R.id.edt_content)).setText("虚假信息");
        tap(report.findViewById(R.id.btn_ok));
        waitUntil(() -> report.isFinishing());
        // The stored advice joins the first report reason and the typed text with "--".
        assertEquals(report.getString(R.string.report_reason_1) + "--虚假信息",
                records("advices", "advice_type", "moment", "release_id", 1, "member_id", 2).get(0).get("advice_desc"));
    }

    /** My own moment's detail offers delete instead of report; deleting removes it and closes. */
    @Test
    public void deleteMyOwnMoment() {
        BusinessActivity circle = openCircle("13800000002");
        BusinessDetailActivity detail = openMoment(circle, "洛川苹果花开了，期待今年好收成。");
        waitText(detail, "果园小李");
        // The follow button is hidden on the member's own moment.
        assertFalse(sibling(detail.findViewById(R.id.txt_more), R.id.txt_attention_add).isShown());
        tap(detail.findViewById(R.id.txt_more));
        tapInPopup(R.id.txt_report);
        clickInDialog("确定");
        waitUntil(() -> detail.isFinishing());
        // The store returns null for the deleted moment's id.
        assertNull(server.store().get("moments", 2));
    }

    /** My circle profile (opened on top from the home header: unread shop activity), follow lists. */
    @Test
    public void myCircleProfileAndFollowLists() {
        MainActivity main = login(startApp(), "13800000001", "123456");
        click(main, R.id.ll_left_content_container);
        PersonDetailActivity me = next(main, PersonDetailActivity.class);
        waitText(me, CUCUMBERS);
        assertEquals("农场主老王", ((TextView) me.findViewById(R.id.txt_user_name)).getText().toString());
        // The three counts: following 1, followers 0, viewers 1.
        assertEquals("1", ((TextView) me.findViewById(R.id.txt_mine_attention)).getText().toString());
        assertEquals("0", ((TextView) me.findViewById(R.id.txt_attention_me)).getText().toString());
        assertEquals("1", ((TextView) me.findViewById(R.id.txt_look_me)).getText().toString());

        tap(me.findViewById(R.id.ll_profiler_tool_kgwd));
        MineAttentionListActivity viewers = next(me, MineAttentionListActivity.class);
        View viewer = rowOf(waitText(viewers, "果园小李"));
        // Viewer rows hide the follow state.
        assertFalse(viewer.findViewById(R.id.txt_attention).isShown());

        tap(me.findViewById(R.id.ll_profiler_tool_wdgz));
        MineAttentionListActivity following = next(me, MineAttentionListActivity.class);
        TextView follow = rowOf(waitText(following, "果园小李")).findViewById(R.id.txt_attention);
        // The member followed back is labelled follow_each_other; tapping it unfollows and drops
        // the row.
        assertEquals(following.getString(R.string.follow_each_other), follow.getText().toString());
        tap(follow);
        waitUntil(() -> findText(following.getWindow().getDecorView(), "果园小李") == null);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Member 1 has no follow records left afterwards.
        assertTrue(records("follows", "member_id", 1).isEmpty());
    }

    /** Like and follow toggle: a second tap undoes the first, in the store and in the counts shown. */
    @Test
    public void likeAndFollowToggleWithTheirCounts() {
        BusinessActivity circle = openCircle("13800000002");
        BusinessDetailActivity detail = openMoment(circle, CUCUMBERS);
        waitText(detail, "农场主老王");
        GridView likers = detail.findViewById(R.id.gv_head);
        View more = detail.findViewById(R.id.txt_more);

        tap(detail.findViewById(R.id.img_like));
        waitUntil(() -> likers.isShown() && likers.getAdapter().getCount() == 1);
        tap(detail.findViewById(R.id.img_like));
        // The likers' grid hides again once the only like is removed.
        waitUntil(() -> !likers.isShown());
        assertTrue(records("praises", "moment_id", 1).isEmpty());

        tap(sibling(more, R.id.txt_attention_add));
        waitUntil(() -> sibling(more, R.id.txt_attention).isShown());
        tap(sibling(more, R.id.txt_attention));
        waitUntil(() -> sibling(more, R.id.txt_attention_add).isShown());
        // Unfollowing removes the record, and the follow button comes back.
        assertTrue(records("follows", "member_id", 2).isEmpty());
        tap(sibling(more, R.id.txt_attention_add));
        waitUntil(() -> sibling(more, R.id.txt_attention).isShown());

        tap(circle.findViewById(R.id.txt_me));
        PersonDetailActivity me = next(circle, PersonDetailActivity.class);
        waitUntil(() -> "1".equals(((TextView) me.findViewById(R.id.txt_mine_attention)).getText().toString()));
        assertEquals(1, records("follows", "member_id", 2, "follow_id", 1).size());
    }

    /** Publishing a moment is for diamond and agent members: a common member is not let in, a VIP is asked to upgrade. */
    @Test
    public void onlyDiamondAndAgentMembersPublishMoments() {
        MainActivity main = login(startApp(), "13800000002", "123456");
        BusinessActivity circle = circleFrom(main);
        tap(circle.findViewById(R.id.txt_dynamic));
        // Lets the tap's work run before checking that no activity was started.
        waitUntil(() -> true);
        assertNull(shadowOf(circle).getNextStartedActivity());

        // The level is changed in the store, then takes effect through a fresh login.
        server.store().get("members", 2).put("vip_level", "vip_common");
        main = logInAgain(main);
        circle = circleFrom(main);
        tap(circle.findViewById(R.id.txt_dynamic));
        waitText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请升级为钻石会员，继续此功能");
        clickInDialog("确定");
        // Confirming the upgrade dialog starts the member upgrade screen.
        started(circle, UserMemberActivity.class);

        server.store().get("members", 2).put("vip_level", "vip_agent");
        main = logInAgain(main);
        circle = circleFrom(main);
        tap(circle.findViewById(R.id.txt_dynamic));
        started(circle, ReleaseBusinessActivity.class);
    }

    static BusinessActivity circleFrom(MainActivity main) {
        // Tab 0 is home, whose left header opens the circle.
        tab(main, 0);
        click(main, R.id.ll_left_content_container);
        return next(main, BusinessActivity.class);
    }

    /** Logs out from the Mine tab and logs the same member (13800000002) in again. */
    static MainActivity logInAgain(MainActivity main) {
        tab(main, 4);
        click(main, R.id.btn_for_user_logout);
        clickInDialog("确定");
        return login(main, "13800000002", "123456");
    }

    /** A diamond member publishes a moment with tag, place and photo; it shows under its topic. */
    @Test
    public void publishAMoment() throws Exception {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "harvest.png");
        photo.getParentFile().mkdirs();
        // Copies an image file from the server's files into Pictures so the picker lists it.
        Files.write(photo.toPath(), server.file("ncp/img/green.png"));
        server.store().get("members", 2).put("vip_level", "vip_diamond");
        BusinessActivity circle = openCircle("13800000002");
        tap(circle.findViewById(R.id.txt_dynamic));
        ReleaseBusinessActivity release = next(circle, ReleaseBusinessActivity.class);

        ((EditText) release.findViewById(R.id.edt_content)).setText("新到一批小尾寒羊，欢迎选购");
        tap(release.findViewById(R.id.txt_ok));
        // Validation asks for the tag first and only later for the picture.
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

        tap(release.findViewById(R.id.ll_choice_tag));
        ChoiceBusinessActivity tags = next(release, ChoiceBusinessActivity.class);
        tapRow(waitText(tags, "畜牧水产"));
        handBack(release, tags);
        assertEquals("畜牧水产", ((TextView) release.findViewById(R.id.txt_category)).getText().toString());

        tap(release.findViewById(R.id.txt_location));
        EaseBaiduMapActivity map = next(release, EaseBaiduMapActivity.class);
        // The map screen's form is the first child of the content; its first child is the address
        // field, and the send button sets the result.
        ViewGroup form = (ViewGroup) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("山东省菏泽市牡丹区");
        tap(findText(form, "发送"));
        handBack(release, map);
        assertEquals("山东省菏泽市牡丹区", ((TextView) release.findViewById(R.id.txt_location)).getText().toString());

        tap(release.findViewById(R.id.txt_ok));
        assertEquals("请选择发布图片", ShadowToast.getTextOfLatestToast());
        shadowOf(release.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Child 0 of the chooser strip opens the dialog of photo sources.
        tap(((ViewGroup) release.findViewById(R.id.imgChooserShow)).getChildAt(0));
        tapRow(waitText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择照片或视频"));
        pick(release, "harvest.png");

        tap(release.findViewById(R.id.txt_ok));
        waitUntil(() -> release.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> moment = records("moments", "member_id", 2, "content", "新到一批小尾寒羊，欢迎选购").get(0);
        assertEquals("畜牧水产", moment.get("type"));
        assertEquals("山东省菏泽市牡丹区", moment.get("address"));
        String key = String.valueOf(((Map<?, ?>) ((List<?>) moment.get("imgs")).get(0)).get("img"));
        // The uploaded file stored under the moment's image key must equal the picked file byte
        // for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file(key));

        tap(findText(circle.findViewById(R.id.commonTabLayout), circle.getString(R.string.category3)));
        // The new moment shows in the feed of its tag's topic tab.
        waitText(fragment(circle, AttentionFragment.class, "畜牧水产").getView(), "新到一批小尾寒羊，欢迎选购");
    }

    /** Hands the result the finished activity set back to the one that started it for a result. */
    static void handBack(Activity to, Activity finished) {
        // The finished activity must already be finishing, meaning its result has been set.
        assertTrue(finished.isFinishing());
        // Delivers that result to the caller's onActivityResult, matched with the intent the
        // caller started for a result.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** In the picker, ticks the file of the name and taps OK; hands the result back. */
    static void pick(Activity from, String fileName) {
        PictureSelectorActivity picker = next(from, PictureSelectorActivity.class);
        GridView grid = grid(picker.getWindow().getDecorView());
        waitUntil(() -> grid.getAdapter().getCount() > 0);
        // Clicks every grid item whose path ends with the name, not only the first one found.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (String.valueOf(((LocalMedia) grid.getAdapter().getItem(i)).getPath()).endsWith(fileName)) {
                grid.performItemClick(null, i, i);
            }
        }
        ViewGroup content = picker.findViewById(android.R.id.content);
        // The first child of the content's first child is the picker's top bar, whose last child
        // confirms the pick.
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        tap(bar.getChildAt(bar.getChildCount() - 1));
        handBack(from, picker);
    }

    static GridView grid(View root) {
        if (root instanceof GridView) {
            return (GridView) root;
        }
        // The loop condition also checks for ViewGroup, so a leaf view returns null without a
        // cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
