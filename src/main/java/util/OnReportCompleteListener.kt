package util

/** Told when a report or block of a profile has gone through. */
interface OnReportCompleteListener {
    fun onComplete()
}
