/*
 * Receives the SMS Retriever broadcast from Google Play services and, when the status is success,
 * passes the first run of four digits in the message text to a callback given at construction.
 * Other actions, missing extras, a non-success status, a null message or text with no four digits
 * in a row produce no callback.
 */
package com.dalvonex.app.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SmsBroadcastReceiver() : BroadcastReceiver() {
    /**
     * The no-argument constructor leaves this as a no-op, so any code found is dropped unless the
     * one-argument constructor supplied a callback.
     */
    private var detector: (String) -> Unit = {}

    constructor(detector: (String) -> Unit) : this() {
        this.detector = detector
    }
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.action) {
                val extras = intent.extras
                if (extras != null) {
                    val status = extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
                    if (status == Status.RESULT_SUCCESS) {
                        val message = extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") as String?
                        if (message != null) {
                            // Takes the first four-digit code in the message
                            val matcher = Pattern.compile("(\\d{4})").matcher(message);
                            if (matcher.find()) {
                                // Group 0 is the whole match, so for "Your code is 123456" the
                                // callback receives "1234".
                                detector(matcher.group(0))
                            }
                        };
                    }
                }
            }
        }
    }
}
