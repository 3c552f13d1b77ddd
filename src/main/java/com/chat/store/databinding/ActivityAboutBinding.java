/*
 * Holds typed references to the root and six child views of the activity_about layout. Either
 * inflate overload builds the view tree and passes its root to bind, which looks up each child by
 * ID and calls the private constructor only once all of them are found. bind can also be called on
 * a tree that already exists. All fields are final and set once.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chat.store.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView loginAgreement1;

  @NonNull
  public final AppCompatTextView loginAgreement2;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvChannel;

  @NonNull
  public final AppCompatTextView tvVersionDesc;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatTextView loginAgreement1,
      @NonNull AppCompatTextView loginAgreement2, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvChannel, @NonNull AppCompatTextView tvVersionDesc) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.loginAgreement1 = loginAgreement1;
    this.loginAgreement2 = loginAgreement2;
    this.tvAppName = tvAppName;
    this.tvChannel = tvChannel;
    this.tvVersionDesc = tvVersionDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root; passing false keeps the root
    // detached, so the attach below happens exactly once. With attachToParent true the parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so after a break id holds the first view not
    // found. If iv_logo is found but login_agreement_1 is not, the error names login_agreement_1
    // and no later view is searched.
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = (AppCompatImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.login_agreement_1;
      AppCompatTextView loginAgreement1 = (AppCompatTextView) rootView.findViewById(id);
      if (loginAgreement1 == null) {
        break missingId;
      }

      id = R.id.login_agreement_2;
      AppCompatTextView loginAgreement2 = (AppCompatTextView) rootView.findViewById(id);
      if (loginAgreement2 == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      AppCompatTextView tvAppName = (AppCompatTextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      AppCompatTextView tvChannel = (AppCompatTextView) rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_version_desc;
      AppCompatTextView tvVersionDesc = (AppCompatTextView) rootView.findViewById(id);
      if (tvVersionDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout, even when
      // all six children were found.
      return new ActivityAboutBinding((ConstraintLayout) rootView, ivLogo, loginAgreement1,
          loginAgreement2, tvAppName, tvChannel, tvVersionDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
