/*
 * Robolectric tests of the live selection and its own cart, run against the test server's data as
 * seed user 1 (setup comes from GoodsScreenTest). One test adds a goods from the live screen and
 * finds a live cart row in the server's data. Another seeds a live cart row first and drags the
 * floating cart to open the live cart. It then raises the quantity and checks out, expecting the
 * live cart's list to empty.
 */
package com.zalronor.super_warehouse.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.activity.LiveBroadActivity;
import com.zalronor.super_warehouse.ui.home.activity.LiveCartActivity;
import com.zalronor.super_warehouse.ui.order.activity.OrderSettlementBActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The live selection and its own cart. */
@RunWith(RobolectricTestRunner.class)
public class LiveSelectionTest extends GoodsScreenTest {

    /**
     * Scans user 1's cart rows in the server's data and returns the first whose type is "2", the
     * live cart, or null if there is none.
     */
    private JSONObject liveCart() {
        for (JSONObject cart : server.db.where("carts", "userId", "1")) {
            if ("2".equals(cart.getString("type"))) {
                return cart;
            }
        }
        return null;
    }

    /** A live goods goes into the live cart, not the ordinary one. */
    @Test
    public void addToCartFillsTheLiveCart() throws Exception {
        LiveBroadActivity live = start(LiveBroadActivity.class, c -> LiveBroadActivity.launch(c, "直播精选"));
        // The add button exists only once the live goods have arrived from the server, so the
        // click waits for it.
        waitFor(() -> live.findViewById(R.id.cart_add) != null);
        live.findViewById(R.id.cart_add).performClick();
        // The add request is answered on OkHttp's threads, so the row is polled until it appears
        // rather than read right after the click.
        waitFor(() -> liveCart() != null);
        assertEquals(1, liveCart().getIntValue("num"));
    }

    /** The floating cart, dragged on the live selection's screen, opens the live cart; it lists its goods and one more raises the quantity. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void liveCartRaisesTheQuantity() throws Exception {
        // Seeds a live cart row (type "2") holding one of goods 1, so the live cart has exactly
        // one goods to list and raise from 1 to 2.
        JSONObject cart = new JSONObject();
        cart.put("userId", "1");
        cart.put("goodsId", "1");
        cart.put("shopUri", "shop1001");
        cart.put("num", 1);
        cart.put("type", "2");
        server.db.insert("carts", cart);
        LiveBroadActivity live = start(LiveBroadActivity.class, c -> LiveBroadActivity.launch(c, "直播精选"));
        View floatingCart = live.findViewById(R.id.cart_lin);
        int[] at = new int[2];
        floatingCart.getLocationInWindow(at);
        // Centre of the floating cart in window pixels, read after the screen was laid out by
        // start.
        float x = at[0] + floatingCart.getWidth() / 2f;
        float y = at[1] + floatingCart.getHeight() / 2f;
        // the screen is drawn once, as the device does; dropped in the middle, the floating cart stays there
        View screen = live.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // First drag, from the cart's centre to (360, 500): it must start no screen, and the cart
        // must keep a position inside the window.
        live.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        live.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 360, 500, 0));
        live.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 360, 500, 0));
        assertNull(shadowOf(live).getNextStartedActivity());
        floatingCart.getLocationInWindow(at);
        assertTrue(at[0] > 0 && at[1] > 0);
        // Centre is read again, since the first drag may have moved the cart.
        x = at[0] + floatingCart.getWidth() / 2f;
        y = at[1] + floatingCart.getHeight() / 2f;
        // a finger on the floating cart drags it up to the top right corner
        live.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Second drag goes up to (700, 0); at xhdpi the 360dp-wide screen is 720 px wide, so x 700
        // is near the right edge of the top.
        live.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x, y / 2, 0));
        live.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, 700, 0, 0));
        live.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 700, 0, 0));
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveCartActivity.class.getName(), next.getComponent().getClassName());
        LiveCartActivity liveCart = show(LiveCartActivity.class, next);
        waitFor(() -> liveCart.findViewById(R.id.tv_add) != null);
        assertEquals(1, listData(liveCart).size());
        liveCart.findViewById(R.id.tv_add).performClick();
        // Tapping add once more takes the seeded quantity from 1 to 2.
        waitFor(() -> cart.getIntValue("num") == 2);

        // checking out from the live cart empties it of the goods bought
        liveCart.findViewById(R.id.cb_all_check).performClick();
        liveCart.findViewById(R.id.tv_settlement).performClick();
        OrderSettlementBActivity settle = show(OrderSettlementBActivity.class, shadowOf(liveCart).getNextStartedActivity());
        waitFor(() -> ((TextView) settle.findViewById(R.id.tv_address)).getText().toString().contains("文三路"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settle.findViewById(R.id.tv_sure_pay).performClick();
        // The list empties only after the live cart reloads from the server, which is why this
        // step polls.
        waitFor(() -> listData(liveCart).isEmpty());
    }
}
