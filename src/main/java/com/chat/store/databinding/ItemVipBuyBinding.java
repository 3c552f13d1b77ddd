/*
 * Binds the item_vip_buy layout, whose ConstraintLayout root must contain five AppCompatTextView
 * children and one SuperTextView. The class keeps no state beyond these final references, set once
 * in the private constructor, so the only ways to get an instance are the inflate overloads and
 * bind. bind walks the six ids tv_price, tv_price_day, tv_price_original, tv_time, tv_usd,
 * tv_validity_day in that order and stops at the first absent one.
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

public final class ItemVipBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceDay;

  @NonNull
  public final AppCompatTextView tvPriceOriginal;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final SuperTextView tvUsd;

  @NonNull
  public final AppCompatTextView tvValidityDay;

  private ItemVipBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceDay,
      @NonNull AppCompatTextView tvPriceOriginal, @NonNull AppCompatTextView tvTime,
      @NonNull SuperTextView tvUsd, @NonNull AppCompatTextView tvValidityDay) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.tvPriceDay = tvPriceDay;
    this.tvPriceOriginal = tvPriceOriginal;
    this.tvTime = tvTime;
    this.tvUsd = tvUsd;
    this.tvValidityDay = tvValidityDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the ConstraintLayout as the returned
    // root and gives it the parent's layout params. addView follows only when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups share one failure exit: if tv_price and tv_usd were both missing, the first
    // break leaves id at tv_price, so only that name appears in the exception.
    missingId: {
      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_day;
      AppCompatTextView tvPriceDay = rootView.findViewById(id);
      if (tvPriceDay == null) {
        break missingId;
      }

      id = R.id.tv_price_original;
      AppCompatTextView tvPriceOriginal = rootView.findViewById(id);
      if (tvPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_usd;
      SuperTextView tvUsd = rootView.findViewById(id);
      if (tvUsd == null) {
        break missingId;
      }

      id = R.id.tv_validity_day;
      AppCompatTextView tvValidityDay = rootView.findViewById(id);
      if (tvValidityDay == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is where a root of another type would fail, after all six
      // children have been found.
      return new ItemVipBuyBinding((ConstraintLayout) rootView, tvPrice, tvPriceDay,
          tvPriceOriginal, tvTime, tvUsd, tvValidityDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
