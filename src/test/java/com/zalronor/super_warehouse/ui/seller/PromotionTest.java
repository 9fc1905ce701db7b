/*
 * Walks the promotion center and the tools it opens: the QR code poster, super purchase
 * recommendations, best goods, and prizes with their draws. rowButton finds list rows by title and
 * their buttons by label. Each action is followed by polling the server's tables or the list until
 * the change shows. The prize tests cover adding a prize with six pictures, editing a title,
 * scheduling a draw at the time the dialog offers, and the period stepper starting from an empty
 * field.
 */
package com.zalronor.super_warehouse.ui.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.activity.AddPrizeActivity;
import com.zalronor.super_warehouse.ui.seller.activity.ChooseBestGoodsActivity;
import com.zalronor.super_warehouse.ui.seller.activity.EditPrizeActivity;
import com.zalronor.super_warehouse.ui.seller.activity.GenerateQRCodeActivity;
import com.zalronor.super_warehouse.ui.seller.activity.PrizeListActivity;
import com.zalronor.super_warehouse.ui.seller.activity.PromotionCenterActivivty;
import com.zalronor.super_warehouse.ui.seller.activity.SuperPurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

/** The promotion center and its tools: QR poster, super purchase, best goods, prizes. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest extends SellerTestBase {

    /**
     * Used for every screen here that needs no extras.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Seller.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The action button of the list row showing the title. */
    private static View rowButton(RecyclerView list, String title, String label) {
        // Only rows laid out as children of the RecyclerView are searched, so a title scrolled out
        // of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Seller.withText(list.getChildAt(i), title) != null) {
                // The label is looked for only in the first row that shows the title; the result
                // is null both when that row lacks the label and when no row shows the title, so
                // polling on it waits for both.
                return Seller.withText(list.getChildAt(i), label);
            }
        }
        return null;
    }

    @Test
    public void promotionCenterOpensItsToolsAndThePosterOfATemplate() throws Exception {
        PromotionCenterActivivty activity = open(PromotionCenterActivivty.class);
        // The tap goes to the text's parent view, the entry that holds the 超级购推荐 label.
        Seller.tap((View) Seller.withText(activity, "超级购推荐").getParent());
        assertEquals(SuperPurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Seller.tap(Seller.withText(activity, "生成二维码"));
        Intent poster = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenerateQRCodeActivity.class.getName(), poster.getComponent().getClassName());
        // The name extra tells the poster screen which poster to draw.
        assertEquals("店铺二维码", poster.getStringExtra("name"));
        // the shop's code picture, once loaded, replaces the grey placeholder
        ImageView code = Seller.open(GenerateQRCodeActivity.class, poster).findViewById(R.id.iv_qr_code);
        // The code picture loads asynchronously, and until then the view holds a drawable that is
        // not a BitmapDrawable.
        Seller.runUntil(() -> code.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void homePosterShowsTheMiniProgramCodeOfTheUser() throws Exception {
        Activity center = open(PromotionCenterActivivty.class);
        Seller.tap(rowButton(center.findViewById(R.id.rv_qrcode), "首页二维码1", "生成二维码"));
        GenerateQRCodeActivity poster = Seller.open(GenerateQRCodeActivity.class, shadowOf(center).getNextStartedActivity());
        // Opening the poster makes the server record a home code, which is polled for before its
        // value is checked.
        Seller.runUntil(() -> server.db.find("qrcodes", "type", "home") != null);
        // The code's value carries the user code u10002 as its ssId parameter.
        assertEquals("ssId=u10002", server.db.find("qrcodes", "type", "home").getString("value"));
        // the code's picture, once loaded, replaces the grey placeholder
        ImageView code = poster.findViewById(R.id.iv_qr_code);
        Seller.runUntil(() -> code.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void recommendingAGoodsToSuperPurchaseAddsIt() throws Exception {
        SuperPurchaseActivity activity = open(SuperPurchaseActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Seller.runUntil(() -> rowButton(list, "纯棉短袖T恤", "推荐") != null);
        // rowButton also finds the row's creation-time text, since it matches any text in the row.
        assertNotNull(rowButton(list, "纯棉短袖T恤", "创建时间：2024-03-01 10:00:00"));
        Seller.tap(rowButton(list, "纯棉短袖T恤", "推荐"));
        // The recommendation is checked on the server first, then the row's button changing to
        // 取消推荐.
        Seller.runUntil(() -> server.db.find("superPurchases", "goodsId", "1") != null);
        Seller.runUntil(() -> rowButton(list, "纯棉短袖T恤", "取消推荐") != null);
    }

    @Test
    public void withdrawingABestGoodsAsksFirstThenRemovesIt() throws Exception {
        ChooseBestGoodsActivity activity = open(ChooseBestGoodsActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Seller.runUntil(() -> rowButton(list, "纯棉短袖T恤", "取消推荐") != null);
        Seller.tap(rowButton(list, "纯棉短袖T恤", "取消推荐"));
        // Tapping 取消推荐 only asks for confirmation, so the goods is still selected at this point.
        assertNotNull(server.db.find("selectedGoods", "goodsId", "1"));

        // The confirm text is looked up in the dialog's decor view, which holds the whole dialog.
        Seller.tap(Seller.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        Seller.runUntil(() -> server.db.find("selectedGoods", "goodsId", "1") == null);
    }

    @Test
    public void enteringAPrizeIntoADrawSchedulesItAtThePickedTime() throws Exception {
        PrizeListActivity activity = open(PrizeListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Seller.runUntil(() -> rowButton(list, "无线蓝牙耳机", "参与抽奖") != null);
        Seller.tap(rowButton(list, "无线蓝牙耳机", "参与抽奖"));
        // the first day and time offered, which are still to come
        String time = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_lottery_time)).getText().toString();
        Seller.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sbtn_sure));

        Seller.runUntil(() -> server.db.find("lotteries", "goodsId", "90") != null);
        JSONObject lottery = server.db.find("lotteries", "goodsId", "90");
        // The shown time is parsed in the default time zone into milliseconds, which must equal
        // the stored startTime exactly, and that start must lie in the future.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime(), lottery.getLongValue("startTime"));
        assertTrue(lottery.getLongValue("startTime") > System.currentTimeMillis());
        // The row's button then changes to show that the prize is taking part in a draw.
        Seller.runUntil(() -> rowButton(list, "无线蓝牙耳机", "抽奖参与中") != null);
    }

    @Test
    public void aClearedPeriodStepsUpFromNothing() throws Exception {
        PrizeListActivity activity = open(PrizeListActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Seller.runUntil(() -> rowButton(list, "无线蓝牙耳机", "参与抽奖") != null);
        Seller.tap(rowButton(list, "无线蓝牙耳机", "参与抽奖"));
        EditText period = ShadowDialog.getLatestDialog().findViewById(R.id.et_continuous_period);
        // With the field emptied, one tap on the add button is expected to give 1.
        period.setText("");
        Seller.tap(ShadowDialog.getLatestDialog().findViewById(R.id.fl_continuous_period_add));
        assertEquals("1", period.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command draws: pictures are decoded for real
    public void addingAPrizeWithSixPicturesKeepsItForDraws() throws Exception {
        AddPrizeActivity activity = open(AddPrizeActivity.class);
        // Six pictures are picked and uploaded before the fields are filled.
        Seller.pickPictures(activity, activity.findViewById(R.id.rv_imglist), activity.findViewById(R.id.zpb_progress), 6);
        ((EditText) activity.findViewById(R.id.et_title)).setText("智能手环运动版");
        ((EditText) activity.findViewById(R.id.et_content)).setText("心率监测，超长续航");
        ((EditText) activity.findViewById(R.id.et_selling_price)).setText("99");
        Seller.tap(activity.findViewById(R.id.sbtn_add));

        Seller.runUntil(activity::isFinishing);
        JSONObject prize = server.db.find("goods", "title", "智能手环运动版");
        // A prize is stored as goods with goodsType "2" and status "0", so it is not put on sale.
        assertEquals("2", prize.getString("goodsType"));
        assertEquals("0", prize.getString("status"));
        assertEquals(6, server.db.find("goodsDetails", "goodsId", prize.getString("goodsId")).getJSONArray("images").size());
    }

    @Test
    public void editingAPrizeSavesItsTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPrizeActivity.class).putExtra("id", "90");
        EditPrizeActivity activity = Seller.open(EditPrizeActivity.class, intent);
        EditText title = activity.findViewById(R.id.et_title);
        // The title is polled until prize 90's loaded value fills the field, so the edit replaces
        // the loaded value.
        Seller.runUntil(() -> "无线蓝牙耳机".equals(title.getText().toString()));
        title.setText("无线蓝牙耳机 降噪版");
        Seller.tap(activity.findViewById(R.id.sbtn_add));

        Seller.runUntil(activity::isFinishing);
        assertEquals("无线蓝牙耳机 降噪版", server.db.find("goods", "goodsId", "90").getString("title"));
        // The old title no longer exists, showing that the row was changed in place and no copy
        // was added.
        assertNull(server.db.find("goods", "title", "无线蓝牙耳机"));
    }
}
