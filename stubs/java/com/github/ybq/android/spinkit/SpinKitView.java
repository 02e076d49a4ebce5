// Stand-in for com.github.ybq.android.spinkit.SpinKitView (SpinKit, not served): a plain View.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SpinKitView extends View {
    public SpinKitView(Context context) { super(context); }

    public SpinKitView(Context context, AttributeSet attrs) { super(context, attrs); }
}
