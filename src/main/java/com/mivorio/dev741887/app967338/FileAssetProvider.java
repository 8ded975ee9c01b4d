/*
 * Serves bundled asset files through content URIs. The URI path minus its leading slash is used as
 * the asset name. openAssetFile and openTypedAssetFile return an AssetFileDescriptor for that
 * asset, and query returns a one-row metadata cursor. openFile, insert, update and delete do
 * nothing. Every URI reports image/jpeg. AssetManager.openFd raises IOException for assets stored
 * compressed, and such assets end up as FileNotFoundException here.
 */
package com.mivorio.dev741887.app967338;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Set once in onCreate; every open and query reads assets through it.
     */
    private AssetManager assetManager;

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // The URI path keeps its leading slash, so substring(1) turns
        // "/Gallery200950/gallery_0/cat.jpg" into the asset name. An IOException from openFd,
        // including a missing asset, is swallowed and reported as the FileNotFoundException below.
        String path = uri.getPath();
        if (path != null && !path.isEmpty()) {
            try {
                return assetManager.openFd(path.substring(1));
            } catch (IOException e) {
            }
        }
        throw new FileNotFoundException(getErrorMessage(uri));
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Same lookup as openAssetFile; the MIME filter and the options bundle are not consulted.
        String path = uri.getPath();
        if (path != null && !path.isEmpty()) {
            try {
                return assetManager.openFd(path.substring(1));
            } catch (IOException e) {
            }
        }
        throw new FileNotFoundException(getErrorMessage(uri));
    }

    private static String getErrorMessage(Uri uri) {
        // Builds the message through the application singleton rather than this provider's own
        // context.
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The two asset open methods above are overridden directly, so they do not route through
        // this method.
        return null;
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A size of 0 stands for an unknown length, either because opening failed or because the
        // asset is empty, and the SIZE column is then left out.
        long fileSize = 0;
        String path = uri.getPath();
        if (path != null && !path.isEmpty()) {
            try {
                // The descriptor is opened only to read its length and is closed at once.
                AssetFileDescriptor assetFd = assetManager.openFd(path.substring(1));
                if (assetFd != null) {
                    fileSize = assetFd.getLength();
                    try {
                        assetFd.close();
                    } catch (IOException e) {
                    }
                }
            } catch (IOException e) {
            }
        }
        final String[] columns;
        if (fileSize == 0) {
            columns = new String[] { OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
        } else {
            columns = new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
        }
        final MatrixCursor cursor = new MatrixCursor(columns);
        if (fileSize == 0) {
            // The projection is ignored. Each query returns exactly one row whose display name and
            // data column are both the last path segment, for example "cat.jpg".
            cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
        } else {
            cursor.addRow(new Object[] { uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment() });
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Matches the fixed MIME column in query, whatever the asset's actual format.
        return "image/jpeg";
    }

}
