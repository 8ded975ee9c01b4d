/*
 * Shows a grid of photo thumbnails from bundled assets and lets the user open one, share it or set
 * it as wallpaper. setActivityLayout sizes square cells from the display and wires up
 * PhotoIndexAdapter. Its ThumbnailHolder sends taps to onItemClick and builds a context menu whose
 * item ids are adapter positions. onContextItemSelected maps a position to an asset path through
 * getAssetPath, then either shares it through a content URI naming FileAssetProvider or, after the
 * storage permission check, passes it to setAsWallpaper. The chooser route copies the asset into
 * public Pictures, registers it with MediaStore and offers ACTION_ATTACH_DATA; the direct routes
 * stream the asset to WallpaperManager, and WallpaperReceiver shows the success toast.
 */
package com.mivorio.dev741887.app967338;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery200950 extends MivorioActivity implements ItemClickListener {

    /**
     * Static so the static nested ThumbnailHolder can read them. wallpaperEnabled is fixed from
     * FeatureFlags when the class loads, and shareEnabled is only assigned here.
     */
    private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
    private static boolean shareEnabled = true;

    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    protected RecyclerView recyclerView;
    PhotoIndexAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * -1 means not read yet; onCreate fills it from LayoutConfig only while it is still -1.
     */
    int layoutConfig = -1;

    private int refCount = -1;

    /**
     * Set just before a direct setStream call. Cleared by WallpaperReceiver after it shows the
     * success toast, or by the IOException handlers.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    private int itemWidth = 0;
    private int spanCount = 0;

    /**
     * 1 selects a grid with spacing decoration; 0 or any other value selects a single-column list.
     * Nothing in this class changes it from 1.
     */
    private int layoutType = 1;

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery200950_activity_title);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, giving each instance one registration and
        // one removal.
        final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperFilter);
        if (layoutConfig == -1) {
            layoutConfig = LayoutConfig.get(this);
        }
        setActivityLayout();
    }

    private void setActivityLayout() {
        setToolbarTitle(R.string.Gallery200950_activity_title);
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Cells start at a third of the shorter side; the column count is then rounded up and
            // the width recomputed so the columns fill the screen width. On 1000x1600, 333 gives
            // 1000/333 = 3 columns, 3 < 3.003 bumps that to 4, and each cell becomes 1000/4 = 250.
            // On 1080x1920 it stays at 3 columns of 360.
            itemWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / itemWidth;
            if (spanCount < (double) display.getWidth() / itemWidth) {
                spanCount++;
            }
            itemWidth = display.getWidth() / spanCount;
            recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);
            // The adapter receives the computed cell width as its square thumbnail size, and this
            // activity as its click listener.
            adapter = new PhotoIndexAdapter(this, itemWidth, this);
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0f));
            }
            recyclerView.setAdapter(adapter);
        }
        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        // Runs even when the recycler view is absent; onDelayedAdLoad repeats this same load
        // later.
        AdLoader.loadContentAd(this, contentAdLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdLoader.loadContentAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        // The item id carries the adapter position set in onCreateContextMenu. At NO_POSITION no
        // row action applies.
        if (item.getItemId() != RecyclerView.NO_POSITION) {
            // Group ids match those added in ThumbnailHolder.onCreateContextMenu: 1 is wallpaper
            // and 3 is share. Group 2 is consumed with no action.
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // The position is stored before any permission request, because
                        // onRequestPermissionsResult receives only the request code and needs
                        // pendingItemId to know which photo to apply.
                        requestCode = 2;
                        pendingItemId = item.getItemId();
                        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                                "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            // When Android says a rationale should be shown, a dialog explains the
                            // need first and only its OK button issues the request. Cancel leaves
                            // the wallpaper unchanged.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Gallery200950.this,
                                                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            } else {
                                // Same code 2 that onRequestPermissionsResult matches.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                            }
                        } else {
                            // Permission already held, so the wallpaper is applied immediately.
                            setAsWallpaper(pendingItemId);
                        }
                    }
                    handled = true;
                    break;
                case 2:
                    handled = true;
                    break;
                case 3:
                    if (shareEnabled) {
                        final Intent intent;
                        if (shareEnabled) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            // Uses the same position-to-asset mapping as the wallpaper path; an
                            // empty array entry means no chooser is started.
                            final String path = getAssetPath(item.getItemId());
                            if (path != "") {
                                // FileAssetProvider strips the leading slash from this URI's path,
                                // so the path appended here is exactly the asset name it opens.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev741887.app967338.provider.FileAssetProvider/" + path));
                                intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                intent = null;
                            }
                        } else {
                            intent = null;
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    handled = true;
                    break;
            }
        }
        if (!handled) {
            // Items not handled above, including those whose id is NO_POSITION, go to the base
            // activity.
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    /**
     * Read by the rationale dialog's OK listener when it issues the permission request.
     */
    int requestCode;
    private int pendingItemId;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        switch (requestCode) {
            case 2:
                // An empty results array, which Android delivers when the request is interrupted,
                // is treated like a denial and nothing happens.
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingItemId);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, results);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Indexes Gallery200950_photo_files with an adapter position, which counts entries of the
     * adapter's Gallery200950_photo_index_files array, so both arrays are read by the same index.
     * A position past the end throws ArrayIndexOutOfBoundsException. An empty entry maps to "",
     * which every caller treats as no file.
     */
    private String getAssetPath(final int itemPosition) {
        final Resources res = getResources();
        final String[] files = res.getStringArray(R.array.Gallery200950_photo_files);
        return !"".equals(files[itemPosition]) ? "Gallery200950/gallery_0/" + files[itemPosition] : "";
    }

    private void setAsWallpaper(final int itemPosition) {
        if (!wallpaperEnabled) {
            return;
        }
        // The asset is streamed straight into WallpaperManager only before Gingerbread, and only
        // when WallpaperHelper does not prefer a chooser. Every other case goes through
        // showSetAsChooser.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.prefersChooser()) {
            String src = getAssetPath(itemPosition);
            if (src != "") {
                try (InputStream is = getResources().getAssets().open(src)) {
                    // Set before setStream so that the wallpaper-changed broadcast produces the
                    // success toast. An IOException clears it and shows the failure toast instead.
                    wallpaperPending = true;
                    WallpaperManager.getInstance(this).setStream(is);
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            showSetAsChooser(itemPosition);
        }
    }

    private void showSetAsChooser(final int itemPosition) {
        if (!wallpaperEnabled) {
            return;
        }
        final String src = getAssetPath(itemPosition);
        if (src != "") {
            // The asset is first copied to a real file in public Pictures, so that
            // getMediaUriForFile can find or register a MediaStore entry for it.
            final Uri uri = saveImageToPictures(itemPosition, wallpaperEnabled);
            Uri wallpaperUri = getMediaUriForFile(this, new File(uri.getPath()));
            // A null MediaStore URI means no file exists at the copied path, and nothing is
            // launched.
            if (wallpaperUri != null) {
                final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(wallpaperUri, "image/*");
                intent.putExtra("mimeType", "image/*");

                // The grant flags let the chosen app read and write the MediaStore item named by
                // the intent's data URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Intent chooseFromApps = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                chooseFromApps.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();
                try {
                    startActivity(chooseFromApps);
                    return;
                } catch (ActivityNotFoundException e) {
                    // When no activity handles the chooser, WallpaperHelper's alternative handler
                    // is tried first. Otherwise the code falls back to the same direct stream that
                    // setAsWallpaper uses.
                    if (WallpaperHelper.hasAlternativeHandler()) {
                        WallpaperHelper.startAlternativeHandler(this);
                    } else {
                        // No chooser available: set the wallpaper directly
                        try {
                            if (src != "") {
                                try (InputStream is = getResources().getAssets().open(src)) {
                                    wallpaperPending = true;
                                    WallpaperManager.getInstance(this).setStream(is);
                                    getActivityTitleForAnalytics();
                                } catch (IOException ioe) {
                                    wallpaperPending = false;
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

    /**
     * Looks up the image row by absolute path in the DATA column and returns its content URI, for
     * example EXTERNAL_CONTENT_URI/42 for id 42. With no row, an existing file is inserted with
     * only its path set; a missing file gives null.
     */
    private static Uri getMediaUriForFile(Context context, File file) {
        final String filePath = file.getAbsolutePath();
        final ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[] {filePath}, null);
        // The cursor is closed on both the found and the not-found routes.
        if ((cursor != null) && (cursor.moveToFirst())) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, filePath);
            return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    private Uri saveImageToPictures(int itemPosition, boolean isWallpaper) {
        Uri source = null;
        final String src = getAssetPath(itemPosition);
        Uri uri = null;
        if (src != "") {
            source = Uri.parse(src);
            if (source != null) {
                String name = source.getLastPathSegment();
                // The extension keeps its dot: "cat.png" gives ".png".
                String ext = name.substring(name.lastIndexOf("."));

                // For wallpapers only the base name changes, so "cat.png" is saved as
                // wallpaper.png, or as wallpaper1.png if that file already exists.
                if (isWallpaper) {
                    boolean useDefault = name == null || "".equals(name);
                    if (useDefault) {
                        name = "wallpaper";
                        ext = ".jpg";
                    } else {
                        ext = name.substring(name.lastIndexOf("."));
                        name = "wallpaper";
                    }
                } else {
                    boolean useDefault = name == null || "".equals(name);
                    if (useDefault) {
                        name = "image";
                        ext = ".jpg";
                    }
                }

                File picturesDir;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // A fixed subfolder of the public Pictures directory; the pre-Froyo branch
                    // builds the same layout by hand under the external storage root.
                    picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Funny Wallpaper HD");
                } else {
                    picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Funny Wallpaper HD");
                }
                if (!picturesDir.exists()) {
                    // Creates the folder on first use, including any missing parents.
                    picturesDir.mkdirs();
                }

                String folder = picturesDir.getAbsolutePath();
                String newFilePath = null;
                if (folder != null) {
                    newFilePath = buildUniqueFilePath(folder, name, ext);
                }
                File newFile = null;
                if (newFilePath != null) {
                    uri = Uri.parse(newFilePath);
                    if (uri != null) {
                        newFile = new File(uri.getPath());
                    }
                }
                if (newFile != null) {
                    try {
                        AssetFileDescriptor assetFd = getResources().getAssets().openFd(src);
                        copyDescriptorToFile(assetFd, newFile);

                        // getMediaUriForFile does not wait for this scan; if no row exists yet, it
                        // inserts one itself.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(uri);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Removes the partly written file when the copy fails.
                        newFile.delete();
                    }
                }
            }
        }
        // Null only when the asset path is empty. The Uri is returned even if the copy threw, but
        // the partial file is deleted, so getMediaUriForFile finds nothing and nothing is launched.
        return uri;
    }

    private static String buildUniqueFilePath(String folder, String name, String ext) {
        String testPath = name + ext;
        int suffix = 0;
        File testFile = new File(folder, testPath);
        while (testFile.exists()) {
            suffix++;
            testPath = name + suffix + ext;
            testFile = new File(folder, testPath);
        }
        return "file://" + folder + File.separator + testPath;
    }

    /**
     * Streams the descriptor's bytes through buffered streams 8 KB at a time. Errors are logged
     * and rethrown so that saveImageToPictures can delete the target file.
     */
    private static void copyDescriptorToFile(AssetFileDescriptor descriptor, File outputFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(descriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
            int size;
            while ((size = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, size);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Input is closed before output. Closing the buffered output flushes its last bytes,
            // and a failure while closing is rethrown as well.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
                throw ioe;
            }
        }
    }

    /**
     * A non-static inner class so it can read and clear the activity's wallpaperPending flag.
     * Wallpaper changes that were not started through a direct setStream call show no toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Gallery200950.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery200950.this.wallpaperPending = false;
            }
        }

    }

    /**
     * Lists one thumbnail per entry of Gallery200950_photo_index_files, each drawn in a square
     * cell of thumbnailSize pixels.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {

        private ImageLoader imageLoader = null;
        int filesArrayRes = R.array.Gallery200950_photo_index_files;
        Resources resources;
        String[] files;

        private final LayoutInflater inflater;

        private int thumbnailSize;
        private ItemClickListener clickListener;

        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener listener;

            public ThumbnailHolder(View itemView, int size, ItemClickListener clickListener) {
                super(itemView);
                listener = clickListener;
                itemView.setOnClickListener(this);
                // The long-press menu is attached only when at least one action is enabled, so
                // with both disabled no menu appears.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a square thumbnail whose side is the computed cell width.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                }
            }

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getAdapterPosition can be NO_POSITION during a layout change, and
                    // onItemClick passes that value on unchanged.
                    listener.onItemClick(getAdapterPosition());
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each menu item's id, which onContextItemSelected reads
                // back.
                final int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }

        }

        public PhotoIndexAdapter(Context context, int itemWidth, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance(context);
            resources = context.getResources();
            files = resources.getStringArray(filesArrayRes);
            thumbnailSize = itemWidth;
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return files.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailHolder(rowView, thumbnailSize, clickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;
            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                // Thumbnails load from the same gallery_0 asset folder as the full images, but
                // take their names from the index array.
                final String path = "Gallery200950/gallery_0/" + files[position];
                final ImageLoadCallback callback = new ImageLoadCallback(thumbnailHolder.thumbnail, path);
                // The view is tagged with the path being loaded. When loadDrawable returns a
                // cached drawable, it is shown at once and the tag is cleared.
                thumbnailHolder.thumbnail.setTag(path);
                BitmapDrawable cachedResult = imageLoader.loadDrawable(path, callback);
                if (cachedResult != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(cachedResult);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

    }

    @Override
    public final void onItemClick(int itemPosition) {
        try {
            // The detail activity class is resolved by name at run time. If it is absent,
            // ClassNotFoundException is swallowed and the tap does nothing.
            Class<? extends MivorioActivity> contentActivityClass = (Class<? extends MivorioActivity>)Class.forName("com.mivorio.dev741887.app967338.Gallery200950_Content");
            Intent intent = new Intent(this, contentActivityClass);
            // CLEAR_TOP clears any activities above an existing detail instance in the task; the
            // tapped position travels in the "index_position" extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", itemPosition);
            ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

}
