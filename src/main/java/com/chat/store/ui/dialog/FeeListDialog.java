/*
 * Bottom-sheet menu listing selectable coin fees for photos or videos, one full-width button per
 * fee plus a cancel button. The factory methods store the type in the arguments; onViewCreated
 * loads the matching fee list once per instance, caches it and builds the buttons, and a tap
 * reports the fee and its index to the listener before closing. Every dismissal, whether from a
 * fee, cancel or otherwise, is forwarded to the optional dismiss listener.
 */
package com.chat.store.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.store.R;
import com.chat.store.base.BaseBottomSheetDialog;
import com.chat.store.base.BaseDialogFragment;
import com.chat.store.base.Http;
import com.chat.store.data.LoadFee;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.github.widget.SuperButton;

import java.util.List;

public class FeeListDialog extends BaseDialogFragment {

    /**
     * Type 1 selects the photo fee list; video() uses type 2.
     */
    public static FeeListDialog photo() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        FeeListDialog dialog = new FeeListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static FeeListDialog video() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        FeeListDialog dialog = new FeeListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private List<LoadFee.Fee> mFees;
    private OnItemClickListener<LoadFee.Fee> mItemClickListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private LinearLayout mLlMenu;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BaseBottomSheetDialog(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_fee_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Defaults to 1 when there are no arguments or no "type" key; any value other than 1 loads
        // the video fees.
        int type = 1;
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }

        mLlMenu = view.findViewById(R.id.ll_menu);

        // The cached list lets a recreated view skip the request; if the request fails nothing is
        // built and only the cancel button works.
        if (mFees == null) {
            if (type == 1) {
                Http.with(this).getPhotoFee().into((call, json) -> {
                    if (call.isSuccessful()) {
                        // Keeps only the entries from getCanselectFees, caching them for the next
                        // view creation.
                        init(mFees = GsonUtil.fromJson(json, LoadFee.class).getCanselectFees());
                    }
                });
            } else {
                Http.with(this).getVideoFee().into((call, json) -> {
                    if (call.isSuccessful()) {
                        init(mFees = GsonUtil.fromJson(json, LoadFee.class).getCanselectFees());
                    }
                });
            }
        } else {
            init(mFees);
        }

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    private void init(List<LoadFee.Fee> fees) {
        // Removes previous buttons so rebuilding does not append duplicates.
        mLlMenu.removeAllViews();
        for (int i = 0; i < fees.size(); i++) {
            final LoadFee.Fee feeData = fees.get(i);

            SuperButton button = new SuperButton(requireContext());
            button.setTextSize(16);
            button.setBackground(new ColorDrawable(Color.WHITE));
            button.setMinHeight(DpUtil.px(45));
            button.setTextColor(Color.parseColor("#333333"));
            button.setGravity(Gravity.CENTER);
            // The label is the coin amount followed by the localized coin_desc text.
            button.setText(feeData.getCoin() + StringUtil.getString(R.string.coin_desc));

            mLlMenu.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // Copies the loop counter into an effectively final local so the lambda can capture
            // it.
            final int index = i;
            button.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, index, feeData);
                }
                // Closes the sheet after any fee tap, even when no item listener is set.
                dismiss();
            });
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Calls super first, then the external listener, so the listener runs after the fragment
        // has handled the dismissal.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public FeeListDialog setItemClickListener(OnItemClickListener<LoadFee.Fee> itemClickListener) {
        mItemClickListener = itemClickListener;
        return this;
    }

    public FeeListDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }
}
