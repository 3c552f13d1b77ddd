/*
 * Adjusts the face beauty settings of RCRTCBeautyEngine from a dialog at the bottom of the screen.
 * Four seek bars (whiteness, smooth, bright, ruddy) and a radio group of filters are restored from
 * Preferences, and each later change is both saved under the same key and applied to the engine at
 * once, so the settings persist between openings.
 */
package com.chat.store.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.rongcloud.beauty.RCRTCBeautyEngine;
import cn.rongcloud.beauty.RCRTCBeautyFilter;
import cn.rongcloud.beauty.RCRTCBeautyOption;

import com.chat.store.R;
import com.chat.store.base.BaseCompatDialog;
import com.chat.store.base.BaseDialogFragment;
import com.chat.store.interfaces.SimpleSeekBarChangeListener;
import com.chat.store.preferences.Preferences;

public class FaceBeautifierDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, so the dialog spans the
        // width, fits its content and sits at the bottom, using the bottom_in and bottom_out
        // animations.
        return new BaseCompatDialog(this)
                .setLayoutParams(-1, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_face_beautifier, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final SeekBar sbWhiteness = view.findViewById(R.id.sb_whiteness);
        final SeekBar sbSmooth = view.findViewById(R.id.sb_smooth);
        final SeekBar sbBright = view.findViewById(R.id.sb_bright);
        final SeekBar sbRuddy = view.findViewById(R.id.sb_ruddy);
        final RadioGroup radioGroup = view.findViewById(R.id.radio_group);

        // Progress is restored before any listener is attached, so reopening neither rewrites the
        // preferences nor pushes values to the engine; keys never saved start at 0.
        sbWhiteness.setProgress(Preferences.getInt("sb_whiteness", 0));
        sbSmooth.setProgress(Preferences.getInt("sb_smooth", 0));
        sbBright.setProgress(Preferences.getInt("sb_bright", 0));
        sbRuddy.setProgress(Preferences.getInt("sb_ruddy", 0));

        sbWhiteness.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Preferences.put("sb_whiteness", progress);

                // Reads the engine's current option and changes one level, so the other three
                // levels are kept when it is applied back.
                final RCRTCBeautyOption beautyOption = RCRTCBeautyEngine.getInstance().getCurrentBeautyOption();
                beautyOption.setWhitenessLevel(progress);

                RCRTCBeautyEngine.getInstance().setBeautyOption(true, beautyOption);
            }
        });

        sbSmooth.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Preferences.put("sb_smooth", progress);

                final RCRTCBeautyOption beautyOption = RCRTCBeautyEngine.getInstance().getCurrentBeautyOption();
                beautyOption.setSmoothLevel(progress);

                RCRTCBeautyEngine.getInstance().setBeautyOption(true, beautyOption);
            }
        });

        sbBright.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Preferences.put("sb_bright", progress);

                final RCRTCBeautyOption beautyOption = RCRTCBeautyEngine.getInstance().getCurrentBeautyOption();
                beautyOption.setBrightLevel(progress);

                RCRTCBeautyEngine.getInstance().setBeautyOption(true, beautyOption);
            }
        });

        sbRuddy.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Preferences.put("sb_ruddy", progress);

                final RCRTCBeautyOption beautyOption = RCRTCBeautyEngine.getInstance().getCurrentBeautyOption();
                beautyOption.setRuddyLevel(progress);

                RCRTCBeautyEngine.getInstance().setBeautyOption(true, beautyOption);
            }
        });

        int filterId = Preferences.getInt("beauty_filter", 0);
        // The saved value is a child index, not a view id; the click happens before the
        // checked-change listener is set, so restoring checks the button without re-applying the
        // filter or saving it again.
        radioGroup.getChildAt(filterId).performClick();

        // Maps the checked button's position in the group to a filter: 0 NONE, 1 ESTHETIC, 2
        // FRESH, 3 ROMANTIC. An index above 3 sets no filter but is still saved, and reordering
        // the buttons in the layout changes which filter each applies.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            final RadioButton radioButton = group.findViewById(checkedId);
            final int index = group.indexOfChild(radioButton);

            if (index == 0) {
                RCRTCBeautyEngine.getInstance().setBeautyFilter(RCRTCBeautyFilter.NONE);
            } else if (index == 1) {
                RCRTCBeautyEngine.getInstance().setBeautyFilter(RCRTCBeautyFilter.ESTHETIC);
            } else if (index == 2) {
                RCRTCBeautyEngine.getInstance().setBeautyFilter(RCRTCBeautyFilter.FRESH);
            } else if (index == 3) {
                RCRTCBeautyEngine.getInstance().setBeautyFilter(RCRTCBeautyFilter.ROMANTIC);
            }

            Preferences.put("beauty_filter", index);
        });
    }
}
