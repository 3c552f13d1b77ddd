/*
 * Long-click callback with the view, position and item, returning a boolean to its caller.
 */
package com.chat.store.interfaces;

import android.view.View;

public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(View view, int position, T item);
}
