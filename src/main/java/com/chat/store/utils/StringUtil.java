package com.chat.store.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.base.ActionBarActivity;
import com.chat.store.base.BaseSuperActivity;
import com.chat.store.data.GiftMessage;
import com.chat.store.data.LiveMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public final class StringUtil {
    /**
     * Signs in calendar order from the one that starts in January; SIGN_START_DAYS[m] is the day
     * of month m on which sign m starts.
     */
    private static final String[] SIGNS = {"aquarius", "pisces", "aries", "taurus", "gemini", "cancer",
            "leo", "virgo", "libra", "scorpio", "sagittarius", "capricorn"};
    private static final int[] SIGN_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private StringUtil() {

    }

    /**
     * The app's string (through its language-aware Resources), or null for id 0, a missing id or
     * an id that is not a string, so callers can keep their own text.
     */
    public static String getString(@StringRes int id) {
        try {
            CharSequence text = MainApplication.getApplication().getResources().getText(id, null);
            return text == null ? null : text.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(@StringRes int id, Object... formatArgs) {
        String format = getString(id);
        return format == null ? null : String.format(Locale.getDefault(), format, formatArgs);
    }

    /**
     * String looked up by resource name, "" when the app has no such string.
     */
    private static String getString(String name) {
        Resources resources = MainApplication.getApplication().getResources();
        int id = resources.getIdentifier(name, "string", MainApplication.getApplication().getPackageName());
        return getNotNull(getString(id));
    }

    public static boolean notEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static String firstNotEmpty(String text, String fallback) {
        return TextUtils.isEmpty(text) ? fallback : text;
    }

    public static String getNotNull(String text) {
        return text == null ? "" : text;
    }

    public static boolean startsWith(String text, String prefix) {
        return text != null && text.startsWith(prefix);
    }

    /**
     * Each value as text, e.g. for SQLite selection arguments: (5, "a") gives {"5", "a"}.
     */
    public static String[] toArr(Object... values) {
        String[] array = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            array[i] = String.valueOf(values[i]);
        }
        return array;
    }

    /**
     * Date of a Unix time in seconds, e.g. "2024-03-09".
     */
    public static String formatDate(long seconds) {
        return formatDate("yyyy-MM-dd", seconds * 1000);
    }

    public static String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    public static String formatCleverDate(long seconds) {
        return formatCleverDateByMillis(seconds * 1000);
    }

    /**
     * "Just now" under a minute, minutes under an hour, hours under a day, then date and time.
     * Times in the future count as just now.
     */
    public static String formatCleverDateByMillis(long millis) {
        long seconds = (System.currentTimeMillis() - millis) / 1000;
        if (seconds < 60) {
            return getString(R.string.just_desc);
        } else if (seconds < 60 * 60) {
            return getString(R.string.how_minute_ago, seconds / 60);
        } else if (seconds < 60 * 60 * 24) {
            return getString(R.string.how_hour_ago, seconds / 60 / 60);
        }
        return formatDate("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * Full years since a birthday given in seconds, as text, e.g. "25".
     */
    public static String getAge(long birthdaySeconds) {
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(birthdaySeconds * 1000);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - birthday.get(Calendar.MONTH);
        if (month < 0 || month == 0 && now.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }

    /**
     * Zodiac sign of a birthday given in seconds, from the strings constellation_aquarius ...
     * constellation_capricorn.
     */
    public static String formatConstellation(long birthdaySeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(birthdaySeconds * 1000);
        int month = calendar.get(Calendar.MONTH);
        int sign = calendar.get(Calendar.DAY_OF_MONTH) >= SIGN_START_DAYS[month] ? month : (month + 11) % 12;
        return getString("constellation_" + SIGNS[sign]);
    }

    /**
     * Label of the sex value 0, 1 or 2 the sex picker offers (strings sex_0, sex_1, sex_2).
     */
    public static String getSexValue(int sex) {
        return getString("sex_" + sex);
    }

    /**
     * Preview text of an IM message, "" for contents with nothing to show (e.g. commands).
     */
    public static String formatRcMessageContent(MessageContent content) {
        if (content instanceof TextMessage) {
            return getNotNull(((TextMessage) content).getContent());
        } else if (content instanceof ImageMessage) {
            return "[" + getNotNull(getString(R.string.image_desc)) + "]";
        } else if (content instanceof HQVoiceMessage) {
            return "[" + getNotNull(getString(R.string.voice_desc)) + "]";
        } else if (content instanceof GiftMessage) {
            return "[" + getNotNull(((GiftMessage) content).getGiftName()) + "]";
        } else if (content instanceof LiveMessage) {
            return getNotNull(((LiveMessage) content).getMsg());
        }
        return "";
    }

    /**
     * Screen name for analytics: the action bar title, "" for screens without one.
     */
    public static String getAppsFlyerTitle(BaseSuperActivity activity) {
        return activity instanceof ActionBarActivity ? getNotNull(((ActionBarActivity) activity).getActionTitle()) : "";
    }
}
