package com.live.ncp.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.live.ncp.R;
import com.live.ncp.activity.BusinessActivity;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.fragment.AttentionFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The business circle, opened from the home's left header (H1 to H4, C5).
 */
public class BusinessCircleTest extends NewsAreaTest {

    static final String CUCUMBERS = "今年大棚黄瓜长势喜人，欢迎各地客商来寿光看货！";
    static final String RICE = "新米上市，五常稻花香，需要的朋友联系我。";

    /** Logs in and opens the business circle from the home's left header. */
    BusinessActivity openCircle(String phone) {
        MainActivity main = login(startApp(), phone, "123456");
        click(main, R.id.ll_left_content_container);
        return next(main, BusinessActivity.class);
    }

    /** The row of the moment with the given text in the fragment's list. */
    static View moment(AttentionFragment feed, String text) {
        return rowOf(waitText(feed.getView(), text));
    }

    /** H1: moments by topic tab; like, comment and follow inline, each stored and shown. */
    @Test
    public void browseMomentsByTopicAndLikeCommentFollowInline() {
        BusinessActivity circle = openCircle("13800000002");
        AttentionFragment discover = fragment(circle, AttentionFragment.class, "");
        waitText(discover.getView(), CUCUMBERS);

        tap(moment(discover, CUCUMBERS).findViewById(R.id.ll_like));
        waitUntil(() -> records("praises", "moment_id", 1, "member_id", 2).size() == 1);
        waitUntil(() -> moment(discover, CUCUMBERS).findViewById(R.id.llLikeHead).isShown());
        assertEquals(1, ((GridView) moment(discover, CUCUMBERS).findViewById(R.id.gv_head)).getAdapter().getCount());

        tap(moment(discover, CUCUMBERS).findViewById(R.id.txt_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edtInput)).setText("明天去看货");
        tap(input.findViewById(R.id.DialogButtonRight));
        waitText(moment(discover, CUCUMBERS), "明天去看货");
        assertEquals(1, records("momentComments", "moment_id", 1, "member_id", 2, "content", "明天去看货").size());

        tap(moment(discover, CUCUMBERS).findViewById(R.id.txt_attention_add));
        waitUntil(() -> records("follows", "member_id", 2, "follow_id", 1).size() == 1);
        waitUntil(() -> moment(discover, CUCUMBERS).findViewById(R.id.txt_attention).isShown());

        tap(findText(circle.findViewById(R.id.commonTabLayout), circle.getString(R.string.category1)));
        AttentionFragment grain = fragment(circle, AttentionFragment.class, "粮食油料");
        waitText(grain.getView(), RICE);
        assertNull(findText(grain.getView(), CUCUMBERS));
    }
}
