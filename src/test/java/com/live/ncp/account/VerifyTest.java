/*
 * Walks the three verification flows reached from the Mine tab's verification row. Photos are
 * picked from a prepared device album, and the test checks what the server store records. The
 * @Before grants camera and storage permissions so the pickers open without prompts. Real name
 * uses PHONE2, which starts unverified, while the enterprise and farming-supply test uses PHONE,
 * whose real name is already verified. After each flow the result is returned to
 * UserAuthenticationActivity, which must then show the verified text for that row.
 */
package com.live.ncp.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.auth.AuthAptitudeActivity;
import com.live.ncp.activity.auth.AuthEnterpriseActivity;
import com.live.ncp.activity.auth.AuthRealActivity;
import com.live.ncp.activity.other.ProtocolActivity;
import com.live.ncp.activity.user.UserAuthenticationActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Real-name, enterprise licence and farming-supply verification from the Mine tab. */
public class VerifyTest extends ProfileTest {
    /**
     * A second seeded member whose real-name label starts as unverified.
     */
    private static final String PHONE2 = "13800000002";

    @Before
    public void devicePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private UserAuthenticationActivity openVerification(String phone) {
        // Logs in with the given phone and the shared PASSWORD before opening the verification
        // screen.
        MainActivity main = login(startApp(), phone, PASSWORD);
        tab(main, 4);
        click(main, R.id.ll_tool_wdrz_container);
        return next(main, UserAuthenticationActivity.class);
    }

    @Test
    public void realNameWithIdPhotosAndTheAgreement() throws Exception {
        byte[] front = server.file("ncp/img/green.png");
        byte[] back = server.file("ncp/img/blue.png");
        devicePicture("front.png", front);
        devicePicture("back.png", back);
        UserAuthenticationActivity auth = openVerification(PHONE2);
        String verified = auth.getString(R.string.verified);
        String unverified = auth.getString(R.string.unverfied);
        assertEquals(unverified, text(auth, R.id.txt_real));
        for (int[] entry : new int[][] {{R.id.realname_auth_container, R.id.txt_real},
                {R.id.enterprise_auth_container, R.id.txt_company}, {R.id.agriculture_auth_container, R.id.txt_nz}}) {
            // Each status label must sit directly inside its tappable container, so tapping the
            // row covers its label.
            assertSame(auth.findViewById(entry[0]), auth.findViewById(entry[1]).getParent());
        }
        click(auth, R.id.realname_auth_container);
        AuthRealActivity real = next(auth, AuthRealActivity.class);

        click(real, R.id.tvProtocol);
        ProtocolActivity protocol = next(real, ProtocolActivity.class);
        WebView web = protocol.findViewById(R.id.webView);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The real-name agreement is the editors row of type 4, not the type 3 used for
        // registration.
        assertEquals(server.store().find("editors", "editor_type", "4").get("editor_content"),
                shadowOf(web).getLastLoadDataWithBaseURL().data);

        type(real, R.id.edt_auth_username, "李明");
        type(real, R.id.edt_user_auth_cardno, "610629199001011234");
        // Each photo slot opens the chooser, then the album, then the prepared picture; front goes
        // to the first slot and back to the second.
        addPicture(real, R.id.imgChooserShow1);
        openAlbum();
        pick(real, "front.png");
        addPicture(real, R.id.imgChooserShow2);
        openAlbum();
        pick(real, "back.png");
        click(real, R.id.btn_start_personal_auth);
        // Submitting without the agreement is refused, so the box is checked directly before the
        // second submit.
        toast("请勾选平台协议");
        ((CheckBox) real.findViewById(R.id.cbProtocol)).setChecked(true);
        click(real, R.id.btn_start_personal_auth);
        toast("认证成功");

        Map<String, Object> member = member(PHONE2);
        assertEquals(1, member.get("realname_status"));
        assertEquals("610629199001011234", member.get("card_id"));
        // realname_imgs holds the two uploaded paths joined by a comma in slot order, and each
        // must resolve to the picked bytes on the server.
        String[] photos = String.valueOf(member.get("realname_imgs")).split(",");
        assertEquals(2, photos.length);
        assertArrayEquals(front, server.file(photos[0]));
        assertArrayEquals(back, server.file(photos[1]));
        returnResult(auth, real);
        assertEquals(verified, text(auth, R.id.txt_real));
    }

    @Test
    public void enterpriseLicenceAndFarmingSupplyQualification() throws Exception {
        byte[] licence = server.file("ncp/img/yellow.png");
        devicePicture("licence.png", licence);
        UserAuthenticationActivity auth = openVerification(PHONE);
        String verified = auth.getString(R.string.verified);
        // The screen fills its labels asynchronously, so waiting for the real-name label means the
        // statuses have loaded.
        waitUntil(() -> verified.equals(text(auth, R.id.txt_real)));

        click(auth, R.id.enterprise_auth_container);
        AuthEnterpriseActivity enterprise = next(auth, AuthEnterpriseActivity.class);
        click(enterprise, R.id.start_enterprise_auth);
        // Submitting with no picture is refused before any upload.
        toast("请上传认证相关的图片");
        addPicture(enterprise, R.id.recycler);
        choose("从相册选择照片");
        pick(enterprise, "licence.png");
        click(enterprise, R.id.start_enterprise_auth);
        toast("认证成功");
        Map<String, Object> member = member(PHONE);
        assertEquals(1, member.get("enterprise_status"));
        // licence_img holds a single server path, and its bytes must be the picked licence.
        assertArrayEquals(licence, server.file(String.valueOf(member.get("licence_img"))));
        returnResult(auth, enterprise);
        assertEquals(verified, text(auth, R.id.txt_company));
        assertEquals(auth.getString(R.string.unverfied), text(auth, R.id.txt_nz));

        click(auth, R.id.agriculture_auth_container);
        AuthAptitudeActivity aptitude = next(auth, AuthAptitudeActivity.class);
        type(aptitude, R.id.edt_nz_name, "老王农资店");
        click(aptitude, R.id.start_business_nz_auth);
        // The farming-supply form refuses to submit until a type is chosen, so 合作社 is picked from
        // the chooser next.
        toast("请选择认证类型");
        click(aptitude, R.id.ll_auth);
        choose("合作社");
        addPicture(aptitude, R.id.recycler);
        choose("从相册选择照片");
        pick(aptitude, "licence.png");
        click(aptitude, R.id.start_business_nz_auth);
        toast("认证成功");
        // member still refers to the store's row fetched earlier, so it shows the nongzi_status
        // written by this second flow.
        assertEquals(1, member.get("nongzi_status"));
        returnResult(auth, aptitude);
        assertEquals(verified, text(auth, R.id.txt_nz));
    }
}
