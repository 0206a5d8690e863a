/*
 * Glide wrappers that load a path, URL or Uri into an ImageView, plus a lookup of mipmap ids by
 * name through the application context.
 */
package com.example.projectcollection2.tools.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.projectcollection2.App;

public class GlideUtils {
    /** Loads a file path or URL. */
    public static void loadImage(Context context, String path, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so it stops when an
        // activity context is destroyed.
        Glide.with(context).load(path).into(imageView);
    }

    public static void loadImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }

    /** The id of the mipmap with that name, 0 when there is none. */
    public static int getMipmapId(String name) {
        Context context = App.getContext();
        // Resolves the name at runtime, so a misspelt name yields 0 instead of a build error.
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
