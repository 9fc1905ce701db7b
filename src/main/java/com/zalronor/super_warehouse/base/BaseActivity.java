/*
 * Base screen class: onCreate first checks the shared app status and, when it is -1, restarts from
 * WelcomeActivity and finishes all activities. Otherwise it runs a fixed setup sequence: layout,
 * view binding, a network toast, title bar, views, optional immersion bar, data, then events.
 * Subclasses supply getLayoutId and override the empty hooks. The title bar found in initTitle is
 * shared by the title helpers, which do nothing or toast when it is null. One progress HUD is
 * created lazily, and onDestroy cancels OkHttp requests tagged with TAG.
 */
package com.zalronor.super_warehouse.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.obterel.compiler.status.AppStatusManager;
import com.obterel.compiler.utils.NetworkUtils;
import com.obterel.compiler.utils.KeyboardUtils;
import com.obterel.compiler.utils.activity.AppActivityManager;
import com.obterel.compiler.widget.toast.ToastStyle;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.obterel.compiler.widget.toast.style.DefaultToastStyle;
import com.obterel.compiler.widget.loadingView.KProgressHUD;
import com.obterel.compiler.widget.title.OnTitleBarListener;
import com.obterel.compiler.widget.title.TitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.index.activity.WelcomeActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public KProgressHUD hud;
    /**
     * The simple class name is also the OkHttp cancel tag used in onDestroy, so only requests
     * tagged with it are cancelled when this activity is destroyed.
     */
    public final String TAG = this.getClass().getSimpleName();
    protected TitleBar mTitleBar;
    protected ImmersionBar mImmersionBar;

    /**
     * Reads the platform's internal Window styleable by reflection and passes the activity's theme
     * attributes to the hidden ActivityInfo.isTranslucentOrFloating. Any reflection failure is
     * printed and yields false, so the activity is then treated as opaque.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the welcome screen sets the status to 1, which is what lets later screens pass the
        // -1 check below.
        if (this instanceof WelcomeActivity) {//判读是不是启动页
            AppStatusManager.getInstance().setAppStatus(1);
        } else {
            if (AppStatusManager.getInstance().getAppStatus() == -1) {//app状态为-1时重新从启动页进入
                Intent intent = new Intent(this, WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // The early return skips layout and every init hook, so nothing of this activity
                // is built before the task is cleared.
                AppActivityManager.getInstance().finishAllActivity();
                return;
            }
        }
        // Portrait is forced everywhere except on API 26 with a translucent or floating theme. On
        // any other version the || short-circuits, so the reflective check never runs.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating()) {
            //Android 8.0 上透明或浮动的Activity不设置屏幕方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Order matters here: ButterKnife needs the content view already set, and initTitle must
        // run before initImmersionBar because titleBarMarginTop reads mTitleBar.
        if (!FirstOnCreate()) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            if (!NetworkUtils.isConnected()) {
                showShortToast("请开启网络!");
            }
            if (hasNeedTitle()) {
                initTitle();
            }
            initView();
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
            initData();
            initEvent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finishes directly instead of calling super, so any back handling in the support library is
     * not used unless a subclass overrides this.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //返回true时跳过布局加载及初始化流程
    public boolean FirstOnCreate() {
        return false;
    }

    //是否初始化title（不需要时子类重写返回false）
    public boolean hasNeedTitle() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initEvent() {
    }

    public void initData() {
    }

    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * mTitleBar is null here if hasNeedTitle returned false or the layout has no title_bar view.
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(mTitleBar)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    //布局中没有title_bar时直接返回
    public void initTitle() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (null == mTitleBar) return;
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onRightClick(View v) {
                rightTitleViewClick();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                leftTitleViewClick();
            }
        });
    }

    protected void closeSoftInput() {
        KeyboardUtils.hideSoftInput(BaseActivity.this);
    }

    /**
     * Hides the keyboard through the title bar view after requesting the finish.
     */
    public void leftTitleViewClick() {
        onBackPressed();
        KeyboardUtils.hideSoftInputByView(mTitleBar);
    }

    public void rightTitleViewClick() {
        showShortToast("title右侧点击事件");
    }

    public void setTitle(String content) {
        if (null != mTitleBar) {
            mTitleBar.setTitle(content);
        }
    }

    public void hideRightView() {
        if (null != mTitleBar) {
            mTitleBar.getRightView().setVisibility(View.GONE);
        } else {
            showShortToast("控件还未初始化!");
        }
    }

    public void showRightView() {
        if (null != mTitleBar) {
            mTitleBar.getRightView().setVisibility(View.VISIBLE);
        } else {
            showShortToast("控件还未初始化!");
        }
    }

    public void setRightTitleView(String content) {
        if (null != mTitleBar) {
            mTitleBar.setRightTitle(content);
        }
    }

    public void setRightIcon(Drawable drawable) {
        if (null != mTitleBar) {
            mTitleBar.setRightIcon(drawable);
        }
    }

    /**
     * Nothing is shown while finishing or for the exact text "Canceled". The default style is
     * re-applied on each call because showShortToastWithStyle replaces the global style.
     */
    public void showShortToast(String content) {
        if (isFinishing()) return;
        if ("Canceled".equals(content)) return;
        ToastUtils.initStyle(new DefaultToastStyle());
        ToastUtils.show(content);
    }

    public void showShortToastWithStyle(String content, ToastStyle style) {
        ToastUtils.initStyle(style);
        ToastUtils.show(content);
    }

    public void showWaitDialog() {
        showWaitDialog(null);
    }

    /**
     * The HUD is reused while it exists, and a label is set only for non-empty content. A reused
     * HUD therefore keeps its earlier label when called with null.
     */
    public void showWaitDialog(String content) {
        if (isFinishing()) return;
        if (hud == null) {
            hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
        if (!TextUtils.isEmpty(content)) {
            hud.setLabel(content);
        }
        hud.show();
    }

    public void hideWaitDialog() {
        if (hud != null && hud.isShowing()) {
            // Clearing the field makes the next showWaitDialog build a fresh HUD without the old
            // label. A HUD that exists but is not showing is kept.
            hud.dismiss();
            hud = null;
        }
    }


    @Override
    protected void onDestroy() {
        // The wait dialog is dismissed and the empty layout set before super.onDestroy, and
        // pending requests are cancelled last.
        hideWaitDialog();
        setContentView(R.layout.layout_view_null);
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    //是否再等待中
    public boolean isWaitShow() {
        return hud != null && hud.isShowing();
    }

    //退出当前activity
    public void goFinish() {
        // Same path as the back button, plus hiding the soft keyboard for this window.
        onBackPressed();
        KeyboardUtils.hideSoftInput(this);
    }

    public KProgressHUD getHud() {
        return hud;
    }
}
