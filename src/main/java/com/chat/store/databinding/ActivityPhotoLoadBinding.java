/*
 * Wraps the tree of R.layout.activity_photo_load, a ConstraintLayout root with six views found by
 * id, among them a SwitchCompat, an image button and an image view. inflate builds the tree and
 * passes the root to bind, which searches the ids in a fixed order. At the first absent id, bind
 * throws a NullPointerException carrying that id's resource name, so no field of a built binding
 * is null.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class ActivityPhotoLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the btn prefix this is an AppCompatTextView, matching the type bind assigns
   * R.id.btn_price to.
   */
  @NonNull
  public final AppCompatTextView btnPrice;

  @NonNull
  public final AppCompatImageButton ibSelectImage;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayout llTop;

  /**
   * A SwitchCompat, so its checked state is read with isChecked, and changes can be observed with
   * setOnCheckedChangeListener.
   */
  @NonNull
  public final SwitchCompat switchPrivate;

  @NonNull
  public final AppCompatTextView tvPrice;

  private ActivityPhotoLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPrice, @NonNull AppCompatImageButton ibSelectImage,
      @NonNull AppCompatImageView ivImage, @NonNull LinearLayout llTop,
      @NonNull SwitchCompat switchPrivate, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.btnPrice = btnPrice;
    this.ibSelectImage = ibSelectImage;
    this.ivImage = ivImage;
    this.llTop = llTop;
    this.switchPrivate = switchPrivate;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root, not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_photo_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoLoadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before every lookup, so on a break it names the lookup that failed; for
    // example, with ll_top absent, the lookups for btn_price through iv_image pass and id equals
    // R.id.ll_top.
    missingId: {
      id = R.id.btn_price;
      AppCompatTextView btnPrice = rootView.findViewById(id);
      if (btnPrice == null) {
        break missingId;
      }

      id = R.id.ib_select_image;
      AppCompatImageButton ibSelectImage = rootView.findViewById(id);
      if (ibSelectImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.switch_private;
      SwitchCompat switchPrivate = rootView.findViewById(id);
      if (switchPrivate == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // six lookups have passed.
      return new ActivityPhotoLoadBinding((ConstraintLayout) rootView, btnPrice, ibSelectImage,
          ivImage, llTop, switchPrivate, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
