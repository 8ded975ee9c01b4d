/*
 * Shared base of the app's activities. onCreate applies a detail theme overlay when asked, sets
 * the subclass's layout and, if enabled, installs the toolbar as action bar, with Up shown only
 * when a parent is reachable. Pressing Up then returns to the first listed parent class and closes
 * this screen. ParentChecker offers one way to answer isParentReachable.
 */
package com.mivorio.dev741887.app967338;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import java.util.Arrays;

/**
 * Base of both screens. A subclass names its layout, whether it has a toolbar and whether Up
 * leads back to the first class of getParentClassNamesArray().
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * The activity can go Up unless it is itself one of the classes that its
     * getParentClassNamesArray() names.
     */
    public static class ParentChecker {
        /**
         * navigationStyle is not read; only the class name list matters, so an index that lists
         * itself gets false.
         */
        public boolean isReachable(MivorioActivity activity, String navigationStyle) {
            return !Arrays.asList(activity.getParentClassNamesArray()).contains(activity.getClass().getName());
        }
    }

    protected abstract void setContentView();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean isDetailActivity();

    protected abstract boolean getHandleCustomWindowColor();

    protected abstract boolean isParentReachable();

    public abstract String[] getParentClassNamesArray();

    protected abstract String getActivityTitleForAnalytics();

    public void onDelayedAdLoad() {
    }

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The overlay must be in the theme before any view is inflated.
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        if (isToolbarEnabled()) {
            // setContentView() has already run, so the toolbar can be found by id, and the action
            // bar it installs is what the next line uses.
            setSupportActionBar(findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    protected void setToolbarTitle(int titleResId) {
        // Null when isToolbarEnabled() was false, and the title is then skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleResId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled only when a parent is reachable, and getParentClassNamesArray() must then
        // hold at least one name, as element 0 is read.
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            // Back to the index that is already below this screen, rather than a new one on top.
            startActivity(new Intent().setClassName(this, getParentClassNamesArray()[0])
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            // finish() also closes this screen when no such parent is below it, since CLEAR_TOP
            // then has nothing to clear.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
