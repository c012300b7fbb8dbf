package com.live.ncp.activity.msg.ease;

import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;

/**
 * The long-press menu of a chat message. It answers with its result code alone: 1 copy (text
 * messages), 2 delete (not in a chat room), 4 recall (own messages, not in a chat room).
 */
public class ContextMenuActivity extends FPBaseActivity {
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;
    public static final int RESULT_CODE_RECALL = 4;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_context_menu;
    }

    @Override
    protected int getToolbarLayoutId() {
        return -1;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected String getActivityTitle() {
        return "";
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        EMMessage message = getIntent().getParcelableExtra("message");
        boolean isChatroom = getIntent().getBooleanExtra("ischatroom", false);
        if (message == null) {
            finish();
            return;
        }
        bind(R.id.tv_menu_copy, message.getType() == EMMessage.Type.TXT, RESULT_CODE_COPY);
        bind(R.id.tv_menu_delete, !isChatroom, RESULT_CODE_DELETE);
        bind(R.id.tv_menu_recall, !isChatroom && message.direct() == EMMessage.Direct.SEND, RESULT_CODE_RECALL);
    }

    private void bind(int id, boolean shown, final int resultCode) {
        View view = findViewById(id);
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(resultCode);
                finish();
            }
        });
    }

    /**
     * A touch outside the menu closes it with no choice.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
