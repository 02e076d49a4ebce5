package util

import app.util.AppUtils

/** Time of day, e.g. "10:05 AM", of a payment attempt: from its millis, or else its ISO timestamp. */
fun formatTime12h(isoDate: String, millis: Long): String = AppUtils.formatMessageTime(isoDate, millis)

/** Day, e.g. "05 Mar 2024", of an ISO timestamp. */
fun formatIsoDate(isoDate: String): String = AppUtils.getCalendarDate(isoDate, null)
