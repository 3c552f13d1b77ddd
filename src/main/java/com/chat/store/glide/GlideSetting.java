/*
 * Configures Glide for the app. It sets a 10 MiB memory cache (10 * 1024 * 1024 = 10,485,760
 * bytes) and a disk cache under the external files cache/image directory. It also sets one light
 * gray rounded drawable as the default placeholder and error image.
 */
package com.chat.store.glide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.chat.store.utils.DpUtil;

import java.io.File;

public class GlideSetting extends AppGlideModule {
    /**
     * Returning false stops Glide from scanning the manifest for module declarations, so the
     * configuration comes from this module.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
        File directory = context.getExternalFilesDir("/cache/image");
        // normal stays true when the directory already exists, and otherwise takes the result of
        // mkdirs, so it records whether the directory can be used.
        boolean normal = true;
        if (!directory.exists()) {
            normal = directory.mkdirs();
        }
        // Set limit memory.
        builder.setMemoryCache(new LruResourceCache(10 * 1024 * 1024L));
        // If creating the directory fails, no disk cache is set here and Glide keeps its own
        // default; 1024 * 1024 * 1024 is 1,073,741,824 bytes.
        if (normal)
            // Set limit disk cache.
            builder.setDiskCache(new DiskLruCacheFactory(directory.getAbsolutePath(), 1024 * 1024 * 1024L));
        // Set default option.
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setColor(Color.parseColor("#EDEDED"));
        placeholder.setSize(DpUtil.px(80f), DpUtil.px(80f));
        placeholder.setCornerRadius(DpUtil.px(3f));
        // One drawable serves as both placeholder and error image, so a failed load looks the same
        // as one still in progress.
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
        );
    }
}
