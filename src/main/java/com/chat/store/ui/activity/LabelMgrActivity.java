/*
 * Lets the user pick up to three anchor labels from the server's list and returns the picks as
 * JSON. The labels chosen earlier come in through the "data" parcelable extra. Once the full list
 * loads, AnchorLabelAdapter.setData keeps only those earlier picks found in it and reveals the
 * confirm action. The adapter's mCheckedData is both the highlight state and the result.
 * Confirming serializes it under RES_JSON_KEY and finishes with RESULT_OK.
 */
package com.chat.store.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.Http;
import com.chat.store.data.AnchorLabel;
import com.chat.store.databinding.ActivityLabelMgrBinding;
import com.chat.store.databinding.ItemLabelMgrBinding;
import com.chat.store.impl.GsonType;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.chat.store.utils.ToastUtil;
import com.chat.store.utils.ViewUtil;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

public class LabelMgrActivity extends ActionBarActivity {
    /**
     * Extra key under which the caller reads the JSON array of chosen labels.
     */
    public static final String RES_JSON_KEY = "json_data";
    private AnchorLabelAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.anchor_label);

        ActivityLabelMgrBinding mViewBinding = ActivityLabelMgrBinding.inflate(getLayoutInflater(), getContentContainer(), true);

        Intent intent = getIntent();
        // The earlier selection; it may be null, which setData accepts.
        List<AnchorLabel> data = intent.getParcelableArrayListExtra("data");

        RecyclerView recyclerView = mViewBinding.recyclerView;
        // Flexbox lays the labels out in rows, wrapping to new lines and packed to the start.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new AnchorLabelAdapter());

        // Fetches every available label; the confirm action and the list appear only on success.
        Http.with(this).getAnchorLabel().into(((call, data1) -> {
            if(call.isSuccessful()) {
                setActionbarSubRes(StringUtil.getString(R.string.confirm));
                List<AnchorLabel> list = (List<AnchorLabel>) GsonUtil.fromJson(data1, new GsonType(AnchorLabel.class));
                mAdapter.setData(list, data);
            }
            // Runs whether or not the request succeeded, so the spinner never stays up after a
            // failure.
            mViewBinding.progressBar.setVisibility(View.GONE);
        }));
    }

    @Override
    protected void onActionbarSubClick(View v) {
        // Returns the labels exactly as held in mCheckedData, in the order they were checked.
        String json = GsonUtil.toJson(mAdapter.mCheckedData);
        Intent intent = new Intent();
        intent.putExtra(RES_JSON_KEY, json);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Wraps one label chip; the root of its binding is a card whose background color marks
     * selection.
     */
    public static class AnchorLabelHolder extends RecyclerView.ViewHolder {
        private final ItemLabelMgrBinding mBinding;

        public AnchorLabelHolder(View itemView) {
            super(itemView);
            mBinding = ItemLabelMgrBinding.bind(itemView);
        }

        public void setText(CharSequence text) {
            mBinding.tvText.setText(text);
        }

        public void setBackgroundColor(int color) {
            mBinding.getRoot().setCardBackgroundColor(color);
        }
    }

    /**
     * Keeps two lists: mData, every label in display order, and mCheckedData, the chosen subset;
     * membership relies on AnchorLabel equality.
     */
    public static class AnchorLabelAdapter extends RecyclerView.Adapter<AnchorLabelHolder> {
        private final List<AnchorLabel> mData = new ArrayList<>();
        private final List<AnchorLabel> mCheckedData = new ArrayList<>();

        /**
         * Both lists are rebuilt from scratch. For example, with loaded [A, B, C] and checked [B,
         * D, B], mCheckedData becomes [B]: D is not in the list, and the second B is a duplicate.
         */
        public void setData(List<AnchorLabel> data, List<AnchorLabel> checked) {
            mData.clear();
            mCheckedData.clear();
            mData.addAll(data);

            // keep only preselected labels that exist in the loaded list, without duplicates
            if (checked != null) {
                for (AnchorLabel label : checked) {
                    if (mData.contains(label) && !mCheckedData.contains(label)) {
                        mCheckedData.add(label);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Appends labels without touching the selection.
         */
        public void addAll(List<AnchorLabel> data) {
            mData.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Replaces the selection as given, with no filtering against mData or the three-label cap;
         * null clears it.
         */
        public void setCheckedData(List<AnchorLabel> data) {
            mCheckedData.clear();
            if(data != null) {
                mCheckedData.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public AnchorLabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AnchorLabelHolder(ViewUtil.inflate(R.layout.item_label_mgr, parent));
        }

        @Override
        public void onBindViewHolder(AnchorLabelHolder holder, int position) {
            AnchorLabel label = mData.get(position);
            holder.setText(label.getName());
            // A checked label shows its own color string parsed by Color.parseColor, and an
            // unchecked one shows fixed gray.
            holder.setBackgroundColor(Color.parseColor(mCheckedData.contains(label) ? label.getColor() : "#CCCCCC"));
            // Tapping a checked label unchecks it. An unchecked label is added only while fewer
            // than three are checked, so with three checked a fourth tap shows the limit toast
            // instead. Only the tapped row is redrawn.
            holder.itemView.setOnClickListener(v -> {
                if (mCheckedData.contains(label)) {
                    if (mCheckedData.remove(label)) {
                        notifyItemChanged(position);
                    }
                } else if (mCheckedData.size() < 3) {
                    mCheckedData.add(label);
                    notifyItemChanged(position);
                } else {
                    ToastUtil.err(R.string.hint_label_max);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }
}
