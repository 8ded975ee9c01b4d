/*
 * Shows the gallery's bundled asset photos in a swipeable pager and lets the user toggle captions,
 * share the current photo or set it as wallpaper. The pager adapter builds one viewer fragment per
 * entry of the photo-file array and keeps weak references to the live fragments, so a caption
 * toggle can reach pages already on screen. Sharing copies the asset into private storage and
 * passes a file-provider URI to a chooser. Setting a wallpaper first checks storage permission,
 * then either exports the asset to the public Pictures folder and hands it to another app, or
 * streams it straight to WallpaperManager. A receiver registered for the activity's lifetime turns
 * the wallpaper-changed broadcast into a success toast, but only while a direct set is pending.
 */
package com.mivorio.dev741887.app967338;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery200950_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    private int storageRequestCode;
    int currentIndex = -1;
    /**
     * While true, onCreate opens the pager on the page given by the launching intent's
     * "index_position" extra.
     */
    private boolean useIntentIndex = true;
    /**
     * Read once when the activity is constructed; it gates the wallpaper menu entries and both
     * wallpaper paths.
     */
    private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * True only from the start of a direct setStream until the receiver shows its toast, so
     * wallpaper changes made while nothing is pending show no toast.
     */
    private boolean wallpaperPending = false;
    /**
     * Starts out equal to captionsEnabled; onCreate and onRestoreInstanceState replace it with the
     * saved "CaptionState" value, and getItem passes it to each new page.
     */
    private boolean captionsShown = captionsEnabled;
    private ImageLoader imageLoader;

    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    /**
     * Swaps each unpinned detail style for its pinned counterpart, for example UnpinnedNoImage
     * becomes PinnedNoImage, and returns every other style unchanged.
     */
    protected int getDetailOverridesResId() {
        int detailOverridesResId = super.getDetailOverridesResId();
        if (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        return detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage ? R.style.DetailOverrides_PinnedNoImage : detailOverridesResId;
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    protected boolean isDetailActivity() {
        return true;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery200950_activity_title);
    }

    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Gallery200950_activity_title);
        if (savedInstanceState != null) {
            // The saved flag defaults to true when the bundle lacks the key.
            this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsShown = this.captionsEnabled;
        }
        this.imageLoader = ImageLoader.getInstance(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        // The adapter must be set on the pager before the starting page is chosen below.
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = findViewById(R.id.pager);
        // The gap between pages is 16dp; at density 2.0 that is 32 px.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        if (this.useIntentIndex) {
            int index = -1;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                index = extras.getInt("index_position", -1);
            }
            // A missing extra reads as -1, and the pager then stays on its default page.
            if (index != -1) {
                this.pager.setCurrentPage(index, false);
            }
        }
        AdLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    /**
     * Copies the asset into the private files directory under the current time in milliseconds
     * plus the asset's own extension, so an asset ending in ".png" becomes "<millis>.png". It
     * returns an intent that carries a content URI for that copy, or null when sharing is off, the
     * position has no photo, or any step of the copy or URI lookup throws.
     */
    private Intent createShareIntent(int position) {
        if (this.shareEnabled) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                String extension = photoPath.substring(photoPath.lastIndexOf("."));
                File originPhoto = new File(getFilesDir(), System.currentTimeMillis() + extension);
                try (InputStream in = getAssets().open(photoPath);
                     OutputStream out = new FileOutputStream(originPhoto)) {
                    byte[] buf = new byte[1024];
                    while (true) {
                        // Copies in 1024-byte chunks and stops at the first read that returns 0 or
                        // -1.
                        int len = in.read(buf, 0, 1024);
                        if (len <= 0) {
                            break;
                        }
                        out.write(buf, 0, len);
                    }
                    // The authority is the package name followed by ".provider"; the receiving app
                    // reads the photo through the content URI this produces.
                    Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", originPhoto);
                    // The read grant lets the chosen app read the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    return shareIntent;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser titled from share_using. A null from createShareIntent
     * is passed on, and callers then skip starting any activity.
     */
    private Intent createShareChooser(int position) {
        if (this.shareEnabled) {
            Intent shareIntent = createShareIntent(position);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Maps a pager position to an asset path. For example, position 2 with the array entry "c.jpg"
     * gives "Gallery200950/gallery_0/c.jpg". An out-of-range position or an empty entry gives an
     * empty string, which every caller checks before opening the asset.
     */
    private String getPhotoPath(int position) {
        String[] photoFiles = getResources().getStringArray(R.array.Gallery200950_photo_files);
        if (position < 0 || position >= photoFiles.length || "".equals(photoFiles[position])) {
            return "";
        }
        return "Gallery200950/gallery_0/" + photoFiles[position];
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for that position, or creates
     * one. The bounds check lets callers pass position + 1 on the last page without failing.
     */
    private void applyPhotoState(int position, boolean visible, boolean animated) {
        if (position >= 0 && position < this.pagerAdapter.getCount()) {
            PhotoViewerFragment viewerFragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, position);
            if (viewerFragment != null) {
                viewerFragment.setCaptionsVisible(visible, animated);
            }
        }
    }

    /**
     * During a swipe both the page at position and the next one can be on screen, so both get the
     * current caption state without animation.
     */
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        applyPhotoState(position, this.captionsShown, false);
        applyPhotoState(position + 1, this.captionsShown, false);
    }

    public final void onPageSelected(int position) {
        this.pager.currentPageView = null;
        applyPhotoState(position, this.captionsShown, false);
    }

    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Caption and wallpaper entries come from the inflated menu and are removed when their feature
     * is off. The share entry is added here instead and kept in the toolbar as an icon.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            MenuItem shareMenuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareMenuItem != null) {
                // SHOW_AS_ACTION_ALWAYS keeps share in the toolbar.
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareMenuItem != null) {
                    shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.captions:
                // The current page animates its caption change. The loop then updates every other
                // live page without animation, skipping the current one because it was just
                // handled.
                this.captionsShown = !this.captionsShown;
                int position = this.pager.getCurrentItem();
                applyPhotoState(position, this.captionsShown, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    Fragment fragment = null;
                    // Pages that were destroyed or garbage-collected give a null fragment and are
                    // skipped; pages created later read the new captionsShown in getItem.
                    WeakReference<Fragment> reference = this.pagerAdapter.fragments.get(i);
                    if (reference != null) {
                        fragment = reference.get();
                    }
                    PhotoViewerFragment viewerFragment = (PhotoViewerFragment) fragment;
                    if (!(i == position || viewerFragment == null)) {
                        viewerFragment.setCaptionsVisible(this.captionsShown, false);
                    }
                }
                return true;
            case R.id.set_as_wallpaper:
                setWallpaperWithPermission();
                return true;
            case R.id.share:
                Intent shareIntent = createShareChooser(this.pager.getCurrentItem());
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Has three outcomes. If storage permission is held, the wallpaper is set at once. If a
     * rationale is due, a dialog explains why, and its OK button makes the request. Otherwise the
     * request is made directly. In both request cases the result arrives in
     * onRequestPermissionsResult under code 2.
     */
    private void setWallpaperWithPermission() {
        // Request code 2 must match the literal in the else branch and the check in
        // onRequestPermissionsResult.
        this.storageRequestCode = 2;
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            setWallpaper(this.pager.getCurrentItem());
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // One listener serves both dialog buttons; it tells them apart with the which
            // argument.
            showAlertDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    // Any button but the positive one closes the prompt without requesting the
                    // permission.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        ActivityCompat.requestPermissions(Gallery200950_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery200950_Content.this.storageRequestCode);
                    }
                }
            });
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
        }
    }

    private void showAlertDialog(String message, DialogInterface.OnClickListener listener) {
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    /**
     * Only request code 2 is handled here, and any other code goes to the superclass. On a grant,
     * the wallpaper comes from the page shown when the result arrives. A denial, or an empty
     * result array from a cancelled request, does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setWallpaper(this.pager.getCurrentItem());
        }
    }

    /**
     * The context menu's entries are told apart by group id, 1 for wallpaper and 3 for share,
     * while every item id is 0; onContextItemSelected switches on that group id.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    public boolean onContextItemSelected(MenuItem item) {
        Intent shareIntent;
        int selectedItem = this.pager.getCurrentItem();
        if (selectedItem != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (this.wallpaperEnabled) {
                        setWallpaperWithPermission();
                    }
                    return true;
                case 2:
                    return true;
                case 3:
                    if (this.shareEnabled && (shareIntent = createShareChooser(selectedItem)) != null) {
                        startActivity(shareIntent);
                    }
                    return true;
            }
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Picks a path. From Gingerbread up, or when prefersChooser() is true, the photo goes to
     * another app through setWallpaperViaIntent. Otherwise the asset is streamed to
     * WallpaperManager here, and the wallpaper-changed broadcast confirms it.
     */
    private void setWallpaper(int position) {
        if (this.wallpaperEnabled) {
            // From Gingerbread up, or whenever prefersChooser() is true, the image is handed to
            // another app. The direct setStream path below runs only otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                setWallpaperViaIntent(position);
                return;
            }
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                try (InputStream is = getResources().getAssets().open(photoPath)) {
                    // Set before the write so that WallpaperChangeReceiver can confirm success. An
                    // IOException clears it and shows a failure toast instead.
                    this.wallpaperPending = true;
                    WallpaperManager.getInstance(this).setStream(is);
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * First exports the asset into public Pictures and resolves a MediaStore content URI for the
     * exported file. It then offers that URI to any app that accepts ACTION_ATTACH_DATA. If no app
     * can take it, it tries the alternative handler, and failing that it sets the wallpaper
     * directly, just as setWallpaper does on older builds.
     */
    private void setWallpaperViaIntent(int position) {
        if (this.wallpaperEnabled) {
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                Uri imageUri = getMediaStoreUri(this, new File(exportPhotoFile(position, this.wallpaperEnabled).getPath()));
                if (imageUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The chosen app gets read and write grants on the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // The chooser is started in a new task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                        return;
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.hasAlternativeHandler()) {
                            WallpaperHelper.startAlternativeHandler(this);
                        } else {
                            // No app can take the image, so set the wallpaper directly
                            try {
                                if (photoPath != "") {
                                    try (InputStream is = getResources().getAssets().open(photoPath)) {
                                        this.wallpaperPending = true;
                                        WallpaperManager.getInstance(this).setStream(is);
                                        getActivityTitleForAnalytics();
                                    } catch (IOException ioe) {
                                        this.wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException ne) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks for a MediaStore image row whose DATA column equals the file's absolute path. If one
     * is found, it appends the row's _ID to the images URI, so id 42 gives ".../images/media/42".
     * Otherwise, if the file exists, it inserts a new row holding only that path and returns the
     * insert's URI. If the file does not exist either, it returns null. The cursor is closed on
     * both branches.
     */
    private static Uri getMediaStoreUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID))));
            cursor.close();
            return uri;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, filePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    /**
     * Copies the asset into the public Pictures folder under a unique name and asks the media
     * scanner to index it. For wallpaper the base name is always "wallpaper", so repeated exports
     * give wallpaper.jpg, wallpaper1.jpg and so on. The URI is returned even when the copy throws,
     * but the partial file is deleted, so getMediaStoreUri finds nothing and nothing is offered.
     */
    private Uri exportPhotoFile(int position, boolean isWallpaper) {
        String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            Uri assetUri = Uri.parse(photoPath);
            if (assetUri != null) {
                String baseName;
                String assetFileName = assetUri.getLastPathSegment();
                String extension = assetFileName.substring(assetFileName.lastIndexOf("."));
                // The only caller passes wallpaperEnabled, which is true at that point, so the
                // base name is always "wallpaper" there.
                if (isWallpaper) {
                    if (assetFileName == null || "".equals(assetFileName)) {
                        baseName = "wallpaper";
                        extension = ".jpg";
                    } else {
                        baseName = "wallpaper";
                        extension = assetFileName.substring(assetFileName.lastIndexOf("."));
                    }
                } else if (assetFileName == null || "".equals(assetFileName)) {
                    baseName = "image";
                    extension = ".jpg";
                } else {
                    baseName = assetFileName;
                }
                File picRoot;
                // The public Pictures API needs Froyo. Older builds assemble the same Pictures
                // subfolder path by hand from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    picRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Funny Wallpaper HD");
                } else {
                    picRoot = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Funny Wallpaper HD");
                }
                if (!picRoot.exists()) {
                    picRoot.mkdirs();
                }
                File file = null;
                String localDestFileUrl = picRoot.getAbsolutePath();
                if (localDestFileUrl != null) {
                    localDestFileUrl = uniqueFileUrl(localDestFileUrl, baseName, extension);
                }
                Uri fileUri = null;
                if (localDestFileUrl != null) {
                    fileUri = Uri.parse(localDestFileUrl);
                    if (fileUri != null) {
                        file = new File(fileUri.getPath());
                    }
                }
                if (file != null) {
                    try {
                        // openFd works only for assets stored uncompressed in the package. A
                        // compressed asset throws an IOException, which deletes the target file
                        // below.
                        copyStream(getResources().getAssets().openFd(photoPath), file);
                        // The scan is requested asynchronously, so getMediaStoreUri may find no
                        // row yet and then insert one itself.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        file.delete();
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    // Appends a counter to the base name until no file of that name exists
    private static String uniqueFileUrl(String directoryPath, String baseName, String extension) {
        String name = baseName + extension;
        File where = new File(directoryPath, name);
        int number = 0;
        while (where.exists()) {
            number++;
            name = baseName + number + extension;
            where = new File(directoryPath, name);
        }
        return "file://" + directoryPath + File.separator + name;
    }

    /**
     * Copies the asset to the file in 8 KB blocks until read returns -1. On any failure it closes
     * whichever streams were opened and rethrows the original throwable. An IOException raised
     * while closing replaces it.
     */
    private static void copyStream(AssetFileDescriptor assetFile, File outputFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] data = new byte[8192];
            in = new BufferedInputStream(assetFile.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outputFile));
            while (true) {
                int count = in.read(data);
                if (count == -1) {
                    break;
                }
                out.write(data, 0, count);
            }
        } catch (Throwable th) {
            if (th instanceof IOException) {
                th.printStackTrace();
            }
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            throw th;
        }
        // Closing the buffered output flushes its last block into the file, so skipping this close
        // could leave the copy short.
        try {
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Read back under the same key by both onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", this.captionsShown);
        }
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A bundle without the key restores captions as shown.
            this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the success toast only for a direct set that is pending, then clears the flag, so each
     * direct set produces at most one toast.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        public final void onReceive(Context context, Intent intent) {
            if (Gallery200950_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery200950_Content.this.wallpaperPending = false;
            }
        }
    }

    /**
     * Creates one PhotoViewerFragment per photo-file entry and records each instantiated fragment
     * by position in a weak-reference map. The caption toggle walks that map to reach pages
     * without keeping destroyed fragments alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        // Fragments currently created by the pager, by position
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public final int getCount() {
            // Re-reads the resource array on every call, so the page count always equals the
            // length of the photo-file array.
            return Gallery200950_Content.this.getResources().getStringArray(R.array.Gallery200950_photo_files).length;
        }

        public final Fragment getItem(int position) {
            Resources resources = Gallery200950_Content.this.getResources();
            if (resources != null) {
                String[] photoFiles = resources.getStringArray(R.array.Gallery200950_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Gallery200950_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Gallery200950_photo_captions);
                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    // The title and caption arrays are indexed by the same position, so each must
                    // be at least as long as the photo-file array.
                    return PhotoViewerFragment.newInstance("Gallery200950/gallery_0/" + photoFiles[position], photoTitles[position],
                            photoCaptions[position], Gallery200950_Content.this.captionsShown, Gallery200950_Content.this.imageLoader);
                }
            }
            return null;
        }

        /**
         * Clears the reference but leaves the map entry in place; lookups for that position then
         * get a null fragment.
         */
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> reference = this.fragments.get(position);
            if (reference != null) {
                reference.clear();
            }
        }

        /**
         * Every item is cast to PhotoViewerFragment, and the new reference replaces any earlier
         * one for the same position.
         */
        public final Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment viewerFragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> reference = this.fragments.get(position);
                if (reference != null) {
                    reference.clear();
                }
                this.fragments.put(position, new WeakReference<>(viewerFragment));
            }
            return item;
        }
    }
}
