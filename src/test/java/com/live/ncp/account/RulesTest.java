/*
 * Checks UserCenter's login and level getters directly, and how the verification screen turns a
 * member's status fields into text. Member rows are edited in the server store before the login
 * that loads them. Only after that login do the getters reflect the stored level.
 */
package com.live.ncp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.user.UserAuthenticationActivity;
import com.live.ncp.base.UserCenter;

import org.junit.Test;

/** UserCenter's login state and levels, and the verification status mapping. */
public class RulesTest extends AccountTest {

    @Test
    public void loginStateAndLevelsAsTheGatesReadThem() {
        UserCenter center = UserCenter.getInstance();
        assertFalse(center.isLogin());
        // With no user every level check answers true, as the code's defaults say.
        assertTrue(center.getIsCommonUser() && center.getIsDiamondUser() && center.getIsVipAgentUser());
        // With vip_level set to vip_diamond, after login only the diamond check answers true, and
        // the common and VIP agent checks answer false.
        member(PHONE).put("vip_level", "vip_diamond");
        loggedIn();
        assertTrue(center.isLogin());
        assertFalse(center.getIsCommonUser());
        assertTrue(center.getIsDiamondUser());
        assertFalse(center.getIsVipAgentUser());
    }

    @Test
    public void onlyStatusOneShowsAsVerified() {
        // A status of 2 does not count as verified: once the real-name label has loaded as
        // verified, the enterprise and farming-supply labels must both read unverified.
        member(PHONE).put("enterprise_status", 2);
        MainActivity main = loggedIn();
        tab(main, 4);
        click(main, R.id.ll_tool_wdrz_container);
        UserAuthenticationActivity auth = next(main, UserAuthenticationActivity.class);
        String verified = auth.getString(R.string.verified);
        waitUntil(() -> verified.equals(text(auth, R.id.txt_real)));
        assertEquals(auth.getString(R.string.unverfied), text(auth, R.id.txt_company));
        assertEquals(auth.getString(R.string.unverfied), text(auth, R.id.txt_nz));
    }
}
