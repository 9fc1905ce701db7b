package com.zalronor.super_warehouse.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.android.okhttp.HttpHandler;
import com.obterel.compiler.base.AppPaths;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.activity.ProductDetailActivity;
import com.zalronor.super_warehouse.ui.home.activity.SearchActivity;
import com.zalronor.super_warehouse.ui.home.activity.SelectedGoodsActivity;
import com.zalronor.super_warehouse.ui.home.activity.SharedActvity02;
import com.zalronor.super_warehouse.ui.home.activity.ShopHomepageActivity;
import com.zalronor.super_warehouse.ui.home.activity.SortActivity;
import com.zalronor.super_warehouse.ui.home.activity.SortSearchActivity;
import com.zalronor.super_warehouse.ui.home.activity.SuperPopularityActivity;
import com.zalronor.super_warehouse.ui.home.activity.VideoPlayerActivity;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.ui.mine.activity.ImageShowActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Finding goods (category, keyword, the zones, a shop) and what the product page does. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBrowseTest extends GoodsScreenTest {

    private static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (Object item : listData(activity)) {
            titles.add(((HomeListItemModel.InfosBean) item).getTitle());
        }
        return titles;
    }

    private ProductDetailActivity openProduct() throws InterruptedException {
        ProductDetailActivity detail = start(ProductDetailActivity.class, c -> ProductDetailActivity.launch(c, "1", "shop1001", "1"));
        waitFor(() -> "纯棉短袖T恤".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        return detail;
    }

    /** A category tile opens the category's search, which lists only that category. */
    @Test
    public void categoryTileListsItsGoods() throws Exception {
        SortActivity sort = start(SortActivity.class, c -> SortActivity.start(c));
        ((View) textView(sort.getWindow().getDecorView(), "男装").getParent()).performClick();
        SortSearchActivity search = show(SortSearchActivity.class, shadowOf(sort).getNextStartedActivity());
        waitFor(() -> titles(search).equals(Collections.singletonList("休闲牛仔裤")));
    }

    /** The category screen starts on 最新, the newest goods first. */
    @Test
    public void categoryListsTheNewestFirst() throws Exception {
        JSONObject dress = (JSONObject) server.db.find("goods", "goodsId", "1").clone();
        dress.put("title", "碎花连衣裙");
        dress.put("categoryId", "102");
        dress.put("goodsId", server.db.insert("goods", dress).getString("id"));
        SortSearchActivity search = start(SortSearchActivity.class, c -> SortSearchActivity.start(c, "1"));
        waitFor(() -> titles(search).equals(Arrays.asList("碎花连衣裙", "纯棉短袖T恤")));
    }

    /** The typed keyword narrows the list. */
    @Test
    public void keywordSearchListsMatchingGoods() throws Exception {
        SearchActivity search = start(SearchActivity.class, c -> SearchActivity.start(c));
        ((EditText) search.findViewById(R.id.ed_keyword)).setText("双肩");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> titles(search).equals(Collections.singletonList("帆布双肩包")));
    }

    /** Tapping 时间 on the newest-first list turns it to oldest first. */
    @Test
    public void searchTimeTapTurnsTheOrder() throws Exception {
        SearchActivity search = start(SearchActivity.class, c -> SearchActivity.start(c));
        waitFor(() -> titles(search).size() > 1);
        List<String> newestFirst = titles(search);
        search.findViewById(R.id.ll_time).performClick();
        List<String> oldestFirst = new ArrayList<>(newestFirst);
        Collections.reverse(oldestFirst);
        waitFor(() -> titles(search).equals(oldestFirst));
    }

    /** The product page shows the goods, lists the shop's others and leaves a footprint. */
    @Test
    public void productPageShowsGoodsAndLeavesFootprint() throws Exception {
        ProductDetailActivity detail = openProduct();
        assertEquals("59.00", ((TextView) detail.findViewById(R.id.tv_real_price)).getText().toString());
        assertEquals(3, listData(detail).size());
        List<JSONObject> footprints = server.db.where("footprints", "userId", "1");
        assertEquals("1", footprints.get(footprints.size() - 1).getString("goodsId"));
    }

    /** Collecting keeps the goods in the user's collection and reports the action. */
    @Test
    public void collectKeepsGoodsAndReportsIt() throws Exception {
        ProductDetailActivity detail = openProduct();
        detail.findViewById(R.id.iv_collection).performClick();
        waitFor(() -> server.db.where("collections", "goodsId", "1").size() == 1);
        waitFor(() -> server.db.where("events", "actionType", "2").size() == 1);
        assertEquals("1", server.db.find("events", "actionType", "2").getString("goodsId"));
    }

    /** The shop page shows the shop and its goods; following it adds a fan. */
    @Test
    public void followingAShopAddsAFan() throws Exception {
        LitePal.deleteAll(UserInfoModel.class);
        login("3", "token-u10003", "u10003", 0);
        ShopHomepageActivity shop = start(ShopHomepageActivity.class, c -> ShopHomepageActivity.launch(c, "shop1001"));
        waitFor(() -> shop.findViewById(R.id.sbtn_follow).getVisibility() == View.VISIBLE);
        assertEquals("好货源批发", ((TextView) shop.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(3, listData(shop).size());
        shop.findViewById(R.id.sbtn_follow).performClick();
        waitFor(() -> server.db.where("follows", "userId", "3").size() == 1);
        assertEquals(2, server.db.find("shops", "shopUri", "shop1001").getIntValue("fans"));
        waitFor(() -> shop.findViewById(R.id.sbtn_follow).getVisibility() == View.GONE);
    }

    /** The super-popularity zone lists the best sellers first. */
    @Test
    public void superPopularityListsBestSellersFirst() throws Exception {
        SuperPopularityActivity zone = start(SuperPopularityActivity.class, c -> SuperPopularityActivity.start(c, "超级人气"));
        waitFor(() -> titles(zone).size() == 3);
        assertEquals(Arrays.asList("纯棉短袖T恤", "帆布双肩包", "休闲牛仔裤"), titles(zone));
    }

    /** The selected-goods zone lists the picked goods. */
    @Test
    public void selectedGoodsListsThePickedGoods() throws Exception {
        SelectedGoodsActivity zone = start(SelectedGoodsActivity.class, c -> SelectedGoodsActivity.start(c, "精选好货"));
        waitFor(() -> titles(zone).equals(Arrays.asList("纯棉短袖T恤", "帆布双肩包")));
    }

    /** A visitor's product page shows the goods with an empty cart. */
    @Test
    public void visitorSeesTheProductWithAnEmptyCart() throws Exception {
        LitePal.deleteAll(UserInfoModel.class);
        ProductDetailActivity detail = openProduct();
        waitFor(() -> detail.findViewById(R.id.cart_num).getVisibility() == View.GONE);
    }

    /**
     * What a phone gives Aria's downloads and the host lacks: storage (granted at the welcome screen) and
     * internet (at install), free space, and java.net's http answered by Android's own stack, whose header
     * map finds "Content-Length" in any case (the JVM's keeps the stand-in's "Content-length").
     */
    private void downloadsAsOnAPhone() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        ShadowStatFs.registerStats("/", 1 << 18, 1 << 18, 1 << 18);
        try {
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new HttpHandler() : null);
        } catch (Error setBefore) {
            // a JVM takes the factory once: an earlier test set it
        }
    }

    /** The goods' video as the stand-in serves it is the one file in the folder. */
    private static void assertVideoSavedIn(String dir) throws IOException {
        File[] saved = new File(dir).listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/oss/video/1.mp4")), Files.readAllBytes(saved[0].toPath()));
    }

    /** 下载 copies the text and saves each of the goods' pictures, then its video. */
    @Test
    public void downloadSavesThePictures() throws Exception {
        downloadsAsOnAPhone();
        ProductDetailActivity detail = openProduct();
        detail.findViewById(R.id.iv_download).performClick();
        waitFor(() -> "图片保存成功".equals(toast()));
        assertTrue(toasts().containsAll(Arrays.asList("第1保存成功", "第2保存成功", "第3保存成功")));
        waitFor(() -> "视频保存成功".equals(toast()));
        assertVideoSavedIn(AppPaths.getVideoDir());
    }

    /** 分享视频 downloads the goods' video into the share folder, then shares it with the pictures. */
    @Test
    public void shareVideoDownloadsItThenShares() throws Exception {
        downloadsAsOnAPhone();
        ProductDetailActivity detail = openProduct();
        detail.findViewById(R.id.riv_dailylottery_shared).performClick();
        SharedActvity02 share = show(SharedActvity02.class, shadowOf(detail).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_video).performClick();
        waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        List<Uri> shared = shadowOf(share).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(4, shared.size());
        assertTrue(shared.get(3).toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/"));
        assertVideoSavedIn(AppPaths.getDownloadDir());
    }

    /** Sharing opens the share screen with the goods, which asks for the goods' code and shares its picture. */
    @Test
    public void shareOpensShareScreenWithTheGoodsCode() throws Exception {
        ProductDetailActivity detail = openProduct();
        detail.findViewById(R.id.riv_dailylottery_shared).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SharedActvity02.class.getName(), intent.getComponent().getClassName());
        SharedActvity02 share = show(SharedActvity02.class, intent);
        waitFor(() -> server.db.table("qrcodes").size() == 1);
        JSONObject code = server.db.table("qrcodes").getJSONObject(0);
        assertEquals("pages/transfer/qrcode/qrcode", code.getString("page"));
        assertEquals("1", JSONObject.parseObject(code.getString("value")).getString("shareGoodsId"));
        // the mini-program card goes to WeChat (not installed here) with the goods' picture
        share.shareToWeixin();
        assertTrue(toast().startsWith("分享失败："));
    }

    /** The first cell plays the goods' video, a picture opens the viewer on it. */
    @Test
    public void videoCellPlaysAndPictureTapOpensViewer() throws Exception {
        ProductDetailActivity detail = openProduct();
        RecyclerView grid = detail.findViewById(R.id.pic_grid_nine);
        waitFor(() -> grid.getChildCount() == 4);
        grid.getChildAt(0).findViewById(R.id.riv_grid_nine_item).performClick();
        VideoPlayerActivity player = show(VideoPlayerActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(server.baseUrl() + "/oss/super-warehouse/video/1.mp4",
                shadowOf((VideoView) player.findViewById(R.id.jz_video)).getVideoURIString());

        grid.getChildAt(2).findViewById(R.id.riv_grid_nine_item).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), intent.getComponent().getClassName());
        ImageShowActivity viewer = show(ImageShowActivity.class, intent);
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.tv_index)).getText().toString());
        assertEquals(server.baseUrl() + "/oss/super-warehouse/goods/1-2.png", intent.getStringArrayExtra("images")[1]);
    }
}
