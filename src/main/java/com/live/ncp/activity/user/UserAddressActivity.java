/*
 * Manages the user's shipping addresses. It fetches them with getOwnerAddress into entities and
 * shows each with edit, delete and set-default controls. Delete and set-default each ask for
 * confirmation in a SimpleDialog, call the server, then call refreshLayout.autoRefresh, whose
 * listener reruns loadData. When started in choice mode, tapping a row returns that AddressEntity
 * to the caller as the "entity" extra with RESULT_OK and closes the screen. choice is read in
 * onPreInitUI and checked in initComponents, so the row-tap handler depends on the former running
 * first.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.dialog.SimpleDialog;
import com.live.ncp.entity.AddressEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.CommUtil;
import com.live.ncp.utils.CommViewUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;
import com.makeapp.android.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户收货地址
 */
public class UserAddressActivity extends FPBaseActivity {
    @BindView(R.id.lst) ListView lst;
    @BindView(R.id.txt_add) TextView txtAdd;

    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

    private ArrayListAdapter<AddressEntity> adapter;

    /**
     * With isChoice true the screen starts for a result under REQUEST_CODE, so the caller can
     * match it in onActivityResult. With false it starts plainly and returns nothing.
     */
    public static void actionStart(Activity activity, boolean isChoice) {
        Intent intent = new Intent(activity, UserAddressActivity.class);
        intent.putExtra("choice", isChoice);
        if (isChoice) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            activity.startActivity(intent);
        }
    }

    public static final int REQUEST_CODE = 101;

    private boolean choice = false;

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        // An absent extra means false, so a plain start never installs the row-tap handler.
        choice = getIntent().getBooleanExtra("choice", false);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.myAddress);
    }

    /**
     * Backing list for the adapter, refilled in place by loadData. Row positions index into it
     * directly.
     */
    private List<AddressEntity> entities = new ArrayList<>();

    @Override
    protected void initComponents() {
        super.initComponents();

        setTitleControlsInfo();
        adapter = new ArrayListAdapter<AddressEntity>(this, R.layout.lv_address, entities) {
            @Override
            public void fillView(ViewGroup parent, View convertView, final AddressEntity addressEntity, int position) {
                TextViewUtil.setText(convertView, R.id.txt_name, addressEntity.name);
                TextViewUtil.setText(convertView, R.id.txt_phone, addressEntity.mobile);
                // The four parts are joined with no separator.
                TextViewUtil.setText(convertView, R.id.txt_address,
                        addressEntity.province + addressEntity.city + addressEntity.country + addressEntity.detailed_address);
                ViewUtil.setViewOnClickListener(convertView, R.id.txt_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Editing passes the row's entity, while the add button passes null
                        // instead.
                        UserAddressEditActivity.actionStart(UserAddressActivity.this, addressEntity);
                    }
                });
                ViewUtil.setViewOnClickListener(convertView, R.id.txt_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete dialog is built once and kept. Its fixed texts are set only
                        // on creation.
                        if (deleteDialog == null) {
                            deleteDialog = new SimpleDialog(UserAddressActivity.this);
                            deleteDialog.setDialogLeftButton("取消");
                            deleteDialog.setDialogRightButton("确认");
                            deleteDialog.setDialogTitle("提示");
                            deleteDialog.setDialogMessage("确认删除?");
                        }
                        // the dialog is reused, so bind it to the address clicked now
                        deleteDialog.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HttpClientUtil.Address.deleteAddress(addressEntity.address_id, new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Object entity, int totalRecord, int pageCount) {
                                        // autoRefresh fires the refresh listener below, which
                                        // reloads the list from the server. A failure shows the
                                        // server's message instead.
                                        refreshLayout.autoRefresh();
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMsg) {
                                        Toast.makeText(UserAddressActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                        CommUtil.showDialog(deleteDialog);
                    }
                });

                // is_default counts as default only when it is the string "1". Calling equals on
                // the literal also treats null as not default.
                final boolean isDefault = "1".equals(addressEntity.is_default);
                LinearLayout linearLayout = convertView.findViewById(R.id.llBtn);
                ImageView imageView = convertView.findViewById(R.id.imgBtn);
                imageView.setImageResource(isDefault ? R.mipmap.ic_check_1 : R.mipmap.ic_check1_uncheck);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the address that is already default does nothing.
                        if(isDefault) return;
                        // 设置默认
                        defDialog = new SimpleDialog(UserAddressActivity.this);
                        defDialog.setDialogLeftButton("取消");
                        defDialog.setDialogRightButton("确认");
                        defDialog.setDialogTitle("提示");
                        defDialog.setDialogMessage("将 " + addressEntity.name + " 设为默认地址?");
                        defDialog.setDialogRightListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HttpClientUtil.Address.setDefaultAddress(addressEntity.address_id, new HttpResultCallback() {
                                    @Override
                                    public void onSuccess(Object entity, int totalRecord, int pageCount) {
                                        refreshLayout.autoRefresh();
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMsg) {
                                        Toast.makeText(UserAddressActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });


                        CommUtil.showDialog(defDialog);
                    }
                });
            }
        };

        lst.setAdapter(adapter);
        lst.setEmptyView(findViewById(R.id.empty_view));


        // Only pull-to-refresh is enabled; automatic loading of more items is turned off.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });


        ViewUtil.setViewOnClickListener(this, R.id.txt_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAddressEditActivity.actionStart(UserAddressActivity.this, null);
            }
        });


        // The row-tap handler exists only in choice mode, so a plain start keeps rows inert apart
        // from their buttons.
        if (choice) {
            lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent rstIntent = new Intent();
                    // The cast requires AddressEntity to be Serializable for the intent extra.
                    rstIntent.putExtra("entity", (Serializable) entities.get(position));
                    setResult(RESULT_OK, rstIntent);
                    finish();
                }
            });
        }
    }

    private SimpleDialog defDialog = null;
    private SimpleDialog deleteDialog = null;

    @Override
    protected void loadData() {
        super.loadData();
        HttpClientUtil.Address.getOwnerAddress(new HttpResultCallback<List<AddressEntity>>() {
            @Override
            public void onSuccess(List<AddressEntity> entity, int totalRecord, int pageCount) {
                // Clearing before addAll replaces the rows. The response list must not be null.
                entities.clear();
                entities.addAll(entity);
                adapter.notifyDataSetChanged();

                CommViewUtil.setRefreshFinish(refreshLayout);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // The refresh indicator is stopped on failure too, so the spinner never stays on.
                CommViewUtil.setRefreshFinish(refreshLayout);
            }
        });
    }

    @Override
    protected void onRefreshLoad() {
        super.onRefreshLoad();
        // The base refresh hook is routed to the same fetch as pull-to-refresh.
        loadData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_address;
    }
}
