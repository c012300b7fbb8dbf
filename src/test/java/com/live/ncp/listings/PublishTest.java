package com.live.ncp.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.release.ReleaseCardActivity;
import com.live.ncp.activity.release.ReleaseDefActivity;
import com.live.ncp.activity.release.ReleaseNewsActivity;
import com.live.ncp.activity.user.UserInfoEditActivity;
import com.live.ncp.activity.user.UserLoginActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** C1: the publish menu and its gates; C2, C3, C4: the publish screens. */
public class PublishTest extends ListingsTest {

    /** The profile fields the publish gate asks for, as the profile screen saves them. */
    private void completeProfile(int memberId) {
        Map<String, Object> member = server.store().get("members", memberId);
        member.put("enterprise_type_name", "合作社");
        member.put("scope", "蔬菜种植、批发");
    }

    /** C1 rules: logged out → login; a profile with a gap → its prompt, then the profile screen. */
    @Test
    public void publishMenuSendsToLoginThenToTheProfile() {
        MainActivity main = startApp();
        tab(main, 2);
        tapInDialog("供应/求购");
        next(main, UserLoginActivity.class);

        main = loginAs(main, "13800000002");
        tab(main, 2);
        tapInDialog("供应/求购");
        waitDialog("企业类型为空");
        tapInDialog("去完善");
        next(main, UserInfoEditActivity.class);
    }

    /** C1 rule: a common member with a full profile gets the share tip; sharing needs WeChat, so the gate holds. */
    @Test
    public void commonMemberGetsTheShareTip() {
        completeProfile(1);
        MainActivity main = loginAs(startApp(), "13800000001");
        tab(main, 2);
        tapInDialog("求职招聘");
        View tip = waitDialog("普通会员分享本应用到微信朋友圈后即可查看联系方式并发布信息。");
        assertNotNull(findText(tip, "分享解锁"));
        tapInDialog("分享");
        // no WeChat on the device: nothing is shared, no publish screen opens, the member stays common
        idle();
        assertTrue(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() == null);
        assertEquals("common", server.store().get("members", 1).get("vip_level"));
    }

    /** C1: a paying member with a full profile reaches each publish screen from the menu. */
    @Test
    public void payingMemberReachesEachPublishScreen() {
        completeProfile(1);
        makeVip(1);
        MainActivity main = loginAs(startApp(), "13800000001");
        String[] items = {"供应/求购", "物流运输", "求职招聘", "法律帮助", "农业问答"};
        Class<?>[] screens = {ReleaseDefActivity.class, ReleaseCardActivity.class, ReleaseNewsActivity.class,
                ReleaseNewsActivity.class, ReleaseNewsActivity.class};
        int[] newsTypes = {-1, -1, 0, 2, 3};
        for (int i = 0; i < items.length; i++) {
            tab(main, 2);
            tapInDialog(items[i]);
            android.content.Intent started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (newsTypes[i] >= 0) {
                assertEquals(newsTypes[i], started.getIntExtra("type", -1));
            }
        }
    }
}
