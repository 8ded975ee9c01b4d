/*
 * Tests the app's content provider through ContentResolver, as an outside app would use it. The
 * stream must equal the asset's bytes, and query must give the file name, the size and the
 * image/jpeg type. For a missing asset the query still names the file but has no size column, and
 * opening fails with the app's formatted message.
 */
package com.mivorio.dev741887.app967338;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** Another app opening the URI that the index shares. */
@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {

    /**
     * The provider authority followed by the asset folder; the rest of the path names a file
     * inside it.
     */
    private static final String BASE = "content://com.mivorio.dev741887.app967338.provider.FileAssetProvider/Gallery200950/gallery_0/";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    @Test
    public void servesTheAssetBytesNameSizeAndType() throws Exception {
        Uri uri = Uri.parse(BASE + "photo_3.jpg");
        // App.photo counts from 0, so position 2 is photo_3.jpg.
        byte[] expected = App.photo(2);
        try (InputStream in = resolver.openInputStream(uri)) {
            assertArrayEquals(expected, in.readAllBytes());
        }
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("photo_3.jpg", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(expected.length, cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndexOrThrow("mime_type")));
        }
    }

    @Test
    public void missingAssetHasNoSizeAndFailsToOpenWithMessage() {
        Uri uri = Uri.parse(BASE + "missing.jpg");
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // getColumnIndex returns -1 when the cursor has no such column.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
            assertEquals("missing.jpg", cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
        }
        FileNotFoundException e = assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(uri));
        // The message is R.string.unable_to_open_file formatted with the requested URI.
        assertEquals(app.getString(R.string.unable_to_open_file, uri), e.getMessage());
    }
}
