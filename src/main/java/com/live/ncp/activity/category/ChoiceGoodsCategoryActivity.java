/*
 * Lets the user pick a goods type. Categories are fetched from the server, converted into
 * CategoryDataEntity items with icons chosen by name, and shown in a grid. A tap returns the
 * item's name and id under INTENT_TYPE and INTENT_ID with RESULT_OK. The raw server list is also
 * stored in ClientApplication, and failures are shown as a toast.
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
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.CategoryDataEntity;
import com.live.ncp.entity.GoodsCategoryWebEntity;
import com.live.ncp.network.HttpClientUtil;
import com.live.ncp.network.callback.HttpResultCallback;
import com.live.ncp.utils.ToastUtil;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.ImageViewUtil;
import com.makeapp.android.util.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceGoodsCategoryActivity extends FPBaseActivity {
    /**
     * Callers compare their onActivityResult request code with this value, 109.
     */
    public static final int REQUEST_CODE = 109;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.txt_ok)
    TextView txtOk;


    /**
     * loadCategory rebuilds this list, and the adapter wraps the same instance, so grid positions
     * index into it.
     */
    private List<CategoryDataEntity> entities = new ArrayList<>();
    private ArrayListAdapter<CategoryDataEntity> categoryListAdapter;
    public static final String INTENT_TYPE = "type";
    /**
     * Extra keys the caller reads: INTENT_TYPE holds the display name and INTENT_ID the entity's
     * id.
     */
    public static final String INTENT_ID = "id";

    public static void actionStart(Activity activity) {
        Intent in = new Intent(activity, ChoiceGoodsCategoryActivity.class);
        activity.startActivityForResult(in, REQUEST_CODE);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.choose_type);
    }

    @Override
    protected int getContentLayoutId() {
        // Reuses the business-choice layout, which supplies the gv and txt_ok views bound in this
        // class.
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
        HttpClientUtil.Goods.getCategory(new HttpResultCallback<List<GoodsCategoryWebEntity>>() {
            @Override
            public void onSuccess(List<GoodsCategoryWebEntity> result, int totalRecord, int pageCount) {
                // The grid is rebuilt first; the unconverted list is then stored in the
                // application.
                loadCategory(result);
                ClientApplication.getInstance().setGoodsCategoryWebEntities(result);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.showToast(ChoiceGoodsCategoryActivity.this, errorMsg);
            }
        });

    }

    void initGv() {
        // The grid starts empty and is filled only when loadCategory runs after a successful
        // request.
        categoryListAdapter = new ArrayListAdapter<CategoryDataEntity>(this, R.layout.lv_choice_business, entities) {
            @Override
            public void fillView(ViewGroup parent, View v, CategoryDataEntity item, int position) {
                TextViewUtil.setText(v, R.id.txt, item.getText());
                ImageViewUtil.setImageSrcId(v, R.id.img, item.getImgResId());
            }
        };
        gv.setAdapter(categoryListAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent();
                in.putExtra(INTENT_TYPE, entities.get(position).getText());
                // Both extras come from the same entry, so the name and id always describe one
                // category.
                in.putExtra(INTENT_ID, entities.get(position).getId());
                setResult(RESULT_OK, in);
                finish();
            }
        });
    }

    @OnClick({R.id.txt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_ok:
                // The OK button only shows a toast; a choice is returned only by tapping a grid
                // item.
                ToastUtil.showToast(this, "确定");
                break;
        }
    }

    /**
     * Replaces entities with one CategoryDataEntity per server item, in server order, then
     * refreshes the grid once. An empty list clears the grid, and a null list throws
     * NullPointerException in the loop.
     */
    private void loadCategory(List<GoodsCategoryWebEntity> entities1) {
        entities.clear();
        for (GoodsCategoryWebEntity gcwe : entities1) {
            String className = gcwe.getGoods_name();
            // The uuid, numeric id and name are taken from the server item; only the icon is set
            // afterwards.
            CategoryDataEntity cde = new CategoryDataEntity(gcwe.getGoods_uuid(), gcwe.getGoods_id(), className);

            // Names are matched with and without a leading backspace character; a name matching no
            // branch gets no icon set here.
            if ("粮食油料".equals(className) || "\b粮食油料".equals(className)) {
                cde.setImgResId(R.mipmap.ic_business_fodder1);
            } else if ("水果蔬菜".equals(className) || "\b水果蔬菜".equals(className)) {
                cde.setImgResId(R.mipmap.ic_business_fruits);
            } else if ("畜牲水产".equals(className) || "\b畜牲水产".equals(className) || "畜牧水产".equals(className) || "\b畜牧水产".equals(className)) {
                cde.setImgResId(R.mipmap.ic_business_livestock);
            } else if ("茶叶药材".equals(className) || "\b茶叶药材".equals(className)) {
                cde.setImgResId(R.mipmap.ic_business_tea);
            } else if ("苗木花卉".equals(className) || "\b苗木花卉".equals(className)) {
                cde.setImgResId(R.mipmap.ic_business_pollen);
            } else if ("饲料原料".equals(className) || "\b饲料原料".equals(className)) {
                cde.setImgResId(R.mipmap.ic_business_fodder);
            } else if ("农资机械".equals(className) || "\b农资机械".equals(className) ||
                    "粮机农资".equals(className) || "\b粮机农资".equals(className)) {
                cde.setImgResId(R.mipmap.ic_business_machine);
            } else if ("副食产品".equals(className) || "\b副食产品".equals(className)) {
                cde.setImgResId(R.mipmap.ic_business_subsidiary);
            } else if ("地方特产".equals(className) || "\b地方特产".equals(className)) {
                cde.setImgResId(R.mipmap.ic_business_specialty);
            } else if ("物流运输".equals(className) || "\b物流运输".equals(className)) {
                cde.setImgResId(R.mipmap.ic_business_car);
            }
            entities.add(cde);

        }
        // A single refresh after the whole rebuild means the grid never shows a partly built list.
        categoryListAdapter.notifyDataSetChanged();
    }
}
