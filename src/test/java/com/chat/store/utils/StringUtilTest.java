/*
 * Checks StringUtil's age and zodiac-sign text against birthdays given as Unix seconds from a
 * local helper. The age test builds a birthday exactly 25 years before today and one that falls
 * tomorrow, so the count must drop by one until the birthday itself. The sign test takes the days
 * either side of two sign changes, so a boundary that is off by one day fails one assertion.
 */
package com.chat.store.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The age and zodiac sign that profiles, call screens and dynamics show from a birthday. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {
    private static long seconds(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first drops the current time's seconds and milliseconds, so the result depends
        // only on the date given; noon keeps it in the middle of that day in the default time
        // zone.
        calendar.clear();
        calendar.set(year, month, day, 12, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    @Test
    public void ageCountsFullYearsUpToTheBirthday() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Shifting today one day ahead gives a birthday that has not yet come this year: on day D
        // of year Y, a birth on D of Y-25 gives "25", but one on D+1 gives "24".
        today.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("25", StringUtil.getAge(seconds(year - 25, Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH))));
        // The year is read after the shift, so on the last day of a year the birthday still lands
        // on tomorrow, 25 years back.
        assertEquals("24", StringUtil.getAge(seconds(today.get(Calendar.YEAR) - 25, today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH))));
    }

    @Test
    public void signChangesOnItsFirstDay() {
        // Capricorn ends on 19 January and Aquarius starts on the 20th; Sagittarius ends on 21
        // December and Capricorn starts on the 22nd.
        assertEquals("Capricorn", StringUtil.formatConstellation(seconds(1999, Calendar.JANUARY, 19)));
        assertEquals("Aquarius", StringUtil.formatConstellation(seconds(1999, Calendar.JANUARY, 20)));
        assertEquals("Sagittarius", StringUtil.formatConstellation(seconds(1999, Calendar.DECEMBER, 21)));
        assertEquals("Capricorn", StringUtil.formatConstellation(seconds(1999, Calendar.DECEMBER, 22)));
    }
}
