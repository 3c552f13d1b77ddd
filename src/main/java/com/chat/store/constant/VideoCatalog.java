/*
 * Lint-checked set of the three allowed video catalog strings; unlike ImageCatalog, it has no
 * avatar entry.
 */
package com.chat.store.constant;

import androidx.annotation.StringDef;

@StringDef({VideoCatalog.DYNAMIC, VideoCatalog.PERSONAL, VideoCatalog.IM})
public @interface VideoCatalog {
    String DYNAMIC = "video/dynamic";
    String PERSONAL = "video/personal";
    String IM = "video/im";
}
