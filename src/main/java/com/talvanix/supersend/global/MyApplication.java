package com.talvanix.supersend.global;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.lzy.imagepicker.ImagePicker;
import com.talvanix.supersend.activity.model.GlideImageLoader;

/**
 * The Application class. It keeps the application context for code that has no Context of its own.
 */
public class MyApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    public static Context myApplicationContext;

    public static Context getMyApplicationContext() {
        return myApplicationContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplicationContext = getApplicationContext();
    }

    /**
     * Library set-up that waits for the user's privacy consent (SplashActivity calls it then).
     */
    public static void init() {
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }

    /**
     * Called by HomeActivity. This build carries no push SDK, so there is nothing to register.
     */
    public static void initPush() {
    }

    public static Typeface getTypefaceBold() {
        return Typeface.DEFAULT_BOLD;
    }
}
