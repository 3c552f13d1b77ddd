/*
 * Shows up to three recommended users in a three-column grid. Each row has a circular avatar, a
 * nickname and a chat button, and both the avatar and the button open that user's info page. The
 * list is requested every time the view is created, with no cache. The progress bar is hidden
 * whether the request succeeds or fails; a failed request leaves the grid empty.
 */
package com.chat.store.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.store.R;
import com.chat.store.base.BaseDialogFragment;
import com.chat.store.base.Http;
import com.chat.store.data.RecommendAnchor;
import com.chat.store.databinding.DfRecommendAnswerBinding;
import com.chat.store.databinding.ItemRecommendAnswerBinding;
import com.chat.store.impl.GsonType;
import com.chat.store.utils.ARouterUtil;
import com.chat.store.utils.DpUtil;
import com.chat.store.utils.DrawableUtil;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendAnchorDialog extends BaseDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_recommend_answer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DfRecommendAnswerBinding binding = DfRecommendAnswerBinding.bind(view);
        binding.ibClose.setOnClickListener(v -> dismiss());
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        RecommendAnchorAdapter recommendAnchorAdapter = new RecommendAnchorAdapter();
        binding.recyclerView.setAdapter(recommendAnchorAdapter);
        // Requested on every view creation; the adapter lives only as long as this view.
        Http.with(this).getRecommendList().into((call, content) -> {
            if (call.isSuccessful()) {
                List<RecommendAnchor> data = GsonUtil.fromJson(content, new GsonType(RecommendAnchor.class));
                recommendAnchorAdapter.setData(data);
            }
            // Hidden in both outcomes, so a failure does not leave the spinner showing.
            binding.progressBar.setVisibility(View.GONE);
        });
    }

    private static class RecommendAnchorAdapter extends RecyclerView.Adapter<RecommendAnchorHolder> {

        private final List<RecommendAnchor> mData = new ArrayList<>();
        /**
         * One circle drawable serves as both placeholder and error image for every row. Its 70dp
         * size matches the override below.
         */
        private final GradientDrawable mCircleDrawable = DrawableUtil.getCircleDrawable(DpUtil.px(70));

        @NonNull
        @Override
        public RecommendAnchorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecommendAnchorHolder(ViewUtil.inflate(R.layout.item_recommend_answer, parent));
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBindViewHolder(@NonNull RecommendAnchorHolder holder, int position) {
            // position is below getItemCount, which never exceeds mData.size(), so this read stays
            // in range.
            RecommendAnchor data = mData.get(position);
            Context context = holder.itemView.getContext();
            RecommendAnchor.UserBean userBean = data.getUser();
            holder.mBinding.tvNickname.setText(userBean.getNickname());

            Glide.with(context).load(userBean.getAvatar())
                    .error(mCircleDrawable)
                    .placeholder(mCircleDrawable)
                    .override(DpUtil.px(70))
                    .circleCrop()
                    .into(holder.mBinding.ivAvatar);

            // A new button shape with a 15dp corner radius is built on each bind.
            holder.mBinding.btnChat.setBackgroundDrawable(DrawableUtil.getAppButtonShape(DpUtil.px(15)));
            // The click handlers capture this bind's data, so a recycled holder opens the user it
            // is now showing.
            holder.mBinding.btnChat.setOnClickListener(v -> ARouterUtil.startUserInfoActivity(data.getUserId()));
            holder.mBinding.ivAvatar.setOnClickListener(v -> ARouterUtil.startUserInfoActivity(data.getUserId()));
        }

        /**
         * Replaces the whole list instead of appending, then rebinds every row.
         */
        public void setData(List<RecommendAnchor> data) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Caps the grid at three: with 5 anchors 3 are shown, with 2 anchors 2 are shown.
            return Math.min(mData.size(), 3);
        }
    }

    /**
     * Binds the row layout once when the holder is created, so onBindViewHolder only fills in
     * values.
     */
    static class RecommendAnchorHolder extends RecyclerView.ViewHolder {

        private final ItemRecommendAnswerBinding mBinding;

        public RecommendAnchorHolder(@NonNull View itemView) {
            super(itemView);
            mBinding = ItemRecommendAnswerBinding.bind(itemView);
        }
    }
}
