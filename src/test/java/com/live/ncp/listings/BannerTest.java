/*
 * Taps the first page of the Banner in the home, mall and news tabs and checks the
 * BannerWebActivity each tap opens. tapBanner locates the tab's fragment and walks its views to
 * the banner's ViewPager. It waits for a page and clicks it. assertPage then checks that the title
 * text is shown and compares the HTML last handed to the page's WebView, read through
 * Robolectric's shadow.
 */
package com.live.ncp.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.BannerWebActivity;
import com.live.ncp.fragment.main.HomeFragment;
import com.live.ncp.fragment.main.MallFragment;
import com.live.ncp.fragment.main.NewsFragment;
import com.youth.banner.Banner;

import org.junit.Test;

/** A banner's page from the home, mall and news banners. */
public class BannerTest extends ListingsTest {

    /** The first page of the banner of the main screen's tab (its fragment) tapped; the page it opens. */
    private static BannerWebActivity tapBanner(MainActivity main, Class<? extends Fragment> tabType) {
        // The loop keeps the last fragment of this type in the manager's list, so when there are
        // several the latest one wins.
        Fragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            tab = tabType.isInstance(fragment) ? fragment : tab;
        }
        Banner banner = find(tab.getView(), Banner.class);
        ViewPager pager = find(banner, ViewPager.class);
        // The banner's pages are added asynchronously, so the click waits until the pager has its
        // first child.
        waitUntil(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        idle();
        return next(main, BannerWebActivity.class);
    }

    /** The page's title and the HTML its web view shows. */
    private static void assertPage(BannerWebActivity page, String title, String html) {
        assertNotNull(findText(page.getWindow().getDecorView(), title));
        WebView web = page.findViewById(R.id.wv);
        // Compares only the data of the last loadDataWithBaseURL call, so the page's HTML must
        // come through that call.
        assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void bannerPagesFromHomeMallAndNews() {
        MainActivity main = startApp();
        assertPage(tapBanner(main, HomeFragment.class), "春季蔬菜上新", "<h3>春季蔬菜上新</h3><p>全球农产品网为您带来最新的农产品行情与优质货源。</p>");
        // The banner taps switch first to tab 1 for the mall fragment and then to tab 3 for the
        // news fragment.
        tab(main, 1);
        assertPage(tapBanner(main, MallFragment.class), "商城满减活动", "<h3>商城满减活动</h3><p>全球农产品网为您带来最新的农产品行情与优质货源。</p>");
        tab(main, 3);
        assertPage(tapBanner(main, NewsFragment.class), "农业政策解读", "<h3>农业政策解读</h3><p>全球农产品网为您带来最新的农产品行情与优质货源。</p>");
    }
}
