/*
 * Lets the user pick business categories from a grid and returns them as one comma-separated
 * string to the activity that started it for a result. loadData reads every stored category record
 * from the default Realm into categoryDataEntities and attaches an icon chosen by name. The
 * adapter renders that list and shows a check mark for ids present in choice. Tapping a cell
 * toggles that id in choice and refreshes the grid. The confirm button joins the chosen names into
 * the "choiceScope" extra and finishes with RESULT_OK.
 */
package com.live.ncp.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.CategoryDataEntity;
import com.live.ncp.entity.realm.RealmCategoryRelease;
import com.makeapp.android.adapter.ArrayListAdapter;
import com.makeapp.android.util.ImageViewUtil;
import com.makeapp.android.util.TextViewUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * 经营范围
 */
public class UserBusinessScopeActivity extends FPBaseActivity {

    @BindView(R.id.gv)
    GridView gv;
    private List<CategoryDataEntity> categoryDataEntities = new ArrayList<>();
    private ArrayListAdapter<CategoryDataEntity> adapter;

    /**
     * Starts the screen for a result under REQUEST_CODE, so the caller's onActivityResult receives
     * the "choiceScope" string.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, UserBusinessScopeActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.companyScope);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();

        // The adapter is backed by the same list that loadCategory refills, so clearing, refilling
        // and calling notifyDataSetChanged is enough to redraw the grid.
        adapter = new ArrayListAdapter<CategoryDataEntity>(this, R.layout.lv_category_item, categoryDataEntities) {
            @Override
            public void fillView(ViewGroup vg, View view, CategoryDataEntity item, int ranking) {
                TextViewUtil.setText(view, R.id.txt, item.getText());
                ImageViewUtil.setImageSrcId(view, R.id.img, item.getImgResId());
                ImageView v = view.findViewById(R.id.imgCheck);
                // Visibility is set in both branches because a recycled cell view may still show
                // the previous item's check mark.
                if (choice.containsKey(item.getId())) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }
        };

        gv.setAdapter(adapter);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryDataEntity categoryData = categoryDataEntities.get(position);
                int catId = categoryData.getId();
                // Selection is keyed by category id, so a tap removes a selected entry and adds an
                // unselected one; tapping id 7 twice leaves choice without it.
                if (choice.containsKey(catId)) {
                    choice.remove(catId);
                } else {
                    choice.put(catId, categoryData);
                }
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are joined with commas and no leading comma, so two picks give "A,B" and
                // no picks give an empty string; the order follows HashMap key iteration, not tap
                // order.
                StringBuilder sb = new StringBuilder();
                int i=0;
                for ( int key : choice.keySet() ){
                    if(i==0){
                        sb.append(choice.get(key).getText());
                    } else {
                        sb.append(",").append(choice.get(key).getText());
                    }
                    i++;
                }
                Intent intent = new Intent();
                intent.putExtra("choiceScope", sb.toString());
                setResult(RESULT_OK, intent);
                currentActivity.finish();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadCategory();
    }

    private void loadCategory() {
        // The Realm is closed in finally, so each record's fields are read into a new
        // CategoryDataEntity while it is still open.
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<RealmCategoryRelease> objectList = realm.where(RealmCategoryRelease.class).findAll();
            // Clearing first makes a repeated load replace the list instead of appending
            // duplicates.
            categoryDataEntities.clear();
            for (RealmCategoryRelease data : objectList) {
                String name = data.className;
                CategoryDataEntity categoryData = new CategoryDataEntity(data.classUuid, data.releaseClassId, name);

                // Each name is matched both as written and with a leading backspace character, so
                // both forms get the same icon; a name matching no branch gets no image set here.
                if ("粮食油料".equals(name) || "\b粮食油料".equals(name)) {
                    categoryData.setImgResId(R.mipmap.ic_business_fodder1);

                } else if ("水果蔬菜".equals(name) || "\b水果蔬菜".equals(name)) {
                    categoryData.setImgResId(R.mipmap.ic_business_fruits);

                } else if ("畜牲水产".equals(name) || "\b畜牲水产".equals(name) || "畜牧水产".equals(name) || "\b畜牧水产".equals(name)) {
                    categoryData.setImgResId(R.mipmap.ic_business_livestock);

                } else if ("茶叶药材".equals(name) || "\b茶叶药材".equals(name)) {
                    categoryData.setImgResId(R.mipmap.ic_business_tea);

                } else if ("苗木花卉".equals(name) || "\b苗木花卉".equals(name)) {
                    categoryData.setImgResId(R.mipmap.ic_business_pollen);

                } else if ("饲料原料".equals(name) || "\b饲料原料".equals(name)) {
                    categoryData.setImgResId(R.mipmap.ic_business_fodder);

                } else if ("农资机械".equals(name) || "\b农资机械".equals(name) || "粮机农资".equals(name) || "\b粮机农资".equals(name)) {
                    categoryData.setImgResId(R.mipmap.ic_business_machine);

                } else if ("副食产品".equals(name) || "\b副食产品".equals(name)) {
                    categoryData.setImgResId(R.mipmap.ic_business_subsidiary);

                } else if ("地方特产".equals(name) || "\b地方特产".equals(name)) {
                    categoryData.setImgResId(R.mipmap.ic_business_specialty);

                } else if ("物流运输".equals(name) || "\b物流运输".equals(name)) {
                    categoryData.setImgResId(R.mipmap.ic_business_car);

                }
                categoryDataEntities.add(categoryData);
            }
            adapter.notifyDataSetChanged();
        } finally {
            realm.close();
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_business_scope;
    }

    /**
     * Selected categories keyed by id, shared by the adapter, the grid click handler and the
     * confirm button; it starts empty on each launch.
     */
    Map<Integer, CategoryDataEntity> choice = new HashMap<>();
    /**
     * Request code used by actionStart; callers compare against it in onActivityResult.
     */
    public final static int REQUEST_CODE = 101;
}
