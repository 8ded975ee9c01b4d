/*
 * Drives the launcher index end to end under Robolectric. It covers the grid's layout and
 * thumbnails, tapping into the viewer, and the long-press menu's wallpaper and share actions. The
 * wallpaper tests include the storage permission flow, the MediaStore insert and the direct
 * WallpaperManager fallback. Each test launches a fresh index after registering a fake MediaStore,
 * then acts through real views and the shadow dialogs, toasts and started-activity queue.
 */
package com.mivorio.dev741887.app967338;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Native graphics mode decodes real pixels, which thumbnailsShowTheirOwnPhotos compares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexTest {

    /** MediaStore's part: no row exists yet, and each insert gets the next id. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Counts inserts, so the returned ids run 1, 2, 3 in order.
         */
        int inserts;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(++inserts));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private Gallery200950 index;
    private RecyclerView grid;

    @Before
    public void start() throws Exception {
        // Registered before launch under the media authority, so every MediaStore call from the
        // app reaches this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The manifest's launcher activity must be Gallery200950 for this cast.
        index = (Gallery200950) App.launch().get();
        grid = index.findViewById(R.id.recycler);
    }

    private AlertDialog longPress(int cell) {
        grid.getChildAt(cell).performLongClick();
        // Robolectric records the context menu as an alert dialog, so the latest one is the menu
        // just opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void choose(int cell, int item) {
        // Items are clicked by list position: 0 is set wallpaper and 1 is share, as
        // longPressShowsPhotoMenu checks.
        shadowOf(longPress(cell)).clickOnItem(item);
    }

    private static File exported(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Funny Wallpaper HD/" + name);
    }

    @Test
    public void startShowsTitledGridOfPhotosWithSpacingAndAd() {
        assertEquals(app.getString(R.string.Gallery200950_activity_title), index.getSupportActionBar().getTitle());
        assertEquals(4, grid.getChildCount());
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Two half-spacings meet between neighbours, so this 4 px gap means 2 px on each side at
        // the test density.
        assertEquals(4, grid.getChildAt(1).getLeft() - grid.getChildAt(0).getRight());
        // The ad view is added as the ad layout's only child.
        assertEquals(1, ((LinearLayout) index.findViewById(R.id.contentAdLayout)).getChildCount());
    }

    @Test
    public void thumbnailsShowTheirOwnPhotos() throws Exception {
        for (int i = 0; i < 4; i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            byte[] photo = App.photo(i);
            // Pixel (5,5) of the decoded asset must match the thumbnail, so cell i shows
            // photo_(i+1).jpg and not just any photo.
            int expected = BitmapFactory.decodeByteArray(photo, 0, photo.length).getPixel(5, 5);
            assertEquals(expected, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(5, 5));
        }
    }

    @Test
    public void imageLoaderAnswersFromCacheAndSkipsRecycledViews() {
        String path = "Gallery200950/gallery_0/photo_1.jpg";
        ImageView recycled = new ImageView(app);
        ColorDrawable newImage = new ColorDrawable(0xff00ff00);
        recycled.setImageDrawable(newImage);
        recycled.setTag("Gallery200950/gallery_0/photo_2.jpg");
        ImageLoadCallback callback = new ImageLoadCallback(recycled, path);
        // Launch already loaded photo_1, so the loader answers from cache at once and posts no
        // callback.
        BitmapDrawable cached = ImageLoader.getInstance(app).loadDrawable(path, callback);
        assertNotNull(cached);
        // The view's tag names photo_2, so delivering photo_1 must leave the green drawable in
        // place.
        callback.onImageLoaded(cached);
        assertSame(newImage, recycled.getDrawable());
    }

    @Test
    public void tapOpensViewerOnThatPhoto() {
        grid.getChildAt(2).performClick();
        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery200950_Content.class.getName(), started.getComponent().getClassName());
        // The viewer gets the tapped cell's position in the index_position extra; -1 would mean
        // the extra is missing.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressShowsPhotoMenu() {
        AlertDialog menu = longPress(1);
        assertEquals(app.getString(R.string.photo_context_menu_title), shadowOf(menu).getTitle().toString());
        android.view.MenuItem wallpaper = (android.view.MenuItem) menu.getListView().getAdapter().getItem(0);
        android.view.MenuItem share = (android.view.MenuItem) menu.getListView().getAdapter().getItem(1);
        assertEquals(app.getString(R.string.photo_context_menu_wallpaper), wallpaper.getTitle().toString());
        assertEquals(1, wallpaper.getGroupId());
        assertEquals(app.getString(R.string.photo_context_menu_share), share.getTitle().toString());
        assertEquals(3, share.getGroupId());
        assertEquals(1, share.getItemId());
    }

    @Test
    public void wallpaperExportsPhotoOnceGrantedAndOffersIt() throws Exception {
        choose(1, 0);
        // Without the grant, choosing set wallpaper only asks for the storage permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(index).getLastRequestedPermission().requestedPermissions[0]);
        // Discards what the permission request left in the started-activity queue, so the next
        // check sees only what the denial causes.
        shadowOf(index).getNextStartedActivity();
        // Request code 2 is the one that rationaleDialogRequestsOnlyOnPositiveButton sees the
        // index use.
        index.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(index).getNextStartedActivity());
        assertFalse(exported("wallpaper.jpg").exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choose(1, 0);
        // With the grant, cell 1's photo is written byte for byte to wallpaper.jpg.
        assertArrayEquals(App.photo(1), Files.readAllBytes(exported("wallpaper.jpg").toPath()));
        // The started activity is a chooser whose EXTRA_INTENT carries the real request.
        Intent attach = shadowOf(index).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The data URI carries the first id that MediaStoreProvider returned.
        assertEquals(Uri.parse("content://media/external/images/media/1"), attach.getData());
        choose(1, 0);
        // A second export keeps the first file and writes wallpaper1.jpg instead of overwriting
        // it.
        assertArrayEquals(App.photo(1), Files.readAllBytes(exported("wallpaper1.jpg").toPath()));
    }

    @Test
    public void rationaleDialogRequestsOnlyOnPositiveButton() {
        // With a rationale due, choosing set wallpaper first shows the app's explanation dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        choose(0, 0);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work that the button click posted before checking.
        App.settle();
        assertNull(shadowOf(index).getLastRequestedPermission());
        choose(0, 0);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.settle();
        // Only the positive button requests the permission, using code 2.
        assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoAppForChooserWallpaperIsWrittenDirectlyAndToastedOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities makes startActivity throw when nothing resolves the intent, so the
        // chooser cannot start and the index sets the wallpaper through WallpaperManager.
        shadowOf(app).checkActivities(true);
        // A wallpaper change that the app did not cause shows no toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        App.settle();
        assertEquals(0, ShadowToast.shownToastCount());
        choose(2, 0);
        // The photo was set directly as the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        App.settle();
        // Two change broadcasts after one set give one toast, so a toast is owed once per set.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoAppForChooserAlternativeHandlerOpens() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).checkActivities(true);
        ResolveInfo picker = new ResolveInfo();
        // A fake picker activity now answers ACTION_SET_WALLPAPER, so hasAlternativeHandler() is
        // true.
        picker.activityInfo = shadowOf(app.getPackageManager()).addActivityIfNotPresent(new android.content.ComponentName("picker", "picker.Pick"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        choose(2, 0);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(index).getNextStartedActivity().getAction());
        // With a handler available, the app writes no wallpaper itself.
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void shareOffersAssetUriOfThatPhoto() {
        // Cell 1 shares photo_2.jpg through the app's content provider URI, inside a chooser.
        choose(1, 1);
        Intent send = shadowOf(index).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.mivorio.dev741887.app967338.provider.FileAssetProvider/Gallery200950/gallery_0/photo_2.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
