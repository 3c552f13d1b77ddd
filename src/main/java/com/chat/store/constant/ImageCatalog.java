/*
 * Android lint checks that any String marked with this annotation is one of the four image catalog
 * values below.
 */
package com.chat.store.constant;

import androidx.annotation.StringDef;

@StringDef({ImageCatalog.DYNAMIC, ImageCatalog.AVATAR, ImageCatalog.PERSONAL, ImageCatalog.IM})
public @interface ImageCatalog {
    String DYNAMIC = "image/dynamic";
    String AVATAR = "image/avatar";
    String PERSONAL = "image/personal";
    String IM = "image/im";
}
