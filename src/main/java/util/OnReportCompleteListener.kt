package util

import app.util.SimpleCallback

/** Told when a report or block of a profile has gone through: view profile's name for the report screen's SimpleCallback. */
interface OnReportCompleteListener : SimpleCallback {
    fun onComplete()

    override fun onDone() = onComplete()
}
