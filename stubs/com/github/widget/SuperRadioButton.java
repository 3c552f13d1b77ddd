// Stand-in for the private widget library's SuperRadioButton: a RadioButton the layouts style themselves.
package com.github.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class SuperRadioButton extends AppCompatRadioButton {

    public SuperRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
