/*
 * Stores the running Application in a static field during onCreate; getInstance() returns null
 * before that.
 */
package com.mivorio.dev741887.app967338;

import android.app.Application;

/**
 * The application object; getInstance() hands the running instance to code that has no Context
 * of its own, such as FileAssetProvider's error message.
 */
public class MivorioApplication extends Application {

    /**
     * Lives for the whole process, so it never refers to an activity.
     */
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
