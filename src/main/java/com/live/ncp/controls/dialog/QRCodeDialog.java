/*
 * Shows a centered dialog holding a QR code and lets the user share or save it. The QR code
 * encodes an invitation URL built from the code passed in, and the bitmap passed in is handed to
 * the QR generator. onCreate builds the QR bitmap once, and both the image view and the save
 * button use that same bitmap. Saving writes a JPEG into a subfolder of the public pictures
 * directory and asks the media scanner to index it.
 */
package com.live.ncp.controls.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.controls.glide.GlideUtils;
import com.live.ncp.utils.QRCodeUtil;
import com.live.ncp.utils.ToastUtil;
import com.live.ncp.vendor.share.AppShareUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class QRCodeDialog extends Dialog {
    private final Bitmap bitmap;
    private final String code;

    private Context context;
    private TextView share_tv,save_tv;

    /**
     * bitmap goes to the QR generator along with the URL, and code is appended to the URL as-is as
     * the invitation_code query value.
     */
    public QRCodeDialog(Context context, Bitmap bitmap, String code) {
        super(context, R.style.QRDialog);
        this.context = context;
        this.code = code;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity and dim amount are written into the window's attribute object before the content
        // view is set.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.5f;
        setContentView(R.layout.dialog_qrcode);
        ImageView imageView = findViewById(R.id.img);
        share_tv = findViewById(R.id.share_tv);
        save_tv = findViewById(R.id.save_tv);
        // Tapping the view with id container dismisses the dialog; setCancelable(true) below also
        // lets the back key close it.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The QR bitmap is 600 by 600 and is held in a final local, so the save listener writes
        // exactly the image that is displayed.
        final Bitmap qr = QRCodeUtil.createQRCodeBitmap("http://share.app.example/Shop_nongye_new//share/html/app.html?invitation_code=" + code, bitmap,600,600);
        GlideUtils.loadImage(getContext(), qr, imageView);
        setCancelable(true);

        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a fixed title and text with an empty third argument and type 6. The cast
                // requires the constructor's context to be an Activity, otherwise the tap throws
                // ClassCastException.
                AppShareUtils.getInstance((Activity) context, "买全球、卖全球！《全球农产品网》让您赚钱更轻松！","《全球农产品网》是一款能实现农产品跨境贸易的综合性平台，没有中间商没有交易费！","",6).shareChoice();
            }
        });

        save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSaveImg(context, qr);
            }
        });
    }

    /**
     * Returns silently, with no toast, when either argument is null; otherwise the result is
     * reported by a success or failure toast.
     */
    private void doSaveImg(Context context, Bitmap bitmap) {
        if (context == null) return;
        if (bitmap == null) return;
        FileOutputStream fos = null;
        try {
            final File tempFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();

            // If mkdirs fails, the FileOutputStream constructor below throws, and the catch shows
            // the failure toast.
            final File dir = new File(tempFile, "ncpw");
            if (!dir.exists()) dir.mkdirs();

            // The name is ncpw followed by the millisecond clock value and .jpg, so saves made at
            // different milliseconds never overwrite each other.
            final String name = "ncpw" + System.currentTimeMillis() + ".jpg";
            final File file = new File(dir, name);
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; the QR image is written without alpha.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Scanning registers the new file with the media store so it can appear in gallery
            // apps; the completion callback does nothing.
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String s, Uri uri) {
                }
            });
            // Reached only if creating, writing and flushing the file did not throw; any failure
            // logs and shows a failure toast instead.
            ToastUtil.showToast(context, "已保存到相册");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "保存失败");
        } finally {
            // The stream is closed whether or not the write succeeded; a close failure is only
            // logged.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds and shows a new dialog on each call; invite becomes the code in the URL.
     */
    public static void show(Context context,Bitmap bitmap, String invite) {
        QRCodeDialog dialog = new QRCodeDialog(context, bitmap, invite);
        dialog.show();
    }
}
