// Plain stand-in for EaseUI, the Easemob chat UI library (com.hyphenate.easeui): views made in code, no resources; only what this app calls.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * A row of extend-menu buttons above a text box with a send button.
 */
public class EaseChatInputMenu extends LinearLayout {

    private final LinearLayout extendMenu;
    private final EditText editText;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        extendMenu = new LinearLayout(context);
        addView(extendMenu, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        LinearLayout inputRow = new LinearLayout(context);
        editText = new EditText(context);
        inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        inputRow.addView(sendButton);
        addView(inputRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (!content.isEmpty()) {
                    editText.setText("");
                    if (listener != null) {
                        listener.onSendMessage(content);
                    }
                }
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * The item shows at once as a button in a row that is always visible; EaseUI's menu puts items
     * in a grid opened by its extend button.
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, final int itemId,
                                       final EaseChatExtendMenuItemClickListener listener) {
        Button item = new Button(getContext());
        item.setText(nameRes);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(itemId, v);
                }
            }
        });
        extendMenu.addView(item);
    }

    public void insertText(String text) {
        editText.getEditableText().insert(Math.max(0, editText.getSelectionStart()), text);
    }

    public interface ChatInputMenuListener {

        void onTyping(CharSequence s, int start, int before, int count);

        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    public interface EaseChatExtendMenuItemClickListener {

        void onClick(int itemId, View view);
    }
}
