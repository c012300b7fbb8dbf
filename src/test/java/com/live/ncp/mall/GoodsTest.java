/*
 * Walks the mall's browsing screens: a category page, search for goods and then shops, the goods
 * detail with its favourite and contact actions, the spec dialog that guards adding to cart and
 * buying, reviews, and a shop page. Each test reaches its screen by tapping from MainActivity as a
 * user does, then checks shown text against the seeded goods and what the store holds after each
 * action. field() reads private fields where a screen keeps state outside its views.
 */
package com.live.ncp.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Store;

import com.live.ncp.activity.appraise.GoodsAppraiseListActivity;
import com.live.ncp.activity.mall.GoodsMerchantInfoActivity;
import com.live.ncp.activity.order.OrderConfirmActivity;
import com.live.ncp.activity.search.SearchMallActivity;
import com.live.ncp.controls.dialog.ChoiceSpecificationDialog;
import com.live.ncp.entity.OrderEntity;
import com.live.ncp.fragment.AppraiseFragment;
import com.live.ncp.fragment.search.SearchMallFragment;
import com.live.ncp.fragment.search.SearchShopFragment;

import java.util.Map;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        // Tapping a category opens the category screen on that category's page, which is index 1
        // here.
        clickRow((AdapterView<?>) mall.getView().findViewById(R.id.gridView), "水果蔬菜");
        GoodsCategoryActivity category = next(main, GoodsCategoryActivity.class);

        android.support.v4.view.ViewPager pager = category.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        MallCategoryFragment shown = (MallCategoryFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        // The grid holds only this category's goods: the apples and cucumbers, but not the rice.
        AdapterView<?> grid = shown.getView().findViewById(R.id.gv);
        row(grid, "洛川红富士苹果");
        assertNotNull(containing(grid, "寿光水果黄瓜"));
        assertNull(containing(grid, "五常稻花香大米"));

        clickRow(grid, "洛川红富士苹果");
        GoodsDetailActivity detail = next(category, GoodsDetailActivity.class);
        // The detail title joins the goods name and its spec text, so the wait looks for that
        // exact string.
        waitUntil(() -> text(detail.getWindow().getDecorView(), "洛川红富士苹果 10斤") != null);
    }

    @Test
    public void detailShowsTheGoodsFavouritesItAndContactsTheMerchant() {
        MainActivity main = buyer();
        GoodsDetailActivity detail = goods(main, "洛川红富士苹果");
        assertEquals("洛川果园小店", shown(detail, R.id.txt_detailed_company_nick));
        assertTrue(shown(detail, R.id.txt_for_product_price).startsWith("¥"));
        // The stock label is the stock string with the seeded number 150 appended.
        assertEquals(detail.getString(R.string.stock) + "150", shown(detail, R.id.txt_repertory));

        // Collecting flips the label to uncollect and adds one collections row with relation_id 2.
        // Tapping again flips it back and removes that row.
        click(detail, R.id.txt_detailed_collect);
        waitUntil(() -> shown(detail, R.id.txt_detailed_collect).equals(detail.getString(R.string.uncollect)));
        assertEquals(1, server.store().findAll("collections", "relation_id", 2).size());
        click(detail, R.id.txt_detailed_collect);
        waitUntil(() -> shown(detail, R.id.txt_detailed_collect).equals(detail.getString(R.string.collect)));
        assertTrue(server.store().findAll("collections", "relation_id", 2).isEmpty());

        // The mobile choice shows the merchant's number in a dial dialog. The first dial only asks
        // for the call permission, so the test grants it, reports the grant (0 is
        // PERMISSION_GRANTED) and dials again, which now starts an ACTION_CALL to that number.
        click(detail, R.id.txt_tel);
        clickDialogRow(detail.getString(R.string.contact_mobile));
        waitUntil(() -> containing(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "13800000002") != null);
        clickInDialog("拨打");
        // the call permission is asked first; once granted, the same number is offered again
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        shadowOf(detail.getApplication()).grantPermissions(asked.requestedPermissions);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        clickInDialog("拨打");
        android.content.Intent call = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        // The share button offers the contact choices. The online choice opens a chat whose friend
        // extra is member 2's hx_account.
        click(detail, R.id.txt_detailed_share);
        clickDialogRow(detail.getString(R.string.contact_onlone));
        com.live.ncp.activity.chat.UserChatActivity chat = next(detail, com.live.ncp.activity.chat.UserChatActivity.class);
        assertEquals(record("members", 2).get("hx_account"), chat.getIntent().getStringExtra("extra_friend_entity"));
    }

    @Test
    public void searchFindsGoodsAndThenShops() throws Exception {
        MainActivity main = startApp();
        mall(main).getView().findViewById(R.id.edtTitleSearch).performClick();
        SearchMallActivity search = next(main, SearchMallActivity.class);
        // An empty search is refused with the enterSerach toast.
        click(search, R.id.tvSearch);
        assertEquals(search.getString(R.string.enterSerach), ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.edtContent)).setText("苹果");
        // The query matches the apples' name only, so the cucumbers are not listed.
        click(search, R.id.tvSearch);
        AdapterView<?> goods = fragment(search, SearchMallFragment.class).getView().findViewById(R.id.lst);
        row(goods, "洛川红富士苹果");
        assertNull(containing(goods, "寿光水果黄瓜"));

        // tvType opens a popup held in a private field, and tvStore switches the search to shops.
        // idle() lets the shop results fragment take over before its list is read.
        click(search, R.id.tvType);
        PopupWindow popup = field(search, "popupWindow");
        popup.getContentView().findViewById(R.id.tvStore).performClick();
        ((EditText) search.findViewById(R.id.edtContent)).setText("果园");
        click(search, R.id.tvSearch);
        idle();
        AdapterView<?> shops = fragment(search, SearchShopFragment.class).getView().findViewById(R.id.lst);
        row(shops, "洛川果园小店");
        assertNull(containing(shops, "老王农场直营店"));
        clickRow(shops, "洛川果园小店");
        GoodsMerchantInfoActivity shop = next(search, GoodsMerchantInfoActivity.class);
        waitUntil(() -> containing(shop.getWindow().getDecorView(), "洛川果园小店") != null);
    }

    @Test
    public void specDialogRefusesNoSpecThenAddsToCartOrBuysNow() {
        MainActivity main = buyer();
        GoodsDetailActivity detail = goods(main, "寿光水果黄瓜");
        // The cart button opens a ChoiceSpecificationDialog with no spec chosen yet.
        click(detail, R.id.txt_detailed_cart);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChoiceSpecificationDialog && dialog.isShowing());

        // With no spec chosen, both cart and buy are refused with the chooseSpec toast and no
        // activity is started.
        dialog.findViewById(R.id.txt_detailed_cart).performClick();
        assertEquals(detail.getString(R.string.chooseSpec), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.txt_detailed_buy).performClick();
        assertEquals(detail.getString(R.string.chooseSpec), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        text(dialog.findViewById(R.id.lvSpe), "5斤装").performClick();
        // Choosing a spec sets the dialog price, and the first spec shows ¥19.9.
        assertEquals("¥19.9", ((TextView) dialog.findViewById(R.id.txt_price)).getText().toString());
        text(dialog.findViewById(R.id.lvSpe), "10斤装").performClick();
        // The count starts at 1, so two adds make 3 and one minus leaves 2. That 2 is what the
        // cart line stores, along with the chosen spec's parameter value.
        dialog.findViewById(R.id.img_add).performClick();
        dialog.findViewById(R.id.img_add).performClick();
        assertEquals("3", ((TextView) dialog.findViewById(R.id.txt_count)).getText().toString());
        dialog.findViewById(R.id.img_minus).performClick();
        dialog.findViewById(R.id.txt_detailed_cart).performClick();
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful add closes the dialog.
        assertFalse(dialog.isShowing());
        Map<String, Object> line = server.store().findAll("carts", "goods_id", 1).get(0);
        assertEquals("2", Store.text(line.get("goods_num")));
        assertEquals("12", Store.text(line.get("goods_parameters")));

        click(detail, R.id.txt_detailed_buy);
        // The earlier dialog still holds the chosen spec and count, so its buy goes straight to
        // confirm, showing the goods and that spec.
        dialog.findViewById(R.id.txt_detailed_buy).performClick();
        OrderConfirmActivity confirm = next(detail, OrderConfirmActivity.class);
        assertNotNull(containing(confirm.getWindow().getDecorView(), "寿光水果黄瓜"));
        assertNotNull(text(confirm.getWindow().getDecorView(), "10斤装"));
    }

    @Test
    public void reviewsOfTheGoodsShowFromItsDetail() {
        MainActivity main = startApp();
        GoodsDetailActivity detail = goods(main, "寿光水果黄瓜");
        click(detail, R.id.ll_appraise);
        GoodsAppraiseListActivity reviews = next(detail, GoodsAppraiseListActivity.class);
        ViewPager pager = reviews.findViewById(R.id.pager);
        // instantiateItem returns page 0's attached fragment, and its list shows the review text
        // and the reviewer's name.
        AppraiseFragment all = (AppraiseFragment) pager.getAdapter().instantiateItem(pager, 0);
        row((AdapterView<?>) all.getView().findViewById(R.id.lst), "黄瓜很新鲜");
        assertNotNull(containing(all.getView(), "果园小李"));
    }

    @Test
    public void shopPageListsItsGoodsMarksRecommendedOnesAndIsFavourited() throws Exception {
        MainActivity main = buyer();
        GoodsDetailActivity detail = goods(main, "洛川红富士苹果");
        click(detail, R.id.txt_go);
        GoodsMerchantInfoActivity shop = next(detail, GoodsMerchantInfoActivity.class);
        // The shop page lists only this shop's goods. The recommend mark is shown on the apples
        // and hidden on the noodles.
        AdapterView<?> goods = shop.findViewById(R.id.gvGoods);
        View apples = row(goods, "洛川红富士苹果");
        assertNull(containing(goods, "寿光水果黄瓜"));
        assertEquals(View.VISIBLE, apples.findViewById(R.id.imgRecommend).getVisibility());
        assertEquals(View.GONE, row(goods, "手工红薯粉条").findViewById(R.id.imgRecommend).getVisibility());

        click(shop, R.id.category_px_cotainer);
        // Choosing the desc sort reloads the grid with the rice in the first cell.
        clickDialogRow(shop.getString(R.string.desc));
        waitUntil(() -> containing(goods.getChildAt(0), "五常稻花香大米") != null);

        // The screen's merchant object is read once, and the wait on its is_collection becoming
        // "1" expects the like to update that same object.
        OrderEntity.MerchantsBeanBean shown = field(shop, "merchant");
        click(shop, R.id.imgLike);
        waitUntil(() -> "1".equals(shown.is_collection));
        // The collection row stores the shop's id 2 as relation_id, and liking again removes it.
        assertEquals("2", Store.text(server.store().findAll("collections", "collection_type", "merchants").get(0).get("relation_id")));
        click(shop, R.id.imgLike);
        waitUntil(() -> server.store().findAll("collections", "collection_type", "merchants").isEmpty());

        clickRow(goods, "洛川红富士苹果");
        GoodsDetailActivity again = next(shop, GoodsDetailActivity.class);
        // Tapping a goods in the shop opens its detail with goodsId 2 as an int extra.
        assertEquals(2, again.getIntent().getIntExtra("goodsId", -1));
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException. The cast to T is unchecked.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
