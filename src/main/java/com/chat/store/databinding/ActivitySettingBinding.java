/*
 * Gives typed access to the four SuperButton entries of the settings layout, which sit under a
 * LinearLayout root. Callers either inflate R.layout.activity_setting, optionally adding it to a
 * parent, or pass an existing root straight to bind. bind checks btn_about, btn_clear_cache,
 * btn_language and btn_logout in that order. It stops at the first one not found and throws with
 * that view's resource name.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperButton;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnAbout;

  @NonNull
  public final SuperButton btnClearCache;

  @NonNull
  public final SuperButton btnLanguage;

  @NonNull
  public final SuperButton btnLogout;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull SuperButton btnAbout,
      @NonNull SuperButton btnClearCache, @NonNull SuperButton btnLanguage,
      @NonNull SuperButton btnLogout) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnClearCache = btnClearCache;
    this.btnLanguage = btnLanguage;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the return value stays the layout root; with true it would be the
    // parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so the shared error path after the labeled block
    // can report it.
    int id;
    missingId: {
      id = R.id.btn_about;
      SuperButton btnAbout = rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_clear_cache;
      SuperButton btnClearCache = rootView.findViewById(id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btn_language;
      SuperButton btnLanguage = rootView.findViewById(id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      SuperButton btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      // Reaching this line means all four lookups succeeded, so every public field is non-null as
      // its annotation states.
      return new ActivitySettingBinding((LinearLayout) rootView, btnAbout, btnClearCache,
          btnLanguage, btnLogout);
    }
    // For instance, a layout lacking btn_language arrives here with id equal to R.id.btn_language
    // and throws a NullPointerException whose message ends in id/btn_language.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
