/*
 * Checks that the join and about entries on the Mine tab load their editor record's content into
 * the WebView, that the hotline is dialled with ACTION_CALL after confirmation, and that submitted
 * feedback is stored as one advices row for the logged-in member.
 */
package com.live.ncp.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.other.AboutActivity;
import com.live.ncp.activity.other.ReportIdeaActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** About us and join (editor text, hotline), and feedback. */
public class AboutTest extends AccountTest {

    /**
     * Reads the editor_content of the editors row with the given editor_type; type "2" backs the
     * join page and "1" the about page.
     */
    private String editor(String type) {
        return String.valueOf(server.store().find("editors", "editor_type", type).get("editor_content"));
    }

    /**
     * Only data passed through loadDataWithBaseURL is compared, and it must match the html
     * exactly.
     */
    private static void waitForPage(AboutActivity about, String html) {
        WebView web = about.findViewById(R.id.webView);
        waitUntil(() -> html.equals(shadowOf(web).getLastLoadDataWithBaseURL().data));
    }

    @Test
    public void aboutAndJoinShowTheirEditorTextAndDialTheHotline() {
        MainActivity main = startApp();
        tab(main, 4);
        click(main, R.id.ll_about_jmhz_container);
        waitForPage(next(main, AboutActivity.class), editor("2"));
        click(main, R.id.ll_about_gywm_container);
        AboutActivity about = next(main, AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.title_bar_title_txt));
        waitForPage(about, editor("1"));

        // ACTION_CALL needs CALL_PHONE, so it is granted before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(about, R.id.tvTel);
        clickInDialog("拨打");
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:10000000000", dial.getDataString());
    }

    @Test
    public void feedbackIsStoredWithItsType() {
        MainActivity main = loggedIn();
        tab(main, 4);
        click(main, R.id.ll_about_yjfk_container);
        ReportIdeaActivity report = next(main, ReportIdeaActivity.class);
        RadioButton kind = report.findViewById(R.id.rb_report_idea_2);
        kind.setChecked(true);
        type(report, R.id.edt_content, "希望增加价格走势图");
        click(report, R.id.btn_ok);
        toast("提交成功");
        // The description is the chosen radio button's label, then "--@", then the typed text;
        // exactly one such row must exist.
        List<Map<String, Object>> advices = server.store().findAll("advices", "advice_desc", kind.getText() + "--@希望增加价格走势图");
        assertEquals(1, advices.size());
        assertEquals("advice", advices.get(0).get("advice_type"));
        assertEquals(member(PHONE).get("member_id"), advices.get(0).get("member_id"));
    }
}
