/*
 * Robolectric test that answers the survey screen by tapping one option for each of two questions,
 * then closes the thank-you view. It checks, through getSurvey, that the server has no questions
 * left for this account.
 */
package com.dalvonex.app.legacy

import android.view.View
import com.dalvonex.app.R
import com.dalvonex.app.survey.SurveyActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AisleApiService

@RunWith(RobolectricTestRunner::class)
class LegacySurveyTest : LegacySession() {

    // The survey answered through its screen: both answers reach the server, which asks neither question again
    @Test
    fun surveyAnswersArePosted() {
        val activity = Robolectric.buildActivity(SurveyActivity::class.java).setup().get()
        // Options appear as children of linearLayout once the questions arrive.
        idleUntil { activity.linearLayout.childCount > 0 }
        activity.linearLayout.getChildAt(0).findViewById<View>(R.id.text).performClick()
        // The second question's text showing means the first answer was taken.
        idleUntil { activity.questionTextView.text == "What are you looking for?" }
        activity.linearLayout.getChildAt(1).findViewById<View>(R.id.text).performClick()
        idleUntil { activity.goToThankYou.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.close_button).performClick()
        idleUntil { activity.isFinishing }
        assertTrue(AisleApiService.getApi().getSurvey().blockingFirst().body()!!.surveyModels.isEmpty())
    }
}
