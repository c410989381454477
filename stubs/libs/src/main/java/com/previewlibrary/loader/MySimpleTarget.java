// Stand-in for the image preview library (com.previewlibrary, not served by any registry): told by the image loader how loading ended.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

public abstract class MySimpleTarget {
    public abstract void onResourceReady();

    public abstract void onLoadFailed(Drawable errorDrawable);
}
