/*
 * Lets the user pick a release category in two steps. Top-level classes are fetched from the
 * server and shown in a grid with icons chosen by class name. Tapping a class opens
 * ChildCategoryDialog with its child classes. Picking a child returns the parent id, child id and
 * child name with RESULT_OK. The fetched list is also handed to ClientApplication for other
 * screens.
 */
package com.live.ncp.activity.category;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.controls.dialog.ChildCategoryDialog;
import com.live.ncp.entity.CategoryClassEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级分类选择
 */
public class ChoiceDefCategoryActivity extends FPBaseActivity {
    /**
     * Callers compare their onActivityResult request code with this value, 18.
     */
    public static final int REQUEST_CHOICE_CATEGORY_CODE = 18;
    /**
     * Set after the first successful result; any later onSuccess call for the same request is
     * ignored, so the grid keeps the first list it received.
     */
    private boolean alreadyGetData = false;
    @BindView(R.id.gv)
    GridView gv;

    public static void actionStart(Activity activity) {
        Intent in = new Intent(activity, ChoiceDefCategoryActivity.class);
        activity.startActivityForResult(in, REQUEST_CHOICE_CATEGORY_CODE);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.choose_class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choice_def_category;
    }


    /**
     * This one list is shared by the adapter, the click listener and, after loading,
     * ClientApplication.
     */
    private List<CategoryClassEntity> entities = new ArrayList<>();
    private ArrayListAdapter<CategoryClassEntity> adapter;
    /**
     * Holds the most recently shown child dialog; each grid tap creates a new one.
     */
    private ChildCategoryDialog dialog = null;

    /**
     * Release class id of the last tapped top-level item, or -1 before any tap; it is returned as
     * "clickId" beside the chosen child.
     */
    int clickId = -1;

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        adapter = new ArrayListAdapter<CategoryClassEntity>(this, R.layout.lv_category_item, entities) {
            @Override
            public void fillView(ViewGroup parent, View convertView, final CategoryClassEntity item, int position) {
                String className = item.getClassName();
                TextViewUtil.setText(convertView, R.id.txt, className);

                ImageView img = convertView.findViewById(R.id.img);
                // Each name is matched with and without a leading backspace character, so "粮食油料"
                // and "\b粮食油料" get the same icon; a name matching no branch leaves the image
                // unchanged.
                if ("粮食油料".equals(className) || "\b粮食油料".equals(className)) {
                    img.setImageResource(R.mipmap.ic_business_fodder1);
                } else if ("水果蔬菜".equals(className) || "\b水果蔬菜".equals(className)) {
                    img.setImageResource(R.mipmap.ic_business_fruits);
                } else if ("畜牲水产".equals(className) || "\b畜牲水产".equals(className)) {
                    img.setImageResource(R.mipmap.ic_business_livestock);
                } else if ("茶叶药材".equals(className) || "\b茶叶药材".equals(className)) {
                    img.setImageResource(R.mipmap.ic_business_tea);
                } else if ("苗木花卉".equals(className) || "\b苗木花卉".equals(className)) {
                    img.setImageResource(R.mipmap.ic_business_pollen);
                } else if ("饲料原料".equals(className) || "\b饲料原料".equals(className)) {
                    img.setImageResource(R.mipmap.ic_business_fodder);
                } else if ("农资机械".equals(className) || "\b农资机械".equals(className)) {
                    img.setImageResource(R.mipmap.ic_business_machine);
                } else if ("副食产品".equals(className) || "\b副食产品".equals(className)) {
                    img.setImageResource(R.mipmap.ic_business_subsidiary);
                } else if ("地方特产".equals(className) || "\b地方特产".equals(className)) {
                    img.setImageResource(R.mipmap.ic_business_specialty);
                } else if ("物流运输".equals(className) || "\b物流运输".equals(className)) {
                    img.setImageResource(R.mipmap.ic_business_car);
                }

            }
        };


        gv.setAdapter(adapter);
        //设置dialog回调
        final ChildCategoryDialog.OnCheckListener onCheckListener = new ChildCategoryDialog.OnCheckListener() {
            @Override
            public void onCheck(int childClassId, String className, String childPicBackgroud) {
                Intent in = new Intent();
                // Callers must read these exact keys: clickId, releaseClassId and
                // releaseClassName.
                in.putExtra("clickId", clickId);
                in.putExtra("releaseClassId", childClassId);
                in.putExtra("releaseClassName", className);
                setResult(RESULT_OK, in);
                finish();
            }
        };

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryClassEntity cce = entities.get(position);
                // clickId is updated before the logistics check, so a rejected logistics tap still
                // changes it.
                clickId = cce.getReleaseClassId();

                //如果点击的是物流运输,不支持发布
                if ("物流运输".equals(cce.getClassName()) || "\b物流运输".equals(cce.getClassName())) {
                    ToastUtil.showToast(ChoiceDefCategoryActivity.this, "此处不支持发布物流");
                    return;
                }
                dialog = new ChildCategoryDialog(ChoiceDefCategoryActivity.this, cce.getClassBeans(), 1, onCheckListener);
                dialog.show();
            }
        });
    }

    @Override
    protected void loadData() {
        // The progress dialog is dismissed in both onSuccess and onFailure, so it closes whatever
        // the outcome.
        showProgressDialog();
        HttpClientUtil.Release.getReleaseClass("-1", new HttpResultCallback<List<CategoryClassEntity>>() {
            @Override
            public void onSuccess(List<CategoryClassEntity> result, int totalRecord, int pageCount) {
                dismissProgressDialog();
                if (!alreadyGetData) {
                    // The list is cleared before filling so that it matches the server result
                    // exactly.
                    entities.clear();
                    entities.addAll(result);

                    adapter.notifyDataSetChanged();
                    alreadyGetData = true;

                    // The application receives the same list instance the adapter shows.
                    ClientApplication.getInstance().setCategoryClassEntities(entities);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissProgressDialog();
            }

            @Override
            public boolean needSaveCache() {
                return true;
            }
        });
    }


}
