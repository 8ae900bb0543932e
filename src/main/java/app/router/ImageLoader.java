/*
 * Static helpers that all lead to load or loadDefault. A null ImageView makes every call do
 * nothing, and a null or empty URL sets the default logo directly, without Glide.
 */
package app.router;

import cn.ld.ldclaw.R;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The app's image loading: a URL into an ImageView through Glide, with the default logo while it
 * loads, when it fails and when there is no URL.
 */
public final class ImageLoader {
    private static final int DEFAULT_ICON = R.mipmap.ic_default_logo;

    public static void load(Context context, String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (url == null || url.isEmpty()) {
            loadDefault(context, imageView);
            return;
        }
        // Glide.with(context) ties the request to that context's lifecycle; the placeholder shows
        // while loading, and the same logo replaces a failed load.
        Glide.with(context).load(url).placeholder(DEFAULT_ICON).error(DEFAULT_ICON).into(imageView);
    }

    /**
     * loadImage and loadIcon make the same call as load; only the names differ.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadIcon(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    /**
     * context is not used here; the resource is set on the view directly.
     */
    public static void loadDefault(Context context, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(DEFAULT_ICON);
        }
    }

    public static void loadDefaultIcon(Context context, ImageView imageView) {
        loadDefault(context, imageView);
    }
}
