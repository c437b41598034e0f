// Stand-in for the app maker's SDK: image loading with Glide.
package com.zzn.geetolsdk.yuanlilib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class ImageLoadUtil {
    private static final ImageLoadUtil INSTANCE = new ImageLoadUtil();

    private ImageLoadUtil() {
    }

    public static ImageLoadUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, ImageView imageView, Object src) {
        Glide.with(context).load(src).into(imageView);
    }

    /** A resource id of 0 means none. */
    public void loadImage(Context context, ImageView imageView, Object src, int placeholderRes, int errorRes, boolean circle) {
        RequestOptions options = new RequestOptions().placeholder(placeholderRes).error(errorRes);
        if (circle) {
            options = options.circleCrop();
        }
        Glide.with(context).load(src).apply(options).into(imageView);
    }
}
