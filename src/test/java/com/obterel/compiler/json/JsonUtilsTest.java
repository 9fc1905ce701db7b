/*
 * Checks that JsonUtils.parse fills the model class read from an anonymous subclass's generic type
 * argument, including its nested list of items. This is the same way a callback learns its target
 * type.
 */
package com.obterel.compiler.json;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.junit.Test;

/** CustomerJsonCallBack_v1 turns a reply into the model named by its subclass's type argument. */
public class JsonUtilsTest {

    public static class GoodsModel {
        private List<Item> data;

        public List<Item> getData() {
            return data;
        }

        public void setData(List<Item> data) {
            this.data = data;
        }

        public static class Item {
            private String goodsTitle;
            private double price;

            public String getGoodsTitle() {
                return goodsTitle;
            }

            public void setGoodsTitle(String goodsTitle) {
                this.goodsTitle = goodsTitle;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }

    abstract static class Callback<T> {
    }

    @Test
    public void replyParsesIntoTypeArgumentOfCallback() {
        // Callback is abstract, so the braces make an anonymous subclass. Its generic superclass
        // keeps GoodsModel, which erasure would otherwise lose.
        Callback<GoodsModel> callback = new Callback<GoodsModel>() {
        };
        // The cast holds only because the direct superclass is parameterized; index 0 is
        // GoodsModel.
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // GoodsModel has no result field, so the extra object must be passed over while data is
        // filled.
        String reply = "{\"result\":{\"success\":true,\"code\":\"0\"},\"data\":[{\"goodsTitle\":\"茶叶\",\"price\":12.5}]}";

        GoodsModel model = (GoodsModel) JsonUtils.parse(reply, type);

        assertEquals("茶叶", model.getData().get(0).getGoodsTitle());
        // A delta of 0 demands an exact match, and 12.5 is exact in binary.
        assertEquals(12.5, model.getData().get(0).getPrice(), 0);
    }
}
