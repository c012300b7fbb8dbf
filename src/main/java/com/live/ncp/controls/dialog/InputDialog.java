/*
 * Centered dialog with a title, one text field and two buttons, which hands the typed text to a
 * callback. The constructor stores the title, default text, hint and listener, and onCreate
 * applies them to the views. The left button just closes, while the right button closes and then
 * reports the text. The static showDialog helpers build, show and return the dialog in one call.
 */
package com.live.ncp.controls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.live.ncp.R;

public class InputDialog extends Dialog {
    private String title;
    private final String defContent;
    private String hint;
    TextView tvTitle;
    EditText edtContent;
    /**
     * May be null, in which case confirming only closes the dialog.
     */
    OnDetermineListener determineListener = null;

    public InputDialog(Context context, String title, String defContent, String hint, OnDetermineListener determineListener) {
        super(context, R.style.GCenterDialog);
        this.title = title;
        this.defContent = defContent;
        this.hint = hint;
        this.determineListener = determineListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full width, with the height fitted to the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.dialog_input_base);

        tvTitle = findViewById(R.id.DialogTitle);
        edtContent = findViewById(R.id.edtInput);
        tvTitle.setText(title);
        edtContent.setText(defContent);
        edtContent.setHint(hint);

        findViewById(R.id.DialogButtonLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.DialogButtonRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses, then passes the field's current text to the listener. The text may be
                // empty, but toString never makes it null.
                dismiss();
                if (determineListener != null) {
                    String sBackVal = edtContent.getText().toString();
                    determineListener.onClick(sBackVal);
                }
            }
        });
    }

    public interface OnDetermineListener {
        void onClick(String val);
    }

    /**
     * Shows the dialog at once and returns it so the caller can dismiss it later; the hint is left
     * empty.
     */
    public static InputDialog showDialog(
            Context context,
            String title,
            String defContent,
            OnDetermineListener dl) {
        InputDialog d = new InputDialog(context, title, defContent, "", dl);
        d.show();
        return d;
    }

    public static InputDialog showDialog(
            Context context,
            String title,
            String defContent,
            String hint,
            OnDetermineListener dl) {
        InputDialog d = new InputDialog(context, title, defContent, hint, dl);
        d.show();
        return d;
    }
}
