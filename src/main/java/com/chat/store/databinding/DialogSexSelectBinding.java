/*
 * Gives typed access to the dialog_sex_select layout: a LinearLayout root containing the ll_menu
 * LinearLayout, three option buttons and a cancel button, all of them SuperButton. Instances come
 * only through bind, which callers reach directly or through inflate. bind checks all five ids
 * before it builds the holder.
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

public final class DialogSexSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnCancel;

  /**
   * btnSex0 to btnSex2 map to the ids btn_sex_0 to btn_sex_2 in the same numeric order.
   */
  @NonNull
  public final SuperButton btnSex0;

  @NonNull
  public final SuperButton btnSex1;

  @NonNull
  public final SuperButton btnSex2;

  @NonNull
  public final LinearLayout llMenu;

  private DialogSexSelectBinding(@NonNull LinearLayout rootView, @NonNull SuperButton btnCancel,
      @NonNull SuperButton btnSex0, @NonNull SuperButton btnSex1, @NonNull SuperButton btnSex2,
      @NonNull LinearLayout llMenu) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSex0 = btnSex0;
    this.btnSex1 = btnSex1;
    this.btnSex2 = btnSex2;
    this.llMenu = llMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view. With attachToParent true, the root is added to parent by
   * addView, which needs parent to be non-null.
   */
  @NonNull
  public static DialogSexSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sex_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Ids are checked in the order cancel, sex 0, sex 1, sex 2, menu, and the first absent one is
    // the one reported.
    missingId: {
      id = R.id.btn_cancel;
      SuperButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sex_0;
      SuperButton btnSex0 = rootView.findViewById(id);
      if (btnSex0 == null) {
        break missingId;
      }

      id = R.id.btn_sex_1;
      SuperButton btnSex1 = rootView.findViewById(id);
      if (btnSex1 == null) {
        break missingId;
      }

      id = R.id.btn_sex_2;
      SuperButton btnSex2 = rootView.findViewById(id);
      if (btnSex2 == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = rootView.findViewById(id);
      if (llMenu == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, while llMenu comes from its own lookup of ll_menu, so
      // the two fields are filled independently.
      return new DialogSexSelectBinding((LinearLayout) rootView, btnCancel, btnSex0, btnSex1,
          btnSex2, llMenu);
    }
    // getResourceName maps the numeric id back to its package:type/entry name so the exception
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
