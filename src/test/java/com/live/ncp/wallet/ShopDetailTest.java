package com.live.ncp.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.live.ncp.R;
import com.live.ncp.activity.merchant.MerchantDetailActivity;
import com.live.ncp.activity.merchant.MerchantManagerActivity;
import com.live.ncp.controls.dialog.InputDialog;
import com.live.ncp.controls.view.ImgChooserView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalTime;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's page: its details and QR code; logo and background picked and put to OSS; name
 * and description edited, an empty name kept out.
 */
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

    @Test
    public void theLogoAndTheBackgroundArePickedPutToOssAndSaved() throws Exception {
        byte[] logo = devicePicture("logo.png", server.file("ncp/img/orange.png"));
        byte[] background = devicePicture("back.png", server.file("ncp/img/red.png"));
        MerchantManagerActivity hub = openShop("13800000001");
        waitForText(hub, R.id.tvName, "老王农场直营店");
        tap(hub, R.id.tvStatus);
        MerchantDetailActivity detail = next(hub, MerchantDetailActivity.class);
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        waitForText(detail, R.id.tvName, "老王农场直营店");
        Map<String, Object> shop = server.store().get("merchants", 1);
        Object qrCode = shop.get("qrcode_img");

        // The logo: a tap on the image opens the picker's sheet.
        ShadowToast.reset();
        tap(detail, R.id.img);
        pickFromAlbum(detail, "logo.png");
        assertToast("图片修改成功");
        assertArrayEquals(logo, server.file(String.valueOf(shop.get("merchants_img"))));
        assertEquals(qrCode, shop.get("qrcode_img"));

        // The background takes the QR code's place in the chooser: its × clears it, + picks anew.
        ShadowToast.reset();
        ViewGroup chooser = detail.findViewById(R.id.imgChooserShow);
        waitUntil(() -> chooser.getChildCount() == 1);
        ((ViewGroup) chooser.getChildAt(0)).getChildAt(1).performClick();
        idle();
        waitUntil(() -> findText(chooser, "+") != null);
        ((View) findText(chooser, "+").getParent()).performClick();
        idle();
        pickFromAlbum(detail, "back.png");
        assertToast("图片修改成功");
        String key = String.valueOf(shop.get("qrcode_img"));
        assertArrayEquals(background, server.file(key));
        assertEquals(key, ((ImgChooserView) chooser).getSelectionMedia().get(0).getRemotePath());
        // The logo is still the one picked first.
        assertArrayEquals(logo, server.file(String.valueOf(shop.get("merchants_img"))));
    }

    private static byte[] devicePicture(String name, byte[] content) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return content;
    }

    private final Set<Integer> albumSeconds = new HashSet<>();

    /**
     * Takes "从相册选择照片" in the open sheet, ticks the file in the picker and hands the result
     * back. ImgChoiceManger adds the clock's second to its request code on each open and the screen
     * hands every result to both of its managers: two opened in the same second (or one at second
     * 0, beside one still at its first code 188) would both take it. A user is slower than a test,
     * so this waits for a second not used yet.
     */
    private void pickFromAlbum(Activity from, String fileName) {
        waitUntil(() -> {
            int now = LocalTime.now().getSecond();
            return now != 0 && !albumSeconds.contains(now);
        });
        albumSeconds.add(LocalTime.now().getSecond());
        pickInDialog("从相册选择照片");
        albumSeconds.add(LocalTime.now().getSecond());
        Intent picking = shadowOf(from).peekNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = next(from, PictureSelectorActivity.class);
        GridView grid = grid(picker.getWindow().getDecorView());
        waitUntil(() -> grid.getAdapter().getCount() > 0);
        int position = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (String.valueOf(((LocalMedia) grid.getAdapter().getItem(i)).getPath()).endsWith("/" + fileName)) {
                position = i;
            }
        }
        assertEquals(true, position >= 0);
        grid.performItemClick(null, position, position);
        idle();
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        idle();
        returnResult(from, picking, picker);
    }

    private static GridView grid(View root) {
        if (root instanceof GridView) {
            return (GridView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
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
