/*
 * Binds a layout with a SuperButton, an edit text and a ListView under a LinearLayout root, and
 * exposes them as final fields. inflate hands the new root to bind, which checks the three IDs in
 * order and throws a NullPointerException naming the first one not found. A partly filled binding
 * is never returned.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperButton;

public final class ActivityDeveloperOpenWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnAdd;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ListView listView;

  private ActivityDeveloperOpenWebBinding(@NonNull LinearLayout rootView,
      @NonNull SuperButton btnAdd, @NonNull AppCompatEditText etInput, @NonNull ListView listView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etInput = etInput;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperOpenWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperOpenWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies LayoutParams; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_developer_open_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperOpenWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both btn_add and list_view are absent, the message names btn_add.
      id = R.id.btn_add;
      SuperButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // Also throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new ActivityDeveloperOpenWebBinding((LinearLayout) rootView, btnAdd, etInput,
          listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
