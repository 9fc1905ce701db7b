/*
 * Base DialogFragment whose subclasses supply a layout id plus initView and initData. onCreateView
 * makes the window background transparent, inflates the layout into mParent, then calls initView
 * before initData, so initData can use views fetched with findView. dismiss and show are
 * overridden to tolerate a finishing activity, a hidden dialog and repeated show calls, and
 * onActivityCreated handles the case of having no dialog.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.easeui.R;

import java.lang.reflect.Field;

public abstract class BaseDialog extends DialogFragment {
    protected View mParent;
    protected FragmentActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(R.color.bar_transparent);
        mActivity = getActivity();
        mParent = inflater.inflate(setContentId(), container, false);
        initView();
        initData();
        return mParent;
    }

    protected abstract int setContentId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Only valid after onCreateView has set mParent. The cast is unchecked, so a wrong type fails
     * with ClassCastException at the caller's assignment, and an id absent from the layout gives
     * null.
     */
    protected <T extends View> T findView(@IdRes int id) {
        return (T) mParent.findViewById(id);
    }

    /**
     * 防止访问销毁的方法
     */
    @Override
    public void dismiss() {
        Activity activity = getActivity();
        // Returns silently when the host activity is gone or finishing or the dialog is not
        // showing. dismissAllowingStateLoss avoids IllegalStateException when state has already
        // been saved.
        if (activity == null || activity.isFinishing() || getDialog() == null || !getDialog().isShowing())
            return;
        dismissAllowingStateLoss();
    }

    /**
     * 在视图创建后的方法
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() == null) {
            Context context = getContext();
            // With no dialog, walks the context's wrapper chain to find the host FragmentActivity,
            // finishes it and returns early. If none is found, setShowsDialog(false) stops the
            // base class from attaching the view to a missing dialog.
            while (context instanceof ContextWrapper) {
                if (context instanceof FragmentActivity) {
                    ((FragmentActivity) context).finish();
                    return;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 防止重复打开dialog
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Locks on this instance, so concurrent show calls on the same dialog run one at a time.
        synchronized (this) {
            //如果已添加则先删除
            if (isAdded()) {
                // The manager is captured before dismiss, and executePendingTransactions flushes
                // the removal so that isAdded is false at the check below. If dismiss returns
                // early, the fragment stays added and the add is skipped.
                FragmentManager current = getFragmentManager();
                dismiss();
                current.executePendingTransactions();
            }
            try {
                // Uses reflection to set DialogFragment's private mDismissed to false and
                // mShownByMe to true, as the base show does before adding. If either field is
                // absent, the exception is printed and showing continues.
                Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
                mDismissed.setAccessible(true);
                mDismissed.setBoolean(this, false);
                Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
                mShownByMe.setAccessible(true);
                mShownByMe.setBoolean(this, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            //如果不是添加状态和显示状态才添加
            if (!isAdded() && !isVisible() && !isRemoving()) {
                // commitAllowingStateLoss lets the add go through even after state is saved, at
                // the cost that the transaction may be lost on restore.
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        }
    }
}
