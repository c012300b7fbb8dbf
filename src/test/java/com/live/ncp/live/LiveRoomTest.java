/*
 * Tests the viewer's side of live rooms through the app's screens, checking the server store's
 * rows after each action. One test walks the live list's four tabs, then the share gate that turns
 * a common member into a VIP, and the publish menu after logging in again. Another enters a room
 * to chat, send a heart and a gift, follow and unfollow the host, and open the host's profile. A
 * third sends gifts over the balance, first refused by the app from its own balance and then,
 * after the balance drops on the server, refused by the server, and starts a recharge that stays
 * unpaid. Small helpers find dialogs, popups and fields and enter rooms.
 */
package com.live.ncp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.activity.live.LiveBuyGiftActivity;
import com.live.ncp.activity.live.LiveListActivity;
import com.live.ncp.activity.live.LivingActivity;
import com.live.ncp.activity.release.ReleaseNewsActivity;
import com.live.ncp.fragment.live.LiveAttentionFragment;
import com.live.ncp.fragment.live.LiveCollectFragment;
import com.live.ncp.fragment.live.LiveListFragment;
import com.live.ncp.fragment.live.LiveVideoFragment;
import com.live.ncp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Live rooms: browsing them and watching one; hosting one is in LiveHostTest. */
public class LiveRoomTest extends LiveAppTest {

    @Test
    public void homeRightHeaderListsVideosRoomsFollowedRoomsAndFavouritesBehindTheShareGate() {
        MainActivity main = signIn(startApp(), "13800000001");
        LiveListActivity list = openLiveList(main);

        // The videos tab lists both seeded authors; the favourites and followed tabs then list
        // only the second.
        Fragment videos = showTab(list, 0, LiveVideoFragment.class);
        waitForText(videos.getView(), "农场主老王");
        waitForText(videos.getView(), "果园小李");
        // straight from videos to favourites (and, in a list opened anew, to followed)
        Fragment favourites = showTab(list, 3, LiveCollectFragment.class);
        waitForText(favourites.getView(), "果园小李");
        assertNull(findText(favourites.getView(), "农场主老王"));
        waitForText(showTab(list, 2, LiveAttentionFragment.class).getView(), "果园小李");
        waitForText(showTab(list, 1, LiveListFragment.class).getView(), "洛川苹果园直播");
        // Opening a new list straight on the followed tab checks that this tab loads without
        // passing through the others first.
        waitForText(showTab(openLiveList(main), 2, LiveAttentionFragment.class).getView(), "果园小李");

        // a common member is asked to share first; WeChat's answer that it was shared makes the member a VIP
        click(list, R.id.txt_start);
        waitForDialog("分享解锁");
        // A WeChat response handed to WXEntryActivity stands for a finished share; the app then
        // raises the member to vip_common, and the next gate asks for real-name verification.
        weChatAnswers(new SendMessageToWX.Resp(), WXEntryActivity.class);
        waitUntil(() -> "vip_common".equals(member(1).get("vip_level")));
        waitForDialog("请先实名认证");

        // logged in again (the profile complete), the publish menu lets the VIP on
        member(1).put("enterprise_type_name", "合作社");
        member(1).put("scope", "蔬菜种植、批发");
        tab(main, 4);
        click(main, R.id.btn_for_user_logout);
        tapInDialog("确定");
        main = signIn(main, "13800000001");
        tab(main, 2);
        tapCell(waitForDialog("求职招聘").getRootView(), "求职招聘");
        // Only the started intent is checked: the publish menu must route the VIP to
        // ReleaseNewsActivity.
        assertEquals(ReleaseNewsActivity.class.getName(), startedIntent(main).getComponent().getClassName());
    }


    @Test
    public void aViewerChatsSendsHeartsAndAGiftFollowsAndOpensTheHost() {
        MainActivity main = signIn(startApp(), "13800000001");
        // enterRoom taps the room in the live tab; the name shown is the host's, not the viewer's.
        LivingActivity room = enterRoom(openLiveList(main), "洛川苹果园直播");
        assertEquals("果园小李", ((TextView) room.findViewById(R.id.txt_name)).getText().toString());
        View chat = room.findViewById(R.id.lst_chat_message);
        // The viewer's own entry appears as a chat line, showing the room joined its chat.
        waitForText(chat, "农场主老王 进入直播间");
        // the room's play address is read, so the viewer stays in the room
        assertFalse(room.isFinishing());

        typeAndSend(room.findViewById(R.id.edt_say), "苹果多少钱一斤");
        // A sent message is shown as the sender's name, a full-width colon and the text.
        waitForText(chat, "农场主老王：苹果多少钱一斤");

        // a heart floats up (and is gone when its animation ends)
        int[] hearts = new int[1];
        ((ViewGroup) room.findViewById(R.id.flvLike)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only additions are counted, so the count stays at 1 even after the heart view is
                // removed when its animation ends.
                hearts[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        click(room, R.id.img_praise1);
        waitUntil(() -> hearts[0] == 1);

        // a gift of 5.00 from a balance of 500.00 goes to the host
        click(room, R.id.img_gift);
        // The gift panel is a PopupWindow whose gift cells sit in an AdapterView; popup()
        // afterwards returns whichever popup showed last, here the confirm popup.
        tapCell(waitForPopup("苹果"), "苹果");
        tap(popup(), R.id.txt_send_gift);
        waitForText(popup(), "您将送给当前主播1个苹果,花费5.0元");
        waitForText(popup(), "发送").performClick();
        waitUntil(() -> "礼物赠送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Viewer 500.00 − 5.00 = 495.00; the host's 85.00 is the 80.00 that the last test shows
        // unchanged plus 5.00.
        assertEquals("495.00", member(1).get("balance"));
        assertEquals("85.00", member(2).get("balance"));
        // A containment match, since the chat line may carry more text after the gift.
        waitForTextContaining(chat, "农场主老王 赠送了1个苹果");
        // the panel checks the new balance: 100 apples (500.00) are over 495.00
        click(room, R.id.img_gift);
        // 100 × 5.00 = 500.00 is more than the 495.00 the panel now knows, so the app shows its
        // insufficient-balance popup.
        tap(popup(), R.id.txt_for_change_amount);
        ((EditText) findEditText(waitForDialog("请输入数量").getRootView())).setText("100");
        tapInDialog("确认");
        tap(popup(), R.id.txt_send_gift);
        waitForText(popup(), "您的余额不足，请先充值");

        TextView follow = room.findViewById(R.id.txt_attention);
        // The viewer already follows the host at the start, so the first tap unfollows and removes
        // the follows row, and the second tap adds one back.
        assertEquals("取消关注", follow.getText().toString());
        follow.performClick();
        waitUntil(() -> "关注".equals(follow.getText().toString()));
        assertTrue(server.store().findAll("follows", "member_id", 1).isEmpty());
        follow.performClick();
        waitUntil(() -> "取消关注".equals(follow.getText().toString()));
        assertEquals(1, server.store().findAll("follows", "member_id", 1).size());

        click(room, R.id.img_head);
        // The host's head opens the company page with the host's chat account as the hxAccount
        // extra.
        Intent profile = startedIntent(room);
        assertEquals(CompanyDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u13800000002", profile.getStringExtra("hxAccount"));
    }

    @Test
    public void aGiftOverTheBalanceIsRefusedByTheAppAndByTheServerAndARechargeStaysUnpaid() {
        MainActivity main = signIn(startApp(), "13800000001");
        // Five extra gifts at 2.0 bring the panel to nine; each Map.of is copied into a HashMap so
        // the inserted row is mutable.
        for (String name : new String[]{"玉米", "大米", "小麦", "鸡蛋", "有机肥料"}) {
            server.store().insert("gifts", new HashMap<String, Object>(Map.of("name", name, "price", 2.0, "is_delete", 0)));
        }
        LivingActivity room = enterRoom(openLiveList(main), "洛川苹果园直播");

        // nine gifts: the first on the panel's second page is the one chosen
        click(room, R.id.img_gift);
        View gifts = waitForPopup("丰收礼包");
        ViewPager pages = gifts.findViewById(R.id.viewpager);
        // The last gift inserted is the first one on the panel's second page.
        pages.setCurrentItem(1);
        tapCell(gifts, "有机肥料");
        tap(gifts, R.id.txt_send_gift);
        waitForText(popup(), "您将送给当前主播1个有机肥料,花费2.0元");
        // Cancelling the confirm popup returns to the panel, and the pager goes back to the first
        // page.
        tap(popup(), R.id.txt_btn_for_cancel);
        pages.setCurrentItem(0);

        // 20 x 50.00 is over the balance of 500.00: the app offers a recharge instead
        tapCell(gifts, "丰收礼包");
        tap(gifts, R.id.txt_for_change_amount);
        EditText count = (EditText) findEditText(waitForDialog("请输入数量").getRootView());
        count.setText("20");
        tapInDialog("确认");
        tap(gifts, R.id.txt_send_gift);
        waitForText(popup(), "您的余额不足，请先充值");
        tap(popup(), R.id.txt_btn_user_charge);
        View charge = waitForPopup("微信支付");
        ((EditText) charge.findViewById(R.id.edt_charge_amount)).setText("100");
        // Submitting the recharge creates only a waiting recharge row of 100.00; the balance stays
        // at 500.00 until it is paid.
        tap(charge, R.id.txt_for_user_charge);
        waitUntil(() -> server.store().findAll("recharges", "member_id", 1).size() == 1);
        Map<String, Object> recharge = server.store().findAll("recharges", "member_id", 1).get(0);
        assertEquals("100.00", recharge.get("money"));
        assertEquals("wait", recharge.get("state"));
        assertEquals("500.00", member(1).get("balance"));

        // spent elsewhere meanwhile: the app still thinks 500.00, the server refuses 5.00 from 3.00
        member(1).put("balance", "3.00");
        tapCell(gifts, "苹果");
        tap(gifts, R.id.txt_for_change_amount);
        ((EditText) findEditText(waitForDialog("请输入数量").getRootView())).setText("1");
        tapInDialog("确认");
        tap(gifts, R.id.txt_send_gift);
        waitForText(popup(), "您将送给当前主播1个苹果,花费5.0元");
        // The same button id here confirms the send; the server refuses, no gift record is
        // written, and both balances stay as they were.
        tap(popup(), R.id.txt_btn_user_charge);
        // Once the request's progress dialog has closed, the answer has come and the panel is
        // still up.
        waitUntil(LiveRoomTest::noDialogShowing);
        assertTrue(popup().isShown());
        assertEquals("3.00", member(1).get("balance"));
        assertEquals("80.00", member(2).get("balance"));
        assertTrue(server.store().list("giftRecords").isEmpty());
    }

    /** The progress dialog of a request is gone: the answer has come. */
    private static boolean noDialogShowing() {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return false;
            }
        }
        return true;
    }

    private static View findEditText(View root) {
        // Depth-first search for the first EditText under the root; null when there is none.
        if (root instanceof EditText) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theBuyGiftScreenThatNothingOpensStillOpens() {
        // Builds the activity directly with Robolectric, since no screen in the app starts it, and
        // checks that its title bar shows a non-empty title.
        LiveBuyGiftActivity screen = org.robolectric.Robolectric.buildActivity(LiveBuyGiftActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.title_bar_title_txt).isShown());
        assertFalse(((TextView) screen.findViewById(R.id.title_bar_title_txt)).getText().toString().isEmpty());
    }

    private static LivingActivity enterRoom(LiveListActivity list, String title) {
        // Rooms are entered from the live tab, the only tab these tests enter rooms from.
        tapCell(showTab(list, 1, LiveListFragment.class).getView(), title);
        return next(list, LivingActivity.class);
    }

    private static View waitForPopup(String text) {
        waitUntil(() -> {
            // popup() fails with an AssertionError while no popup exists yet; catching it makes
            // that count as "not yet", so waitUntil keeps polling.
            try {
                return findText(popup(), text) != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        // Returns the latest popup, which could differ from the one matched if another popup
        // opened in between.
        return popup();
    }

    static void dump(View v, String indent) {
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " shown=" + v.isShown() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
