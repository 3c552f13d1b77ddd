/*
 * Gives typed, non-null access to the item_dialog_open_vip layout: a content container, a buy
 * hint, an original price, a price and a product label, all under a FrameLayout root. Both inflate
 * overloads end in bind. bind looks up the five children in a fixed order and fails on the first
 * one that is absent, so a holder never exists with a missing view.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class ItemDialogOpenVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SuperTextView tvBuyHint;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final SuperTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvVipProduct;

  private ItemDialogOpenVipBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llContent, @NonNull SuperTextView tvBuyHint,
      @NonNull AppCompatTextView tvOriginalPrice, @NonNull SuperTextView tvPrice,
      @NonNull AppCompatTextView tvVipProduct) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvBuyHint = tvBuyHint;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvVipProduct = tvVipProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes get no parent params; the
    // caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater only uses parent for layout params. Attaching
    // is done by hand just below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogOpenVipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, ll_content first and tv_vip_product last. Example: with
    // ll_content and tv_buy_hint present but tv_original_price gone, the block exits at the third
    // check with id equal to R.id.tv_original_price, and tv_price and tv_vip_product are never
    // searched.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_buy_hint;
      // The view under this id must be a SuperTextView or a subclass. Otherwise the assignment
      // from the generic findViewById throws ClassCastException.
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

      // The FrameLayout cast fails with ClassCastException if bind is handed a view of another
      // class.
      return new ItemDialogOpenVipBinding((FrameLayout) rootView, llContent, tvBuyHint,
          tvOriginalPrice, tvPrice, tvVipProduct);
    }
    // getResourceName turns the int id into its package:id/entry name, so the error names the
    // missing layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
