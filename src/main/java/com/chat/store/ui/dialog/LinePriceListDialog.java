/*
 * Bottom-sheet menu of line prices. It fetches the fee list once, keeps only entries whose
 * canselect is 1, and builds one white text button per entry in ll_menu. Tapping a button reports
 * that entry to the item listener and closes the dialog. onDismiss also forwards to an optional
 * outside dismiss listener. Both setters return this, so they can be chained before the dialog is
 * shown.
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
import com.chat.store.data.LinePrice;
import com.chat.store.impl.GsonType;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.github.widget.SuperButton;

import java.util.ArrayList;
import java.util.List;

public class LinePriceListDialog extends BaseDialogFragment {

    private LinearLayout mLlMenu;
    private OnItemClickListener<LinePrice> mItemClickListener;
    /**
     * Null until the first successful request. It holds only the selectable entries, so a
     * re-created view rebuilds the menu from this cache.
     */
    private List<LinePrice> mFees;
    private DialogInterface.OnDismissListener mOnDismissListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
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
        mLlMenu = view.findViewById(R.id.ll_menu);
        if (mFees == null) {
            // If the request fails nothing is built, and the menu shows only the cancel button.
            Http.with(this).getLineFee().into((call, content) -> {
                if (call.isSuccessful()) {
                    mFees = new ArrayList<>();
                    List<LinePrice> data = GsonUtil.fromJson(content, new GsonType(LinePrice.class));
                    for (LinePrice datum : data) {
                        if (datum.getCanselect() == 1) {
                            mFees.add(datum);
                        }
                    }
                    init(mFees);
                }
            });
        } else {
            init(mFees);
        }

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    private void init(List<LinePrice> fees) {
        // Clearing first keeps the buttons from doubling when init runs again on the same layout.
        mLlMenu.removeAllViews();
        for (int i = 0; i < fees.size(); i++) {
            LinePrice linePrice = fees.get(i);
            SuperButton btnQuestion = new SuperButton(requireContext());
            btnQuestion.setTextSize(16);
            btnQuestion.setBackground(new ColorDrawable(Color.WHITE));
            btnQuestion.setMinHeight(DpUtil.px(45));
            btnQuestion.setTextColor(Color.parseColor("#333333"));
            btnQuestion.setGravity(Gravity.CENTER);
            btnQuestion.setText(linePrice.getCoin() + StringUtil.getString(R.string.coin_desc));
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            mLlMenu.addView(btnQuestion, new LinearLayout.LayoutParams(-1, -2));

            // The position is the index in the filtered mFees list, not in the server list. For
            // example, if the server returns canselect values [0, 1, 1], the second server entry
            // is reported as position 0.
            final int position = i;
            btnQuestion.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position, linePrice);
                }
                // The dialog is dismissed after every tap, even when no listener is set.
                dismiss();
            });
        }
    }

    /**
     * The superclass runs first, then the outside listener receives the same DialogInterface.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public LinePriceListDialog setItemClickListener(OnItemClickListener<LinePrice> listener) {
        mItemClickListener = listener;
        return this;
    }

    public LinePriceListDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }
}
