package com.live.ncp.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.live.ncp.R;
import com.live.ncp.activity.merchant.MerchantDetailActivity;
import com.live.ncp.activity.merchant.MerchantManagerActivity;
import com.live.ncp.controls.dialog.InputDialog;
import com.live.ncp.controls.view.ImgChooserView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** F2: the shop's page: its details and QR code; name and description edited, an empty name kept out. */
public class ShopDetailTest extends WalletAppTest {

    @Test
    public void theShopsNameAndDescriptionAreEditedAndAnEmptyNameChangesNothing() {
        MerchantManagerActivity hub = openShop("13800000001");
        waitForText(hub, R.id.tvName, "老王农场直营店");
        tap(hub, R.id.tvStatus);
        MerchantDetailActivity detail = next(hub, MerchantDetailActivity.class);
        waitForText(detail, R.id.tvName, "老王农场直营店");
        assertEquals("寿光蔬菜基地直供", text(detail, R.id.tvDesc));
        assertEquals("1", text(detail, R.id.tvNo));
        assertEquals("个人店铺", text(detail, R.id.tvType));
        Map<String, Object> shop = server.store().get("merchants", 1);
        ImgChooserView qr = detail.findViewById(R.id.imgChooserShow);
        assertEquals(shop.get("qrcode_img"), qr.getSelectionMedia().get(0).getRemotePath());

        edit(detail, R.id.tvName, "老王农场旗舰店");
        assertToast("修改成功");
        assertEquals("老王农场旗舰店", shop.get("merchants_name"));
        waitForText(detail, R.id.tvName, "老王农场旗舰店");

        // An empty name is left out of the request, so the name stays.
        edit(detail, R.id.tvName, "");
        assertToast("修改成功");
        assertEquals("老王农场旗舰店", shop.get("merchants_name"));

        edit(detail, R.id.tvDesc, "寿光蔬菜，当天采摘");
        waitForText(detail, R.id.tvDesc, "寿光蔬菜，当天采摘");
        assertEquals("寿光蔬菜，当天采摘", shop.get("merchants_desc"));
    }

    /** Taps the field, types the value in the input dialog and confirms. */
    private static void edit(MerchantDetailActivity detail, int field, String value) {
        ShadowToast.reset();
        tap(detail, field);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(InputDialog.class, dialog.getClass());
        ((EditText) dialog.findViewById(R.id.edtInput)).setText(value);
        dialog.findViewById(R.id.DialogButtonRight).performClick();
        idle();
    }
}
