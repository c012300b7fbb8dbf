/*
 * Exercises a category's listing screen, the search inside a category and the home search box
 * against the test server's store. The category test adds five listings to the seeded ones. It
 * then checks paging and each filter — supply or purchase, area, sort and sub-category — through
 * the dialogs they open. Filters stack on one another, so each expected title list depends on the
 * taps made before it. The global search shows each type's results in a fragment found by its tag,
 * and picks the type from a popup read by reflection.
 */
package com.live.ncp.listings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.category.ProductSearchActivity;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.activity.release.ReleaseDefCategoryActivity;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;
import com.live.ncp.activity.search.SearchReleaseActivity;
import com.live.ncp.activity.user.UserLoginActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A category's listings with their filters and paging; search in a category; global search. */
public class BrowseTest extends ListingsTest {

    /** Home grid → a category: five a page, more on pulling up; each filter narrows the list. */
    @Test
    public void categoryListFiltersAndPages() {
        // addListing copies seeded listing 1 or 2, clears its id and pinned flag, and overrides
        // the title and the given key/value pairs. The creation times set here order the new
        // listings newest first.
        addListing(1, "寿光西红柿", "release_create_time", "2019-04-30 09:00:00", "release_number", 90000);
        addListing(1, "青州韭菜", "release_create_time", "2019-04-29 09:00:00", "release_country", "青州市");
        addListing(1, "收购寿光大葱", "release_type", "purchase", "release_create_time", "2019-04-28 09:00:00");
        addListing(2, "洛川嘎啦苹果", "release_create_time", "2019-04-27 09:00:00", "release_number", 100);
        addListing(2, "宝塔山苹果", "release_create_time", "2019-04-26 09:00:00", "release_country", "宝塔区", "release_number", 50);
        MainActivity main = startApp();
        tap(main, "水果蔬菜");
        ReleaseDefCategoryActivity category = next(main, ReleaseDefCategoryActivity.class);
        ListView list = category.findViewById(R.id.lst_category_products);
        // Seven listings in all, five to a page: the first page shows the pinned one, then the
        // newest, and pulling up adds the remaining two.
        waitUntil(() -> list.getAdapter().getCount() == 5);
        // the pinned listing first, then the newest
        assertEquals(Arrays.asList("寿光新鲜黄瓜大量供应", "洛川红富士苹果 80果以上", "寿光西红柿", "青州韭菜", "收购寿光大葱"), titles(list));
        pullUp(list);
        waitUntil(() -> list.getAdapter().getCount() == 7);

        tap(category, "供求");
        tapInDialog("求购");
        // Purchase leaves only the one purchase listing added above, and the filter's label now
        // shows the picked value.
        waitTitles(list, "收购寿光大葱");
        assertEquals("求购", ((TextView) category.findViewById(R.id.txt_for_category_gq)).getText().toString());
        // The filter is reopened by its new label, "求购", since "供求" is no longer shown.
        tap(category, "求购");
        tapInDialog("供应");
        // Back to supply: six listings match, so the first page shows five again.
        waitUntil(() -> list.getAdapter().getCount() == 5);

        tap(category, "地区");
        // The area picker takes province, city and district in turn from the latest dialog and
        // then confirms; only the two 寿光市 listings remain.
        pickArea("山东省", "潍坊市", "寿光市");
        waitTitles(list, "寿光新鲜黄瓜大量供应", "寿光西红柿");
        assertEquals("山东省 潍坊市 寿光市", ((TextView) category.findViewById(R.id.txt_for_category_dq)).getText().toString());
        tap(category, "山东省 潍坊市 寿光市");
        pickArea("不限", "不限", "不限");
        // Every level set to 不限 drops the area filter, but supply still applies, so the purchase
        // listing stays out and the sixth supply listing falls to the next page.
        waitTitles(list, "寿光新鲜黄瓜大量供应", "洛川红富士苹果 80果以上", "寿光西红柿", "青州韭菜", "洛川嘎啦苹果");

        tap(category, "排序");
        tapInDialog("数量最多");
        // the pinned one first, then by quantity
        waitTitles(list, "寿光新鲜黄瓜大量供应", "寿光西红柿", "洛川红富士苹果 80果以上", "青州韭菜", "洛川嘎啦苹果");

        tap(category, "分类");
        tapInDialog("苹果");
        // The sub-category filter leaves the three apple listings, with the sort picked before
        // still in force.
        waitTitles(list, "洛川红富士苹果 80果以上", "洛川嘎啦苹果", "宝塔山苹果");
        assertEquals("苹果", ((TextView) category.findViewById(R.id.txt_for_category_fl)).getText().toString());

        // Position 1 is the second row, 洛川嘎啦苹果, and its detail must open.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ReleaseDefDetailActivity detail = next(category, ReleaseDefDetailActivity.class);
        waitText(detail.getWindow().getDecorView(), "洛川嘎啦苹果");
    }

    /** The category's search: supply by default, the keyword matched in title and details. */
    @Test
    public void searchInACategory() {
        MainActivity main = startApp();
        tap(main, "粮食油料");
        ReleaseDefCategoryActivity category = next(main, ReleaseDefCategoryActivity.class);
        // The title bar's right image opens the search scoped to this category.
        category.findViewById(R.id.title_bar_right_img).performClick();
        ProductSearchActivity search = next(category, ProductSearchActivity.class);
        ListView list = search.findViewById(R.id.lst_category_products);
        EditText box = search.findViewById(R.id.edtContent);
        box.setText("米");
        // Submits through the keyboard's search action instead of the search button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // Supply is searched by default, so 求购优质玉米 is not returned even though its title contains
        // 米.
        assertEquals(Arrays.asList("五常大米 新米上市"), titles(list));
        box.setText("玉米");
        search.findViewById(R.id.tvSearch).performClick();
        // 玉米 matches only that purchase listing, so the supply search finds nothing; the condition
        // accepts an empty or absent adapter.
        waitUntil(() -> list.getAdapter().getCount() == 0 || titles(list).isEmpty());
    }

    /** The home search box: supply, purchase, news and companies, each matched by keyword; an empty keyword is refused. */
    @Test
    public void globalSearchByType() {
        MainActivity main = startApp();
        main.findViewById(R.id.edt_title_search).performClick();
        SearchReleaseActivity search = next(main, SearchReleaseActivity.class);
        EditText box = search.findViewById(R.id.edtContent);
        box.setText("寿光");
        search.findViewById(R.id.tvSearch).performClick();
        // Each type's results live in a fragment with its own tag: SearchReleaseFragment for
        // supply, SearchReleaseFragment1 for purchase, then news and companies.
        waitTitles(list(search, "SearchReleaseFragment"), "寿光新鲜黄瓜大量供应");

        pickType(search, "求购");
        box.setText("玉米");
        search.findViewById(R.id.tvSearch).performClick();
        waitTitles(list(search, "SearchReleaseFragment1"), "求购优质玉米 50吨");
        // picking another type searches the keyword in the box again
        box.setText("黄瓜");
        pickType(search, "资讯");
        waitRows(list(search, "SearchNewsFragment"), R.id.tvName, "大棚黄瓜春季管理要点");
        box.setText("苹果");
        pickType(search, "企业");
        waitRows(list(search, "SearchCompanyFragment"), R.id.tvName, "洛川小李果园");
        // For a guest: the company page's add friend, chat and call send him to log in
        tap(search, "洛川小李果园");
        CompanyDetailActivity company = next(search, CompanyDetailActivity.class);
        // For a guest, each of the three company buttons must start UserLoginActivity; nextIntent
        // with a null action skips intents that carry no component.
        for (int button : new int[]{R.id.tvAddFriend, R.id.tvChat, R.id.tvCall}) {
            press(company, button);
            assertEquals(UserLoginActivity.class.getName(), DetailTest.nextIntent(company, null).getComponent().getClassName());
        }

        // A keyword of only spaces counts as empty, and the refusal shows as a toast.
        box.setText("  ");
        search.findViewById(R.id.tvSearch).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    private static void pickType(SearchReleaseActivity search, String type) {
        // The type popup opens from tvType; the type is then tapped by its text inside the popup's
        // content.
        search.findViewById(R.id.tvType).performClick();
        tap(popup(search), type);
    }

    private static ListView list(SearchReleaseActivity search, String fragmentTag) {
        // The fragment transaction and view creation happen after the tap, so the lookup waits for
        // both before returning the fragment's R.id.lst list.
        waitUntil(() -> search.getSupportFragmentManager().findFragmentByTag(fragmentTag) != null
                && search.getSupportFragmentManager().findFragmentByTag(fragmentTag).getView() != null);
        return search.getSupportFragmentManager().findFragmentByTag(fragmentTag).getView().findViewById(R.id.lst);
    }

    /** The content of the type popup the screen shows. */
    private static View popup(SearchReleaseActivity search) {
        // Reads SearchReleaseActivity's private popupWindow field by reflection; if the field is
        // missing or inaccessible, the test fails with an AssertionError.
        try {
            java.lang.reflect.Field field = SearchReleaseActivity.class.getDeclaredField("popupWindow");
            field.setAccessible(true);
            return ((android.widget.PopupWindow) field.get(search)).getContentView();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
