/*
 * Covers a listing's detail screen and the poster's company page for three kinds of user: a guest,
 * a common member, and a member made paying with makeVip. Each test opens a home listing through
 * openFromHome. That helper taps the title, takes the detail activity and waits until the title
 * shows. Later actions are checked against the server's store (collections, advices, friends).
 * nextIntent drains the activity's started intents in order and drops any that do not match, so a
 * later check only sees intents started after the one matched before it.
 */
package com.live.ncp.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.chat.UserChatActivity;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.activity.company.CompanyDynamicActivity;
import com.live.ncp.activity.company.CompanyReleaseMoreActivity;
import com.live.ncp.activity.other.ReportReleaseActivity;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;
import com.live.ncp.activity.release.ReleaseDefOtherActivity;
import com.live.ncp.activity.release.ReleaseDefSameActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A listing's detail and its actions; the poster's company. */
public class DetailTest extends ListingsTest {

    private ReleaseDefDetailActivity openFromHome(MainActivity main, String title) {
        tap(main, title);
        ReleaseDefDetailActivity detail = next(main, ReleaseDefDetailActivity.class);
        // Waiting for the title means the detail's data has loaded before any button is pressed.
        waitText(detail.getWindow().getDecorView(), title);
        return detail;
    }

    private List<Map<String, Object>> collections(String type) {
        // All collections rows of this type, "release" for a listing or "company" for a company.
        return server.store().findAll("collections", "collection_type", type);
    }

    /** Favourite and unfavourite, call, chat, map, report, similar and other listings. */
    @Test
    public void listingDetailActions() {
        // Member 1 becomes paying, so the detail shows the description and contact that a common
        // member does not see.
        makeVip(1);
        MainActivity main = loginAs(startApp(), "13800000001");
        ReleaseDefDetailActivity detail = openFromHome(main, "洛川红富士苹果 80果以上");
        View root = detail.getWindow().getDecorView();
        waitText(root, "洛川红富士苹果 80果以上，产地直发，品质保证，欢迎来电洽谈。");
        assertEquals("3.50元/斤", text(detail, R.id.txt_for_product_price));
        // the sub-category row
        waitText(root, "苹果");

        tap(detail, "收藏");
        waitUntil(() -> collections("release").size() == 1);
        // relation_id is compared as text whatever type the store keeps; 2 is the opened listing's
        // id, as the report's release_id shows too.
        assertEquals("2", String.valueOf(collections("release").get(0).get("relation_id")));
        // The label flips to 取消收藏 after favouriting and back to 收藏 afterwards, so each tap targets
        // the current label.
        waitText(root, "取消收藏");
        tap(detail, "取消收藏");
        waitUntil(() -> collections("release").isEmpty());
        waitText(root, "收藏");

        press(detail, R.id.txt_detailed_call);
        waitDialog("电话:13800000002");
        tapInDialog("拨打");
        // the call permission is asked for, then granted: the number shown is dialled
        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // The first dial tap finds no call permission. The grant is delivered with request code
        // 1000 and result 0, which is PERMISSION_GRANTED, so the second tap dials.
        detail.onRequestPermissionsResult(1000, new String[]{android.Manifest.permission.CALL_PHONE}, new int[]{0});
        tapInDialog("拨打");
        Intent call = nextIntent(detail, Intent.ACTION_CALL);
        // The ACTION_CALL intent must carry the number shown in the dialog as a tel: URI.
        assertEquals("tel:13800000002", call.getDataString());

        press(detail, R.id.txt_detailed_chat);
        Intent chat = nextIntent(detail, null);
        assertEquals(UserChatActivity.class.getName(), chat.getComponent().getClassName());

        press(detail, R.id.txt_detailed_company_address);
        Intent map = nextIntent(detail, Intent.ACTION_VIEW);
        // The map intent's "query" parameter must contain the company address; the whole URI
        // serves as the failure message.
        assertTrue(map.getDataString(), map.getData().getQueryParameter("query").contains("陕西省延安市洛川县凤栖镇苹果园"));

        press(detail, R.id.btn_warning);
        ReportReleaseActivity report = next(detail, ReportReleaseActivity.class);
        tap(report, "虚假信息");
        ((EditText) report.findViewById(R.id.edt_content)).setText("价格不实");
        press(report, R.id.btn_ok);
        waitUntil(() -> !server.store().list("advices").isEmpty());
        Map<String, Object> advice = server.store().list("advices").get(0);
        assertEquals("complaint", advice.get("advice_type"));
        // The report stores a "complaint" whose description joins the picked reason and the typed
        // text with "--".
        assertEquals("虚假信息--价格不实", advice.get("advice_desc"));
        assertEquals("2", String.valueOf(advice.get("release_id")));
        // The report screen finishes itself once the advice is stored.
        waitUntil(report::isFinishing);

        press(detail, R.id.txt_owner_same);
        ReleaseDefSameActivity same = next(detail, ReleaseDefSameActivity.class);
        // the same category's listings
        waitTitles(same.findViewById(R.id.plst), "洛川红富士苹果 80果以上");
        press(detail, R.id.txt_owner_other);
        ReleaseDefOtherActivity other = next(detail, ReleaseDefOtherActivity.class);
        // the poster's listings
        waitTitles(other.findViewById(R.id.plst), "洛川红富士苹果 80果以上", "五常大米 新米上市", "收购生猪 200头");
    }

    /** Detail rules: logged out the detail asks to log in; a common member gets the share tip instead of the details. */
    @Test
    public void detailGatesForGuestsAndCommonMembers() {
        MainActivity main = startApp();
        ReleaseDefDetailActivity detail = openFromHome(main, "洛川红富士苹果 80果以上");
        // For a guest, the login bar is shown on the detail.
        assertTrue(detail.findViewById(R.id.ll_login).isShown());
        // the poster's contact is masked for a guest
        assertEquals("138****0002", text(detail, R.id.txt_detailed_tel));
        assertEquals("***", text(detail, R.id.txt_detailed_linkman));
        press(detail, R.id.rlCompanyDetail);
        waitDialog("请登录后操作");
        press(detail, R.id.ll_login);
        // The login bar starts UserLoginActivity; nextIntent with a null action takes the first
        // started intent naming a component.
        assertEquals(com.live.ncp.activity.user.UserLoginActivity.class.getName(),
                nextIntent(detail, null).getComponent().getClassName());

        // The guest's detail is closed before logging in; the listing is then reopened by member
        // 1, who is common because this test never calls makeVip.
        detail.finish();
        main = loginAs(main, "13800000001");
        detail = openFromHome(main, "洛川红富士苹果 80果以上");
        assertTrue(detail.findViewById(R.id.ll_share).isShown());
        // A common member gets the share bar in place of the description, and calling asks to
        // unlock by sharing.
        assertTrue(!detail.findViewById(R.id.llDescription).isShown());
        press(detail, R.id.txt_detailed_call);
        waitDialog("分享解锁");
    }

    /** Listing → company: its listings and moments, favourite, add friend, call. */
    @Test
    public void companyPage() {
        makeVip(1);
        MainActivity main = loginAs(startApp(), "13800000001");
        // Friends row 1 is removed first, because the add-friend step then expects exactly one
        // friends row for u13800000002.
        server.store().delete("friends", 1);
        ReleaseDefDetailActivity detail = openFromHome(main, "洛川红富士苹果 80果以上");
        press(detail, R.id.rlCompanyDetail);
        CompanyDetailActivity company = next(detail, CompanyDetailActivity.class);
        View root = company.getWindow().getDecorView();
        waitText(root, "洛川小李果园");
        waitTitles(company.findViewById(R.id.lstRelease), "洛川红富士苹果 80果以上", "五常大米 新米上市", "收购生猪 200头");
        // Moments are matched by the txt_description view of each row rather than by title.
        waitRows(company.findViewById(R.id.lstDynamic), R.id.txt_description, "洛川苹果花开了，期待今年好收成。", "新米上市，五常稻花香，需要的朋友联系我。");

        press(company, R.id.tvCollection);
        waitUntil(() -> collections("company").size() == 1);
        assertEquals("2", String.valueOf(collections("company").get(0).get("relation_id")));

        press(company, R.id.tvAddFriend);
        // Adding a friend reports success by a toast, and the server then holds the new friends
        // row.
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().findAll("friends", "friend_username", "u13800000002").size());

        press(company, R.id.tvCall);
        tapInDialog("拨打");

        // Both the more-listings and more-moments screens repeat the rows of the company page's
        // previews.
        press(company, R.id.tvMoreRelease);
        CompanyReleaseMoreActivity more = next(company, CompanyReleaseMoreActivity.class);
        waitTitles(more.findViewById(R.id.lstRelease), "洛川红富士苹果 80果以上", "五常大米 新米上市", "收购生猪 200头");
        press(company, R.id.tvMoreDynamic);
        CompanyDynamicActivity moments = next(company, CompanyDynamicActivity.class);
        waitRows(moments.findViewById(R.id.lstDynamic), R.id.txt_description, "洛川苹果花开了，期待今年好收成。", "新米上市，五常稻花香，需要的朋友联系我。");
    }

    /** The next intent the activity started, skipping others, with the given action (any when null). */
    static Intent nextIntent(android.app.Activity from, String action) {
        // A one-element array lets the lambda hand back the intent it matched.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            // Each poll drains the started intents, so non-matching ones are discarded. With a
            // null action only intents naming a component match; otherwise the intent's action
            // must equal the given one.
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (action == null ? intent.getComponent() != null : action.equals(intent.getAction())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
