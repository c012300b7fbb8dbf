/*
 * Collects a store type, a store name and a main category, sends them in one request, and closes
 * with RESULT_OK when it succeeds. The type comes from a bottom dialog that is built on the first
 * tap. The category comes back from ChoiceBusinessActivity through onActivityResult. The name is
 * read from the edit text only at submit time. Both chosen values start at "-1", which submit
 * treats as not chosen, so a request goes out only after both picks are made and the name is
 * non-empty.
 */
package com.live.ncp.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.activity.category.ChoiceBusinessActivity;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.dialog.CommBottomDialog;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺认证
 */

public class AuthAuthenticationActivity extends FPBaseActivity {

    /**
     * Request code passed to startActivityForResult; the calling page matches it in its own
     * onActivityResult to learn the outcome.
     */
    public static final int CODE_STORE_AUTHENTICATION = 12;

    @BindView(R.id.edt_name)
    EditText edtName;

    /**
     * 店铺类型选择弹窗
     */
    private CommBottomDialog storeTypeDialog = null;

    /**
     * "-1" means no type picked yet; after a pick it holds the entity id as text, "2" or "4".
     */
    private String choiceType = "-1";
    /**
     * Holds the "type" string extra returned by the category picker; the same text is both shown
     * on screen and sent in the request.
     */
    private String choiceCategory = "-1";

    public static void actionStart(Activity mContext) {
        Intent intent = new Intent(mContext, AuthAuthenticationActivity.class);
        mContext.startActivityForResult(intent, CODE_STORE_AUTHENTICATION);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.submit_auth);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auth_authentication;
    }

    @OnClick({R.id.ll_type, R.id.txt_ok, R.id.ll_category})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_type:
                // The dialog and its two entries (ids 2 and 4) are built once and reused on later
                // taps, so the last choice stays in choiceType.
                if (storeTypeDialog == null) {
                    List<CommBottomDialog.CommDialogEntity> list = new ArrayList<>();
                    list.add(new CommBottomDialog.CommDialogEntity(2, "个人店铺"));
                    list.add(new CommBottomDialog.CommDialogEntity(4, "企业店铺"));
                    storeTypeDialog = new CommBottomDialog(currentActivity, list, new CommBottomDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(CommBottomDialog.CommDialogEntity entity) {
                            // The id is stored as text so submit can compare it with the "-1"
                            // sentinel and pass it straight to the request.
                            AuthAuthenticationActivity.this.choiceType = String.valueOf(entity.get_id());
                            TextViewUtil.setText(AuthAuthenticationActivity.this, R.id.txt_type, entity.getTxt());
                        }
                    });
                }
                // Repeated taps while the dialog is open don't call show again.
                if (!storeTypeDialog.isShowing()) {
                    storeTypeDialog.show();
                }
                break;
            case R.id.ll_category:
                ChoiceBusinessActivity.actionStart(this);
                break;
            case R.id.txt_ok:
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Checks run in the order type, name, category, and stop with a toast at the first missing
        // value.
        if (choiceType.equals("-1")) {
            ToastUtil.show(this, "请选择店铺类型");
            return;
        }
        String name = edtName.getText().toString();
        // The name isn't trimmed, so only a completely empty field is rejected; a name made of
        // spaces passes.
        if ("".equals(name)) {
            ToastUtil.show(this, "请输入店铺名称");
            return;
        }
        if (choiceCategory.equals("-1")) {
            ToastUtil.show(this, "请选择主营类目");
            return;
        }

        HttpClientUtil.Goods.updateMerchantDetailForNew(choiceType, name, choiceCategory, new HttpResultCallback() {
            @Override
            public void onSuccess(Object data, int totalRecord, int pageCount) {
                // No data intent is attached; the caller learns only that the submit succeeded.
                AuthAuthenticationActivity.this.setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // On failure the page stays open with every entry kept, so the user can correct it
                // and submit again.
                ToastUtil.show(AuthAuthenticationActivity.this, errorMsg);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker doesn't return RESULT_OK, so the category chosen earlier stays
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ChoiceBusinessActivity.REQUEST_CODE:
                    choiceCategory = data.getStringExtra("type");
                    TextViewUtil.setText(this, R.id.txt_category, choiceCategory);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
