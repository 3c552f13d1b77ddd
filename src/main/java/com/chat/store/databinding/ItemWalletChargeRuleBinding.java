/*
 * Binds the item_wallet_charge_rule layout, a SuperFrameLayout root with two SuperTextView
 * children, tv_money and tv_name. The inflate overloads inflate the layout and defer to bind,
 * which returns an instance only once both ids resolve.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperFrameLayout;
import com.github.widget.SuperTextView;

public final class ItemWalletChargeRuleBinding implements ViewBinding {
  @NonNull
  private final SuperFrameLayout rootView;

  @NonNull
  public final SuperTextView tvMoney;

  @NonNull
  public final SuperTextView tvName;

  private ItemWalletChargeRuleBinding(@NonNull SuperFrameLayout rootView,
      @NonNull SuperTextView tvMoney, @NonNull SuperTextView tvName) {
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
  public static ItemWalletChargeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletChargeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallet_charge_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletChargeRuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_money;
      SuperTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_name;
      SuperTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast assumes the view passed to bind is
      // the SuperFrameLayout from this layout, and any other root type fails here with
      // ClassCastException.
      return new ItemWalletChargeRuleBinding((SuperFrameLayout) rootView, tvMoney, tvName);
    }
    // The message uses the id left by the failed step; for example, it names tv_name when tv_money
    // was found but tv_name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
