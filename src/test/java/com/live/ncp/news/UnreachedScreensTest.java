/*
 * Starts screens of the area directly, bypassing navigation, and checks that each shows the
 * expected texts or list row counts.
 */
package com.live.ncp.news;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.live.ncp.R;
import com.live.ncp.activity.NewsActivity;
import com.live.ncp.activity.user.AttentionMeListActivity;
import com.live.ncp.activity.user.LookMineListActivity;
import com.live.ncp.activity.user.UserAttentionActivity;
import com.live.ncp.fragment.main.HotpotFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Screens of the area that nothing in the app opens: started directly, they open and show their
 * content.
 */
public class UnreachedScreensTest extends NewsAreaTest {

    @Test
    public void newsScreensOpen() {
        // setup takes the activity through create, start and resume, so its loading has begun
        // before the text is awaited.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitText(news, "中央一号文件聚焦乡村振兴");

        // commitNow adds the fragment synchronously over the activity's content, so its texts can
        // be awaited right away.
        news.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HotpotFragment()).commitNow();
        waitText(news, "聚焦三农");
        waitText(news, "求职招聘");
    }

    @Test
    public void circleScreensOpen() {
        UserAttentionActivity circle = Robolectric.buildActivity(UserAttentionActivity.class).setup().get();
        waitText(circle, "发现");
        waitText(circle, BusinessCircleTest.CUCUMBERS);

        AttentionMeListActivity followers = Robolectric.buildActivity(AttentionMeListActivity.class).setup().get();
        // Both the followers and viewers screens use the same list id, and each is expected to
        // hold five rows.
        assertEquals(5, ((ListView) followers.findViewById(R.id.lst_mine_attentions)).getAdapter().getCount());

        LookMineListActivity viewers = Robolectric.buildActivity(LookMineListActivity.class).setup().get();
        assertEquals(5, ((ListView) viewers.findViewById(R.id.lst_mine_attentions)).getAdapter().getCount());
    }
}
