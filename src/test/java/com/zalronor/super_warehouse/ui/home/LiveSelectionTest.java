package com.zalronor.super_warehouse.ui.home;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.activity.LiveBroadActivity;
import com.zalronor.super_warehouse.ui.home.activity.LiveCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live selection and its own cart. */
@RunWith(RobolectricTestRunner.class)
public class LiveSelectionTest extends GoodsScreenTest {

    private JSONObject liveCart() {
        for (JSONObject cart : server.db.where("carts", "userId", "1")) {
            if ("2".equals(cart.getString("type"))) {
                return cart;
            }
        }
        return null;
    }

    /** J53: a live goods goes into the live cart, not the ordinary one. */
    @Test
    public void addToCartFillsTheLiveCart() throws Exception {
        LiveBroadActivity live = start(LiveBroadActivity.class, c -> LiveBroadActivity.launch(c, "直播精选"));
        waitFor(() -> live.findViewById(R.id.cart_add) != null);
        live.findViewById(R.id.cart_add).performClick();
        waitFor(() -> liveCart() != null);
        assertEquals(1, liveCart().getIntValue("num"));
    }

    /** J54: the live cart lists its goods and one more raises the quantity. */
    @Test
    public void liveCartRaisesTheQuantity() throws Exception {
        JSONObject cart = new JSONObject();
        cart.put("userId", "1");
        cart.put("goodsId", "1");
        cart.put("shopUri", "shop1001");
        cart.put("num", 1);
        cart.put("type", "2");
        server.db.insert("carts", cart);
        LiveCartActivity liveCart = start(LiveCartActivity.class, LiveCartActivity::start);
        waitFor(() -> liveCart.findViewById(R.id.tv_add) != null);
        assertEquals(1, listData(liveCart).size());
        liveCart.findViewById(R.id.tv_add).performClick();
        waitFor(() -> cart.getIntValue("num") == 2);
    }
}
