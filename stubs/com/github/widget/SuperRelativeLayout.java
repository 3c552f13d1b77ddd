// Stand-in for the private widget library's SuperRelativeLayout: a RelativeLayout the layouts style themselves.
package com.github.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SuperRelativeLayout extends RelativeLayout {

    public SuperRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
