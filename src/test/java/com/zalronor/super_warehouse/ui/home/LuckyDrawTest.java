package com.zalronor.super_warehouse.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.activity.AttendanceRecordActivity;
import com.zalronor.super_warehouse.ui.home.activity.GoldCoinAreaActivity;
import com.zalronor.super_warehouse.ui.home.activity.LuckyDrawDetailActivity;
import com.zalronor.super_warehouse.ui.home.activity.PublicityWinningActivity;
import com.zalronor.super_warehouse.ui.home.model.PublicityWinningModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Super coins (tasks, sign-in, coins to draws) and the lucky draws they buy. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest extends GoodsScreenTest {

    private JSONObject user(String id) {
        return server.db.find("users", "id", id);
    }

    private GoldCoinAreaActivity openCoinArea() throws InterruptedException {
        GoldCoinAreaActivity area = start(GoldCoinAreaActivity.class, GoldCoinAreaActivity::start);
        waitFor(() -> "320".equals(((TextView) area.findViewById(R.id.tv_gold_coin_num)).getText().toString()));
        return area;
    }

    private LuckyDrawDetailActivity openDraw(String id, String goodsId, String text) throws InterruptedException {
        LuckyDrawDetailActivity draw = start(LuckyDrawDetailActivity.class, c -> LuckyDrawDetailActivity.start(c, id, goodsId, "shop1001"));
        waitFor(() -> text.equals(((TextView) draw.findViewById(R.id.stb_luck_draw)).getText().toString()));
        return draw;
    }

    /** Signing in pays the task's coins once a day. */
    @Test
    public void signInPaysCoinsOnce() throws Exception {
        GoldCoinAreaActivity area = openCoinArea();
        textView(area.getWindow().getDecorView(), "签到").performClick();
        waitFor(() -> "330".equals(((TextView) area.findViewById(R.id.tv_gold_coin_num)).getText().toString()));
        assertEquals(330, user("1").getIntValue("coinNum"));
        assertEquals("每日签到", server.db.find("coinDetails", "blanceNum", "330").getString("changeName"));
    }

    /** Coins buy draws at 100 a draw. */
    @Test
    public void exchangeTurnsCoinsIntoDraws() throws Exception {
        GoldCoinAreaActivity area = openCoinArea();
        area.onExchange("3");
        waitFor(() -> "20".equals(((TextView) area.findViewById(R.id.tv_gold_coin_num)).getText().toString()));
        assertEquals(20, user("1").getIntValue("coinNum"));
        assertEquals(5, server.db.find("lotteryNums", "userId", "1").getIntValue("prizeNum"));
    }

    /** An empty count is refused with a message, and no coins go. */
    @Test
    public void exchangeWithoutACountIsRefused() throws Exception {
        GoldCoinAreaActivity area = openCoinArea();
        area.onExchange("");
        waitFor(() -> "参数有误".equals(toast()));
        assertEquals(320, user("1").getIntValue("coinNum"));
    }

    /** Joining a running draw spends a free draw and gives the user a code. */
    @Test
    public void joiningADrawGivesACode() throws Exception {
        LuckyDrawDetailActivity draw = openDraw("1", "3", "参与抽奖");
        draw.findViewById(R.id.stb_luck_draw).performClick();
        waitFor(() -> "叠加抽奖 x 1".equals(((TextView) draw.findViewById(R.id.stb_luck_draw)).getText().toString()));
        assertEquals(0, server.db.find("lotteryNums", "userId", "1").getIntValue("freeNum"));
        assertEquals("1", server.db.find("lotteryJoins", "lotteryId", "1").getString("userId"));
        assertEquals("1", ((TextView) draw.findViewById(R.id.tv_draw_code)).getText().toString());
        // the seed's 32 people and the user, as the daily lottery list counts them
        assertEquals("已参与人数：33", ((TextView) draw.findViewById(R.id.tv_participants_num)).getText().toString());
    }

    /** With no draws left the button leads to the coin tasks, or to the exchange once there are 100 coins. */
    @Test
    public void withoutDrawsTheButtonLeadsToCoins() throws Exception {
        LitePal.deleteAll(UserInfoModel.class);
        login("3", "token-u10003", "u10003", 0);
        openDraw("1", "3", "去做任务得金币");
        user("3").put("coinNum", 100);
        openDraw("1", "3", "去兑换");
    }

    /** The winners list shows each drawn prize with its winner and opens its draw. */
    @Test
    public void winnersListOpensTheDraw() throws Exception {
        PublicityWinningActivity winners = start(PublicityWinningActivity.class, PublicityWinningActivity::start);
        waitFor(() -> listData(winners).size() == 1);
        PublicityWinningModel.DataBean row = (PublicityWinningModel.DataBean) listData(winners).get(0);
        assertEquals("小张", row.getNickname());
        ((RecyclerView) winners.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent next = shadowOf(winners).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("id"));
    }

    /** The records list the draws the user joined. */
    @Test
    public void recordsListTheJoinedDraws() throws Exception {
        AttendanceRecordActivity records = start(AttendanceRecordActivity.class, AttendanceRecordActivity::start);
        waitFor(() -> listData(records).size() == 1);
        List<Object> rows = listData(records);
        assertEquals("2", ((PublicityWinningModel.DataBean) rows.get(0)).getLogId());
    }
}
