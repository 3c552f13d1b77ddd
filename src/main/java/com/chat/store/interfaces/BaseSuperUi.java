/*
 * Exposes what a screen supplies to shared code: its Context, a FragmentManager, a BaseSuperUi
 * reference and whether the status bars use light appearance.
 */
package com.chat.store.interfaces;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

public interface BaseSuperUi {

    Context getContext();
    FragmentManager getCompatFragmentManager();
    BaseSuperUi getBaseSuperUi();

    boolean isAppearanceLightStatusBars();
}
