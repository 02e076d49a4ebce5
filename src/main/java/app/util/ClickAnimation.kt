package app.util

import android.view.View

/** A short press effect on a tapped view: it shrinks a little and springs back. */
fun View.clickAnimate() {
    animate().scaleX(0.95f).scaleY(0.95f).setDuration(80).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(80).start()
    }.start()
}
