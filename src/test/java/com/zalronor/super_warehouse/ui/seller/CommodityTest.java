/*
 * Exercises the seller's commodity screens: publishing a new commodity, editing an existing one,
 * the rule tying supply price to selling price, and taking a commodity off sale. Each test opens a
 * screen through Seller and waits until the screen's requests have filled its views. It then fills
 * fields, picks pictures and taps the action. Once the activity finishes, it reads the saved goods
 * and goodsDetails rows from the server that SellerTestBase provides. The price tests show that
 * supply price is held at or below selling price divided by 1.05, cut down to two decimals.
 */
package com.zalronor.super_warehouse.ui.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.activity.CommodityEditActivity;
import com.zalronor.super_warehouse.ui.seller.activity.CommodityManagementActivity;
import com.zalronor.super_warehouse.ui.seller.activity.CommodityReleaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Publishing, editing and managing the shop's commodities against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommodityTest extends SellerTestBase {

    /**
     * setText fires the field's text watchers just as typing would, which the supply-price test
     * relies on.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The category rows and the 尺码 attribute are shown once the sort requests have answered. */
    private static void waitForAttributes(Activity activity) throws InterruptedException {
        LinearLayout attributes = activity.findViewById(R.id.ll_attribute_contain);
        // Both conditions are needed: rows can exist before the attribute values arrive, and the M
        // option is the one the publish test taps.
        Seller.runUntil(() -> attributes.getChildCount() > 0 && Seller.withText(attributes, "M") != null);
    }

    @Test
    public void sixPickedPicturesArePublishedOnSaleInTheChosenCategory() throws Exception {
        CommodityReleaseActivity activity = Seller.open(CommodityReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityReleaseActivity.class));
        waitForAttributes(activity);

        // the add cell opens the system picker; six pictures come back and are uploaded
        RecyclerView images = activity.findViewById(R.id.rv_imglist);
        // Six pictures are picked, the same total the edit test reaches with two kept and four
        // new.
        Seller.pickPictures(activity, images, activity.findViewById(R.id.zpb_progress), 6);

        type(activity, R.id.et_title, "夏季新款纯棉T恤");
        type(activity, R.id.et_content, "纯棉面料，透气舒适");
        type(activity, R.id.et_selling_price, "106");
        // 106 / 1.05 ≈ 100.95, so a supply price of 100 is under the limit and is stored unchanged
        // as agentPrice 100.00.
        type(activity, R.id.et_supply_price, "100");
        type(activity, R.id.et_stock, "20");
        type(activity, R.id.et_freight, "6");
        // The chosen size M becomes the first attribute value saved in goodsDetails.
        Seller.tap(Seller.withText(activity.findViewById(R.id.ll_attribute_contain), "M"));
        Seller.tap(activity.findViewById(R.id.cb_check));
        Seller.tap(activity.findViewById(R.id.stb_release));

        // The screen finishes only after the publish request has succeeded, so the rows read below
        // exist by then.
        Seller.runUntil(activity::isFinishing);
        assertEquals("商品发布成功", Seller.toast());
        JSONObject goods = server.db.find("goods", "title", "夏季新款纯棉T恤");
        assertEquals("1", goods.getString("status"));
        // No category is tapped in this test, so 101 is the category the screen has selected by
        // itself once its sort requests have answered.
        assertEquals("101", goods.getString("categoryId"));
        assertEquals("100.00", goods.getString("agentPrice"));
        JSONObject detail = server.db.find("goodsDetails", "goodsId", goods.getString("goodsId"));
        assertEquals(6, detail.getJSONArray("images").size());
        assertEquals("M", detail.getJSONArray("attributes").getJSONObject(0).getString("value"));
    }

    @Test
    public void editingTheTitleSavesTheCommodityInItsCategoryAndKeepsItOnSale() throws Exception {
        // Cloned before anything is saved, so the final comparison is against the two pictures the
        // commodity had beforehand, whatever happens to the stored row.
        JSONArray pictures = (JSONArray) server.db.find("goodsDetails", "goodsId", "2").getJSONArray("images").clone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityEditActivity.class)
                .putExtra("id", "2").putExtra("status", "00A");
        CommodityEditActivity activity = Seller.open(CommodityEditActivity.class, intent);
        // its own category (男装 > 牛仔裤) is chosen, with that category's attribute
        LinearLayout attributes = activity.findViewById(R.id.ll_attribute_contain);
        // Exactly one attribute row, for 【腰围】, shows that the commodity's own category has been
        // loaded.
        Seller.runUntil(() -> attributes.getChildCount() == 1 && Seller.withText(attributes, "【腰围】") != null);
        assertEquals("休闲牛仔裤", ((EditText) activity.findViewById(R.id.et_title)).getText().toString());

        // its two pictures are kept and four more are picked, as a commodity needs six
        Seller.pickPictures(activity, activity.findViewById(R.id.rv_imglist), activity.findViewById(R.id.zpb_progress), 4);
        type(activity, R.id.et_title, "休闲牛仔裤 新款");
        ((EditText) attributes.findViewById(R.id.et_attri_value)).setText("30");
        Seller.tap(activity.findViewById(R.id.tv_save));

        Seller.runUntil(activity::isFinishing);
        assertEquals("商品修改成功", Seller.toast());
        JSONObject goods = server.db.find("goods", "goodsId", "2");
        assertEquals("休闲牛仔裤 新款", goods.getString("title"));
        // Category 201 is kept, because only the title and attribute value were changed.
        assertEquals("201", goods.getString("categoryId"));
        assertEquals("1", goods.getString("status"));
        JSONArray saved = server.db.find("goodsDetails", "goodsId", "2").getJSONArray("images");
        assertEquals(6, saved.size());
        // The two kept pictures stay first and in their order, with the four picked ones after
        // them, and no slot is left as an empty string.
        assertEquals(pictures.subList(0, 2), saved.subList(0, 2));
        assertFalse(saved.contains(""));
    }

    @Test
    public void aSellingPriceOfExactlyOnePointZeroFiveTimesTheSupplyPriceIsSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityEditActivity.class)
                .putExtra("id", "2").putExtra("status", "00A");
        CommodityEditActivity activity = Seller.open(CommodityEditActivity.class, intent);
        LinearLayout attributes = activity.findViewById(R.id.ll_attribute_contain);
        Seller.runUntil(() -> attributes.getChildCount() == 1 && Seller.withText(attributes, "【腰围】") != null);
        Seller.pickPictures(activity, activity.findViewById(R.id.rv_imglist), activity.findViewById(R.id.zpb_progress), 4);
        type(activity, R.id.et_selling_price, "105");
        // 105 / 1.05 = 100 exactly, so a supply price of 100 sits right at the limit and is saved
        // as 100.00 without being cut.
        type(activity, R.id.et_supply_price, "100");
        ((EditText) attributes.findViewById(R.id.et_attri_value)).setText("30");
        Seller.tap(activity.findViewById(R.id.tv_save));

        Seller.runUntil(activity::isFinishing);
        assertEquals("100.00", server.db.find("goods", "goodsId", "2").getString("agentPrice"));
    }

    @Test
    public void supplyPriceIsCutToTheSellingPriceOverOnePointZeroFive() throws Exception {
        CommodityReleaseActivity activity = Seller.open(CommodityReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityReleaseActivity.class));
        type(activity, R.id.et_selling_price, "100");
        type(activity, R.id.et_supply_price, "99");
        // 100 / 1.05 = 95.238…, and the field shows 95.23, so the third decimal is dropped rather
        // than rounded up to 95.24.
        assertEquals("95.23", ((EditText) activity.findViewById(R.id.et_supply_price)).getText().toString());
    }

    @Test
    public void takingACommodityOffTheShelfMovesItToTheOffShelfList() throws Exception {
        CommodityManagementActivity activity = Seller.open(CommodityManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityManagementActivity.class));
        Fragment onSale = null;
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        for (Fragment page : pages) {
            // The on-sale page is the fragment created with status "00A"; if more than one
            // matched, the loop would keep the last one.
            if (page.getArguments() != null && "00A".equals(page.getArguments().getString("status"))) {
                onSale = page;
            }
        }
        assertNotNull(onSale);
        RecyclerView list = onSale.getView().findViewById(R.id.recyclerView);
        // the newest first, with its creation time
        Seller.runUntil(() -> Seller.withText(list, "帆布双肩包") != null);
        // The first row is the newest commodity, goods 3, shown with its creation time.
        assertNotNull(Seller.withText(list.getChildAt(0), "帆布双肩包"));
        assertNotNull(Seller.withText(list.getChildAt(0), "创建时间：2024-03-10 10:00:00"));

        Seller.tap(Seller.withText(list.getChildAt(0), "下架"));
        // The toast is polled because it appears only once the off-shelf request answers.
        Seller.runUntil(() -> "商品下架成功".equals(Seller.toast()));
        assertEquals("0", server.db.find("goods", "goodsId", "3").getString("status"));
        // With its status now "0", the row leaves the on-sale list after the list reloads.
        Seller.runUntil(() -> Seller.withText(list, "帆布双肩包") == null);
    }
}
