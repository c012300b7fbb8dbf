/*
 * Lets the user file a complaint tied to an id by picking a reason from a radio group, typing a
 * text and pressing OK. actionStart puts the id in the intent, and onPreInitUI reads it back
 * before the views are built. initComponents wires a live character counter and the OK button,
 * which calls submitData. A progress dialog covers the request. Success shows a toast and closes
 * the screen, while failure shows the server message and keeps the form.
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

public class ReportReleaseActivity extends FPBaseActivity {


    /**
     * Character limit used by the counter: with 12 characters typed, txtWords reads 138/150.
     */
    public static final int MAX_WORDS_SIZE = 150;

    static public void actionStart(Activity currentActivity,String id){
        Intent intent = new Intent(currentActivity, ReportReleaseActivity.class);
        intent.putExtra("id",id);
        currentActivity.startActivity(intent);
    }

    /**
     * Holds the id only after onPreInitUI has copied the extra; getStringExtra yields null when
     * the extra is absent.
     */
    String id="";
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.txt_words)
    TextView txtWords;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.rgItem)
    RadioGroup rgItem;

    @Override
    protected void onPreInitUI(){
        super.onPreInitUI();
        id=getIntent().getStringExtra("id");
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.release_report);
    }

    @Override
    protected void setTitleControlsInfo() {
        super.setTitleControlsInfo();
    }

    @Override
    protected void initComponents() {
        setTitleControlsInfo();
        super.initComponents();

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs after every edit with s as the whole current text, so pastes and deletions
            // update the counter too.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // remaining characters out of the limit
                txtWords.setText((MAX_WORDS_SIZE-s.length()) +"/150");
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

    private void submitData(){
        showProgressDialog();

        // Sends one text to the complaint path: the checked radio button's label, two dashes, then
        // the typed content. For example, a label Spam and the text abc give Spam--abc, sent
        // together with the id from the intent.
        HttpClientUtil.Other.insertAdviceWithPath("complaint",
                ((RadioButton)findViewById(rgItem.getCheckedRadioButtonId())).getText()+"--"+ edtContent.getText().toString(), id,new HttpResultCallback() {
                    @Override
                    public void onSuccess(Object result, int totalRecord, int pageCount) {
                        dismissProgressDialog();
                        ToastUtil.showToast(currentActivity,"提交成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // The progress dialog is dismissed on both paths; on failure the activity
                        // stays open, so the typed text is kept.
                        ToastUtil.showToast(currentActivity,"提交失败:"+errorMsg);
                        dismissProgressDialog();
                    }
                });
    }


    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_report_release;
    }
}
