// Stand-in for the private gallery library's ChoiceGallerySetting: process-wide picker settings.
package com.github.gallery;

import android.content.Context;

public class ChoiceGallerySetting {
    private static String sLanguage = "en";
    private String mLanguage = sLanguage;

    public ChoiceGallerySetting(Context context) {
    }

    /** The device's picker draws its own screens, so the app's colours have nothing to apply to. */
    public ChoiceGallerySetting setMilaChatTheme() {
        return this;
    }

    /** "en", "zh_CN" or "zh_TW": language of the picker's own texts. */
    public ChoiceGallerySetting setLanguage(String language) {
        mLanguage = language;
        return this;
    }

    /** The device's picker shows its own back icon. */
    public ChoiceGallerySetting setNavigationIcon(int resId) {
        return this;
    }

    public void build() {
        sLanguage = mLanguage;
    }

    /** Picker texts: 0 the chooser title, 1 the message for a video outside the size limits. */
    static String text(int index) {
        switch (String.valueOf(sLanguage)) {
            case "zh_CN":
                return new String[]{"选择", "视频大小超出限制"}[index];
            case "zh_TW":
                return new String[]{"選擇", "視頻大小超出限制"}[index];
            default:
                return new String[]{"Choose", "The video size is out of range"}[index];
        }
    }
}
