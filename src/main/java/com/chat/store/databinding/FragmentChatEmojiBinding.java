/*
 * Exposes the fragment_chat_emoji layout through typed fields: a FrameLayout root with an
 * AppCompatImageButton and a RecyclerView. inflate builds the tree and delegates to bind. bind
 * requires ib_delete and recycler_view to be present before it constructs the holder, and
 * otherwise throws with the name of the first one missing.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class FragmentChatEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton ibDelete;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentChatEmojiBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton ibDelete, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ibDelete = ibDelete;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the parent lends layout parameters only. addView performs the
   * attach when requested and needs a non-null parent.
   */
  @NonNull
  public static FragmentChatEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatEmojiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // ib_delete is checked before recycler_view, so it is the one named if both are missing.
    missingId: {
      id = R.id.ib_delete;
      AppCompatImageButton ibDelete = rootView.findViewById(id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new FragmentChatEmojiBinding((FrameLayout) rootView, ibDelete, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
