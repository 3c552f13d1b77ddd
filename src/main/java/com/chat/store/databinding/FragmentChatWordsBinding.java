/*
 * Binds the fragment_chat_words layout, whose LinearLayout root holds a SuperButton and a
 * RecyclerView, into one holder. Callers go through inflate, which inflates the layout and calls
 * bind, or call bind on an existing tree. bind checks btn_add and then recycler_view, and throws
 * naming the first absent id.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperButton;

public final class FragmentChatWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnAdd;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentChatWordsBinding(@NonNull LinearLayout rootView, @NonNull SuperButton btnAdd,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflated detached. Attaching happens through addView only when attachToParent is true,
   * and then parent must be non-null.
   */
  @NonNull
  public static FragmentChatWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatWordsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_add;
      SuperButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root is cast to LinearLayout, which fails
      // with ClassCastException for any other root type.
      return new FragmentChatWordsBinding((LinearLayout) rootView, btnAdd, recyclerView);
    }
    // getResourceName supplies the readable package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
