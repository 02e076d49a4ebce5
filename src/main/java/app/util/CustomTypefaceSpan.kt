package app.util

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/** Draws the spanned text in the given typeface; the family name is passed on to TypefaceSpan. */
class CustomTypefaceSpan(family: String, private val typeface: Typeface) : TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) { ds.typeface = typeface }
    override fun updateMeasureState(paint: TextPaint) { paint.typeface = typeface }
}
