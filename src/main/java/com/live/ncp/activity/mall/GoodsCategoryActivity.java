/*
 * Shows the mall's top-level goods categories as swipeable tabs, one MallCategoryFragment per
 * category. actionStart puts a category id and a starting tab index into the intent, and
 * onPreInitUI reads them back. initComponents adds the search icon to the title bar, and loadData
 * builds the pages from the category list held by ClientApplication. loadCategory fills the
 * fragment and title lists in step, so page i and title i always describe the same category, and
 * then hands both lists to a single pager adapter.
 */
package com.live.ncp.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.live.ncp.R;
import com.live.ncp.activity.search.SearchMallActivity;
import com.live.ncp.adapter.CommonFragmentTitlePagerAdapter;
import com.live.ncp.base.ClientApplication;
import com.live.ncp.base.FPBaseActivity;
import com.live.ncp.entity.CategoryDataEntity;
import com.live.ncp.entity.GoodsCategoryWebEntity;
import com.live.ncp.fragment.MallCategoryFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsCategoryActivity extends FPBaseActivity {

    @BindView(R.id.title_bar_right_img)
    ImageView imgRightSearch;//右上角搜索

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;   //Tab
    @BindView(R.id.viewPager)
    ViewPager viewPager;    //Fragment容器

    /**
     * Runs parallel to titles: index i in both lists belongs to the same category, and the pager
     * adapter relies on that.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>(); //fragment集合
    private ArrayList<String> titles = new ArrayList<>();          //tab 标题集合
    private CommonFragmentTitlePagerAdapter adapter;               //适配器
    /**
     * Read from the intent extra; it is -1 when the caller passed none.
     */
    private int parentId;
    /**
     * Zero-based index of the tab selected after loading; it defaults to 0, the first category.
     */
    private int showIndex;
    private List<CategoryDataEntity> categoryDataEntities = new ArrayList<>();

    /**
     * onPreInitUI reads both extras back under the same keys, so the key strings here and there
     * must stay identical.
     */
    public static void actionStart(Activity activity, int categoryId, int showIndex) {
        Intent intent = new Intent(activity, GoodsCategoryActivity.class);
        intent.putExtra("parentId", categoryId);
        intent.putExtra("showIndex", showIndex);
        activity.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_category;
    }

    @Override
    protected void onPreInitUI() {
        super.onPreInitUI();
        parentId = getIntent().getIntExtra("parentId", -1);
        showIndex = getIntent().getIntExtra("showIndex", 0);
    }

    /**
     * 获取标题
     */
    @Override
    protected String getActivityTitle() {
        return getString(R.string.goods_category);
    }

    /**
     * 标题
     */
    @Override
    protected void setTitleControlsInfo() {
        super.setTitleControlsInfo();
        imgRightSearch.setImageResource(R.mipmap.icon_for_gray_search);
        imgRightSearch.setVisibility(View.VISIBLE);
        imgRightSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search icon opens the mall search screen on top of this one.
                SearchMallActivity.actionStart(GoodsCategoryActivity.this);
            }
        });
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        setTitleControlsInfo();
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        super.loadData();
        loadCategory(ClientApplication.getInstance().getGoodsCategoryWebEntities());
    }


    /**
     * 加载商品父分类信息.
     */
    private void loadCategory(List<GoodsCategoryWebEntity> goodsCategories) {

        // Starts from an empty fragment list so that the pages built below match the category list
        // one to one.
        fragments.clear();

        for (final GoodsCategoryWebEntity temp : goodsCategories) {
            //创建fragment传递数据.
            Bundle bundle = new Bundle();
            // Each fragment is given only this category's id, under the key parentId.
            bundle.putInt("parentId", temp.getGoods_id());

            MallCategoryFragment fragment = MallCategoryFragment.newInstance(bundle);
            fragments.add(fragment);
            String goods_name = temp.getGoods_name();
            // Stays empty when the server name matches none of the branches below, which gives
            // that page a blank tab.
            String categoryTitle = "";
            //服务端分类名可能带有前缀 \b
            if ("粮食油料".equals(goods_name) || "\b粮食油料".equals(goods_name)) {
                // Titles come from string resources rather than from the server name, so they
                // follow the app's locale. Each branch accepts the name both with and without the
                // prefix.
                categoryTitle = getString(R.string.category1);
            } else if ("水果蔬菜".equals(goods_name) || "\b水果蔬菜".equals(goods_name)) {
                categoryTitle = getString(R.string.category2);
            } else if ("畜牧水产".equals(goods_name) || "\b畜牧水产".equals(goods_name) || "畜牲水产".equals(goods_name) || "\b畜牲水产".equals(goods_name)) {
                // This branch, like the one for category7, also accepts a second spelling of the
                // name, each with or without the prefix.
                categoryTitle = getString(R.string.category3);
            } else if ("茶叶药材".equals(goods_name) || "\b茶叶药材".equals(goods_name)) {
                categoryTitle = getString(R.string.category4);
            } else if ("苗木花卉".equals(goods_name) || "\b苗木花卉".equals(goods_name)) {
                categoryTitle = getString(R.string.category5);
            } else if ("饲料原料".equals(goods_name) || "\b饲料原料".equals(goods_name)) {
                categoryTitle = getString(R.string.category6);
            } else if ("粮机农资".equals(goods_name) || "\b粮机农资".equals(goods_name) || "农资机械".equals(goods_name) || "\b农资机械".equals(goods_name)) {
                categoryTitle = getString(R.string.category7);
            } else if ("副食产品".equals(goods_name) || "\b副食产品".equals(goods_name)) {
                categoryTitle = getString(R.string.category8);
            } else if ("地方特产".equals(goods_name) || "\b地方特产".equals(goods_name)) {
                categoryTitle = getString(R.string.category9);
            } else if ("物流运输".equals(goods_name) || "\b物流运输".equals(goods_name)) {
                categoryTitle = getString(R.string.category10);
            }


            // A tab and a title are added for every category, including unmatched ones, so both
            // counts stay equal to the fragment count.
            mTabLayout.addTab(mTabLayout.newTab().setText(categoryTitle));
            titles.add(categoryTitle);
        }

        //创建分页适配器.
        adapter = new CommonFragmentTitlePagerAdapter(getSupportFragmentManager(), titles, fragments);
        // The adapter gets the same title and fragment lists, so its page order follows the
        // server's category order.
        viewPager.setAdapter(adapter);
        // Links the tab strip to the pager, so selecting a tab changes the page and swiping
        // selects the matching tab.
        mTabLayout.setupWithViewPager(viewPager);

        //设置缓存大小.
        viewPager.setOffscreenPageLimit(10);
        // Because the tab strip is linked to the pager by this point, selecting the tab also moves
        // the pager to that page. showIndex must be below the tab count, for example 0 to 9 for
        // ten categories.
        mTabLayout.getTabAt(showIndex).select();
        if (showIndex > 0) {
            if (showIndex == titles.size() - 1) {
            }
        }
    }
}
