package com.live.ncp.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.live.LiveListActivity;
import com.live.ncp.fragment.live.LiveAttentionFragment;
import com.live.ncp.fragment.live.LiveCollectFragment;
import com.live.ncp.fragment.live.LiveListFragment;
import com.live.ncp.fragment.live.LiveVideoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Live rooms: browsing them (I1), watching one (I2) and hosting one (I3). */
public class LiveRoomTest extends LiveAppTest {

    @Test
    public void homeRightHeaderListsVideosRoomsFollowedRoomsAndFavouritesBehindTheShareGate() {
        MainActivity main = signIn(startApp(), "13800000001");
        LiveListActivity list = openLiveList(main);

        Fragment videos = showTab(list, 0, LiveVideoFragment.class);
        waitForText(videos.getView(), "农场主老王");
        waitForText(videos.getView(), "果园小李");
        waitForText(showTab(list, 1, LiveListFragment.class).getView(), "洛川苹果园直播");
        waitForText(showTab(list, 2, LiveAttentionFragment.class).getView(), "果园小李");
        Fragment favourites = showTab(list, 3, LiveCollectFragment.class);
        waitForText(favourites.getView(), "果园小李");
        assertNull(findText(favourites.getView(), "农场主老王"));

        // a common member is asked to share first; WeChat's answer then lifts the gate
        click(list, R.id.txt_start);
        waitForDialog("分享升级");
        list.sendBroadcast(new Intent("farmproduct.share.success.code").setPackage(list.getPackageName()));
        waitUntil(() -> "1".equals(String.valueOf(member(1).get("is_first_share"))));
        waitForDialog("请先实名认证");
    }

}
