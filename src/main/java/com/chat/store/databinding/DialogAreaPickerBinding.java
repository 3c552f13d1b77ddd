/*
 * Connects dialog_area_picker, a LinearLayout holding an AppCompatTextView, two WheelPicker
 * widgets and two SuperTextViews, to final fields. inflate creates the tree and passes it to bind.
 * bind looks up the five ids in order and throws NullPointerException naming the first one absent.
 * Otherwise it returns a binding whose fields are all non-null.
 */
package com.chat.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class DialogAreaPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView btnNegative;

  @NonNull
  public final SuperTextView btnPositive;

  @NonNull
  public final AppCompatTextView tvAreaTitle;

  /**
   * wheelArea1 and wheelArea2 are both plain WheelPicker, so the type cannot tell them apart. Only
   * the ids wheel_area_1 and wheel_area_2 decide which is which.
   */
  @NonNull
  public final WheelPicker wheelArea1;

  @NonNull
  public final WheelPicker wheelArea2;

  private DialogAreaPickerBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView btnNegative, @NonNull SuperTextView btnPositive,
      @NonNull AppCompatTextView tvAreaTitle, @NonNull WheelPicker wheelArea1,
      @NonNull WheelPicker wheelArea2) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvAreaTitle = tvAreaTitle;
    this.wheelArea1 = wheelArea1;
    this.wheelArea2 = wheelArea2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAreaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_area_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaPickerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // The two SuperTextView ids are looked up before the title and wheels. A layout lacking both a
    // button and a wheel therefore reports the button.
    missingId: {
      id = R.id.btn_negative;
      SuperTextView btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      SuperTextView btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.tv_area_title;
      AppCompatTextView tvAreaTitle = rootView.findViewById(id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      id = R.id.wheel_area_1;
      WheelPicker wheelArea1 = rootView.findViewById(id);
      if (wheelArea1 == null) {
        break missingId;
      }

      id = R.id.wheel_area_2;
      WheelPicker wheelArea2 = rootView.findViewById(id);
      if (wheelArea2 == null) {
        break missingId;
      }

      // Argument order must match the parameter list: the two SuperTextViews could be swapped
      // without a compile error, and so could the two WheelPickers.
      return new DialogAreaPickerBinding((LinearLayout) rootView, btnNegative, btnPositive,
          tvAreaTitle, wheelArea1, wheelArea2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
