package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the banner library's image loader (com.youth.banner 1.4.x): shows one image path in
 * the page view (an ImageView) that the Banner made for it.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, View view);
}
