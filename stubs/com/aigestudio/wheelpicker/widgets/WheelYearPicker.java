// Stand-in for AigeStudio WheelPicker's WheelYearPicker: a wheel of years.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.Calendar;

public class WheelYearPicker extends WheelPicker {
    private int mStart;

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        setYearFrame(year - 100, year + 100);
        setSelectedYear(year);
    }

    /** Years start to end, both included; the selected year stays if it is among them. */
    public void setYearFrame(int start, int end) {
        int year = getCurrentYear();
        mStart = start;
        setData(range(start, end));
        setSelectedYear(year);
    }

    public void setSelectedYear(int year) {
        setSelectedItemPosition(year - mStart);
    }

    public int getCurrentYear() {
        return mStart + getCurrentItemPosition();
    }
}
