/*
 * Builds QR code bitmaps with ZXing. The short overloads pass UTF-8, error-correction level H, a
 * margin of 2, and black on white to the full method. The full method encodes the contents into a
 * BitMatrix, copies each module into a pixel array in the chosen colors, and wraps the array in an
 * ARGB_8888 bitmap. When a logo is given, the bitmap goes to addLogo, which paints the logo in the
 * centre. Empty contents, non-positive sizes and ZXing encoding errors all return null.
 */
package com.live.ncp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;
import java.util.Map;

/**
 * 创建二维码工具类
 */
public class QRCodeUtil {

  // 默认的字符集
  private static final String DEFAULT_CHAR_SET = "UTF-8";
  // 默认的容错级别
  private static final String DEFAULT_ERROR_CORRECTION_LEVEL = "H";
  // 默认编码后的内容周围的空白边界，是二维码内容的用白色画出四周的边距
  private static final String DEFAULT_MARGIN = "2";
  // 默认的二维码类型(二维码颜色)
  @ColorInt
  private static final int DEFAULT_QR_CODE_COLOR = Color.BLACK;
  // 默认的背景的颜色
  @ColorInt
  private static final int DEFAULT_BG_BITMAP_COLOR = Color.WHITE;

  /**
   * 根据二维码内容进行生成二维码图片
   * @param contents 需要生成二维码的内容
   * @param widthPix 二维码的宽度，单位:px
   * @param heightPix 二维码的高度，单位:px
   * @return 生成的二维码图片
   */
  @Nullable
  public static Bitmap createQRCodeBitmap(String contents, int widthPix, int heightPix) {
    return createQRCodeBitmap(contents,
            widthPix,
            heightPix,
            DEFAULT_CHAR_SET,
            DEFAULT_ERROR_CORRECTION_LEVEL,
            DEFAULT_MARGIN,
            DEFAULT_QR_CODE_COLOR,
            DEFAULT_BG_BITMAP_COLOR,
            null);
  }

  @Nullable
  public static Bitmap createQRCodeBitmap(String contents,Bitmap logo, int widthPix, int heightPix){
    // The logo is scaled to one fifth of the code's width and drawn in the middle; a null logo
    // gives the plain code.
    return createQRCodeBitmap(contents,
            widthPix,
            heightPix,
            DEFAULT_CHAR_SET,
            DEFAULT_ERROR_CORRECTION_LEVEL,
            DEFAULT_MARGIN,
            DEFAULT_QR_CODE_COLOR,
            DEFAULT_BG_BITMAP_COLOR,
            logo);
  }

  /**
   * 根据二维码内容生成二维码图片
   * @param contents 二维码内容
   * @param widthPix 二维码的宽度，单位:px
   * @param heightPix 二维码的高度，单位:px
   * @param characterSet 字符集
   * @param errorCorrectionLevel 容错级别
   * @param margin 编码后的内容周围的空白边界，是二维码内容的用白色画出四周的边距
   * @param codeColor 二维码颜色
   * @param backgroundColor 二维码背景的颜色
   * @param logoBitmap 中间的logo，可为null
   * @return 生成的二维码图片
   */
  @Nullable
  public static Bitmap createQRCodeBitmap(String contents,
                                          int widthPix,
                                          int heightPix,
                                          @Nullable String characterSet,
                                          @Nullable String errorCorrectionLevel,
                                          @Nullable String margin,
                                          @ColorInt int codeColor,
                                          @ColorInt int backgroundColor,
                                          Bitmap logoBitmap
                                          ) {

    // 二维码的内容
    if (TextUtils.isEmpty(contents)) {
      // Null or empty contents give null rather than an empty code.
      return null;
    }

    // 宽和高
    if (widthPix <= 0 || heightPix <= 0) {
      // Zero and negative sizes are rejected here.
      return null;
    }

    try {
      // 配置二维码参数
      Map<EncodeHintType, String> hints = new Hashtable<>();
      //字符集
      if (!TextUtils.isEmpty(characterSet)) {
        // Each hint is added only when its string is non-empty, and a missing hint leaves ZXing's
        // own default in effect.
        hints.put(EncodeHintType.CHARACTER_SET, characterSet);
      }
      //容错级别
      if (!TextUtils.isEmpty(errorCorrectionLevel)) {
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
      }
      //二维码的空白边距
      if (!TextUtils.isEmpty(margin)) {
        hints.put(EncodeHintType.MARGIN, margin);
      }

      // 编码
      BitMatrix bitMatrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

      // One int color per pixel in row-major order, so a 200 by 200 code needs 40000 entries.
      int[] pixels = new int[widthPix * heightPix];
      for (int y = 0; y < heightPix; y++) {
        for (int x = 0; x < widthPix; x++) {
          if (bitMatrix.get(x, y)) {
            // Row-major index: with widthPix 200, the pixel at x 3, y 2 goes to 2 * 200 + 3 = 403.
            pixels[y * widthPix + x] = codeColor;
          } else {
            pixels[y * widthPix + x] = backgroundColor;
          }
        }
      }

      Bitmap qrCodeBitmap = Bitmap.createBitmap(widthPix,  heightPix, Bitmap.Config.ARGB_8888);
      // The stride equals widthPix because the array has no padding between rows.
      qrCodeBitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
      if(logoBitmap != null){
        // addLogo returns a new bitmap, or null if drawing fails, and this method returns that
        // value.
        qrCodeBitmap = addLogo(qrCodeBitmap,logoBitmap);
      }
      return qrCodeBitmap;

    } catch (WriterException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns null for a missing or zero-sized code and the code unchanged for a missing or
   * zero-sized logo; otherwise it draws both onto a new bitmap of the code's size.
   */
  private static Bitmap addLogo(Bitmap source ,Bitmap logo){
    if(source == null){
      return null;
    }
    if(logo == null){
      return source;
    }

    int qr_width = source.getWidth();
    int qr_height = source.getHeight();
    int logo_width = logo.getWidth();
    int logo_height = logo.getHeight();

    if (qr_width == 0 || qr_height == 0) {
      return null;
    }
    if (logo_width == 0 || logo_height == 0) {
      return source;
    }
    //logo大小为二维码整体大小的1/5
    float scaleFactor = qr_width * 1.0f / 5 / logo_width;
    Bitmap resultBitmap = Bitmap.createBitmap(qr_width, qr_height, Bitmap.Config.ARGB_8888);
    try {
      Canvas canvas = new Canvas(resultBitmap);
      canvas.drawBitmap(source, 0, 0, null);
      // Scaling about the centre and then drawing the logo centred in unscaled coordinates keeps
      // the scaled logo centred on the code.
      canvas.scale(scaleFactor, scaleFactor, qr_width / 2, qr_height / 2);
      canvas.drawBitmap(logo, (qr_width - logo_width) / 2, (qr_height - logo_height) / 2, null);
      canvas.save();
      canvas.restore();
    } catch (Exception e) {
      // Any drawing error gives null rather than a partly drawn bitmap.
      resultBitmap = null;
      e.getStackTrace();
    }
    return resultBitmap;

  }
}
