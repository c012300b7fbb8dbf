/*
 * Complaint form about one merchant: the caller passes an id, the user picks a reason in rgItem
 * and writes text, and btnOk sends both to the server under the path "moment" together with that
 * id. A live counter shows how many of MAX_WORDS_SIZE characters are left. A progress dialog
 * covers the request; success shows a toast and closes the screen, and failure shows the server
 * message and leaves the form open for another try.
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
 * 商家投诉
 */
public class ReportBusinessActivity extends FPBaseActivity {

    /**
     * Used only for the counter text.
     */
    public static final int MAX_WORDS_SIZE = 150;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.txt_words)
    TextView txtWords;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    @BindView(R.id.rgItem)
    RadioGroup rgItem;

    /**
     * Id sent with the complaint. It is read from the intent in onPreInitUI, and a missing extra
     * leaves it null rather than empty.
     */
    String id = "";

    public static void actionStart(Activity activity, String id) {
        Intent intent = new Intent(activity, ReportBusinessActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_business;
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.business_report);
    }

    @Override
    protected void setTitleControlsInfo() {
        super.setTitleControlsInfo();
    }

    @Override
    protected void initComponents() {
        // Title controls are set before the base class initialisation runs.
        setTitleControlsInfo();
        super.initComponents();
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remaining count: with 40 characters typed the label reads "110/150".
                txtWords.setText((MAX_WORDS_SIZE - s.length()) + "/" + MAX_WORDS_SIZE);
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
        showProgressDialog();

        // The checked button is found through the group's checked id; the text built below expects
        // one to be checked.
        RadioButton rbItem = findViewById(rgItem.getCheckedRadioButtonId());
        // Joins the reason label and the text with "--", so label "A" and text "late" give
        // "A--late".
        String content = rbItem.getText() + "--" + edtContent.getText().toString();

        // Unlike the feedback screen, this call also passes the merchant id.
        HttpClientUtil.Other.insertAdviceWithPath("moment", content, id, new HttpResultCallback() {
            @Override
            public void onSuccess(Object result, int totalRecord, int pageCount) {
                dismissProgressDialog();
                ToastUtil.showToast(currentActivity, "提交成功");
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the activity stays open with the typed text intact.
                ToastUtil.showToast(currentActivity, "提交失败:" + errorMsg);
                dismissProgressDialog();
            }
        });
    }


    @Override
    protected void loadData() {
        super.loadData();
    }


}
