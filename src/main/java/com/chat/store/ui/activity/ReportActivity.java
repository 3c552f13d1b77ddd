/*
 * Shows a report screen with a text box, a live character counter and a commit action in the
 * action bar. Committing non-empty text shows a progress dialog, then a success toast, and closes
 * the screen; empty text shows an error toast instead.
 */
package com.chat.store.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.databinding.ActivityReportBinding;
import com.chat.store.interfaces.SimpleTextWatcher;
import com.chat.store.utils.ToastUtil;

public class ReportActivity extends ActionBarActivity {

    private ActivityReportBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.report_desc);
        mViewBinding = ActivityReportBinding.inflate(getLayoutInflater(), getContentContainer(), true);
        // The counter is rewritten on every text change, so typing 5 characters shows "5/120";
        // nothing in this method limits the input to 120.
        mViewBinding.etInput.addTextChangedListener(new SimpleTextWatcher.OnTextChanged((editable) ->
                mViewBinding.tvLength.setText(editable.length() + "/120")));
        setActionbarSubRes(getString(R.string.commit));
    }

    @Override
    protected void onActionbarSubClick(View view) {
        // length() counts every character, so input made only of spaces still passes this check.
        if (mViewBinding.etInput.length() > 0) {
            showProgressDialog();
            // No request is sent; success is shown after a short delay
            view.postDelayed(() ->
                            ToastUtil.out(R.string.report_success_desc),
                    1600);
            // Both callbacks are posted on the same view with the same 1600 ms delay, so the toast
            // runs before the activity finishes.
            view.postDelayed(this::finish,
                    1600);
        } else {
            ToastUtil.err(R.string.report_content_hint);
        }
    }
}
