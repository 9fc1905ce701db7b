/*
 * Three flags coordinate the one-time setup. lazyLoad chooses between setup right away and setup
 * when the page becomes visible. isViewCreated holds setup back until the view exists.
 * isDataInitialized stops repeats until the view is destroyed. The title bar, toast and spinner
 * dialog helpers do nothing once the hosting activity is gone or finishing. Requests tagged with
 * TAG are cancelled when the fragment is destroyed.
 */
package com.obterel.compiler.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obterel.compiler.R;
import com.obterel.compiler.widget.loadingView.KProgressHUD;
import com.obterel.compiler.widget.title.OnTitleBarListener;
import com.obterel.compiler.widget.title.TitleBar;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.obterel.compiler.widget.toast.style.DefaultToastStyle;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 基础fragment：加载 getLayoutId 的布局并绑定控件，依次调用 initTitle、initView，
 * 然后调用 initData、initEvent。
 * 子类在 onAttach 中调用 enableLazyLoad 时，initData、initEvent 推迟到页面对用户可见时才调用
 * （ViewPager 中的页面），之后 enableDataInitialized 记下已初始化；子类重写它不做记录时，
 * 每次重新可见都会再初始化一次（即每次切到该页都重新加载）。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 类名，也是网络请求的 tag，onDestroy 时取消该 tag 的请求
     */
    public final String TAG = this.getClass().getSimpleName();
    protected TitleBar mTitleBar;
    public KProgressHUD hud;
    protected View rootView;
    /**
     * 数据已初始化（initData、initEvent 已执行），页面重新可见时不再执行
     */
    protected boolean isDataInitialized = false;
    private boolean lazyLoad = false;
    private boolean isViewCreated = false;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    /**
     * 在 onAttach 中调用：推迟到页面可见时再初始化数据
     */
    public void enableLazyLoad() {
        lazyLoad = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens right after inflation, so initTitle and initView can use the bound
        // fields.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initTitle(rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        if (lazyLoad) {
            // setUserVisibleHint can fire before the view exists, so both the visibility path and
            // this path go through loadIfVisible. Setup runs only once the page is both created
            // and visible.
            loadIfVisible();
        } else {
            initialize();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (lazyLoad) {
            loadIfVisible();
        }
    }

    private void loadIfVisible() {
        // Example: a ViewPager page made visible before onViewCreated is skipped here, and is
        // loaded when onViewCreated runs.
        if (isViewCreated && getUserVisibleHint() && !isDataInitialized) {
            initialize();
        }
    }

    private void initialize() {
        initData();
        initEvent();
        // Called only after initData and initEvent have both returned.
        enableDataInitialized();
    }

    /**
     * 记下数据已初始化
     */
    public void enableDataInitialized() {
        isDataInitialized = true;
    }

    //布局中没有title_bar时直接返回
    public void initTitle(View view) {
        mTitleBar = (TitleBar) view.findViewById(R.id.title_bar);
        if (null == mTitleBar) return;
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                if (getActivity() != null) {
                    // The back arrow acts like the system back button of the hosting activity.
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public void initEvent() {
    }

    public void setTitle(String content) {
        if (null != mTitleBar) {
            mTitleBar.setTitle(content);
        }
    }

    /**
     * 隐藏标题栏左侧返回
     */
    public void hideLeftView() {
        if (null != mTitleBar) {
            mTitleBar.getLeftView().setVisibility(View.GONE);
        }
    }

    /**
     * 页面已不在时不显示；内容恰为 "Canceled"（请求被取消）时不显示
     */
    public void showShortToast(String content) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if ("Canceled".equals(content)) return;
        ToastUtils.initStyle(new DefaultToastStyle());
        ToastUtils.show(content);
    }

    public void showWaitDialog() {
        showWaitDialog(null);
    }

    public void showWaitDialog(String content) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (hud == null) {
            // The dialog is created once and reused while it stays open. A label set earlier stays
            // unless a new non-empty one is given.
            hud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        }
        if (!TextUtils.isEmpty(content)) {
            hud.setLabel(content);
        }
        hud.show();
    }

    public void hideWaitDialog() {
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
            // Dropping the reference means the next showWaitDialog creates a new dialog without
            // the earlier label.
            hud = null;
        }
    }

    public void dismissWaitDialog() {
        hideWaitDialog();
    }

    @Override
    public void onDestroyView() {
        // 视图重建后需要重新初始化
        isViewCreated = false;
        // Clearing both flags lets the next onViewCreated run setup again for the new view.
        isDataInitialized = false;
        // Closes any open dialog before the view is torn down.
        hideWaitDialog();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending OkHttpUtils requests tagged with this class name; requests that
        // subclasses do not tag with TAG are not affected.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
}
