/*
 * Shows the seller's promotion screen: a three-column grid of promotion tools and a vertical list
 * of QR-code posters, both filled from fixed lists built in initData. initView looks up the two
 * RecyclerViews, initData gives each one its layout manager, adapter and items, and initEvent
 * attaches click listeners to those adapters, so the three must run in that order. A tool click
 * chooses the next screen by comparing the view's tag with the tool titles. A QR click reads the
 * StoreQRCodeModel stored under tag_2 and hands its images and type to GenerateQRCodeActivity.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obterel.compiler.utils.ClickUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.ui.seller.adapter.PromotionCenterAdapter;
import com.zalronor.super_warehouse.ui.seller.adapter.StoreQRCodeAdapter;
import com.zalronor.super_warehouse.ui.seller.model.PromotionCenterModel;
import com.zalronor.super_warehouse.ui.seller.model.StoreQRCodeModel;

import java.util.ArrayList;

/**
 * 推广中心：推广工具与推广二维码
 */
public class PromotionCenterActivivty extends BaseActivity {

    private RecyclerView rvPromotion;
    private RecyclerView rvQrcode;

    private PromotionCenterAdapter promotionAdapter;
    private StoreQRCodeAdapter qrCodeAdapter;

    /**
     * Launches this screen with no extras, because all of its content is built locally in
     * initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PromotionCenterActivivty.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_center;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        rvPromotion = findViewById(R.id.rv_promotion);
        rvQrcode = findViewById(R.id.rv_qrcode);
    }

    @Override
    public void initData() {
        super.initData();

        /**推广工具**/
        ArrayList<PromotionCenterModel> tools = new ArrayList<>();
        // These titles also act as click keys: the switch in initEvent compares the clicked view's
        // tag with these exact strings, so renaming a title here without renaming its case leaves
        // that tool doing nothing.
        tools.add(new PromotionCenterModel(-1, "超级购推荐"));
        tools.add(new PromotionCenterModel(-1, "精选好货"));
        tools.add(new PromotionCenterModel(-1, "奖品管理"));
        rvPromotion.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        promotionAdapter = new PromotionCenterAdapter();
        rvPromotion.setAdapter(promotionAdapter);
        promotionAdapter.setNewData(tools);

        /**推广二维码，名称对应生成页的二维码位置**/
        String shopPoster = "android.resource://" + getPackageName() + "/" + R.drawable.ic_qrcode_poster_shop;
        String homePoster = "android.resource://" + getPackageName() + "/" + R.drawable.ic_qrcode_poster_home;
        ArrayList<StoreQRCodeModel> qrCodes = new ArrayList<>();
        qrCodes.add(new StoreQRCodeModel(shopPoster, "店铺二维码"));
        qrCodes.add(new StoreQRCodeModel(homePoster, "首页二维码1"));
        qrCodes.add(new StoreQRCodeModel(homePoster, "首页二维码2"));
        qrCodes.add(new StoreQRCodeModel(homePoster, "首页二维码3"));
        qrCodes.add(new StoreQRCodeModel(homePoster, "代理二维码"));
        qrCodes.add(new StoreQRCodeModel(homePoster, "推荐供货商"));
        rvQrcode.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        qrCodeAdapter = new StoreQRCodeAdapter();
        rvQrcode.setAdapter(qrCodeAdapter);
        qrCodeAdapter.setNewData(qrCodes);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Uses the adapter created in initData, so initEvent has to run after initData.
        promotionAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickUtils.isValidClick(500) rejects the click, so a rejected
                // click opens nothing.
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                switch ((String) v.getTag()) {
                    case "超级购推荐":
                        SuperPurchaseActivity.start(PromotionCenterActivivty.this);
                        break;
                    case "精选好货":
                        ChooseBestGoodsActivity.start(PromotionCenterActivivty.this);
                        break;
                    case "奖品管理":
                        PrizeListActivity.start(PromotionCenterActivivty.this);
                        break;
                }
            }
        });
        qrCodeAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                // Expects the adapter to have stored the bound StoreQRCodeModel under tag_2; its
                // images and QR type are passed on unchanged.
                StoreQRCodeModel model = (StoreQRCodeModel) v.getTag(R.id.tag_2);
                GenerateQRCodeActivity.start(PromotionCenterActivivty.this, model.getFourImgs(), model.getQrCodeType());
            }
        });
    }
}
