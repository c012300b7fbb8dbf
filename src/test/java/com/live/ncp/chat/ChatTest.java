/*
 * Follows one chat from a goods page through sending and recalling a message, then taps the avatar
 * and finally logs out of the app. The test logs in as 13800000001 and opens a product from the
 * home list, then starts the chat from the share dialog's contact row. The recall menu activity is
 * built by hand from the intent that the chat started for a result. Its result code is then fed
 * back to the chat, which must swap the text for the recall notice.
 */
package com.live.ncp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.chat.UserChatActivity;
import com.live.ncp.activity.mall.GoodsDetailActivity;
import com.live.ncp.activity.msg.ease.ContextMenuActivity;
import com.live.ncp.activity.user.UserInfoEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Chat with one person. */
public class ChatTest extends ChatAreaTest {

    @Test
    public void chatFromGoodsDetailShowsTheCardAndTheTextAndRecallRemovesIt() {
        MainActivity main = login(startApp(), "13800000001", "123456");
        tab(main, 1);
        clickRow((AdapterView<?>) main.findViewById(R.id.lst_home_products), "洛川红富士苹果");
        GoodsDetailActivity detail = next(main, GoodsDetailActivity.class);
        waitUntil(() -> containing(root(detail), "洛川红富士苹果 10斤") != null);
        click(detail, R.id.txt_detailed_share);
        idle();
        // The share dialog lists actions, and its contact-online row opens the chat with the
        // seller.
        clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lst), detail.getString(R.string.contact_onlone));
        UserChatActivity chat = next(detail, UserChatActivity.class);

        // the seller's name in the title, the goods card and the greeting in the list
        waitUntil(() -> "果园小李".equals(((TextView) chat.findViewById(R.id.title_bar_title_txt)).getText().toString()));
        EaseChatMessageList list = find(root(chat), EaseChatMessageList.class);
        row(list, "洛川红富士苹果 10斤");
        row(list, "我对该商品很感兴趣");

        // a typed text is sent and listed
        find(root(chat), EditText.class).setText("明天能发货吗");
        findText(root(chat), "发送").performClick();
        idle();
        row(list, "明天能发货吗");
        // The row count is kept so the recall can be shown to replace a row rather than remove
        // one.
        int count = list.getAdapter().getCount();

        // long press, recall: the text leaves the list and the recall notice takes its place
        longClickRow(list, "明天能发货吗");
        ShadowActivity.IntentForResult menuIntent = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ContextMenuActivity.class.getName(), menuIntent.intent.getComponent().getClassName());
        // Robolectric records the started activity without creating it, so the menu is built from
        // that intent and set up here.
        ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class, menuIntent.intent).setup().get();
        click(menu, R.id.tv_menu_recall);
        // No data goes back with the result; the chat acts on the menu's result code alone.
        shadowOf(chat).receiveResult(menuIntent.intent, shadowOf(menu).getResultCode(), null);
        row(list, chat.getString(R.string.msg_recall_by_self));
        assertEquals(count, list.getAdapter().getCount());
        assertNull(containing(list, "明天能发货吗"));

        // my own name (the avatar) opens my profile
        ((android.view.ViewGroup) row(list, "我对该商品很感兴趣")).getChildAt(0).performClick();
        next(chat, UserInfoEditActivity.class);

        // logging out of the app signs out of the chat too
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        tab(main, 4);
        click(main, R.id.btn_for_user_logout);
        clickInDialog("确定");
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }
}
