/*
 * Connects dialog_date_picker, a LinearLayout with an AppCompatTextView, two SuperTextViews and
 * separate day, month and year wheel widgets, to final fields. Inflation goes through bind, which
 * finds the six views by id, each with its own widget type, and throws on the first id not found.
 * A returned binding always has every view set, and callers read them straight from the public
 * fields.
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

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.chat.store.R;
import com.github.widget.SuperTextView;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperTextView btnNegative;

  @NonNull
  public final SuperTextView btnPositive;

  @NonNull
  public final AppCompatTextView tvDateTitle;

  /**
   * Day, month and year each have their own class. If an id points at a different kind of view,
   * the assignment in bind fails with ClassCastException instead of binding it.
   */
  @NonNull
  public final WheelDayPicker wheelDatePickerDay;

  @NonNull
  public final WheelMonthPicker wheelDatePickerMonth;

  @NonNull
  public final WheelYearPicker wheelDatePickerYear;

  /**
   * Parameters run day, month, year, the same order as the fields, and bind passes them in that
   * order.
   */
  private DialogDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView btnNegative, @NonNull SuperTextView btnPositive,
      @NonNull AppCompatTextView tvDateTitle, @NonNull WheelDayPicker wheelDatePickerDay,
      @NonNull WheelMonthPicker wheelDatePickerMonth,
      @NonNull WheelYearPicker wheelDatePickerYear) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.tvDateTitle = tvDateTitle;
    this.wheelDatePickerDay = wheelDatePickerDay;
    this.wheelDatePickerMonth = wheelDatePickerMonth;
    this.wheelDatePickerYear = wheelDatePickerYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards keeps root as this layout's LinearLayout, which
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id.
    int id;
    // id always names the lookup in progress. For example, if the day wheel is present but
    // wheel_date_picker_month is absent, the block exits there and the year wheel is never looked
    // up.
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

      id = R.id.tv_date_title;
      AppCompatTextView tvDateTitle = rootView.findViewById(id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_day;
      WheelDayPicker wheelDatePickerDay = rootView.findViewById(id);
      if (wheelDatePickerDay == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_month;
      WheelMonthPicker wheelDatePickerMonth = rootView.findViewById(id);
      if (wheelDatePickerMonth == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_year;
      WheelYearPicker wheelDatePickerYear = rootView.findViewById(id);
      if (wheelDatePickerYear == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogDatePickerBinding((LinearLayout) rootView, btnNegative, btnPositive,
          tvDateTitle, wheelDatePickerDay, wheelDatePickerMonth, wheelDatePickerYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
