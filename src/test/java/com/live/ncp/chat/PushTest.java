/*
 * Checks how PushActivity routes a push. The push helper starts it with the message JSON as the
 * "body" extra. For an extra type of "orderMsg" it starts MainActivity with MsgListActivity on
 * top; for any other body it starts MainActivity only, and in both cases it finishes. The order
 * test seeds one unread order message so the Mine tab's badge reads 1. It then follows the push
 * into the order tab, waits until the store holds no unread message, and resumes MainActivity to
 * see the badge hidden.
 */
package com.live.ncp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.PushActivity;
import com.live.ncp.activity.msg.MsgListActivity;
import com.live.ncp.fragment.msg.MsgInformationFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push: the message's routing; the unread count of order messages and their read marks. */
public class PushTest extends ChatAreaTest {

    /** The push service opens PushActivity with the message's JSON in "body". */
    static PushActivity push(String body) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class);
        intent.putExtra("body", body);
        // setup runs the activity through creation and resume, so the activities it starts are
        // already recorded when this returns.
        return Robolectric.buildActivity(PushActivity.class, intent).setup().get();
    }

    @Test
    public void anOrderPushOpensTheOrderTabWhichReadsItsMessagesAndClearsTheCount() {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("member_id", 1);
        msg.put("msg_type", "order");
        msg.put("msg_title", "订单取消啦");
        msg.put("msg_desc", "订单 20190504080001 已取消");
        msg.put("order_id", "1");
        msg.put("order_no", "20190504080001");
        msg.put("is_read", "0");
        msg.put("create_time", "2019-05-06 10:00:00");
        // An unread ("0") order message for member 1 is stored before login, giving the badge
        // exactly one message to count.
        server.store().insert("msgs", msg);
        MainActivity main = login(startApp(), "13800000001", "123456");
        tab(main, 4);
        TextView badge = main.findViewById(R.id.umvMsg);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));

        PushActivity push = push("{\"body\":{\"title\":\"订单取消啦\"},\"extra\":{\"type\":\"orderMsg\"}}");
        // both at once, the newest first: the message centre over the main screen
        Intent open = started(push, MsgListActivity.class);
        started(push, MainActivity.class);
        assertTrue(push.isFinishing());
        // Building the centre from the routed intent shows that this intent alone selects the
        // order tab.
        MsgListActivity centre = Robolectric.buildActivity(MsgListActivity.class, open).setup().get();
        assertEquals(MsgListActivity.TAB_ORDER, ((ViewPager) centre.findViewById(R.id.pager)).getCurrentItem());
        row(MessagesTest.list(centre, MsgInformationFragment.class), "订单 20190504080001 已取消");
        // Showing the order list marks its messages read on the server; the test waits until no
        // stored message has is_read "0".
        waitUntil(() -> server.store().findAll("msgs", "is_read", "0").isEmpty());

        // back on Mine, the count is gone
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitUntil(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void anyOtherPushOpensMainOnly() {
        // Three bodies that must route to MainActivity only: an extra with another type, an extra
        // without a type, and no extra at all.
        for (String body : new String[]{"{\"extra\":{\"type\":\"news\"}}", "{\"extra\":{}}", "{\"body\":{}}"}) {
            PushActivity push = push(body);
            started(push, MainActivity.class);
            // Once MainActivity is taken, no further started activity may remain.
            assertNull(shadowOf(push).getNextStartedActivity());
            assertTrue(push.isFinishing());
        }
    }
}
