/*
 * Tests the publish menu on tab 2 and the supply, logistics and job publish forms, driving the UI
 * and checking prompts, started intents and the rows written to server.store(). completeProfile
 * and makeVip prepare member 1 before login so the menu's gates let it through. openSupplyForm,
 * pickCategory, type and submit walk the supply form, and the main field keeps the main activity
 * so a test can return to its tabs after publishing. The photo tests keep the source bytes and
 * compare them with what server.file returns for the stored image paths.
 */
package com.live.ncp.listings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.live.ncp.R;
import com.live.ncp.activity.category.ChoiceDefCategoryActivity;
import com.live.ncp.activity.release.ReleaseDefCategoryActivity;
import com.live.ncp.activity.user.UserReleaseActivity;
import com.live.ncp.fragment.release.ReleaseJobFragment;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.release.ReleaseCardActivity;
import com.live.ncp.activity.release.ReleaseDefActivity;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;
import com.live.ncp.activity.release.ReleaseNewsActivity;
import com.live.ncp.activity.user.UserInfoEditActivity;
import com.live.ncp.activity.user.UserLoginActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The publish menu and its gates; the publish screens. */
public class PublishTest extends ListingsTest {

    /** The profile fields the publish gate asks for, as the profile screen saves them. */
    private void completeProfile(int memberId) {
        // Sets the two fields on the map that store.get returns, relying on it being the stored
        // row itself. Every caller runs this before logging in, so the app sees a filled profile.
        Map<String, Object> member = server.store().get("members", memberId);
        member.put("enterprise_type_name", "合作社");
        member.put("scope", "蔬菜种植、批发");
    }

    /** Publish menu rules: logged out → login; a profile with a gap → its prompt, then the profile screen. */
    @Test
    public void publishMenuSendsToLoginThenToTheProfile() {
        // Logged out, choosing supply/demand in the publish menu goes straight to the login
        // screen.
        MainActivity main = startApp();
        tab(main, 2);
        tapInDialog("供应/求购");
        next(main, UserLoginActivity.class);

        // Member 2 is expected to lack an enterprise type, so the gate shows that prompt first;
        // 去完善 then opens the profile editor.
        main = loginAs(main, "13800000002");
        tab(main, 2);
        tapInDialog("供应/求购");
        waitDialog("企业类型为空");
        tapInDialog("去完善");
        next(main, UserInfoEditActivity.class);
    }

    /** Publish menu rule: a common member with a full profile gets the share tip; sharing needs WeChat, so the gate holds. */
    @Test
    public void commonMemberGetsTheShareTip() {
        // With a full profile but no VIP level, the job item shows the share tip instead of a
        // form.
        completeProfile(1);
        MainActivity main = loginAs(startApp(), "13800000001");
        tab(main, 2);
        tapInDialog("求职招聘");
        View tip = waitDialog("普通会员分享本应用到微信朋友圈后即可查看联系方式并发布信息。");
        assertNotNull(findText(tip, "分享解锁"));
        tapInDialog("分享");
        // no WeChat on the device: nothing is shared, no publish screen opens, the member stays common
        idle();
        // No started activity plus an unchanged vip_level show that the failed share unlocked
        // nothing.
        assertTrue(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() == null);
        assertEquals("common", server.store().get("members", 1).get("vip_level"));
    }

    /** A paying member with a full profile reaches each publish screen from the menu. */
    @Test
    public void payingMemberReachesEachPublishScreen() {
        completeProfile(1);
        makeVip(1);
        MainActivity main = loginAs(startApp(), "13800000001");
        // Parallel arrays give, per menu item, the activity it must start and the type extra
        // expected. A value of -1 skips the type check, so only the three news screens are
        // checked; for example, 法律帮助 at index 3 must start ReleaseNewsActivity with type 2.
        String[] items = {"供应/求购", "物流运输", "求职招聘", "法律帮助", "农业问答"};
        Class<?>[] screens = {ReleaseDefActivity.class, ReleaseCardActivity.class, ReleaseNewsActivity.class,
                ReleaseNewsActivity.class, ReleaseNewsActivity.class};
        int[] newsTypes = {-1, -1, 0, 2, 3};
        for (int i = 0; i < items.length; i++) {
            // The menu is reopened on each pass. getNextStartedActivity removes the intent it
            // returns, so each pass sees only the start its own tap caused.
            tab(main, 2);
            tapInDialog(items[i]);
            android.content.Intent started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (newsTypes[i] >= 0) {
                assertEquals(newsTypes[i], started.getIntExtra("type", -1));
            }
        }
    }

    /** A paying member with a full profile opens the supply/demand form from the publish menu. */
    private MainActivity main;

    /**
     * Makes member 1 a VIP with a full profile, logs in, keeps the main activity in the field for
     * later tab switches and returns the supply form started from the menu.
     */
    private ReleaseDefActivity openSupplyForm() {
        completeProfile(1);
        makeVip(1);
        main = loginAs(startApp(), "13800000001");
        tab(main, 2);
        tapInDialog("供应/求购");
        return next(main, ReleaseDefActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void submit(ReleaseDefActivity form) {
        press(form, R.id.txt_ok);
    }

    /** Picks a third-level category through the category screen and its sub-category sheet. */
    private static void pickCategory(ReleaseDefActivity form, String top, String category) {
        // Opens the category picker from the form, taps the top category, chooses the third-level
        // item in the sheet, then handBack returns from the picker to the form with the choice.
        press(form, R.id.txt_category);
        ChoiceDefCategoryActivity choice = next(form, ChoiceDefCategoryActivity.class);
        tap(choice, top);
        tapInDialog(category);
        handBack(form, choice);
    }

    /** Supply form rule: publishing stops at the first missing field, in the form's order, with its prompt. */
    @Test
    public void supplyFormChecksEachMissingField() {
        // Each submit shows only the prompt of the first missing field, so the fields are filled
        // in the same order the form checks them.
        ReleaseDefActivity form = openSupplyForm();
        submit(form);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_title, "寿光水果黄瓜");
        submit(form);
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_num, "800");
        submit(form);
        assertEquals("请选择数量单位", ShadowToast.getTextOfLatestToast());
        // The unit picker refuses with the category prompt while no category is set, so the
        // category is picked before the quantity unit.
        press(form, R.id.txt_num_unit);
        assertEquals("请选择品类", ShadowToast.getTextOfLatestToast());
        pickCategory(form, "水果蔬菜", "黄瓜");
        press(form, R.id.txt_num_unit);
        tapInDialog("斤");
        submit(form);
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_price, "2.5");
        submit(form);
        assertEquals("请选择价格单位", ShadowToast.getTextOfLatestToast());
        press(form, R.id.txt_price_unit);
        tapInDialog("斤");
        submit(form);
        assertEquals("请选择产地", ShadowToast.getTextOfLatestToast());
        press(form, R.id.txt_made);
        pickArea("山东省", "潍坊市", "寿光市");
        submit(form);
        assertEquals("请输入详情", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edt_desc, "顺直无弯瓜");
        submit(form);
        assertEquals("请选择发布的图片", ShadowToast.getTextOfLatestToast());
        // After every prompt nothing with this title was stored, because the publish never got
        // past the missing photos.
        assertTrue(server.store().findAll("releases", "release_title", "寿光水果黄瓜").isEmpty());
    }

    /**
     * A supply listing with two photos, uploaded to the OSS stand-in, then listed in its category.
     * Rule: an upload that fails stops the publish; the retry sends only the photos not yet uploaded
     * (the first photo is gone from the device by then, and the publish still goes through).
     */
    @Test
    public void publishSupplyListingWithPhotos() throws Exception {
        // Both photos' bytes are read up front so the uploads can still be compared byte for byte
        // after the files are deleted below.
        File first = photo("cucumber1.png", "green.png");
        File second = photo("cucumber2.png", "red.png");
        byte[] firstBytes = Files.readAllBytes(first.toPath());
        byte[] secondBytes = Files.readAllBytes(second.toPath());
        ReleaseDefActivity form = openSupplyForm();
        type(form, R.id.edt_title, "寿光水果黄瓜");
        pickCategory(form, "水果蔬菜", "黄瓜");
        press(form, R.id.txt_gongyin);
        tapInDialog("供应");
        type(form, R.id.edt_num, "800");
        press(form, R.id.txt_num_unit);
        tapInDialog("斤");
        type(form, R.id.edt_price, "2.5");
        press(form, R.id.txt_price_unit);
        tapInDialog("斤");
        press(form, R.id.txt_made);
        pickArea("山东省", "潍坊市", "寿光市");
        type(form, R.id.edt_desc, "顺直无弯瓜，日供两万斤。");
        pickPhotos(form, form.findViewById(R.id.imgChooserDetail), "cucumber1.png", "cucumber2.png");

        // With the second photo missing, its upload fails and the publish stops with the
        // showcase-image upload-failure toast.
        second.delete();
        submit(form);
        waitUntil(() -> "展示图上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Restoring the second photo and deleting the first lets the retry succeed only if the
        // form skips the photo it already uploaded.
        Files.write(second.toPath(), secondBytes);
        first.delete();
        submit(form);
        waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        // The stored listing must carry the chosen type, member, category (21 and rc21), quantity,
        // price, both units and county. Its two image entries keep the order in which the photos
        // were picked.
        Map<String, Object> release = server.store().find("releases", "release_title", "寿光水果黄瓜");
        assertEquals("supply", release.get("release_type"));
        assertEquals("1", String.valueOf(release.get("member_id")));
        assertEquals("21", String.valueOf(release.get("release_parent_id")));
        assertEquals("rc21", release.get("release_class_uuid"));
        assertEquals("800", String.valueOf(release.get("release_number")));
        assertEquals("斤", release.get("release_number_attribute_name"));
        assertEquals("2.5", release.get("release_price"));
        assertEquals("斤", release.get("release_price_attribute_name"));
        assertEquals("寿光市", release.get("release_country"));
        List<?> images = (List<?>) release.get("releaseImgBeans");
        assertEquals(2, images.size());
        // server.file reads back the uploaded content by its stored path, and it must equal each
        // photo's original bytes.
        assertArrayEquals(firstBytes, server.file(String.valueOf(((Map<?, ?>) images.get(0)).get("release_img"))));
        assertArrayEquals(secondBytes, server.file(String.valueOf(((Map<?, ?>) images.get(1)).get("release_img"))));

        // the pin offer follows a new listing; declined, the form closes
        waitDialog("不置顶");
        tapInDialog("不置顶");
        assertTrue(form.isFinishing());

        // On the home tab, the 水果蔬菜 category must now list the new title, and its time cell must
        // read 刚刚 for a listing just published.
        tab(main, 0);
        tap(main, "水果蔬菜");
        ReleaseDefCategoryActivity category = next(main, ReleaseDefCategoryActivity.class);
        ListView rows = category.findViewById(R.id.lst_category_products);
        waitUntil(() -> titles(rows).contains("寿光水果黄瓜"));
        // the row's time counts from the publish
        assertEquals("刚刚", rowTexts(rows, R.id.txt_time).get(titles(rows).indexOf("寿光水果黄瓜")));
    }

    /** A logistics listing (a vehicle offered) with a photo, stored and listed under logistics. */
    @Test
    public void publishLogisticsListing() throws Exception {
        // truck.png is made from blue.png, and at the end the stored image must match the server's
        // bytes for blue.png.
        photo("truck.png", "blue.png");
        completeProfile(1);
        makeVip(1);
        main = loginAs(startApp(), "13800000001");
        tab(main, 2);
        tapInDialog("物流运输");
        ReleaseCardActivity form = next(main, ReleaseCardActivity.class);
        // An empty submit stops first at the vehicle type prompt.
        press(form, R.id.txt_ok);
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        press(form, R.id.txt_category);
        tapInDialog("冷藏车");
        press(form, R.id.txt_gongyin);
        // The 供车 choice is stored as release_type need, as asserted below.
        tapInDialog("供车");
        type(form, R.id.edt_title, "鲁G12345");
        type(form, R.id.edt_name, "王师傅");
        type(form, R.id.edt_tel, "13900000003");
        type(form, R.id.edt_price, "3000");
        press(form, R.id.txt_price_unit);
        tapInDialog("车");
        press(form, R.id.txt_start);
        pickArea("山东省", "潍坊市", "寿光市");
        press(form, R.id.txt_end);
        pickArea("陕西省", "延安市", "洛川县");
        type(form, R.id.edt_desc, "冷藏车回程，可拼货。");
        pickPhotos(form, form.findViewById(R.id.imgChooserShow), "truck.png");
        press(form, R.id.txt_ok);
        waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        // The row is found by the plate number entered in the title field.
        Map<String, Object> release = server.store().find("releases", "release_car_no", "鲁G12345");
        assertEquals("need", release.get("release_type"));
        assertEquals("冷藏车", release.get("relesse_car_name"));
        assertEquals("寿光市", release.get("transport_start_country"));
        assertEquals("洛川县", release.get("transport_end_country"));
        assertEquals("13900000003", release.get("release_phone"));
        assertEquals("王师傅", release.get("release_name"));
        Object image = ((Map<?, ?>) ((List<?>) release.get("releaseImgBeans")).get(0)).get("release_img");
        assertArrayEquals(server.file("ncp/img/blue.png"), server.file(String.valueOf(image)));
        waitDialog("不置顶");
        tapInDialog("不置顶");

        tab(main, 0);
        // The logistics list is opened from the home tab, and the row is tapped by the
        // release_title read back from the store rather than by a fixed text.
        tap(main, "物流运输");
        ReleaseDefCategoryActivity category = next(main, ReleaseDefCategoryActivity.class);
        tap(category, String.valueOf(release.get("release_title")));
        // the detail shows the contact
        waitText(next(category, ReleaseDefDetailActivity.class).getWindow().getDecorView(), "王师傅");
    }

    /** A job post with a photo from the publish menu, stored under its category and listed in My posts, ten a page. */
    @Test
    public void publishJobPost() throws Exception {
        photo("farm.png", "teal.png");
        completeProfile(1);
        makeVip(1);
        main = loginAs(startApp(), "13800000001");
        tab(main, 2);
        tapInDialog("求职招聘");
        ReleaseNewsActivity form = next(main, ReleaseNewsActivity.class);
        // The news form checks the title first.
        press(form, R.id.txtOk);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edtTitle, "招聘采摘工十名");
        type(form, R.id.edtDesc, "九月苹果采摘，日结工资。");
        pickPhotos(form, form.findViewById(R.id.imgChooserShow), "farm.png");
        press(form, R.id.txtOk);
        waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> post = server.store().find("news", "title", "招聘采摘工十名");
        // A job post is stored as a news row with parent_id 4 and the publishing member's id.
        assertEquals("4", String.valueOf(post.get("parent_id")));
        assertEquals("1", String.valueOf(post.get("member_id")));
        assertArrayEquals(server.file("ncp/img/teal.png"), server.file(String.valueOf(post.get("img"))));
        waitDialog("不置顶");
        tapInDialog("不置顶");
        // Eleven expected titles, newest first: the new post, the job post already stored, then
        // nine copies of news row 7 with older times.
        String[] titles = new String[11];
        titles[0] = "招聘采摘工十名";
        titles[1] = "招聘大棚种植技术员";
        for (int i = 1; i <= 9; i++) {
            titles[i + 1] = "招聘短工" + i;
            Map<String, Object> older = new HashMap<>(server.store().get("news", 7));
            older.remove("id");
            older.put("title", titles[i + 1]);
            // The day digit 10 - i runs from 9 down to 1, so each later copy is older and
            // titles[2..10] stay in newest-first order.
            older.put("create_time", "2019-04-2" + (10 - i) + " 10:00:00");
            server.store().insert("news", older);
        }

        tab(main, 4);
        press(main, R.id.ll_tool_wdfb_container);
        UserReleaseActivity posts = next(main, UserReleaseActivity.class);
        // A one-slot array lets the lambda hand back the list. The wait repeats until a
        // ReleaseJobFragment tagged 求职招聘 has a view.
        ListView[] jobs = new ListView[1];
        waitUntil(() -> {
            for (Fragment fragment : posts.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ReleaseJobFragment && "求职招聘".equals(fragment.getArguments().getString("typeTag"))
                        && fragment.getView() != null) {
                    jobs[0] = fragment.getView().findViewById(R.id.lst);
                }
            }
            return jobs[0] != null;
        });
        // The first page shows the ten newest titles, and pulling up loads the eleventh, so the
        // full array then shows in order.
        waitRows(jobs[0], R.id.txt_title, Arrays.copyOf(titles, 10));
        pullUp(jobs[0]);
        waitRows(jobs[0], R.id.txt_title, titles);
    }
}
