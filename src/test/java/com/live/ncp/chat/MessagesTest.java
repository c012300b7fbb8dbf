/*
 * Drives the message centre through the app. The test logs in, opens the fourth main tab and taps
 * the messages row to reach MsgListActivity. There the notification list leads to the system
 * notice screen and the public message screen, and the order tab opens an order's detail. The
 * static list helper finds a message fragment's list through the support fragment manager, and
 * PushTest reuses it. Each step takes the screen the previous tap started, so the steps only work
 * in this order.
 */
package com.live.ncp.chat;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.activity.BannerWebActivity;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.msg.MsgListActivity;
import com.live.ncp.activity.msg.MsgPublicActivity;
import com.live.ncp.activity.msg.MsgSystemActivity;
import com.live.ncp.activity.order.OrderDetailActivity;
import com.live.ncp.fragment.msg.MsgInformationFragment;
import com.live.ncp.fragment.msg.MsgNotificationFragment;

import org.junit.Test;

/** The message centre. */
public class MessagesTest extends ChatAreaTest {

    /**
     * Returns the R.id.lst list of the first fragment of this type that already has a view. A
     * matching fragment whose view is not yet created is skipped. When no match has a view, the
     * test fails with the fragment's simple name.
     */
    static ListView list(FragmentActivity activity, Class<?> fragment) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.lst);
            }
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    @Test
    public void noticesOpenTheirPagesAndAnOrderMessageItsOrder() {
        MainActivity main = login(startApp(), "13800000001", "123456");
        tab(main, 4);
        click(main, R.id.ll_tool_wdxx_container);
        MsgListActivity centre = next(main, MsgListActivity.class);

        // notices: the latest platform notice and the latest message under their channels
        ListView notices = list(centre, MsgNotificationFragment.class);
        row(notices, "全球农产品网：本周蔬菜价格整体平稳");
        row(notices, "订单 20190503080002 已发货");
        // The system notice row opens MsgSystemActivity, and tapping its notice there starts a
        // BannerWebActivity.
        clickRow(notices, centre.getString(R.string.sys_notice));
        MsgSystemActivity system = next(centre, MsgSystemActivity.class);
        clickRow((ListView) system.findViewById(R.id.lst), "商城公告：五月购物满99元包邮。");
        started(system, BannerWebActivity.class);
        // The public channel row is located by the app's name; it opens MsgPublicActivity, which
        // must list the welcome message.
        clickRow(notices, findText(notices, centre.getString(R.string.app_name)));
        MsgPublicActivity pub = next(centre, MsgPublicActivity.class);
        row((ListView) pub.findViewById(R.id.lst), "欢迎加入全球农产品网");

        // order messages: a tap opens the order it is about
        findText(root(centre), centre.getString(R.string.msg_tab_order)).performClick();
        // Lets the tab switch run on the main looper before the order fragment's list is looked
        // up.
        idle();
        clickRow(list(centre, MsgInformationFragment.class), "订单已发货");
        OrderDetailActivity order = next(centre, OrderDetailActivity.class);
        waitUntil(() -> "20190503080002".equals(((TextView) order.findViewById(R.id.tvOrderNo)).getText().toString()));
        // Opening the order from its message marks that message read: stored message 2 now holds
        // "1" in is_read.
        assertEquals("1", server.store().get("msgs", 2).get("is_read"));
    }
}
