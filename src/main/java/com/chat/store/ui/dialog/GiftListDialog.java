/*
 * Bottom-sheet dialog that loads the gift catalogue, shows it in a grid, lets the user pick a
 * count from a spinner, and passes the checked gift and that count to a registered listener when
 * send is tapped. onViewCreated fetches the gift list only while mData is null, and fetches the
 * coin balance only until one request succeeds, so a re-created view reuses what was already
 * loaded. init builds the adapter once and picks the grid shape from the item count. The balance
 * label is re-read from UserDatabase in init, onStart and updateBalanceCoin.
 */
package com.chat.store.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.R;
import com.chat.store.base.BaseBottomSheetDialog;
import com.chat.store.base.BaseDialogFragment;
import com.chat.store.base.Http;
import com.chat.store.data.Charge;
import com.chat.store.data.Gift;
import com.chat.store.databinding.DfGiftListBinding;
import com.chat.store.db.UserDatabase;
import com.chat.store.impl.GsonType;
import com.chat.store.ui.adapter.GiftDialogAdapter;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ObjUtil;

import java.util.List;

public class GiftListDialog extends BaseDialogFragment {

    private GiftDialogAdapter mAdapter;
    private DfGiftListBinding mViewBinding;
    /**
     * Cached gift list; once it is non-null, later view creations skip the network request and go
     * straight to init.
     */
    private List<Gift> mData;
    private OnSendGiftClickListener mOnSendGiftClickListener;
    /**
     * Set only after a successful charge-rules request; after that the balance request is not
     * repeated for this instance.
     */
    private boolean mUpdateBalanceFlag;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BaseBottomSheetDialog(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_gift_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewBinding = DfGiftListBinding.bind(view);

        // The spinner's choice is written into tvNum, and onSendClick parses tvNum, so tvNum's
        // text is the count that gets sent.
        final String[] strings = {"1", "10", "66", "99"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, strings);
        mViewBinding.spinner.setAdapter(adapter);
        mViewBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mViewBinding.tvNum.setText(strings[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // tvNum is the visible control; tapping it opens the spinner's dropdown.
        mViewBinding.tvNum.setOnClickListener(v -> mViewBinding.spinner.performClick());
        mViewBinding.tvNum.setText("1");
        mViewBinding.tvSend.setOnClickListener(this::onSendClick);

        if (mData == null) {
            mViewBinding.progressBar.setVisibility(View.VISIBLE);
            // On failure the dialog dismisses, because there is no gift list to show.
            Http.with(this).getGiftList().into((call, content) -> {
                mViewBinding.progressBar.setVisibility(View.GONE);
                if (call.isSuccessful()) {
                    mData = GsonUtil.fromJson(content, new GsonType(Gift.class));
                    init(mData);
                } else {
                    dismiss();
                }
            });
        } else {
            init(mData);
        }

        if (!mUpdateBalanceFlag) {
            Http.with(this).getChargeRulesList().into((call, content) -> {
                if (call.isSuccessful()) {
                    Charge rules = GsonUtil.fromJson(content, Charge.class);
                    // The server's coin value is stored so that init, onStart and
                    // updateBalanceCoin show the same number.
                    UserDatabase.updateCoin(rules.getCoin());
                    mViewBinding.tvCoin.setText(String.valueOf(rules.getCoin()));
                    mUpdateBalanceFlag = true;
                }
            });
        }
    }

    public GiftListDialog setOnSendGiftClickListener(OnSendGiftClickListener listener) {
        mOnSendGiftClickListener = listener;
        return this;
    }

    /**
     * The adapter is created and filled only on the first call; later calls reuse it with its
     * existing items, and the data argument is ignored.
     */
    private void init(List<Gift> data) {
        if (mAdapter == null) {
            mAdapter = new GiftDialogAdapter().addAll(data);
            mAdapter.setOnItemClickListener(this::onItemClick);
        }
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mViewBinding.tvCoin.setText(String.valueOf(UserDatabase.getCoin()));
        mViewBinding.tvCoin.setOnClickListener(v -> ARouterUtil.startWalletActivity());
        final GridLayoutManager layoutManager;
        // With 8 or more gifts the grid has 2 rows and scrolls sideways; with 7 or fewer it has 4
        // columns and scrolls down.
        if (mAdapter.getItemCount() >= 8) {
            layoutManager = new GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false);
        } else {
            layoutManager = new GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false);
        }
        mViewBinding.recyclerView.setLayoutManager(layoutManager);
        // Each cell is forced to a square a quarter of the display width, e.g. 270 by 270 px on a
        // 1080 px wide screen.
        RecyclerView.ItemDecoration decoration = new GalleryItemDecoration(DpUtil.displayWidth() / 4, DpUtil.displayWidth() / 4);
        mViewBinding.recyclerView.addItemDecoration(decoration);
    }

    private void onItemClick(View view, int position, Gift gift) {

    }

    private void onNumClick(View view) {

    }

    /**
     * Nothing is sent without a listener, an adapter and a checked gift. The coin field carries
     * the price of one gift and is not multiplied by num.
     */
    private void onSendClick(View view) {
        if (mOnSendGiftClickListener != null && mAdapter != null) {
            int num = ObjUtil.parseInt(mViewBinding.tvNum.getText().toString().trim());
            Gift checkedGift = mAdapter.getCheckedGift();
            if (checkedGift == null) return;
            SendGiftData data = new SendGiftData(checkedGift, num, checkedGift.getNeedCoin());
            mOnSendGiftClickListener.onSendGiftClicked(this, data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads the stored balance whenever the dialog starts again, so a change made
        // elsewhere, such as on the wallet screen, is shown.
        mViewBinding.tvCoin.setText(String.valueOf(UserDatabase.getCoin()));
    }

    /**
     * Callers use this to refresh the label. It does nothing before the view exists or after the
     * fragment is removed, and any exception is logged and dropped.
     */
    public void updateBalanceCoin() {
        try {
            if (isAdded() && mViewBinding != null) {
                mViewBinding.tvCoin.setText(String.valueOf(UserDatabase.getCoin()));
            }
        } catch (Exception e) {
            Log.e("GiftListDialog", "e:" + e);
        }

    }

    public interface OnSendGiftClickListener {
        void onSendGiftClicked(GiftListDialog dialog, SendGiftData data);
    }

    /**
     * Immutable value handed to OnSendGiftClickListener: the chosen gift, the count and the price
     * of one gift.
     */
    public static class SendGiftData {
        private final Gift gift;
        private final int num;
        private final int coin;

        public SendGiftData(Gift gift, int num, int coin) {
            this.gift = gift;
            this.num = num;
            this.coin = coin;
        }

        public Gift getGift() {
            return gift;
        }

        public int getNum() {
            return num;
        }

        public int getCoin() {
            return coin;
        }
    }

    /**
     * Sizes each child instead of spacing it. It overwrites the child's width and height and
     * leaves the outRect offsets at the default from super.
     */
    static class GalleryItemDecoration extends RecyclerView.ItemDecoration {

        private final int mItemWidth;
        private final int mItemHeight;

        public GalleryItemDecoration(int itemWidth, int itemHeight) {
            mItemWidth = itemWidth;
            mItemHeight = itemHeight;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.width = mItemWidth;
            layoutParams.height = mItemHeight;
            view.setLayoutParams(layoutParams);
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
