/*
 * Click callback that gives the clicked view, its position and the item of type T.
 */
package com.chat.store.interfaces;

import android.view.View;

public interface OnItemClickListener<T> {

    void onItemClick(View view, int position, T item);
}
