/*
 * Lists the user's bank cards, lets each one be deleted after confirmation, and opens the add-card
 * screen. The entities list is shared with the adapter and refilled by loadData. That reload runs
 * after a delete and when the add screen returns its result code. When started with the isChoice
 * extra set, tapping a card returns it to the caller as the "bankEntity" extra with RESULT_OK and
 * closes the screen. Otherwise rows do nothing on tap.
 */
package com.live.ncp.activity.bank;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.brivotia.android.lib.utils.StringUtils;
import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.entity.BankEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.BankUtil;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.ImageViewUtil;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class BankManagerActivity extends FPBaseActivity {

    int currentPage = 1;
    private ArrayListAdapter<BankEntity> mAdapter;
    List<BankEntity> entities = new ArrayList<>();
    /**
     * Set in onPreInitUI from the intent and read in initComponents; it defaults to false when the
     * extra is absent.
     */
    boolean isChoice = false;

    @Override
    protected String getActivityTitle() {
        return getString(R.string.manageBankcard);
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        isChoice = getIntent().getBooleanExtra("isChoice",false);
    }


    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        mAdapter = new ArrayListAdapter<BankEntity>(this, R.layout.lv_bank_mamanger, entities) {
            @Override
            public void fillView(ViewGroup group, View v, final BankEntity bankEntity, int position) {
                // The bank name is looked up from the card number. When BankUtil returns an empty
                // name, the row shows a fallback label, and that same label picks the icon.
                String bankName = BankUtil.getNameOfBank(bankEntity.bankcard);
                if(StringUtils.isEmpty(bankName) ){
                    bankName  = "其他银行";
                }
                TextViewUtil.setText(v,R.id.txt_bank_name,bankName);
                TextViewUtil.setText(v,R.id.txt_bank_card_no,bankEntity.bankcard);
                ImageViewUtil.setImageSrcId(v,R.id.img_for_bank_icon,BankUtil.getBankResourceId(bankName));

                // Rows alternate backgrounds by index: even positions (0, 2, ...) get ic_bank_bg1,
                // odd ones ic_bank_bg2.
                ViewUtil.setViewBackgroundResource(v,R.id.ll,position%2==0?R.mipmap.ic_bank_bg1:R.mipmap.ic_bank_bg2);

                ViewUtil.setViewOnClickListener(v,R.id.tvDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SimpleDialog.showDialog(currentActivity,"确认删除吗?", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The card's numeric id is sent as a string. On success the whole
                                // list is reloaded from the server instead of removing the row
                                // locally.
                                HttpClientUtil.User.deleteBankCard(String.valueOf(bankEntity.id),new HttpResultCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object entity, int totalRecord, int pageCount) {
                                        ToastUtil.showToast(currentActivity,"删除成功");
                                        loadData();
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMsg) {
                                        ToastUtil.showToast(currentActivity,"删除失败:"+errorMsg);

                                    }
                                });
                            }
                        });



                    }
                });
            }
        };
        lst.setAdapter(mAdapter);
        lst.setEmptyView(findViewById(R.id.empty_view));

        // The item listener is set only in choice mode; index i maps straight into entities, the
        // list the adapter was built on.
        if( isChoice )
            lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    BankEntity bankEntity = entities.get(i);
                    Intent intent = new Intent();
                    // Putting BankEntity as an extra means it must be Parcelable or Serializable
                    // for this overload to compile.
                    intent.putExtra("bankEntity",bankEntity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });


        ViewUtil.setViewOnClickListener(this, R.id.txt_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BankAddActivity.actionStart(BankManagerActivity.this);

            }
        });

    }


    /**
     * Passed to startActivityForResult by the choice-mode start, so a caller can tell this
     * screen's result apart.
     */
    public static final int REQUEST_CODE = 1001;
    @BindView(R.id.lst)
    ListView lst;

    public static void actionStart(final Activity fromActivity ) {
        Intent intent;
        intent = new Intent(fromActivity, BankManagerActivity.class);
        fromActivity.startActivity(intent);
    }

    /**
     * Starts for a result with the flag set; the plain overload above sends no extra, so isChoice
     * stays false there.
     */
    public static void actionStart(final Activity fromActivity, boolean isChoice ) {
        Intent intent;
        intent = new Intent(fromActivity, BankManagerActivity.class);
        intent.putExtra("isChoice", isChoice);
        fromActivity.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The reload depends only on the result code, not the request code, so any returning
        // activity that sets ADD_BANK_RESULT_CODE triggers it.
        if( BankAddActivity.ADD_BANK_RESULT_CODE == resultCode) {
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void loadData() {
        super.loadData();
        showProgressDialog();
        // On success the list is cleared and refilled in place, keeping the object the adapter
        // holds. A failure only hides the progress dialog and leaves the old rows.
        HttpClientUtil.User.getBankCards(new HttpResultCallback<List<BankEntity>>() {

            @Override
            public void onSuccess(List<BankEntity> entity, int totalRecord, int pageCount) {
                dismissProgressDialog();
                entities.clear();
                entities.addAll(entity);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bank_manager;
    }
}
