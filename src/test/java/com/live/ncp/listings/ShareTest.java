package com.live.ncp.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The invite QR code (drawn with real pixels, so it can be read back) and sharing the app or a listing. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends ListingsTest {

    /** Mine → share the app: the QR code of the member's invitation link, saved and decodable; sharing to QQ is cancelled (no QQ app). */
    @Test
    public void inviteQrCodeAndShareTheApp() throws Exception {
        MainActivity main = loginAs(startApp(), "13800000001");
        tab(main, 4);
        press(main, R.id.ll_about_fxrj_container);
        tapInDialog("保存图片");
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ncpw").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertEquals("http://share.app.example/Shop_nongye_new//share/html/app.html?invitation_code=NCP001", decodeQr(saved[0]));

        tapInDialog("分享");
        tapInDialog("QQ好友");
        waitUntil(() -> "分享取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A listing's share button offers the share sheet; QQ answers cancelled. */
    @Test
    public void shareAListing() {
        makeVip(1);
        MainActivity main = loginAs(startApp(), "13800000001");
        tap(main, "洛川红富士苹果 80果以上");
        ReleaseDefDetailActivity detail = next(main, ReleaseDefDetailActivity.class);
        waitText(detail.getWindow().getDecorView(), "洛川红富士苹果 80果以上，产地直发，品质保证，欢迎来电洽谈。");
        press(detail, R.id.tvShare);
        tapInDialog("QQ好友");
        waitUntil(() -> "分享取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String decodeQr(File image) throws Exception {
        byte[] jpeg = java.nio.file.Files.readAllBytes(image.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
