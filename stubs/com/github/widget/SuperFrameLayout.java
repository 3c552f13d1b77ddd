// Stand-in for the private widget library's SuperFrameLayout: a FrameLayout the layouts style themselves.
package com.github.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperFrameLayout extends FrameLayout {

    public SuperFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
