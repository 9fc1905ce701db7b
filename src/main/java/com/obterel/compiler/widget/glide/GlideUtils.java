/*
 * Static facade over Glide's singleton: each method forwards directly to the matching Glide static
 * call. The with and getRetriever overloads cast the returned RequestManager to GlideRequests, the
 * request manager Glide's annotation processor generates for an app that declares an
 * AppGlideModule. The cast succeeds only while that generated module is in use.
 */
package com.obterel.compiler.widget.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * @describe：Glide工具方法类
 */

public final class GlideUtils {
    /**
     * Private constructor: only the static methods are meant to be used.
     */
    private GlideUtils() {}

    @Nullable
    public static File getCacheFile(@NonNull Context context, @NonNull String diskCacheName) {
        // Returns null when Glide cannot get a cache directory from the context.
        return Glide.getPhotoCacheDir(context, diskCacheName);
    }

    @Nullable
    public static File getDiskCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @NonNull
    public static GlideRequests getRetriever(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @Deprecated
    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(Glide glide) {
        // Replaces the Glide singleton with the given instance.
        Glide.init(glide);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void tearDown() {
        // Clears the singleton, so the next call builds a fresh instance.
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // Requests are bound to the activity's lifecycle.
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // Glide resolves the view to its enclosing fragment or activity to bind the request
        // lifecycle.
        return (GlideRequests) Glide.with(view);
    }
}
