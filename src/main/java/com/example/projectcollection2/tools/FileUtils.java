/*
 * Moves images between bitmaps, files and Uris. saveBitmap writes a PNG into the shared Pictures
 * folder, then asks the media scanner to index it and reports the path. getPathFromUri turns a
 * file or content Uri into a path string, and UriToString is the same call with its arguments in
 * reverse order. Failures are logged through LogUtils instead of being thrown.
 */
package com.example.projectcollection2.tools;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.example.projectcollection2.listener.OnCustomListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Saves bitmap as a PNG into the shared Pictures folder and has the media scanner add it.
     * The callback gets args[0] false (a file path, not a content Uri) and args[1] the path; it
     * is not called when the file cannot be written.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, OnCustomListener listener) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Named by the millisecond clock, so two saves in the same millisecond would share a name.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        // mkdirs is tried only when the folder is missing, and the method stops there if creation
        // fails.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils.e("FileUtils.saveBitmap cannot create " + dir);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.e("FileUtils.saveBitmap failed: " + e);
            // Returning here skips the scan and the callback, so the listener hears only about
            // files that were written.
            return;
        }
        // Scanning makes the new file visible to gallery apps through MediaStore.
        scanFile(context, file.getAbsolutePath());
        if (listener != null) {
            listener.OnCustom(false, file.getAbsolutePath());
        }
    }

    /** The file path behind a content Uri (its _data column), or the path of a file Uri. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            // File Uris carry the path directly, so no query is made.
            return uri.getPath();
        }
        // Asks only for the _data column. A null cursor is allowed, because try-with-resources
        // skips closing null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            LogUtils.e("FileUtils.getPathFromUri failed: " + e);
        }
        // Falls back to the Uri's own string when no row or path was found.
        return uri.toString();
    }

    public static String UriToString(Uri uri, Activity activity) {
        return getPathFromUri(activity, uri);
    }

    public static void scanFile(Context context, String path) {
        // Null MIME types let the scanner infer the type from the file, and a null callback means
        // no completion is reported.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
