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

    @Test
    public void detailShowsTheGoodsFavouritesItAndContactsTheMerchant() {
        MainActivity main = login(startApp(), "13800000001", "123456");
        GoodsDetailActivity detail = goods(main, "洛川红富士苹果");
        assertEquals("洛川果园小店", shown(detail, R.id.txt_detailed_company_nick));
        assertTrue(shown(detail, R.id.txt_for_product_price).startsWith("¥"));
        assertEquals(detail.getString(R.string.stock) + "150", shown(detail, R.id.txt_repertory));

        click(detail, R.id.txt_detailed_collect);
        waitUntil(() -> shown(detail, R.id.txt_detailed_collect).equals(detail.getString(R.string.uncollect)));
        assertEquals(1, server.store().findAll("collections", "relation_id", 2).size());
        click(detail, R.id.txt_detailed_collect);
        waitUntil(() -> shown(detail, R.id.txt_detailed_collect).equals(detail.getString(R.string.collect)));
        assertTrue(server.store().findAll("collections", "relation_id", 2).isEmpty());

        click(detail, R.id.txt_tel);
        clickDialogRow(detail.getString(R.string.contact_mobile));
        waitUntil(() -> containing(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "13800000002") != null);
        org.robolectric.Shadows.shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        clickInDialog("拨打");
        android.content.Intent call = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        click(detail, R.id.txt_detailed_share);
        clickDialogRow(detail.getString(R.string.contact_onlone));
        com.live.ncp.activity.chat.UserChatActivity chat = next(detail, com.live.ncp.activity.chat.UserChatActivity.class);
        assertEquals(record("members", 2).get("hx_account"), chat.getIntent().getStringExtra("extra_friend_entity"));
    }
}
