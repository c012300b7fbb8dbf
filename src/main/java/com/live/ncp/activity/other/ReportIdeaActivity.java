/*
 * Feedback form: the user picks a category in rgItem, writes text, and btnOk posts both to the
 * server under the path "advice". Unlike the report screens it takes no id and shows no progress
 * dialog; success shows a toast and finishes, and failure shows the server message and keeps the
 * screen open. The counter here counts characters typed rather than characters left.
 */
package com.live.ncp.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;

/**
 * 意见与反馈
 */
public class ReportIdeaActivity extends FPBaseActivity {

    public static final int MAX_WORDS_SIZE = 150;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.txt_words)
    TextView txtWords;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    @BindView(R.id.rgItem)
    RadioGroup rgItem;

    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, ReportIdeaActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_idea;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.feedback);
    }

    @Override
    protected void setTitleControlsInfo() {
        super.setTitleControlsInfo();
    }

    @Override
    protected void initComponents() {
        // Title controls are set before the base class initialisation runs, as in the report
        // screens.
        setTitleControlsInfo();
        super.initComponents();
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With 40 characters typed the label reads "40/150".
                txtWords.setText(s.length() + "/" + MAX_WORDS_SIZE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    private void submitData() {
        //获取时那个item被选中
        RadioButton rbItem = findViewById(rgItem.getCheckedRadioButtonId());
        // With no category checked the label part is empty, so text "slow" becomes "--@slow"; with
        // label "A" it becomes "A--@slow".
        String content = (rbItem!=null?rbItem.getText() : "") + "--@" + edtContent.getText().toString();


        // Only the path and the content are sent; no target id is attached.
        HttpClientUtil.Other.insertAdviceWithPath("advice",content , new HttpResultCallback() {
            @Override
            public void onSuccess(Object result, int totalRecord, int pageCount) {
                ToastUtil.showToast(currentActivity, "提交成功");
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(currentActivity, "提交失败:" + errorMsg);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

}
