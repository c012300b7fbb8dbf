/*
 * Drives the news tab end to end against the test server, checking both what the screens show and
 * what the server's store holds after each action. Each test moves from list rows to detail
 * activities through the base class helpers, polling for asynchronous results instead of asserting
 * them at once. The static helpers openArticle and share are reused by the first test, once before
 * login and once after.
 */
package com.live.ncp.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.NewDetailWebViewActivity;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.activity.msg.FarmingQAActivity;
import com.live.ncp.activity.other.ReportNewsActivity;
import com.live.ncp.fragment.main.NewsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The news tab: articles and community posts.
 */
public class NewsTest extends NewsAreaTest {

    /** An article from the news tab, its content from the store; shared by a guest; favourite, unfavourite, share. */
    @Test
    public void readFavouriteAndShareAnArticle() {
        MainActivity main = startApp();
        // Sharing is checked before login, so it must work without a logged-in member.
        share(openArticle(main)); // a guest: no invitation code
        main = login(main, "13800000001", "123456");
        NewDetailWebViewActivity detail = openArticle(main);
        WebView web = detail.findViewById(R.id.wv);
        // The article body is loaded into the web view as data, so the last loaded data must equal
        // the content field of news record 1.
        assertEquals(server.store().get("news", 1).get("content"), shadowOf(web).getLastLoadData().data);

        TextView collect = detail.findViewById(R.id.txt_collect);
        assertEquals(detail.getString(R.string.collect), collect.getText().toString());
        tap(collect);
        // The tap only starts the request, so this polls until exactly one collection record links
        // member 1 to information item 1.
        waitUntil(() -> records("collections", "member_id", 1, "collection_type", "information", "relation_id", 1).size() == 1);
        waitUntil(() -> detail.getString(R.string.uncollect).equals(collect.getText().toString()));
        tap(collect);
        // Unfavouriting must leave member 1 with no collection records at all, not merely none for
        // this article.
        waitUntil(() -> records("collections", "member_id", 1).isEmpty());
        waitUntil(() -> detail.getString(R.string.collect).equals(collect.getText().toString()));

        share(detail);
    }

    static NewDetailWebViewActivity openArticle(MainActivity main) {
        tab(main, 3);
        // waitText polls until the title is shown and fails listing every shown text otherwise;
        // tapRow then clicks the list row that holds it.
        tapRow(waitText(fragment(main, NewsFragment.class, null).getView(), "中央一号文件聚焦乡村振兴"));
        NewDetailWebViewActivity detail = next(main, NewDetailWebViewActivity.class);
        waitText(detail, "中央一号文件聚焦乡村振兴");
        return detail;
    }

    /** Shares to QQ, which answers cancelled (no QQ app). */
    static void share(NewDetailWebViewActivity detail) {
        // Resetting first makes the toast check below see only a toast raised by this share.
        ShadowToast.reset();
        tap(detail.findViewById(R.id.tvShare));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_shared_qq_friend));
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }

    /** 发布 only on the community categories; a Q&A post from its news category: comment (an empty one refused), report, open the author, delete my own. */
    @Test
    public void commentReportAndDeleteCommunityPosts() {
        MainActivity main = login(startApp(), "13800000001", "123456");
        tab(main, 3);
        NewsFragment news = fragment(main, NewsFragment.class, null);
        View release = news.getView().findViewById(R.id.tvRelease);
        TextView qa = waitText(news.getView(), "农技交流");
        assertFalse(release.isShown()); // on the first category, 农业政策
        tapRow(qa);
        assertTrue(release.isShown());
        tapRow(waitText(news.getView(), "苹果叶片发黄怎么办"));
        FarmingQAActivity post = next(main, FarmingQAActivity.class);
        waitText(post, post.getString(R.string.title_colon) + "苹果叶片发黄怎么办");
        waitText(post, "果园小李");

        // With the comment box still empty, sending must only show the hint toast.
        tap(post.findViewById(R.id.txt_send));
        assertEquals(post.getString(R.string.hint_comment), ShadowToast.getTextOfLatestToast());
        EditText comment = post.findViewById(R.id.edt_comment);
        comment.setText("可能是缺铁，试试叶面喷肥");
        tap(post.findViewById(R.id.txt_send));
        waitText(post, "可能是缺铁，试试叶面喷肥");
        assertEquals(1, records("comments", "relation_id", 8, "member_id", 1, "content", "可能是缺铁，试试叶面喷肥").size());
        // Exactly one comment on post 8 overall proves the empty send stored nothing and the real
        // one was stored once.
        assertEquals(1, records("comments", "relation_id", 8).size());

        TextView report = post.findViewById(R.id.txt_report);
        assertEquals(post.getString(R.string.report), report.getText().toString());
        tap(report);
        ReportNewsActivity reportNews = next(post, ReportNewsActivity.class);
        ((EditText) reportNews.findViewById(R.id.edt_content)).setText("广告");
        tap(reportNews.findViewById(R.id.btn_ok));
        // The report screen finishes itself after submitting, so this waits for that before
        // reading the toast.
        waitUntil(() -> reportNews.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // No reason is picked, so the stored description is the first reason's text, then "--",
        // then the typed text.
        assertEquals(reportNews.getString(R.string.report_reason_1) + "--广告",
                records("advices", "advice_type", "information", "release_id", 8, "member_id", 1).get(0).get("advice_desc"));

        tap(sibling(report, R.id.img)); // the author's avatar, not those of the comments
        // started returns the intent without launching it; its hxAccount extra must name the
        // post's author, not the logged-in member.
        assertEquals("u13800000002", started(post, CompanyDetailActivity.class).getStringExtra("hxAccount"));

        tapRow(waitText(news.getView(), "求职招聘"));
        tapRow(waitText(news.getView(), "招聘大棚种植技术员"));
        FarmingQAActivity mine = next(main, FarmingQAActivity.class);
        TextView delete = mine.findViewById(R.id.txt_report);
        // On the member's own post the report view serves as the delete action, so its text is
        // polled until it reads delete.
        waitUntil(() -> mine.getString(R.string.delete).equals(delete.getText().toString()));
        tap(delete);
        clickInDialog(mine.getString(R.string.sure));
        waitUntil(() -> mine.isFinishing());
        // After confirming, post 7 must be gone from the store itself.
        assertNull(server.store().get("news", 7));
    }
}
