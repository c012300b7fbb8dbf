/*
 * Drives the goods-creation form through a seeded shop's goods manager and checks the form's
 * refusals one toast at a time, then the record the server store ends up with. fillForm is shared
 * by both tests: it seeds a photo into the public pictures folder, opens the manager, walks every
 * refusal up to the agreement checkbox and keeps the manager in managerOf. Each test then submits
 * one of two ways: the title-bar action saves a record with goods_state 2, and the txt_ok button
 * saves one with state 1 that the manager's list shows after a refresh. pickPhoto and grid drive
 * the album picker, which is reached through a bottom dialog.
 */
package com.live.ncp.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.live.ncp.R;
import com.live.ncp.activity.other.ProtocolActivity;
import com.live.ncp.activity.category.ChoiceGoodsCategoryActivity;
import com.live.ncp.activity.merchant.MerchantGoodsCreateActivity;
import com.live.ncp.activity.merchant.MerchantGoodsManagerActivity;
import com.live.ncp.activity.merchant.MerchantGoodsParameterActivity;
import com.live.ncp.activity.merchant.MerchantManagerActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** A goods item with its category, specs, stock and photos: the form's checks, then the creation. */
public class ShopGoodsCreateTest extends WalletAppTest {

    /**
     * Set by fillForm so a test can refresh that same manager's list after the create screen
     * finishes; it is null until fillForm runs.
     */
    private Activity managerOf;

    @Test
    public void theFormChecksEachMissingFieldInTurnLinksTheSellerAgreementAndSavesADraft() throws Exception {
        // The form comes back filled in every field except the agreement checkbox.
        MerchantGoodsCreateActivity create = fillForm();
        tap(create, R.id.tvProtocol);
        Intent agreement = shadowOf(create).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), agreement.getComponent().getClassName());
        // The test pins the int extra to 5; the default of -1 would show that the extra is
        // missing.
        assertEquals(5, agreement.getIntExtra("type", -1));
        // Opening the agreement must not submit anything, so the store still has no goods with
        // this name.
        assertEquals(0, server.store().findAll("goods", "goods_name", "寿光秋黄瓜").size());

        ((CheckBox) create.findViewById(R.id.cbProtocol)).setChecked(true);
        // With the box checked, the title-bar action passes the last check and saves goods_state
        // 2, the state the pending tab lists in ShopGoodsTest, not the 1 that txt_ok saves.
        tap(create, R.id.title_bar_right_txt);
        assertToast("商品创建成功");
        assertEquals("2", server.store().find("goods", "goods_name", "寿光秋黄瓜").get("goods_state"));
    }

    /** Opens the form from the goods manager and fills it in field by field, past each refusal. */
    private MerchantGoodsCreateActivity fillForm() throws Exception {
        // The album picker lists this file, and pickPhoto later clicks the rows whose path ends
        // with cucumber.png.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cucumber.png");
        photo.getParentFile().mkdirs();
        // Copies the server's own image bytes so the uploaded file can later be compared byte for
        // byte with what the server keeps.
        Files.write(photo.toPath(), server.file("ncp/img/green.png"));

        MerchantManagerActivity hub = openShop("13800000001");
        waitUntil(() -> hub.findViewById(R.id.llGoodsManager).getVisibility() == View.VISIBLE);
        tap(hub, R.id.llGoodsManager);
        MerchantGoodsManagerActivity manager = next(hub, MerchantGoodsManagerActivity.class);
        managerOf = manager;
        ListView list = manager.findViewById(R.id.lstGoods);
        // The seeded shop starts with three goods, and waiting for that count also makes sure the
        // list has loaded before the title-bar button is tapped.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        tap(manager, R.id.title_bar_right_txt);
        MerchantGoodsCreateActivity create = next(manager, MerchantGoodsCreateActivity.class);
        // Granted before either chooser opens, so no permission request stands between the tap and
        // the chooser's dialog.
        shadowOf(create.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        // The form toasts only the first missing field, in a fixed order, so each field is filled
        // right after its own refusal; filling them in another order would make a later toast show
        // first.
        submitRefused(create, "请输入商品名称");
        type(create, R.id.edt_name, "寿光秋黄瓜");
        submitRefused(create, "请添加商品展示图片");
        pickPhoto(create, R.id.imgChooserShow, "cucumber.png");
        submitRefused(create, "请输入商品描述");
        type(create, R.id.edt_desc, "秋季大棚黄瓜，顶花带刺");
        submitRefused(create, "请添加商品详情图片");
        pickPhoto(create, R.id.imgChooserDetail, "cucumber.png");
        submitRefused(create, "请添加商品分类");

        tap(create, R.id.txt_category);
        // Peeked, not consumed, before next() takes the started activity, because returnResult
        // needs this exact intent to hand the category back.
        Intent categories = shadowOf(create).peekNextStartedActivityForResult().intent;
        ChoiceGoodsCategoryActivity category = next(create, ChoiceGoodsCategoryActivity.class);
        GridView grid = category.findViewById(R.id.gv);
        waitUntil(() -> grid.getAdapter().getCount() > 1);
        // Clicks position 1, the second cell; the wait for more than one cell makes sure it
        // exists.
        shadowOf(grid).performItemClick(1);
        returnResult(create, categories, category);
        String categoryName = text(create, R.id.txt_category);

        submitRefused(create, "请输入当前卖价");
        // A price of 0 gets past the empty check but fails the greater-than-zero one.
        type(create, R.id.edt_price_now, "0");
        submitRefused(create, "卖价必须大于0元");
        type(create, R.id.edt_price_now, "12.5");
        type(create, R.id.edt_price_origin, "49.9");
        submitRefused(create, "规格信息不能为空，请编辑规格信息");

        // Two specs, each with its full price.
        tap(create, R.id.txt_specification);
        Intent specsIntent = shadowOf(create).peekNextStartedActivityForResult().intent;
        MerchantGoodsParameterActivity specs = next(create, MerchantGoodsParameterActivity.class);
        LinearLayout rows = specs.findViewById(R.id.parameter);
        // The spec screen opens with one row, and imgAdd on it appends a second, empty one.
        fillSpec(rows.getChildAt(0), "5斤装", "12.5");
        rows.getChildAt(0).findViewById(R.id.imgAdd).performClick();
        tap(specs, R.id.txt_ok);
        // Confirming is refused while row two is empty, so that row must be filled before the
        // screen can finish.
        assertToast("规格与价格都不允许为空,请填写完整或将空项删除");
        fillSpec(rows.getChildAt(1), "10斤装", "22.5");
        tap(specs, R.id.txt_ok);
        returnResult(create, specsIntent, specs);
        // Once the specs come back, the field shows a fixed label instead of the specs themselves.
        assertEquals("已编辑", text(create, R.id.txt_specification));

        submitRefused(create, "请输入库存数量");
        type(create, R.id.edt_num, "300");
        // Everything but the agreement is now filled, so each test chooses how to submit.
        submitRefused(create, "请勾选平台协议");
        return create;
    }

    @Test
    public void aGoodsItemIsCreatedAndShowsInTheManager() throws Exception {
        MerchantGoodsCreateActivity create = fillForm();
        String categoryName = text(create, R.id.txt_category);
        // The same path fillForm wrote to, read back here for the byte comparison.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cucumber.png");
        ((CheckBox) create.findViewById(R.id.cbProtocol)).setChecked(true);

        // Unlike the title-bar action, txt_ok saves goods_state 1 and finishes the form.
        tap(create, R.id.txt_ok);
        assertToast("商品创建成功");
        assertTrue(create.isFinishing());
        Map<String, Object> goods = server.store().find("goods", "goods_name", "寿光秋黄瓜");
        // String.valueOf lets the check hold whether the store keeps the id as a number or as a
        // string.
        assertEquals("1", String.valueOf(goods.get("merchants_id")));
        assertEquals("1", goods.get("goods_state"));
        assertEquals("12.5", goods.get("goods_now_price"));
        assertEquals("49.9", goods.get("goods_origin_price"));
        assertEquals("300", String.valueOf(goods.get("goods_stock")));
        assertEquals(categoryName, goods.get("parent_name"));
        // The photo is on the OSS stand-in under the key the item keeps.
        String image = String.valueOf(goods.get("goods_imgs"));
        // The lookup tries the image key as the item stores it, then with the ncp/ prefix, so
        // either form of the key finds the uploaded file.
        byte[] stored = server.file(image) != null ? server.file(image) : server.file("ncp/" + image);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), stored);
        List<?> params = (List<?>) goods.get("goodsParameterBeans");
        // There is one parameter entry for each spec row filled on the spec screen.
        assertEquals(2, params.size());

        // On sale: the manager lists it after a refresh.
        MerchantGoodsManagerActivity manager = (MerchantGoodsManagerActivity) managerOf;
        ListView list = manager.findViewById(R.id.lstGoods);
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        // The list now holds the three seeded goods plus the new one; without autoRefresh it would
        // keep the three it loaded before the form opened.
        waitUntil(() -> list.getAdapter().getCount() == 4);
    }

    /**
     * Taps the main submit button and requires the given toast, which is the next refusal the form
     * shows.
     */
    private static void submitRefused(Activity create, String toast) {
        tap(create, R.id.txt_ok);
        assertToast(toast);
    }

    /**
     * Finds the fields inside the given row, so each spec row gets its own name and price.
     */
    private static void fillSpec(View row, String name, String price) {
        ((EditText) row.findViewById(R.id.edtName)).setText(name);
        ((EditText) row.findViewById(R.id.edtPrice)).setText(price);
    }

    /** Taps the chooser's add cell, picks from the album and takes the photo with the given name. */
    private void pickPhoto(Activity from, int chooser, String fileName) throws InterruptedException {
        ((ViewGroup) from.findViewById(chooser)).getChildAt(0).performClick();
        // Lets the main looper run so the chooser's bottom dialog is showing before pickInDialog
        // reads it.
        idle();
        // ImgChoiceManger's request code is 188 plus the clock's seconds: at second 0 it equals the
        // other chooser's unopened 188, and the photo would land in both choosers.
        while (java.time.LocalTime.now().getSecond() == 0) {
            Thread.sleep(100);
        }
        // This row of the chooser's dialog starts the album picker for a result.
        pickInDialog("从相册选择照片");
        Intent picking = shadowOf(from).peekNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = next(from, PictureSelectorActivity.class);
        // The picker's grid is found by walking its window instead of by an id.
        GridView grid = grid(picker.getWindow().getDecorView());
        waitUntil(() -> grid.getAdapter().getCount() > 0);
        // Every item whose path ends with the file name is clicked, so files sharing that name
        // would all be selected.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (String.valueOf(((LocalMedia) grid.getAdapter().getItem(i)).getPath()).endsWith(fileName)) {
                grid.performItemClick(null, i, i);
            }
        }
        ViewGroup content = picker.findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // Taps the last child of the picker's first nested group; returnResult then asserts that
        // the picker is finishing, so this tap must close it with the selection.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        idle();
        returnResult(from, picking, picker);
    }

    /**
     * Searches depth first and returns the first GridView at or below root, or null when there is
     * none; for a leaf that is not a grid, the instanceof test in the loop condition skips the
     * loop.
     */
    private static GridView grid(View root) {
        if (root instanceof GridView) {
            return (GridView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
