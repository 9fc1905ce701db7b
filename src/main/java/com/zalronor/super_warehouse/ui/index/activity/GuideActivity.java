/*
 * Shows a four-image guide carousel, then leaves it for the main screen. initData hides the status
 * bar, builds one GuideModel per drawable in guideImages, and hands that list to the BannerLayout
 * along with a page listener. The listener swaps the experience button and the banner's page tip
 * as pages change. Tapping the button records isOpen as "1" in StatLogger, which WelcomeActivity
 * reads on later starts, then opens MainActivity and finishes.
 */
package com.zalronor.super_warehouse.ui.index.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obterel.compiler.utils.StatusBarUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.widget.banner.widget.BannerLayout;
import com.obterel.compiler.widget.pager.listener.PageSelectedListener;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.banner.BannerImageLoader;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.index.model.GuideModel;

import java.util.ArrayList;

/**
 * des : 引导页
 */

public class GuideActivity extends BaseActivity {
    @BindView(R.id.bl_guide)
    BannerLayout blGuide;
    @BindView(R.id.btn_experience)
    ImageView btnExperience;

    /**
     * Must be filled by initModels before the page listener can fire, because onPageSelected reads
     * its size.
     */
    private ArrayList<GuideModel> models;

    /**
     * Order here is page order: each id becomes one GuideModel at the same index.
     */
    Integer[] guideImages = {
            R.drawable.guide_01,
            R.drawable.guide_02,
            R.drawable.guide_03,
            R.drawable.guide_04
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtils.setStatusBarVisible(this, false);
        // Models are built first so that initBanner passes the full list to the banner before the
        // listener is registered.
        initModels();
        initBanner();
    }

    private void initModels() {
        models = new ArrayList<>();
        GuideModel model;
        for (int i = 0; i < guideImages.length; i++) {
            model = new GuideModel();
            model.setUrl(guideImages[i]);
            models.add(model);
        }
    }

    private void initBanner() {
        blGuide.setAutoPlay(true).setOptions(false, true, false)
                .setImageLoader(new BannerImageLoader())
                .setData(models);
        blGuide.setOnPageSelectedListener(pageChangeListener);
    }

    @Override
    public void initEvent() {
        btnExperience.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_experience:
                // Clicks that ClickUtils.isValidClick(500) rejects are dropped before any state is
                // written or any screen is opened.
                if (!ClickUtils.isValidClick(500)) {
                    return;
                }
                StatLogger.getInstance().put("isOpen", "1");
                MainActivity.launch(this, 0);
                overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
                finish();
                break;
        }
    }


    // the experience button shows only on the last page, the page indicator elsewhere
    private PageSelectedListener pageChangeListener = new PageSelectedListener() {
        @Override
        public void onPageSelected(int position) {
            // With the four images, only position 3 equals size() - 1.
            if (position == models.size() - 1) {
                btnExperience.setVisibility(View.VISIBLE);
                blGuide.setTipVisibility(View.GONE);
            } else {
                btnExperience.setVisibility(View.GONE);
                blGuide.setTipVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Starts the guide with a plain intent; WelcomeActivity.goToMain uses this when isOpen is not
     * "1".
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }
}
