/*
 * Test helper that starts the app through its manifest launcher entry and drains the loopers its
 * startup uses. Tests call settle() again after any action that posts work. photo() reads the same
 * asset bytes the app shows, for comparisons.
 */
package com.mivorio.dev741887.app967338;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Does what Android does when the user taps the app's icon, and waits for the work it starts.
 */
final class App {

    private App() {
    }

    /** Resolves the manifest's MAIN/LAUNCHER activity and creates it as the launcher would. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Going through the package manager keeps the tests on whichever activity the manifest
        // marks as launcher.
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        main.setClassName(context, info.activityInfo.name);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, and makes it visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, main).setup();
        settle();
        return controller;
    }

    /** The bytes of the photo at that position in the gallery's assets. */
    static byte[] photo(int position) throws IOException {
        // Positions start at 0 while file names start at 1, so position 2 reads photo_3.jpg.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Gallery200950/gallery_0/photo_" + (position + 1) + ".jpg")) {
            return in.readAllBytes();
        }
    }

    /** Lets every background looper finish its work, then runs what it handed to the main thread. */
    static void settle() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Background loopers go first because their results reach the main looper as posted
            // messages; background work that the main looper posts afterwards is left unrun by
            // this single pass.
            if (looper != getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        shadowOf(getMainLooper()).idle();
    }
}
