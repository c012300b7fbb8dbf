/*
 * Shows a loading dialog with the library's own layout, styled by LoadingProgressDialogStyle: an
 * optional message line and a rotating image. Message and image can be set before or after the
 * dialog is shown. Each setter stores the value and applies it at once if onCreate has already
 * found the views, while onCreate applies whatever was stored before. The static show helpers
 * build, configure and display the dialog in one call.
 */
package com.brivotia.android.lib.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotia.android.lib.R;

public class CommonDataHandleDialog extends ProgressDialog {

    /**
     * Kept so a value set before onCreate can be applied once the views exist.
     */
    private CharSequence message;
    private TextView messageTextView;
    private ImageView rotateImageView;
    private int rotateImageId;

    public CommonDataHandleDialog(Context context) {
        super(context, R.style.LoadingProgressDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_data_handle_layout);
        messageTextView = findViewById(R.id.messageTextView);
        rotateImageView = findViewById(R.id.rotateImageView);

        // A null or empty message hides the text view instead of leaving a blank line.
        if (!(message == null || message.length() == 0)) {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(message);
        } else {
            messageTextView.setVisibility(View.GONE);
        }

        // A zero or negative id leaves the layout's own image in place.
        if (rotateImageId > 0) {
            rotateImageView.setImageResource(rotateImageId);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setMessage(CharSequence message) {
        // Null until onCreate, which runs when the dialog is first shown; before that the message
        // is only stored.
        if (messageTextView != null) {
            if (!(message == null || message.length() == 0)) {
                messageTextView.setVisibility(View.VISIBLE);
                messageTextView.setText(message);
            } else {
                messageTextView.setVisibility(View.GONE);
            }
        }
        this.message = message;
    }

    /**
     * Stores the id and, if the view already exists and the id is positive, shows the image at
     * once.
     */
    public void setRotateImage(int rotateImageId) {
        if (rotateImageView != null) {
            if (rotateImageId > 0) {
                rotateImageView.setImageResource(rotateImageId);
            }
        }
        this.rotateImageId = rotateImageId;
    }

    /**
     * The title argument is not used; only the message is shown.
     */
    public static final CommonDataHandleDialog show(final Context context, CharSequence title,
                                                    final CharSequence message) {
        CommonDataHandleDialog progressDialog = new CommonDataHandleDialog(context);
        progressDialog.setMessage(message);
        progressDialog.show();
        return progressDialog;
    }

    public static final CommonDataHandleDialog show(final Context context, CharSequence title,
                                                    final CharSequence message, final int rotateImageId) {
        CommonDataHandleDialog progressDialog = new CommonDataHandleDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setRotateImage(rotateImageId);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Keeps the ProgressDialog signature but uses only context and message; indeterminate,
     * cancelable and listener have no effect here.
     */
    public static ProgressDialog show(Context context, CharSequence title,
                                      CharSequence message, boolean indeterminate, boolean cancelable,
                                      DialogInterface.OnCancelListener listener) {
        return show(context, title, message);
    }

}
