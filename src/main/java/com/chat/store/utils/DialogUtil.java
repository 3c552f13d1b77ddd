/*
 * Builds app-styled dialogs through small fluent builders: text input, alert, progress, gender
 * choice, date, two-level area, and a bottom-sheet list of menu items. Each builder stores the
 * Context and light-status-bar flag given directly or taken from a BaseSuperUi, collects options
 * through setters that return the builder, and turns them into a dialog only in create(). The
 * three centred dialogs use BaseCompatDialog and share DismissMode to decide how back presses and
 * outside touches close them. The four pickers use BaseBottomSheetDialog and report the user's
 * choice through one-method listener interfaces. show() is create() followed by Dialog.show().
 */
package com.chat.store.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;

import com.chat.store.R;
import com.chat.store.base.BaseBottomSheetDialog;
import com.chat.store.base.BaseCompatDialog;
import com.chat.store.data.AreaPickerData;
import com.chat.store.databinding.DialogAlertCompatBinding;
import com.chat.store.databinding.DialogAlertSystemBinding;
import com.chat.store.databinding.DialogAreaPickerBinding;
import com.chat.store.databinding.DialogDatePickerBinding;
import com.chat.store.databinding.DialogInputCompatBinding;
import com.chat.store.databinding.DialogInputSystemBinding;
import com.chat.store.databinding.DialogSexSelectBinding;
import com.chat.store.interfaces.BaseSuperUi;
import com.chat.store.interfaces.SimpleOnWheelChangeListener;
import com.github.widget.SuperButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Custom Dialog Utility
 */
@SuppressWarnings("unused")
public final class DialogUtil {

    /**
     * The private constructor keeps this holder of nested builders from being instantiated.
     */
    private DialogUtil() {
    }

    /**
     * Custom Input Dialog
     */
    public static class Input {
        /**
         * Builder for a single-line input dialog. Setters only store values; the layout, filter
         * and listeners are wired in create(), so every setter call must come before create() or
         * show().
         */
        private final Context mContext;
        /**
         * Passed unchanged to BaseCompatDialog along with the context.
         */
        private final boolean mLightStatusBar;

        private CharSequence mTitle;
        private CharSequence mHintText;

        /**
         * Text placed in the field when it opens. It goes through the length filter, so anything
         * past mMaxLength is cut.
         */
        private CharSequence mInputText;

        /**
         * Maximum number of chars the field accepts, counted in UTF-16 units by the filter in
         * create(). It defaults to 30.
         */
        private int mMaxLength;
        private int mInputType;
        /**
         * 0 selects the compat layout; setSystemStyle() sets 1 for the system-styled layout. No
         * other value is read.
         */
        private int mDialogStyle;
        /**
         * Defaults to BACK. See how create() maps each mode onto cancel settings.
         */
        private DismissMode mDismissMode;

        private CharSequence mPositiveButton;
        private CharSequence mNegativeButton;

        /**
         * When a listener is null, its button only dismisses. When it is set, the listener gets
         * the trimmed text and must dismiss the dialog itself.
         */
        private OnInputDialogClickListener mPositiveListener;
        private OnInputDialogClickListener mNegativeListener;


        public Input(BaseSuperUi superUi) {
            this(superUi.getContext(), superUi.isAppearanceLightStatusBars());
        }

        /**
         * Sets the defaults: BACK dismiss mode, confirm and cancel labels from resources, 30
         * chars, plain text input.
         */
        public Input(Context context, boolean lightStatusBar) {
            mContext = context;
            mDismissMode = DismissMode.BACK;
            mPositiveButton = context.getString(R.string.confirm);
            mNegativeButton = context.getString(R.string.cancel);
            mMaxLength = 30;
            mInputType = InputType.TYPE_CLASS_TEXT;
            mLightStatusBar = lightStatusBar;
        }

        /**
         * Switches create() to the DialogInputSystemBinding layout. It cannot be switched back on
         * the same builder.
         */
        public Input setSystemStyle() {
            mDialogStyle = 1;
            return this;
        }

        public Input setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Input setTitle(@StringRes int titleId) {
            mTitle = mContext.getString(titleId);
            return this;
        }

        public Input setHintText(CharSequence hintText) {
            mHintText = hintText;
            return this;
        }

        public Input setHintText(@StringRes int hintTextId) {
            mHintText = mContext.getString(hintTextId);
            return this;
        }

        public Input setInputText(CharSequence inputText) {
            mInputText = inputText;
            return this;
        }

        public Input setInputText(@StringRes int inputTextId) {
            mInputText = mContext.getString(inputTextId);
            return this;
        }

        public Input setPositiveButton(CharSequence positiveButton, OnInputDialogClickListener buttonClickListener) {
            mPositiveButton = positiveButton;
            mPositiveListener = buttonClickListener;
            return this;
        }

        public Input setPositiveButton(@StringRes int positiveButtonId, OnInputDialogClickListener buttonClickListener) {
            mPositiveButton = mContext.getString(positiveButtonId);
            mPositiveListener = buttonClickListener;
            return this;
        }

        public Input setNegativeButton(CharSequence negativeButton, OnInputDialogClickListener buttonClickListener) {
            mNegativeButton = negativeButton;
            mNegativeListener = buttonClickListener;
            return this;
        }

        public Input setNegativeButton(@StringRes int negativeButtonId, OnInputDialogClickListener buttonClickListener) {
            mNegativeButton = mContext.getString(negativeButtonId);
            mNegativeListener = buttonClickListener;
            return this;
        }

        /**
         * Read by the custom filter both as its limit and inside its keep calculation.
         */
        public Input setMaxLength(int maxLength) {
            mMaxLength = maxLength;
            return this;
        }

        /**
         * Takes an InputType flag combination and passes it to EditText.setInputType unchanged.
         */
        public Input setInputType(int inputType) {
            mInputType = inputType;
            return this;
        }

        public Input setDismissMode(DismissMode mode) {
            mDismissMode = mode;
            return this;
        }

        /**
         * Builds the dialog without showing it. It picks the layout by mDialogStyle, fills title,
         * hint and buttons, installs the length filter, wires the clicks and asks for the
         * keyboard.
         */
        public BaseCompatDialog create() {
            BaseCompatDialog dialog = new BaseCompatDialog(mContext, mLightStatusBar);
            // BACK leaves back-press cancelling on but ignores outside touches. CANCELABLE turns
            // cancelling off, so neither back nor an outside touch closes it. BACK_AND_OUTSIDE
            // makes neither call.
            if (mDismissMode == DismissMode.BACK) {
                dialog.setCanceledOnTouchOutside(false);
            }
            if (mDismissMode == DismissMode.CANCELABLE) {
                dialog.setCancelable(false);
            }

            DialogInputCompatBinding inputBinding;
            DialogInputSystemBinding inputSystemBinding;

            CardView root;

            EditText etInput;
            TextView tvTitle;
            TextView btnNegative;
            TextView btnPositive;

            // Both bindings expose the same view ids and a CardView root, so the rest of create()
            // works on the shared locals whatever the style.
            if (mDialogStyle == 1) {
                inputSystemBinding = DialogInputSystemBinding.inflate(dialog.getLayoutInflater());
                root = inputSystemBinding.getRoot();
                etInput = inputSystemBinding.etInput;
                tvTitle = inputSystemBinding.tvTitle;
                btnNegative = inputSystemBinding.btnNegative;
                btnPositive = inputSystemBinding.btnPositive;
            } else {
                inputBinding = DialogInputCompatBinding.inflate(dialog.getLayoutInflater());
                root = inputBinding.getRoot();
                etInput = inputBinding.etInput;
                tvTitle = inputBinding.tvTitle;
                btnNegative = inputBinding.btnNegative;
                btnPositive = inputBinding.btnPositive;
            }

            dialog.setContentView(root);
            tvTitle.setText(mTitle);
            // A null or empty title removes the title view from layout (GONE) instead of leaving
            // blank space.
            tvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            etInput.setHint(mHintText);
            etInput.setInputType(mInputType);
            // Replaces the stock LengthFilter logic with its own filter, so it can show a toast
            // when no room is left and avoid splitting a surrogate pair.
            InputFilter inputFilter = new InputFilter.LengthFilter(mMaxLength) {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // keep is the room left after the replaced range is removed. For example, max
                    // 30 with 28 chars present and nothing selected gives 30 - (28 - 0) = 2.
                    int keep = mMaxLength - (dest.length() - (dend - dstart));
                    // With no room left, the insertion is dropped and an error toast appears. This
                    // happens once per blocked edit.
                    if (keep <= 0) {
                        ToastUtil.err(R.string.input_max);
                        return "";
                    } else if (keep >= end - start) {
                        return null; // keep original
                    } else {
                        // keep becomes an end index into source. For example, pasting 5 chars from
                        // start 0 with keep 2 gives end index 2, so the first two chars are kept.
                        keep += start;
                        // If the last kept char is a high surrogate, it is dropped too, so half of
                        // a pair is never inserted. When that leaves nothing, the insertion is
                        // rejected without a toast.
                        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                            --keep;
                            if (keep == start) {
                                return "";
                            }
                        }
                        return source.subSequence(start, keep);
                    }
                }
            };
            // This replaces any filters from the layout, so this filter alone limits length.
            etInput.setFilters(new InputFilter[]{inputFilter});
            // The text is set after the filter is installed, so prefilled text longer than
            // mMaxLength is truncated to fit. The field starts empty, so no toast appears here.
            etInput.setText(mInputText);
            btnPositive.setText(mPositiveButton);
            btnNegative.setText(mNegativeButton);
            // An empty or null label makes the button INVISIBLE rather than GONE, so the other
            // button keeps its position.
            btnPositive.setVisibility(btnPositive.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            btnNegative.setVisibility(btnNegative.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            // The text is trimmed before it is handed over. An empty field, or one holding only
            // spaces, gives "".
            btnPositive.setOnClickListener(v -> {
                if (mPositiveListener != null) {
                    Editable editable = etInput.getText();
                    String inputText = editable != null ? editable.toString().trim() : "";
                    mPositiveListener.onClick(dialog, v, inputText);
                } else {
                    dialog.dismiss();
                }
            });
            btnNegative.setOnClickListener(v -> {
                if (mNegativeListener != null) {
                    Editable editable = etInput.getText();
                    String inputText = editable != null ? editable.toString().trim() : "";
                    mNegativeListener.onClick(dialog, v, inputText);
                } else {
                    dialog.dismiss();
                }
            });
            // Focus is requested and the window is set to always show the soft keyboard and pan
            // above it. This is skipped when the dialog has no window.
            Window window = dialog.getWindow();
            if (window != null) {
                etInput.requestFocus();
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            // Dialog.create() runs the dialog's creation now, so the returned dialog is set up
            // before the caller shows it.
            dialog.create();
            return dialog;
        }

        public BaseCompatDialog show() {
            BaseCompatDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Receives the dialog, the clicked view and the trimmed field text. The implementer decides
     * whether to dismiss.
     */
    public interface OnInputDialogClickListener {
        void onClick(Dialog dialog, View v, String input);
    }


    /**
     * Custom Alert Dialog
     */
    public static class Alert {
        /**
         * Builder for a title, message and two-button alert. It shares its style, label and
         * dismiss-mode handling with Input, but its buttons always dismiss.
         */
        private final Context mContext;
        private final boolean mLightStatusBar;

        private CharSequence mTitle;
        private CharSequence mMessage;

        /**
         * 0 uses DialogAlertCompatBinding; 1, set by setSystemStyle(), uses
         * DialogAlertSystemBinding.
         */
        private int mDialogStyle;
        private DismissMode mDismissMode;

        private CharSequence mPositiveButton;
        private CharSequence mNegativeButton;
        private OnClickListener mPositiveListener;
        private OnClickListener mNegativeListener;


        public Alert(BaseSuperUi superUi) {
            this(superUi.getContext(), superUi.isAppearanceLightStatusBars());
        }

        public Alert(Context context, boolean lightStatusBar) {
            mContext = context;
            mDismissMode = DismissMode.BACK;
            mPositiveButton = context.getString(R.string.confirm);
            mNegativeButton = context.getString(R.string.cancel);
            mLightStatusBar = lightStatusBar;
        }

        public Alert setSystemStyle() {
            mDialogStyle = 1;
            return this;
        }

        public Alert setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Alert setTitle(@StringRes int titleId) {
            mTitle = mContext.getString(titleId);
            return this;
        }

        public Alert setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Alert setMessage(@StringRes int messageId) {
            mMessage = mContext.getString(messageId);
            return this;
        }

        public Alert setPositiveButton(CharSequence positiveButton, OnClickListener buttonClickListener) {
            mPositiveButton = positiveButton;
            mPositiveListener = buttonClickListener;
            return this;
        }

        public Alert setPositiveButton(@StringRes int positiveButtonId, OnClickListener buttonClickListener) {
            mPositiveButton = mContext.getString(positiveButtonId);
            mPositiveListener = buttonClickListener;
            return this;
        }

        public Alert setNegativeButton(CharSequence negativeButton, OnClickListener buttonClickListener) {
            mNegativeButton = negativeButton;
            mNegativeListener = buttonClickListener;
            return this;
        }

        public Alert setNegativeButton(@StringRes int negativeButtonId, OnClickListener buttonClickListener) {
            mNegativeButton = mContext.getString(negativeButtonId);
            mNegativeListener = buttonClickListener;
            return this;
        }

        public Alert setDismissMode(DismissMode mode) {
            mDismissMode = mode;
            return this;
        }

        /**
         * Same flow as Input.create() without the field, filter or keyboard handling. Dismiss mode
         * and button visibility follow the same rules.
         */
        public BaseCompatDialog create() {
            BaseCompatDialog dialog = new BaseCompatDialog(mContext, mLightStatusBar);
            if (mDismissMode == DismissMode.BACK) {
                dialog.setCanceledOnTouchOutside(false);
            }
            if (mDismissMode == DismissMode.CANCELABLE) {
                dialog.setCancelable(false);
            }

            DialogAlertCompatBinding alertBinding;
            DialogAlertSystemBinding alertSystemBinding;

            CardView root;

            TextView tvTitle;
            TextView tvMsg;
            TextView btnNegative;
            TextView btnPositive;

            if (mDialogStyle == 1) {
                alertSystemBinding = DialogAlertSystemBinding.inflate(dialog.getLayoutInflater());
                root = alertSystemBinding.getRoot();
                tvTitle = alertSystemBinding.tvTitle;
                tvMsg = alertSystemBinding.tvMsg;
                btnNegative = alertSystemBinding.btnNegative;
                btnPositive = alertSystemBinding.btnPositive;
            } else {
                alertBinding = DialogAlertCompatBinding.inflate(dialog.getLayoutInflater());
                root = alertBinding.getRoot();
                tvTitle = alertBinding.tvTitle;
                tvMsg = alertBinding.tvMsg;
                btnNegative = alertBinding.btnNegative;
                btnPositive = alertBinding.btnPositive;
            }

            dialog.setContentView(root);
            tvTitle.setText(mTitle);
            tvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            tvMsg.setText(mMessage);
            // ScrollingMovementMethod lets a long message scroll inside its TextView instead of
            // being cut off.
            tvMsg.setMovementMethod(new ScrollingMovementMethod());
            btnPositive.setText(mPositiveButton);
            btnNegative.setText(mNegativeButton);
            btnPositive.setVisibility(btnPositive.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            btnNegative.setVisibility(btnNegative.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            // The dialog is dismissed before the listener runs, so the listener sees a dismissed
            // dialog and need not close it. A null listener just closes.
            btnPositive.setOnClickListener(v -> {
                dialog.dismiss();
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(dialog, v);
                }
            });
            btnNegative.setOnClickListener(v -> {
                dialog.dismiss();
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(dialog, v);
                }
            });
            dialog.create();
            return dialog;
        }

        public BaseCompatDialog show() {
            BaseCompatDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Callback for Alert buttons, given the dialog and the clicked view. Unlike
     * OnInputDialogClickListener, it carries no text.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog, View v);
    }


    /**
     * Custom Progress Dialog
     */
    public static class Progress {
        /**
         * Builder for a progress dialog that has an optional message and no buttons, so only
         * DismissMode controls how it can be closed.
         */
        private final Context mContext;
        private final boolean mLightStatusBar;

        private CharSequence mMessage;
        private DismissMode mDismissMode;


        public Progress(BaseSuperUi superUi) {
            this(superUi.getContext(), superUi.isAppearanceLightStatusBars());
        }

        public Progress(Context context, boolean lightStatusBar) {
            mContext = context;
            mDismissMode = DismissMode.BACK;
            mLightStatusBar = lightStatusBar;
        }

        public Progress setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Progress setMessage(@StringRes int messageId) {
            mMessage = mContext.getString(messageId);
            return this;
        }

        public Progress setDismissMode(DismissMode mode) {
            mDismissMode = mode;
            return this;
        }

        public BaseCompatDialog create() {
            BaseCompatDialog dialog = new BaseCompatDialog(mContext, mLightStatusBar);
            if (mDismissMode == DismissMode.BACK) {
                dialog.setCanceledOnTouchOutside(false);
            }
            if (mDismissMode == DismissMode.CANCELABLE) {
                dialog.setCancelable(false);
            }
            // Unlike the other dialogs, this uses the layout resource directly and looks up the
            // message view by id after the content is set.
            dialog.setContentView(R.layout.dialog_progress);
            TextView tvProgressMsg = dialog.findViewById(R.id.tv_progress_msg);
            // The null check keeps create() from failing if R.layout.dialog_progress has no view
            // with this id. An empty message hides the view.
            if (tvProgressMsg != null) {
                tvProgressMsg.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
                tvProgressMsg.setText(mMessage);
            }
            dialog.create();
            return dialog;
        }

        public BaseCompatDialog show() {
            BaseCompatDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Dialog Dismiss Mode
     */
    public enum DismissMode {
        /**
         * Back press cancels; touching outside does not. This is the default for every builder
         * with a dismiss mode.
         */
        BACK,
        /**
         * Calls setCancelable(false), so neither back nor an outside touch closes the dialog. Only
         * code or a button can dismiss it.
         */
        CANCELABLE,
        /**
         * Neither cancel setting is changed, so both behave as BaseCompatDialog leaves them.
         */
        BACK_AND_OUTSIDE,
    }

    /**
     * Custom Sex Picker
     */
    public static class SexPicker {
        /**
         * Bottom-sheet builder with three choice buttons and a cancel button. Its only option is
         * the listener.
         */
        private final Context mContext;
        private final boolean mLightStatusBar;

        private OnSexPickerListener mOnSexPickerListener;

        public SexPicker(BaseSuperUi superUi) {
            this(superUi.getContext(), superUi.isAppearanceLightStatusBars());
        }

        public SexPicker(Context context, boolean lightStatusBar) {
            mContext = context;
            mLightStatusBar = lightStatusBar;
        }

        public SexPicker setListener(OnSexPickerListener pickerListener) {
            mOnSexPickerListener = pickerListener;
            return this;
        }

        /**
         * Every choice button dismisses first and then reports its fixed index. Cancel dismisses
         * without calling the listener.
         */
        public Dialog create() {
            BottomSheetDialog dialog = new BaseBottomSheetDialog(mContext, mLightStatusBar);
            DialogSexSelectBinding binding = DialogSexSelectBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
            // btnSex0, btnSex1 and btnSex2 report 0, 1 and 2 in that order. The index is the only
            // value passed.
            binding.btnSex0.setOnClickListener(v -> {
                dialog.dismiss();
                if (mOnSexPickerListener != null) {
                    mOnSexPickerListener.onSexSelected(0);
                }
            });
            binding.btnSex1.setOnClickListener(v -> {
                dialog.dismiss();
                if (mOnSexPickerListener != null) {
                    mOnSexPickerListener.onSexSelected(1);
                }
            });
            binding.btnSex2.setOnClickListener(v -> {
                dialog.dismiss();
                if (mOnSexPickerListener != null) {
                    mOnSexPickerListener.onSexSelected(2);
                }
            });
            return dialog;
        }

        public Dialog show() {
            Dialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public interface OnSexPickerListener {
        void onSexSelected(int sex);
    }


    /**
     * Custom Date Picker
     */
    public static class DatePicker {
        private final Context mContext;
        private final boolean mLightStatusBar;

        private OnDatePickerListener mOnDatePickerListener;

        /**
         * Initial date in seconds since the epoch, not milliseconds. It is multiplied by 1000
         * before it reaches Calendar.
         */
        private long mTime;
        /**
         * mStart and mEnd bound the year wheel. They default to 1900 and 2050 and are passed to
         * setYearFrame in create().
         */
        private int mStart;
        private int mEnd;
        private String mTitle;

        public DatePicker(BaseSuperUi superUi) {
            this(superUi.getContext(), superUi.isAppearanceLightStatusBars());
        }

        public DatePicker(Context context, boolean lightStatusBar) {
            mContext = context;
            // Defaults to now, converted from milliseconds to seconds to match setTime and the
            // listener's time value.
            mTime = System.currentTimeMillis() / 1000L;
            mStart = 1900;
            mEnd = 2050;
            mTitle = context.getString(R.string.date_picker_title);
            mLightStatusBar = lightStatusBar;
        }

        public DatePicker setOnDatePickerListener(OnDatePickerListener listener) {
            mOnDatePickerListener = listener;
            return this;
        }

        /**
         * Expects seconds. Passing milliseconds would place the date far in the future.
         */
        public DatePicker setTime(long time) {
            mTime = time;
            return this;
        }

        public DatePicker setTitle(String title) {
            mTitle = title;
            return this;
        }

        public DatePicker setTitle(@StringRes int titleId) {
            mTitle = mContext.getString(titleId);
            return this;
        }

        /**
         * Both bounds are stored as given. They are not checked against each other.
         */
        public DatePicker setYearFrame(int start, int end) {
            mStart = start;
            mEnd = end;
            return this;
        }

        /**
         * Sets the first year and, when it lies before the current year, moves the last year to
         * the current year. For example, start 1900 makes the current year the last choice. A
         * start at or after the current year keeps the previous end.
         */
        public DatePicker setYearStart(int start) {
            mStart = start;
            // The current year is read by formatting now with the "yyyy" pattern and parsing the
            // result as an int.
            int now = ObjUtil.parseInt(StringUtil.formatDate("yyyy", System.currentTimeMillis()));
            if (now > mStart) {
                mEnd = now;
            }
            return this;
        }

        public Dialog create() {
            BottomSheetDialog dialog = new BaseBottomSheetDialog(mContext, mLightStatusBar);
            DialogDatePickerBinding binding = DialogDatePickerBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            binding.tvDateTitle.setText(mTitle);
            // The frame must be set before the selection is applied on show, so the selected year
            // falls inside it.
            binding.wheelDatePickerYear.setYearFrame(mStart, mEnd);
            // The initial selection is applied when the sheet is shown, not during create().
            dialog.setOnShowListener(v -> {
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                // Seconds are turned back into milliseconds, then the year, month and day are read
                // in the default locale's calendar.
                calendar.setTime(new Date(mTime * 1000L));
                binding.wheelDatePickerYear.setSelectedYear(calendar.get(Calendar.YEAR));
                // Calendar.MONTH counts from 0, so 1 is added. The month wheel takes 1 to 12.
                binding.wheelDatePickerMonth.setSelectedMonth(calendar.get(Calendar.MONTH) + 1);
                binding.wheelDatePickerDay.setSelectedDay(calendar.get(Calendar.DAY_OF_MONTH));
            });
            // One listener is shared by the year and month wheels. Whichever moves, it reads both
            // current values and passes them to the day wheel, so the day wheel follows the chosen
            // year and month.
            SimpleOnWheelChangeListener wheelChangeListener = new SimpleOnWheelChangeListener() {
                @Override
                public void onWheelSelected(int position) {
                    int year = binding.wheelDatePickerYear.getCurrentYear();
                    int month = binding.wheelDatePickerMonth.getCurrentMonth();
                    binding.wheelDatePickerDay.setYearAndMonth(year, month);
                }
            };
            binding.wheelDatePickerMonth.setOnWheelChangeListener(wheelChangeListener);
            binding.wheelDatePickerYear.setOnWheelChangeListener(wheelChangeListener);
            binding.btnNegative.setOnClickListener(v -> dialog.dismiss());
            // It dismisses first and then builds the result from the three wheels. The listener is
            // skipped, not the dismiss, when none is set.
            binding.btnPositive.setOnClickListener(v -> {
                dialog.dismiss();
                if (mOnDatePickerListener != null) {
                    int year = binding.wheelDatePickerYear.getCurrentYear();
                    int month = binding.wheelDatePickerMonth.getCurrentMonth();
                    int day = binding.wheelDatePickerDay.getCurrentDay();
                    Calendar calendar = Calendar.getInstance(Locale.getDefault());
                    // The month is converted back to 0-based. The time is fixed at 12:00:00 local,
                    // but the milliseconds already in the Calendar are not cleared.
                    calendar.set(year, month - 1, day, 12, 0, 0);
                    long time = calendar.getTimeInMillis();
                    // Dividing by 1000 gives seconds and drops the leftover milliseconds, so the
                    // value has the same unit setTime accepts.
                    mOnDatePickerListener.onDatePicker(time / 1000L, year, month, day);
                }
            });
            return dialog;
        }

        public Dialog show() {
            Dialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public interface OnDatePickerListener {
        void onDatePicker(long time, int year, int month, int day);
    }


    /**
     * Area Picker
     * city_India.json
     */
    public static class AreaPicker {
        /**
         * Bottom-sheet builder for a two-level place choice loaded from the bundled
         * city_India.json asset. A parent wheel drives a child wheel.
         */
        private final Context mContext;
        private final boolean mLightStatusBar;

        private OnAreaPickerListener mOnAreaPickerListener;
        private String mTitle;

        public AreaPicker(BaseSuperUi superUi) {
            this(superUi.getContext(), superUi.isAppearanceLightStatusBars());
        }

        public AreaPicker(Context context, boolean lightStatusBar) {
            mContext = context;
            mLightStatusBar = lightStatusBar;
        }

        public AreaPicker setOnAreaPickerListener(OnAreaPickerListener pickerListener) {
            mOnAreaPickerListener = pickerListener;
            return this;
        }

        public AreaPicker setTitle(String title) {
            mTitle = title;
            return this;
        }

        public AreaPicker setTitle(@StringRes int titleId) {
            mTitle = mContext.getString(titleId);
            return this;
        }

        public Dialog create() {
            BottomSheetDialog dialog = new BaseBottomSheetDialog(mContext, mLightStatusBar);
            DialogAreaPickerBinding binding = DialogAreaPickerBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            binding.tvAreaTitle.setText(mTitle);
            binding.btnNegative.setOnClickListener(v -> dialog.dismiss());
            String cityKeys = "city_India.json";
            // The wheels and the positive button are set up only inside the read callback. Until
            // it runs, the wheels hold no data and the positive button has no listener from this
            // code.
            AssetUtil.readerAssetsString(cityKeys, s -> {
                // The asset JSON is parsed as a list of AreaPickerData, each holding its own list
                // of CitiesBean children.
                List<AreaPickerData> list = GsonUtil.fromJsonToList(s, AreaPickerData.class);
                binding.wheelArea1.setData(list);
                binding.wheelArea1.setSelectedItemPosition(0);
                // The child wheel starts with the cities of entry 0, so the parsed list needs at
                // least one entry.
                binding.wheelArea2.setData(list.get(0).getCities());
                // Each time the parent wheel settles, the child wheel gets the selected parent's
                // cities.
                binding.wheelArea1.setOnWheelChangeListener(new SimpleOnWheelChangeListener() {
                    @Override
                    public void onWheelSelected(int position) {
                        binding.wheelArea2.setData(list.get(position).getCities());
                    }
                });
                // After dismissing, it maps both wheel positions back into the parsed list and
                // reports the parent and child names, in that order.
                binding.btnPositive.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (mOnAreaPickerListener != null) {
                        // Positions index straight into the parsed list and the selected parent's
                        // cities. The child position must be valid for the child list currently
                        // shown.
                        AreaPickerData parentAreaPickerData = list.get(binding.wheelArea1.getCurrentItemPosition());
                        AreaPickerData.CitiesBean childAreaPickerData = parentAreaPickerData.getCities().get(binding.wheelArea2.getCurrentItemPosition());
                        String parentName = parentAreaPickerData.getAreaName();
                        String childName = childAreaPickerData.getAreaName();
                        mOnAreaPickerListener.onAreaPicker(parentName, childName);
                    }
                });
            });

            return dialog;
        }

        public Dialog show() {
            Dialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public interface OnAreaPickerListener {
        void onAreaPicker(String provinceName, String cityName);
    }


    /**
     * Custom BottomSheet Menu
     */
    public static class BottomMenu {
        private final Context mContext;
        private final boolean mLightStatusBar;

        private OnItemSelectListener mOnItemSelectListener;
        /**
         * Must be set through one of the setMenu overloads before create(), since create() loops
         * over it.
         */
        private String[] mMenu;

        public BottomMenu(Context context, boolean lightStatusBar) {
            mContext = context;
            mLightStatusBar = lightStatusBar;
        }

        public BottomMenu(BaseSuperUi superUi) {
            this(superUi.getContext(), superUi.isAppearanceLightStatusBars());
        }

        public BottomMenu setOnItemSelectListener(OnItemSelectListener listener) {
            mOnItemSelectListener = listener;
            return this;
        }

        public BottomMenu setMenu(String... menu) {
            mMenu = menu;
            return this;
        }

        /**
         * Each resource id is resolved through StringUtil.getString, not mContext. The order of
         * ids gives the item positions.
         */
        public BottomMenu setMenu(@StringRes int... menuId) {
            mMenu = new String[menuId.length];
            for (int i = 0; i < mMenu.length; i++) {
                mMenu[i] = StringUtil.getString(menuId[i]);
            }
            return this;
        }

        public Dialog create() {
            BottomSheetDialog dialog = new BaseBottomSheetDialog(mContext, mLightStatusBar);
            // This reuses the layout of the gender picker for its cancel button and its llMenu
            // container.
            DialogSexSelectBinding binding = DialogSexSelectBinding.inflate(dialog.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            binding.btnCancel.setOnClickListener(v -> dialog.dismiss());
            LinearLayout llMenu = binding.llMenu;
            // Clears whatever the layout put in llMenu, so only the items built below are shown.
            llMenu.removeAllViews();
            // Adds one full-width button per item, with 16 text size, a white background, a 45 dp
            // minimum height from DpUtil.px and centred text, in array order.
            for (int i = 0; i < mMenu.length; i++) {
                SuperButton superButton = new SuperButton(mContext);
                superButton.setTextSize(16);
                superButton.setBackground(new ColorDrawable(Color.WHITE));
                superButton.setMinHeight(DpUtil.px(45));
                superButton.setTextColor(Color.parseColor("#333333"));
                superButton.setGravity(Gravity.CENTER);
                superButton.setText(mMenu[i]);
                llMenu.addView(superButton, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // A lambda can only capture an effectively final local, so the loop index is
                // copied. Each button then reports its own position.
                int finalI = i;
                superButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (mOnItemSelectListener != null) {
                        mOnItemSelectListener.onItemSelected(finalI);
                    }
                });
            }
            return dialog;
        }

        public Dialog show() {
            Dialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Called after the sheet is dismissed, with the 0-based position of the chosen item in the
     * menu array.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }


}
