/*
 * Shows another user's height, weight, constellation derived from the birthday, and colored
 * labels. Data may arrive before the fragment is attached: init then only stores it, and
 * onViewCreated replays it once the binding exists. newInstance also stores the user as JSON under
 * "data_json" in the arguments.
 */
package com.chat.store.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.store.R;
import com.chat.store.base.BaseSuperFragment;
import com.chat.store.data.AnchorLabel;
import com.chat.store.data.User;
import com.chat.store.data.UserOther;
import com.chat.store.databinding.FragmentUserInfoDetailsBinding;
import com.chat.store.utils.GsonUtil;
import com.chat.store.utils.StringUtil;
import com.github.widget.SuperTextView;

import java.util.List;

public class UserInfoDetailsFragment extends BaseSuperFragment {

    private UserOther mUserOther;
    private FragmentUserInfoDetailsBinding mViewBinding;

    public static UserInfoDetailsFragment newInstance(UserOther userOther) {
        final Bundle args = new Bundle();
        // The object is serialized with User.class as its type.
        final String data = GsonUtil.toJson(userOther, User.class);
        args.putString("data_json", data);

        final UserInfoDetailsFragment fragment = new UserInfoDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_info_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewBinding = FragmentUserInfoDetailsBinding.bind(view);

        // Applies data that init received before the view was ready.
        if (mUserOther != null) {
            init(mUserOther);
        }

    }

    public void init(UserOther userOther) {
        // Not attached yet: keep the data until the view is created
        if (!isAdded()) {
            mUserOther = userOther;
            return;
        }

        mViewBinding.tvHeight.setText(getString(R.string.input_height, userOther.getHeight()));
        mViewBinding.tvWeight.setText(getString(R.string.input_weight, userOther.getWeight()));
        mViewBinding.tvConstellation.setText(getString(R.string.input_constellation, StringUtil.formatConstellation(userOther.getBirthday())));


        final List<AnchorLabel> labels = userOther.getLabels();
        // Fills at most as many labels as llLab has children. For example, 3 label views and 5
        // labels fill the first 3, while 2 labels update only 2 views and leave the rest as laid
        // out. Children that aren't SuperTextView are skipped, but they still use up their label
        // index.
        for (int i = 0; i < Math.min(mViewBinding.llLab.getChildCount(), labels.size()); i++) {
            final View view = mViewBinding.llLab.getChildAt(i);
            if (view instanceof SuperTextView) {
                ((SuperTextView) view).setText(labels.get(i).getName());
                GradientDrawable gradientDrawable = new GradientDrawable();
                // The label color string must be one Color.parseColor accepts. A radius of 1000 is
                // larger than any label height, so both ends are fully rounded.
                gradientDrawable.setColor(Color.parseColor(labels.get(i).getColor()));
                gradientDrawable.setCornerRadius(1000f);
                view.setBackground(gradientDrawable);
            }
        }

    }

    @Override
    public String getTitle() {
        return StringUtil.getString(R.string.data_desc);
    }

}
