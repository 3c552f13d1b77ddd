/*
 * Immutable carrier of one boolean flag, set once in the constructor and read back through
 * isShowDeveloperOptions.
 */
package com.chat.store.event;

public class DeveloperOptionsEvent {

    private final boolean mShowDeveloperOptions;

    public DeveloperOptionsEvent(boolean showDevelopOptions) {
        mShowDeveloperOptions = showDevelopOptions;
    }

    public boolean isShowDeveloperOptions() {
        return mShowDeveloperOptions;
    }
}
