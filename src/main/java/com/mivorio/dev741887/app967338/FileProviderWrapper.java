/*
 * Subclasses the support FileProvider without adding any behavior.
 */
package com.mivorio.dev741887.app967338;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
