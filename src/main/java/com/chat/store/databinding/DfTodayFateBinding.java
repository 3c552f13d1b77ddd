/*
 * Connects df_today_fate, a LinearLayout holding an AppCompatButton, an AppCompatImageButton and a
 * RecyclerView, to final fields. inflate builds the tree and calls bind. bind checks the three ids
 * in turn and throws on the first missing one, so a returned binding always has all three views.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class DfTodayFateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnChat;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each field is assigned once here. The fields are final and public, so callers read them
   * directly and cannot replace them.
   */
  private DfTodayFateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnChat,
      @NonNull AppCompatImageButton ibClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.ibClose = ibClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfTodayFateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfTodayFateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params. Attaching is done below so that
    // bind works on the layout root.
    View root = inflater.inflate(R.layout.df_today_fate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfTodayFateBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // btn_chat is checked first, so if both btn_chat and ib_close are missing, the message names
    // btn_chat.
    missingId: {
      id = R.id.btn_chat;
      AppCompatButton btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DfTodayFateBinding((LinearLayout) rootView, btnChat, ibClose, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up here as a NullPointerException carrying the resource name, never
    // later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
