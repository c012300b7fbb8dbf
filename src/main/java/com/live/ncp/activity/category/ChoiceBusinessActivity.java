/*
 * Shows a grid of business areas from a built-in list and returns the tapped area's name to the
 * activity that opened it. actionStart opens the screen for a result with REQUEST_CODE.
 * initComponents fills the grid through initGv. A grid tap puts the name under INTENT_TYPE, sets
 * RESULT_OK and finishes. loadData also makes a category request, and a failed request is shown as
 * a toast; the OK button only shows a toast.
 */
package com.live.ncp.activity.category;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.BusinessAreaEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.ImageViewUtil;
import com.makeapp.android.util.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceBusinessActivity extends FPBaseActivity {
    /**
     * The caller matches this value, 10, against the request code in its onActivityResult to
     * recognise this screen's answer.
     */
    public static final int REQUEST_CODE = 10;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.txt_ok)
    TextView txtOk;
    /**
     * Both the adapter and the click listener read this same list, so a grid position is also an
     * index into it.
     */
    private List<BusinessAreaEntity> entities = new ArrayList<>();
    public static final String INTENT_TYPE = "type";


    /**
     * The screen is started for a result, so the picked name comes back to this activity's
     * onActivityResult rather than being kept here.
     */
    public static void actionStart(Activity activity) {
        Intent in = new Intent(activity, ChoiceBusinessActivity.class);
        activity.startActivityForResult(in, REQUEST_CODE);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.choose_business);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choice_business;
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
        initGv();
    }

    @Override
    protected void loadData() {
        super.loadData();
        HttpClientUtil.Mall.getCategory(new HttpResultCallback() {
            @Override
            public void onSuccess(Object result, int totalRecord, int pageCount) {

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(ChoiceBusinessActivity.this, errorMsg);
            }
        });
    }

    void initGv() {
        // Entries are appended, not replaced, so initGv must run only once per activity (as
        // initComponents does); a second call would show every area twice.
        entities.addAll(BusinessAreaEntity.getBusinessAreaEntities());
        gv.setAdapter(new ArrayListAdapter<BusinessAreaEntity>(this, R.layout.lv_choice_business, entities) {
            @Override
            public void fillView(ViewGroup parent, View v, BusinessAreaEntity item, int position) {
                TextViewUtil.setText(v, R.id.txt, item.getName());
                ImageViewUtil.setImageSrcId(v, R.id.img, item.getResId());
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent();
                // The position is valid for entities because the adapter was built on this exact
                // list.
                in.putExtra(INTENT_TYPE, entities.get(position).getName());
                // The result must be set before finish so the caller receives it together with
                // RESULT_OK.
                setResult(RESULT_OK, in);
                finish();
            }
        });
    }

    @OnClick({R.id.txt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_ok:
                // The OK button only shows a toast; a selection is returned only by tapping a grid
                // item.
                ToastUtil.showToast(this, "确定");
                break;
        }
    }
}
