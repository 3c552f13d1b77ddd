/*
 * Binds the item_vip_product layout, a ConstraintLayout root containing two SuperTextView and two
 * AppCompatTextView children plus a plain View. The inflate overloads inflate the layout and pass
 * the root to bind, which resolves the five ids in field order and only then creates the instance.
 * Callers reach every child through the final public fields.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class ItemVipProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView tvBuyHint;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final SuperTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvVipProduct;

  /**
   * vLine is typed as plain View, so bind accepts any kind of view under v_line and offers only
   * View methods on it.
   */
  @NonNull
  public final View vLine;

  private ItemVipProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView tvBuyHint, @NonNull AppCompatTextView tvOriginalPrice,
      @NonNull SuperTextView tvPrice, @NonNull AppCompatTextView tvVipProduct, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvBuyHint = tvBuyHint;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvVipProduct = tvVipProduct;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params from it. Attaching
    // is left to the addView below, which runs only when attachToParent is true and then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_buy_hint;
      SuperTextView tvBuyHint = rootView.findViewById(id);
      if (tvBuyHint == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      AppCompatTextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      SuperTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_product;
      AppCompatTextView tvVipProduct = rootView.findViewById(id);
      if (tvVipProduct == null) {
        break missingId;
      }

      // As the last lookup, v_line is checked only after the four text views are found, so a
      // layout missing both tv_price and v_line reports tv_price.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemVipProductBinding((ConstraintLayout) rootView, tvBuyHint, tvOriginalPrice,
          tvPrice, tvVipProduct, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
