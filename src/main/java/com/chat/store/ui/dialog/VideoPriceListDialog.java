/*
 * Shows a bottom sheet of video-call prices as full-width buttons; tapping one reports that price
 * to the listener and closes the sheet. When mFees is null the view fetches the user's price list
 * from the server and keeps only entries whose canselect flag is 1. It caches them in mFees and
 * builds the buttons from them. A later view creation on the same instance reuses the cached list
 * without another request. Dismissal is forwarded to an optional listener.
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
import com.chat.store.data.VideoPrice;
import com.chat.store.impl.GsonType;
import com.chat.store.interfaces.OnItemClickListener;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.github.widget.SuperButton;

import java.util.ArrayList;
import java.util.List;

public class VideoPriceListDialog extends BaseDialogFragment {

    private OnItemClickListener<VideoPrice> mItemClickListener;
    private LinearLayout mLlMenu;
    /**
     * Null until the first successful fetch; after that it holds only the selectable prices and
     * stops repeat requests.
     */
    private List<VideoPrice> mFees;
    private DialogInterface.OnDismissListener mOnDismissListener;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Replaces the default dialog with the project's bottom sheet, built around this fragment.
        return new BaseBottomSheetDialog(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_fee_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLlMenu = view.findViewById(R.id.ll_menu);
        if (mFees == null) {
            Http.with(this).getMyVideoPriceList().into((call, data) -> {
                // On a failed call nothing is built, so the sheet shows only the cancel button.
                if (call.isSuccessful()) {
                    List<VideoPrice> fees = GsonUtil.fromJson(data, new GsonType(VideoPrice.class));
                    // Starts from an empty list, so a fetch that returns no selectable price still
                    // caches an empty, non-null result.
                    mFees = new ArrayList<>();
                    // Keep only the selectable prices
                    for (VideoPrice videoPrice : fees) {
                        if (videoPrice.getCanselect() == 1) {
                            mFees.add(videoPrice);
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

    private void init(List<VideoPrice> fees) {
        // Clears old buttons so a second call to init does not duplicate the menu.
        mLlMenu.removeAllViews();
        for (int i = 0; i < fees.size(); i++) {
            VideoPrice menu = fees.get(i);
            SuperButton button = new SuperButton(requireContext());
            button.setTextSize(16);
            button.setBackground(new ColorDrawable(Color.WHITE));
            button.setMinHeight(DpUtil.px(45));
            button.setTextColor(Color.parseColor("#333333"));
            button.setGravity(Gravity.CENTER);
            // For example, a price with coin 30 shows "30" followed by the coin_desc text.
            button.setText(menu.getCoin() + StringUtil.getString(R.string.coin_desc));
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each button spans the
            // sheet.
            mLlMenu.addView(button, new LinearLayout.LayoutParams(-1, -2));
            // Holds this button's index for its click lambda, matching the price passed as menu.
            final int position = i;
            button.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position, menu);
                }
                // The sheet closes after a tap whether or not a listener is set.
                dismiss();
            });
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            // Called after the base handling, so the caller learns of every dismissal, including
            // the one after a price tap.
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Returns this so the setters can be chained before showing the sheet.
     */
    public VideoPriceListDialog setItemClickListener(OnItemClickListener<VideoPrice> itemClickListener) {
        mItemClickListener = itemClickListener;
        return this;
    }

    public VideoPriceListDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }
}
