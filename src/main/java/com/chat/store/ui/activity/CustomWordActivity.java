package com.chat.store.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.databinding.ActivityCustomWordBinding;
import com.chat.store.interfaces.SimpleTextWatcher;
import com.chat.store.ui.fragment.ChatEmojiFragment;
import com.chat.store.utils.EmojiUtil;
import com.chat.store.utils.StringUtil;

/**
 * Edits one quick phrase, emoji included, and returns it as the "word" extra with RESULT_OK.
 */
public class CustomWordActivity extends ActionBarActivity {
    private static final int MAX_LENGTH = 100;
    private ActivityCustomWordBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.custom_word_desc);
        setActionbarSubRes(StringUtil.getString(R.string.confirm));
        mViewBinding = ActivityCustomWordBinding.inflate(getLayoutInflater(), getContentContainer(), true);

        mViewBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mViewBinding.etContent.addTextChangedListener(new SimpleTextWatcher.OnTextChanged(s ->
                mViewBinding.tvLength.setText(s.length() + "/" + MAX_LENGTH)));
        mViewBinding.tvLength.setText("0/" + MAX_LENGTH);
        // Typing again closes the emoji panel.
        mViewBinding.etContent.setOnClickListener(v -> mViewBinding.fragmentContainer.setVisibility(View.GONE));

        // Emoji are kept in the text as their names, shown as image spans, as in the chat input.
        ChatEmojiFragment emojiFragment = new ChatEmojiFragment();
        emojiFragment.setOnEmojiClickListener(emoji -> {
            SpannableString spanStr = new SpannableString(emoji);
            Drawable drawable = EmojiUtil.requireIconDrawable(emoji, mViewBinding.etContent.getLineHeight());
            spanStr.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mViewBinding.etContent.append(spanStr);
            mViewBinding.etContent.setSelection(mViewBinding.etContent.length());
        });
        emojiFragment.setOnDeleteClickListener(v -> {
            mViewBinding.etContent.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            mViewBinding.etContent.onKeyUp(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        });
        getSupportFragmentManager().beginTransaction().replace(mViewBinding.fragmentContainer.getId(), emojiFragment).commitAllowingStateLoss();
        mViewBinding.fragmentContainer.setVisibility(View.GONE);
        mViewBinding.ibEmoji.setOnClickListener(v -> {
            boolean show = mViewBinding.fragmentContainer.getVisibility() != View.VISIBLE;
            if (show) {
                getWindowInsetsController().hide(WindowInsetsCompat.Type.ime());
            } else {
                getWindowInsetsController().show(WindowInsetsCompat.Type.ime());
            }
            mViewBinding.fragmentContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void onActionbarSubClick(View v) {
        // An empty phrase is not returned.
        String word = getEditText(mViewBinding.etContent);
        if (TextUtils.isEmpty(word)) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("word", word));
        finish();
    }
}
