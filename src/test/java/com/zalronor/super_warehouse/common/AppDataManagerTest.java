package com.zalronor.super_warehouse.common;

import static org.junit.Assert.assertEquals;

import com.zalronor.super_warehouse.ui.order.model.OrderPayTypeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Balance pay is offered and preselected only when the usable balance covers the amount; else WeChat is. */
@RunWith(RobolectricTestRunner.class)
public class AppDataManagerTest {

    @Test
    public void balanceOnlyWhenItCoversThePayment() {
        ArrayList<OrderPayTypeModel> enough = AppDataManager.getInstance().getPayTypes("300.00", "300");
        assertEquals("true true false", flags(enough));

        ArrayList<OrderPayTypeModel> notEnough = AppDataManager.getInstance().getPayTypes("300.00", "300.01");
        assertEquals("false false true", flags(notEnough));

        ArrayList<OrderPayTypeModel> none = AppDataManager.getInstance().getPayTypes("", "0.5");
        assertEquals("false false true", flags(none));
    }

    /** balance selectable, balance chosen, WeChat chosen */
    private String flags(ArrayList<OrderPayTypeModel> types) {
        return types.get(0).isChooseEnable() + " " + types.get(0).isChoose() + " " + types.get(1).isChoose();
    }
}
