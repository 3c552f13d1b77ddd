/*
 * Extends the material bottom sheet dialog with chained setters for peek height, sheet background,
 * behavior state and window dim. Each setter stores its value. Those that touch the sheet
 * container apply the value at once when the container already exists. onContentChanged and
 * onStart replay the stored values once the content and the sheet's behavior are in place. The
 * theme is chosen from the caller's light-status-bar flag.
 */
package com.chat.store.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.chat.store.R;
import com.chat.store.interfaces.BaseSuperUi;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

public class BaseBottomSheetDialog extends BottomSheetDialog {
    private int mPeekHeight;
    private int mBehaviorState;
    private Drawable mBackgroundDrawable;
    /**
     * -1 marks the dim amount as unset; only values of 0 or more are ever applied to the window.
     */
    private float mDimAmount = -1F;

    public BaseBottomSheetDialog(@NonNull Context context, boolean isLightStatusBar) {
        super(context, isLightStatusBar ? R.style.BottomSheetDialogTheme_LightStatusBar : R.style.BottomSheetDialogTheme);
    }

    public BaseBottomSheetDialog(@NonNull BaseSuperUi baseSuperUi) {
        this(baseSuperUi.getContext(), baseSuperUi.isAppearanceLightStatusBars());
    }

    /**
     * Only stored here; onStart applies it, and 0 or a negative height leaves the behavior's peek
     * height as it is.
     */
    public BaseBottomSheetDialog setPeekHeight(int height) {
        mPeekHeight = height;
        return this;
    }

    public BaseBottomSheetDialog setBackgroundDrawable(final Drawable background) {
        final FrameLayout design_bottom_sheet = findViewById(R.id.design_bottom_sheet);
        if (Objects.nonNull(design_bottom_sheet)) {
            // The background change is posted to the container's queue instead of being made now.
            // In this branch the drawable is not stored, so a later onContentChanged will not
            // reapply it.
            design_bottom_sheet.postDelayed(() -> design_bottom_sheet.setBackground(background), 0);
        } else {
            mBackgroundDrawable = background;
        }
        return this;
    }

    public BaseBottomSheetDialog setBackgroundColor(@ColorInt int color) {
        return setBackgroundDrawable(new ColorDrawable(color));
    }

    public BaseBottomSheetDialog setBackgroundColor(@ColorInt int color, int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        // GradientDrawable takes x and y radii for top-left, top-right, bottom-right, then
        // bottom-left, hence the reordering; a radius of 16 on every corner yields eight 16s.
        gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        return setBackgroundDrawable(gradientDrawable);
    }

    public BaseBottomSheetDialog setBackgroundColor(@ColorInt int color, int radius) {
        return setBackgroundColor(color, radius, radius, radius, radius);
    }

    public BaseBottomSheetDialog setBottomSheetBehaviorState(int state) {
        mBehaviorState = state;
        final FrameLayout design_bottom_sheet = findViewById(R.id.design_bottom_sheet);
        if (Objects.nonNull(design_bottom_sheet)) {
            // Children of the sheet's FrameLayout carry FrameLayout params, which is why the cast
            // holds; centering keeps narrower content in the middle of the sheet.
            for (int i = 0; i < design_bottom_sheet.getChildCount(); i++) {
                ((FrameLayout.LayoutParams) design_bottom_sheet.getChildAt(i).getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
            }
            if (Objects.nonNull(mBackgroundDrawable)) {
                design_bottom_sheet.postDelayed(() -> design_bottom_sheet.setBackground(mBackgroundDrawable), 0L);
            }
            // Behavior states are positive constants, so the default 0 means the state is left
            // alone.
            if (mBehaviorState > 0) {
                BottomSheetBehavior.from(design_bottom_sheet).setState(mBehaviorState);
            }
        }
        return this;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        final FrameLayout design_bottom_sheet = findViewById(R.id.design_bottom_sheet);
        if (Objects.nonNull(design_bottom_sheet)) {
            // Same steps as setBottomSheetBehaviorState, rerun each time the content changes so
            // that new children are centered and stored values are reapplied.
            for (int i = 0; i < design_bottom_sheet.getChildCount(); i++) {
                ((FrameLayout.LayoutParams) design_bottom_sheet.getChildAt(i).getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
            }
            if (Objects.nonNull(mBackgroundDrawable)) {
                design_bottom_sheet.postDelayed(() -> design_bottom_sheet.setBackground(mBackgroundDrawable), 0L);
            }
            if (mBehaviorState > 0) {
                BottomSheetBehavior.from(design_bottom_sheet).setState(mBehaviorState);
            }
        }

        // Replays a dim amount set before the window or content existed.
        if (mDimAmount >= 0) {
            Window window = getWindow();
            if (Objects.nonNull(window)) {
                window.setDimAmount(mDimAmount);
            }
        }
    }

    public void setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        Window window = getWindow();
        if (Objects.nonNull(window)) {
            window.setDimAmount(mDimAmount);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPeekHeight > 0) {
            // BottomSheetBehavior.from throws when the view has no bottom sheet behavior; the
            // catch logs that and lets the dialog keep showing without the peek height.
            try {
                final FrameLayout design_bottom_sheet = findViewById(R.id.design_bottom_sheet);
                if (Objects.nonNull(design_bottom_sheet)) {
                    BottomSheetBehavior<FrameLayout> mBehavior = BottomSheetBehavior.from(design_bottom_sheet);
                    mBehavior.setPeekHeight(mPeekHeight);
                }
            } catch (Exception e) {
                Log.d("BaseBottomSheetDialog", "e:" + e);
            }
        }
    }
}
