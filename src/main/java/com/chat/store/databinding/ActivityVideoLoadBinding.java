/*
 * Holds references to nine views of the activity_video_load layout under a ConstraintLayout root.
 * These are an editable title field, a SwitchCompat, two image buttons, an image view, text views
 * and a LinearLayout. inflate creates the tree and passes it to bind, which requires every id to
 * be present before it builds the binding. getRoot returns the root.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class ActivityVideoLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its prefix, btnPrice is typed as AppCompatTextView, so only TextView members are
   * reachable through it.
   */
  @NonNull
  public final AppCompatTextView btnPrice;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final AppCompatImageButton ibPlayer;

  @NonNull
  public final AppCompatImageButton ibSelectImage;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayout llTop;

  /**
   * A SwitchCompat, so its on or off state is read with isChecked.
   */
  @NonNull
  public final SwitchCompat switchPrivate;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityVideoLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPrice, @NonNull AppCompatEditText etTitle,
      @NonNull AppCompatImageButton ibPlayer, @NonNull AppCompatImageButton ibSelectImage,
      @NonNull AppCompatImageView ivImage, @NonNull LinearLayout llTop,
      @NonNull SwitchCompat switchPrivate, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnPrice = btnPrice;
    this.etTitle = etTitle;
    this.ibPlayer = ibPlayer;
    this.ibSelectImage = ibSelectImage;
    this.ivImage = ivImage;
    this.llTop = llTop;
    this.switchPrivate = switchPrivate;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is this layout's root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_video_load, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoLoadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break here skips the constructor and carries the failing id out of the block. For example,
    // a layout lacking only ib_player breaks after btn_price and et_title are found, leaving id
    // equal to R.id.ib_player.
    missingId: {
      id = R.id.btn_price;
      AppCompatTextView btnPrice = rootView.findViewById(id);
      if (btnPrice == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ib_player;
      AppCompatImageButton ibPlayer = rootView.findViewById(id);
      if (ibPlayer == null) {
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all nine views were found. A root that is not a ConstraintLayout throws
      // ClassCastException on this cast.
      return new ActivityVideoLoadBinding((ConstraintLayout) rootView, btnPrice, etTitle, ibPlayer,
          ibSelectImage, ivImage, llTop, switchPrivate, tvPrice, tvTitle);
    }
    // Builds the message from the resource name of the id set by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
