package com.live.ncp.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.NewDetailWebViewActivity;
import com.live.ncp.fragment.main.NewsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The news tab: articles (G2) and community posts (G3).
 */
public class NewsTest extends NewsAreaTest {

    /** G2: an article from the news tab, its content from the store; favourite, unfavourite, share. */
    @Test
    public void readFavouriteAndShareAnArticle() {
        MainActivity main = login(startApp(), "13800000001", "123456");
        tab(main, 3);
        NewsFragment news = fragment(main, NewsFragment.class, null);
        tapRow(waitText(news.getView(), "中央一号文件聚焦乡村振兴"));
        NewDetailWebViewActivity detail = next(main, NewDetailWebViewActivity.class);

        waitText(detail, "中央一号文件聚焦乡村振兴");
        WebView web = detail.findViewById(R.id.wv);
        assertEquals(server.store().get("news", 1).get("content"), shadowOf(web).getLastLoadData().data);

        TextView collect = detail.findViewById(R.id.txt_collect);
        assertEquals(detail.getString(R.string.collect), collect.getText().toString());
        tap(collect);
        waitUntil(() -> records("collections", "member_id", 1, "collection_type", "information", "relation_id", 1).size() == 1);
        waitUntil(() -> detail.getString(R.string.uncollect).equals(collect.getText().toString()));
        tap(collect);
        waitUntil(() -> records("collections", "member_id", 1).isEmpty());
        waitUntil(() -> detail.getString(R.string.collect).equals(collect.getText().toString()));

        tap(detail.findViewById(R.id.tvShare));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_shared_qq_friend));
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }
}
