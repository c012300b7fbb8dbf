/*
 * Seeds one favourite of each kind for member 1 and opens the favourites screen from the Mine tab.
 * For pages 0 to 4 in turn (goods, release, merchants, company, information), it taps a row and
 * checks which detail screen opens. Favourites go straight into the store's collections table, and
 * open() turns the pager, finds the page's fragment and taps the row.
 */
package com.live.ncp.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import com.live.ncp.R;
import com.live.ncp.activity.MainActivity;
import com.live.ncp.activity.NewDetailWebViewActivity;
import com.live.ncp.activity.company.CompanyDetailActivity;
import com.live.ncp.activity.mall.GoodsDetailActivity;
import com.live.ncp.activity.mall.GoodsMerchantInfoActivity;
import com.live.ncp.activity.release.ReleaseDefDetailActivity;
import com.live.ncp.activity.user.UserEnshrineActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** My favourites from the Mine tab: one page per kind, each row opening its detail. */
public class FavouritesTest extends MallTest {

    @Test
    public void eachKindOfFavouriteIsListedAndOpensItsDetail() {
        favourite("goods", 2);
        favourite("release", 1);
        favourite("merchants", 2);
        favourite("company", 1);
        // a company without photos, as a profile saved without any makes it
        record("companies", 2).remove("companyImgBeans");
        // Company 2 is only listed, never opened, so its row must still be built without the
        // photos key.
        favourite("company", 2);
        favourite("information", 1);
        MainActivity main = buyer();
        tab(main, 4);
        click(main, R.id.ll_tool_wdsc_container);
        UserEnshrineActivity favourites = next(main, UserEnshrineActivity.class);
        ViewPager pager = favourites.findViewById(R.id.pager);

        open(favourites, pager, 0, "洛川红富士苹果", GoodsDetailActivity.class);
        open(favourites, pager, 1, "寿光新鲜黄瓜大量供应", ReleaseDefDetailActivity.class);
        GoodsMerchantInfoActivity shop = open(favourites, pager, 2, "洛川果园小店", GoodsMerchantInfoActivity.class);
        // The shop screen loads its goods after it opens, hence the wait for the apples.
        waitUntil(() -> containing(shop.getWindow().getDecorView(), "洛川红富士苹果") != null);
        open(favourites, pager, 3, "寿光老王蔬菜合作社", CompanyDetailActivity.class);
        NewDetailWebViewActivity news = open(favourites, pager, 4, "中央一号文件聚焦乡村振兴", NewDetailWebViewActivity.class);
        // The news detail gets its id as a string extra, matching the "1" stored as relation_id by
        // favourite().
        assertEquals("1", news.getIntent().getStringExtra("id"));
    }

    private void favourite(String type, Object id) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("member_id", 1);
        c.put("collection_type", type);
        // String.valueOf stores every id as text, whether it was given as a number or a string.
        c.put("relation_id", String.valueOf(id));
        c.put("is_delete", "0");
        c.put("create_time", "2019-05-08 08:00:00");
        server.store().insert("collections", c);
    }

    /** Goes to the page, taps the row with the text and returns the detail it opens. */
    private static <T extends Activity> T open(UserEnshrineActivity favourites, ViewPager pager, int page, String text, Class<T> detail) {
        pager.setCurrentItem(page);
        // idle() lets the pager attach the page's fragment. instantiateItem then hands back that
        // attached fragment rather than a new one, so its view already exists.
        idle();
        android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, page);
        clickRow((AdapterView<?>) fragment.getView().findViewById(R.id.lst), text);
        return next(favourites, detail);
    }
}
