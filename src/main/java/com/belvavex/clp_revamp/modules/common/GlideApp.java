/*
 * Static entry points into Glide: helpers that swap or tear down the process-wide Glide singleton,
 * and with() overloads that return a request manager cast to GlideRequests for a context,
 * activity, view or fragment. Both init methods hold the lock on Glide.class and tear down any
 * live instance before installing the next one, so the old instance is released first.
 */
package com.belvavex.clp_revamp.modules.common;

import bitmap.AddServiceMapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import util.RequestListUtils;

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {


    /**
     * Private constructor, since the class only holds static methods.
     */
    private GlideApp() { }

    @Deprecated
    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(Glide glide) {
        // replace any existing instance with the given one
        synchronized (Glide.class) {
            if (Glide.glide != null) {
                Glide.tearDown();
            }
            Glide.glide = glide;
        }
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void enableHardwareBitmaps() {
        // checkState runs before the flag is set, so if it throws, the flag keeps its old value.
        AddServiceMapper mapper = AddServiceMapper.getInstance();
        RequestListUtils.checkState();
        mapper.hardwareBitmapsAllowed.set(true);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        // The generated module is looked up outside the lock, so only the teardown and rebuild run
        // under it.
        GeneratedAppGlideModule module = Glide.getAnnotationGeneratedGlideModules(context);
        // tear down any existing instance before building a new one
        synchronized (Glide.class) {
            if (Glide.glide != null) {
                Glide.tearDown();
            }
            Glide.initializeGlide(context, builder, module);
        }
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast throws ClassCastException if Glide returns a request manager that is not a
        // GlideRequests.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.getRetriever(activity).get(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.getRetriever(activity).get(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        // The retriever is taken from the fragment's host activity, so the fragment should be
        // attached when this runs.
        return (GlideRequests) Glide.getRetriever(fragment.getActivity()).get(fragment);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Uses the cache name image_manager_disk_cache; the result may be null, as the annotation
        // allows.
        return Glide.getPhotoCacheDir(context, "image_manager_disk_cache");
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }
}
