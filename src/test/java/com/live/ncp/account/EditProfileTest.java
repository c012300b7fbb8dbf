package com.live.ncp.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.user.UserBusinessScopeActivity;
import com.live.ncp.activity.user.UserInfoEditActivity;
import com.live.ncp.base.UserCenter;

import java.util.Map;

import org.junit.Test;

/** Edit my profile from the Mine tab; it is saved and shown again. */
public class EditProfileTest extends ProfileTest {

    @Test
    public void avatarTypeScopeAndAddressAreSavedAndShownAgain() throws Exception {
        byte[] png = server.file("ncp/img/orange.png");
        devicePicture("me.png", png);
        MainActivity main = loggedIn();
        tab(main, 4);
        click(main, R.id.ll_tool_wdzl_container);
        UserInfoEditActivity edit = next(main, UserInfoEditActivity.class);
        assertEquals("农场主老王", text(edit, R.id.edtNickname));
        assertEquals("山东省寿光市古城街道", text(edit, R.id.tvCompanyAddress));

        // The avatar: picked from the device's pictures, put to the OSS stand-in, set at once.
        click(edit, R.id.personalAvatar);
        openAlbum();
        pick(edit, "me.png");
        Map<String, Object> member = member(PHONE);
        waitUntil(() -> String.valueOf(member.get("head_path")).startsWith("alioss/app/"));
        assertArrayEquals(png, server.file(String.valueOf(member.get("head_path"))));

        // Enterprise type from the server's list, business scope from the categories, address.
        // The type sheet exists once the list has come; until then a tap does nothing.
        waitUntil(() -> {
            click(edit, R.id.tvType);
            idle();
            return inDialog("家庭农场") != null;
        });
        choose("家庭农场");
        click(edit, R.id.tvCategory);
        UserBusinessScopeActivity scope = next(edit, UserBusinessScopeActivity.class);
        tapRow(waitForText(scope, "水果蔬菜"));
        tapRow(waitForText(scope, "茶叶药材"));
        tapRow(waitForText(scope, "茶叶药材"));
        click(scope, R.id.txtOk);
        returnResult(edit, scope);
        assertEquals("水果蔬菜", text(edit, R.id.tvCategory));
        click(edit, R.id.tvCompanyAddress);
        choose("陕西省");
        choose("西安市");
        choose("雁塔区");
        tapInDialog("确定");
        assertEquals("陕西省西安市雁塔区", text(edit, R.id.tvCompanyAddress));
        type(edit, R.id.edtCompanyAddressDetail, "科技路1号");
        click(edit, R.id.tvSave);
        toast("保存成功");
        assertTrue(edit.isFinishing());
        assertEquals("家庭农场", member.get("enterprise_type_name"));
        assertEquals("水果蔬菜", member.get("scope"));
        assertEquals("陕西省", member.get("province"));
        assertEquals("科技路1号", member.get("address_detail"));

        // The Mine tab fetches the user again; the editor opened anew shows what was saved.
        waitUntil(() -> "水果蔬菜".equals(UserCenter.getInstance().getUserInfo().getScope()));
        click(main, R.id.personal_avatar);
        UserInfoEditActivity again = next(main, UserInfoEditActivity.class);
        assertEquals("家庭农场", text(again, R.id.tvType));
        assertEquals("水果蔬菜", text(again, R.id.tvCategory));
        assertEquals("陕西省西安市雁塔区", text(again, R.id.tvCompanyAddress));
        assertEquals("科技路1号", text(again, R.id.edtCompanyAddressDetail));
    }
}
