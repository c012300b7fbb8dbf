package com.live.ncp.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;
import android.widget.TextView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.mall.GoodsCategoryActivity;
import com.live.ncp.activity.mall.GoodsDetailActivity;
import com.live.ncp.fragment.MallCategoryFragment;
import com.live.ncp.fragment.main.MallFragment;

import org.junit.Test;

/** Browsing the mall: categories, search, goods detail, spec dialog, reviews, shop page. */
public class GoodsTest extends MallTest {

    @Test
    public void categoryFromTheMallTabListsItsGoodsAndOpensOne() {
        MainActivity main = startApp();
        MallFragment mall = mall(main);
        clickRow((AdapterView<?>) mall.getView().findViewById(R.id.gridView), "水果蔬菜");
        GoodsCategoryActivity category = next(main, GoodsCategoryActivity.class);

        android.support.v4.view.ViewPager pager = category.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        MallCategoryFragment shown = (MallCategoryFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        AdapterView<?> grid = shown.getView().findViewById(R.id.gv);
        row(grid, "洛川红富士苹果");
        assertNotNull(containing(grid, "寿光水果黄瓜"));
        assertNull(containing(grid, "五常稻花香大米"));

        clickRow(grid, "洛川红富士苹果");
        GoodsDetailActivity detail = next(category, GoodsDetailActivity.class);
        waitUntil(() -> text(detail.getWindow().getDecorView(), "洛川红富士苹果 10斤") != null);
    }
}
