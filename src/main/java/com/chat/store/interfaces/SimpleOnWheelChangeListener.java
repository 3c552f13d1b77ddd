/*
 * WheelPicker change listener with every callback left empty, so subclasses override only the ones
 * they need.
 */
package com.chat.store.interfaces;

import com.aigestudio.wheelpicker.WheelPicker;

public class SimpleOnWheelChangeListener implements WheelPicker.OnWheelChangeListener {

    @Override
    public void onWheelScrolled(int offset) {

    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }

    @Override
    public void onWheelSelected(int position) {

    }
}
