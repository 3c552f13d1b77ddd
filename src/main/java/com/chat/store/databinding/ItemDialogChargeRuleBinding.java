/*
 * Wraps the item_dialog_charge_rule layout so callers get typed, non-null references to its
 * SuperFrameLayout root and its two text views without searching by id themselves. Both inflate
 * overloads build the view tree and pass it to bind, and bind looks up each required child under
 * the root before building the holder. A view that is already inflated can go straight to bind.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperFrameLayout;

public final class ItemDialogChargeRuleBinding implements ViewBinding {
  @NonNull
  private final SuperFrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemDialogChargeRuleBinding(@NonNull SuperFrameLayout rootView,
      @NonNull AppCompatTextView tvMoney, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public SuperFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogChargeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params, so whoever adds it to a
    // container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogChargeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching happens in
    // the next step, and a true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_dialog_charge_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogChargeRuleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_money;
      AppCompatTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must really be a SuperFrameLayout, or this cast throws ClassCastException.
      return new ItemDialogChargeRuleBinding((SuperFrameLayout) rootView, tvMoney, tvName);
    }
    // Example: if tv_money is found but tv_name is not, id still holds R.id.tv_name, and the
    // message ends with its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
