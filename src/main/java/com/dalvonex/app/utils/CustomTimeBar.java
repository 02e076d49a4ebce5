package com.dalvonex.app.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.ui.DefaultTimeBar;

/** The watch-clip player's time bar (exo_progress of its controls), placed by its screen. */
public class CustomTimeBar extends DefaultTimeBar {
    public CustomTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
