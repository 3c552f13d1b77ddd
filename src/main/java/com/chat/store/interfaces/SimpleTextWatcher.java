/*
 * TextWatcher with all three callbacks left empty, so subclasses override only the ones they need.
 */
package com.chat.store.interfaces;

import android.text.Editable;
import android.text.TextWatcher;

public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Forwards only afterTextChanged to the given Action1, which receives the final Editable; a
     * null action makes it do nothing.
     */
    public static class OnTextChanged extends SimpleTextWatcher {

        private final Action1<Editable> mAction;

        public OnTextChanged(Action1<Editable> action) {
            mAction = action;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mAction != null) {
                mAction.onAction(s);
            }
        }
    }
}
