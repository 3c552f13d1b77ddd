/*
 * Binds the activity_anchor_auth layout, whose root is a NestedScrollView, to twenty-one typed
 * child references: six buttons, eight text views, two images, a FlexboxLayout, a
 * SuperRelativeLayout and three plain View fields. inflate produces the tree and passes its root
 * to bind. bind looks up every child by ID in a fixed order and builds the binding only when none
 * is missing; otherwise it throws, naming the first absent ID. The result holds final references
 * that all point into that one tree.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;
import com.github.widget.SuperButton;
import com.github.widget.SuperRelativeLayout;
import com.github.widget.SuperTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityAnchorAuthBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Five of the six button fields are SuperButton and only btnCommit is an AppCompatButton. A
   * layout change to either view's class must match these declarations, or the casts in bind fail.
   */
  @NonNull
  public final SuperButton btnCity;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final SuperButton btnHeight;

  @NonNull
  public final SuperButton btnPhoto;

  @NonNull
  public final SuperButton btnSex;

  @NonNull
  public final SuperButton btnWeight;

  @NonNull
  public final FlexboxLayout flLab;

  @NonNull
  public final AppCompatImageView ivLabGo;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final SuperRelativeLayout rlLabLayout;

  @NonNull
  public final AppCompatTextView tvBaseTitle;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final AppCompatTextView tvHeight;

  @NonNull
  public final AppCompatTextView tvLab;

  @NonNull
  public final SuperTextView tvLabTitle;

  @NonNull
  public final AppCompatTextView tvPhoto;

  @NonNull
  public final AppCompatTextView tvSex;

  @NonNull
  public final AppCompatTextView tvWeight;

  @NonNull
  public final View vLineHeight;

  @NonNull
  public final View vLineLab;

  @NonNull
  public final View vLineWeight;

  /**
   * Takes all twenty-two views by position, and many of them share a type. Swapping two arguments
   * still compiles but binds fields to the wrong views, so the order must match the call in bind.
   */
  private ActivityAnchorAuthBinding(@NonNull NestedScrollView rootView,
      @NonNull SuperButton btnCity, @NonNull AppCompatButton btnCommit,
      @NonNull SuperButton btnHeight, @NonNull SuperButton btnPhoto, @NonNull SuperButton btnSex,
      @NonNull SuperButton btnWeight, @NonNull FlexboxLayout flLab,
      @NonNull AppCompatImageView ivLabGo, @NonNull AppCompatImageView ivPhoto,
      @NonNull SuperRelativeLayout rlLabLayout, @NonNull AppCompatTextView tvBaseTitle,
      @NonNull AppCompatTextView tvCity, @NonNull AppCompatTextView tvHeight,
      @NonNull AppCompatTextView tvLab, @NonNull SuperTextView tvLabTitle,
      @NonNull AppCompatTextView tvPhoto, @NonNull AppCompatTextView tvSex,
      @NonNull AppCompatTextView tvWeight, @NonNull View vLineHeight, @NonNull View vLineLab,
      @NonNull View vLineWeight) {
    this.rootView = rootView;
    this.btnCity = btnCity;
    this.btnCommit = btnCommit;
    this.btnHeight = btnHeight;
    this.btnPhoto = btnPhoto;
    this.btnSex = btnSex;
    this.btnWeight = btnWeight;
    this.flLab = flLab;
    this.ivLabGo = ivLabGo;
    this.ivPhoto = ivPhoto;
    this.rlLabLayout = rlLabLayout;
    this.tvBaseTitle = tvBaseTitle;
    this.tvCity = tvCity;
    this.tvHeight = tvHeight;
    this.tvLab = tvLab;
    this.tvLabTitle = tvLabTitle;
    this.tvPhoto = tvPhoto;
    this.tvSex = tvSex;
    this.tvWeight = tvWeight;
    this.vLineHeight = vLineHeight;
    this.vLineLab = vLineLab;
    this.vLineWeight = vLineWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnchorAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root's layout_ attributes are not
    // turned into parent-specific layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets LayoutInflater derive the root's
    // layout parameters from that parent; the explicit addView then attaches it once. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_anchor_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All twenty-one lookups share one labeled block. Each writes its ID to id first, and a null
    // result breaks straight to the throw with id still set. If btn_city and btn_commit resolve
    // but btn_height does not, the message names btn_height and the remaining eighteen IDs are not
    // searched.
    missingId: {
      id = R.id.btn_city;
      // findViewById searches rootView and its descendants. A view of another class under this ID
      // makes the cast throw ClassCastException instead of breaking out.
      SuperButton btnCity = (SuperButton) rootView.findViewById(id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      AppCompatButton btnCommit = (AppCompatButton) rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_height;
      SuperButton btnHeight = (SuperButton) rootView.findViewById(id);
      if (btnHeight == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      SuperButton btnPhoto = (SuperButton) rootView.findViewById(id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btn_sex;
      SuperButton btnSex = (SuperButton) rootView.findViewById(id);
      if (btnSex == null) {
        break missingId;
      }

      id = R.id.btn_weight;
      SuperButton btnWeight = (SuperButton) rootView.findViewById(id);
      if (btnWeight == null) {
        break missingId;
      }

      // The casts to FlexboxLayout here and to SuperRelativeLayout below require the layout to
      // declare those classes or subclasses under these IDs.
      id = R.id.fl_lab;
      FlexboxLayout flLab = (FlexboxLayout) rootView.findViewById(id);
      if (flLab == null) {
        break missingId;
      }

      id = R.id.iv_lab_go;
      AppCompatImageView ivLabGo = (AppCompatImageView) rootView.findViewById(id);
      if (ivLabGo == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = (AppCompatImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.rl_lab_layout;
      SuperRelativeLayout rlLabLayout = (SuperRelativeLayout) rootView.findViewById(id);
      if (rlLabLayout == null) {
        break missingId;
      }

      id = R.id.tv_base_title;
      AppCompatTextView tvBaseTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_city;
      AppCompatTextView tvCity = (AppCompatTextView) rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_height;
      AppCompatTextView tvHeight = (AppCompatTextView) rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_lab;
      AppCompatTextView tvLab = (AppCompatTextView) rootView.findViewById(id);
      if (tvLab == null) {
        break missingId;
      }

      id = R.id.tv_lab_title;
      SuperTextView tvLabTitle = (SuperTextView) rootView.findViewById(id);
      if (tvLabTitle == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      AppCompatTextView tvPhoto = (AppCompatTextView) rootView.findViewById(id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      AppCompatTextView tvSex = (AppCompatTextView) rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      AppCompatTextView tvWeight = (AppCompatTextView) rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // No cast here: a plain View field accepts whatever view has this ID, so only its absence
      // can fail.
      id = R.id.v_line_height;
      View vLineHeight = rootView.findViewById(id);
      if (vLineHeight == null) {
        break missingId;
      }

      id = R.id.v_line_lab;
      View vLineLab = rootView.findViewById(id);
      if (vLineLab == null) {
        break missingId;
      }

      id = R.id.v_line_weight;
      View vLineWeight = rootView.findViewById(id);
      if (vLineWeight == null) {
        break missingId;
      }

      // Argument order mirrors the constructor; the root cast throws ClassCastException if the
      // inflated root is not a NestedScrollView.
      return new ActivityAnchorAuthBinding((NestedScrollView) rootView, btnCity, btnCommit,
          btnHeight, btnPhoto, btnSex, btnWeight, flLab, ivLabGo, ivPhoto, rlLabLayout, tvBaseTitle,
          tvCity, tvHeight, tvLab, tvLabTitle, tvPhoto, tvSex, tvWeight, vLineHeight, vLineLab,
          vLineWeight);
    }
    // Only reached through a break. getResourceName converts the numeric id into a full name
    // ending in id/ and the entry, so the NullPointerException says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
