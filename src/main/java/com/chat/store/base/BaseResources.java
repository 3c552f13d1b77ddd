/*
 * Resources subclass that forces font scale to 1.0 and serves this app's string text from
 * LanguageDatabase for the configured language, falling back to the platform resources. The first
 * construction, or the first after updateLanguage, fills the database through
 * AssetUtil.parserStringXml unless the language is "system" or its column already holds rows. Text
 * found is memoized per resource id in a static SparseArray shared by all instances, which
 * updateLanguage clears.
 */
package com.chat.store.base;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.chat.store.MainApplication;
import com.chat.store.db.LanguageDatabase;
import com.chat.store.utils.AssetUtil;
import com.chat.store.utils.StringUtil;

import java.util.Locale;

public class BaseResources extends Resources {
    /**
     * Static, so the asset import runs at most once until updateLanguage resets it.
     */
    private static boolean mInsertCurrentLang;

    private static final SparseArray<CharSequence> mStringsMap = new SparseArray<>();

    private final String mPackageName = MainApplication.getApplication().getPackageName();
    private String mLang;

    public BaseResources(@NonNull Resources resources) {
        this(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
    }

    public BaseResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
        // The configuration is copied before fontScale is set, leaving the caller's object
        // untouched.
        super(assets, metrics, updateConfiguration(config));

        mLang = MainApplication.getConfigLanguage();
        if (!mInsertCurrentLang) {
            // && binds tighter than ||, so the column and size checks apply only when the language
            // is not "system".
            mInsertCurrentLang = "system".equals(mLang) || LanguageDatabase.columnExists(mLang) && LanguageDatabase.size(mLang) > 0;
            if (!mInsertCurrentLang) {
                // Each parsed name and value pair is inserted under mLang; the flag is then set no
                // matter how many pairs were parsed.
                AssetUtil.parserStringXml(mLang, (name, value) -> LanguageDatabase.insert(name, mLang, value));

                mInsertCurrentLang = true;
            }
        }
    }

    private static Configuration updateConfiguration(Configuration config) {
        Configuration configuration = new Configuration(config);
        configuration.fontScale = 1.0f;

        return configuration;
    }

    @Deprecated()
    private static Locale getLocale(String lang) {
        Locale locale;
        if ("zh_TW".equalsIgnoreCase(lang)) {
            locale = Locale.TAIWAN;
        } else if ("zh_CN".equalsIgnoreCase(lang)) {
            locale = Locale.CHINA;
        } else {
            String systemLanguage = MainApplication.getSystemLanguage();

            // Splits at the first underscore, e.g. "pt_BR" gives language "pt" and country "BR"; a
            // string without one is used whole as the language.
            int index = systemLanguage.indexOf("_");
            if (index > 0) {
                locale = new Locale(systemLanguage.substring(0, index), systemLanguage.substring(++index));
            } else {
                locale = new Locale(systemLanguage);
            }
        }

        return locale;
    }

    @SuppressWarnings("unused")
    public void updateLanguage(String lang) {
        mStringsMap.clear();
        mLang = lang;
        mInsertCurrentLang = false;
    }

    @NonNull
    @Override
    public CharSequence getText(int id) throws NotFoundException {
        return getText(id, "");
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        // The "system" setting bypasses both the database and the cache.
        if ("system".equals(mLang)) {
            return super.getText(id, def);
        } else {
            // Empty cached text is ignored, so ids whose stored value is empty are looked up again
            // on each call.
            CharSequence text = mStringsMap.get(id);
            if (StringUtil.notEmpty(text)) {
                return text;
            }

            try {
                // Only string resources from this app's package go to the database; other types or
                // packages use the platform lookup.
                if ("string".equals(this.getResourceTypeName(id)) && mPackageName.equals(this.getResourcePackageName(id))) {
                    text = LanguageDatabase.getValue(this.getResourceEntryName(id), mLang);
                }
            } catch (NotFoundException ignored) {
                // Unknown ids fall through to the platform lookup, which returns the default.
            }

            // An empty or missing database value falls back to the platform text, or to def when
            // the platform has none.
            if (TextUtils.isEmpty(text)) {
                text = super.getText(id, def);
            }

            // Cached even when the text came from the platform fallback.
            mStringsMap.put(id, text);

            return text;
        }
    }

    @NonNull
    @Override
    public CharSequence[] getTextArray(int id) throws Resources.NotFoundException {
        return super.getTextArray(id);
    }
}
