/*
 * Robolectric tests that drive the home's profile-edit tab as the member named by mobile.
 * openEditTab starts the providers, follows the splash into home and opens the menu tab. Each test
 * then builds the editor activity from the intent home started, acts in it, and hands its result
 * back to home with receiveResult. Finally it reads the profile from the server through
 * getUserDetail to check that the change was stored there, not only shown.
 */
package com.dalvonex.app.legacy

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import com.dalvonex.app.R
import com.dalvonex.app.activity.HomeActivity
import com.dalvonex.app.activity.ImagePromptSelectionActivity
import com.dalvonex.app.activity.MyStoryActivity
import com.dalvonex.app.activity.OnBoardActivity
import com.dalvonex.app.activity.SplashScreen
import com.dalvonex.app.edit.EditProfileFragment
import com.dalvonex.app.fragments.PreferencesFragment
import com.dalvonex.app.models.enums.BottomTab
import com.dalvonex.app.presentation.features.startProviders
import com.dalvonex.app.profile.IcebreakerActivity
import com.dalvonex.app.profile.VoicePromptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ActivityRequestCodes
import unnamed.AisleApiService
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LegacyEditTabTest : LegacySession() {
    /**
     * Overrides the base session's mobile for every test here.
     */
    override val mobile = "9900000004"

    /**
     * Set by openEditTab; tests use it to take the activities home started and to deliver their
     * results.
     */
    private lateinit var home: HomeActivity

    /** The home's menu tab: the member's own profile to edit, loaded from the server once shown. */
    private fun openEditTab(): EditProfileFragment {
        startProviders()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // The loop idles until the splash has started something, and home is then built from that
        // exact intent.
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        home.selectBottomTab(BottomTab.menu)
        val edit = home.supportFragmentManager.fragments.filterIsInstance<EditProfileFragment>().single()
        // Both the profile and the image prompts come from the server; the extra second of
        // main-looper time then runs delayed tasks before any tap.
        idleUntil { edit.userModel != null && edit.imagePrompts != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return edit
    }

    // The tab opens with the server's profile, and a story written from it is saved at the server and shown
    @Test
    fun storyWrittenOnTheEditTabIsSavedAtTheServer() {
        val edit = openEditTab()
        val story = edit.myStoryView.findViewById<TextView>(R.id.sub_text)
        assertEquals("Engineer who cooks on weekends.", story.text.toString())

        edit.myStoryView.performClick()
        // Reading nextStartedActivityForResult also consumes it, so each test takes it once, right
        // after the tap.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(MyStoryActivity::class.java.name, started.intent.component!!.className)
        val writer = Robolectric.buildActivity(MyStoryActivity::class.java, started.intent).setup().get()
        writer.answerView.setText("Engineer who bakes bread on Sundays.")
        writer.saveTextView.performClick()
        // Delivers the writer's result to home under MY_STORY_RESULT, as the framework would when
        // the writer finishes.
        shadowOf(home).receiveResult(started.intent, ActivityRequestCodes.MY_STORY_RESULT, shadowOf(writer).resultIntent)
        idleUntil { story.text.toString() == "Engineer who bakes bread on Sundays." }
        // The profile is read back with blockingFirst straight from the API, so the assertion
        // covers the server's copy.
        assertEquals("Engineer who bakes bread on Sundays.", AisleApiService.getApi().getUserDetail(edit.ref).blockingFirst().body()!!.user.about)
    }

    // A photo of the grid opens the prompt picker; the prompt picked is saved on that photo at the server and the grid shows it
    @Test
    fun promptPickedForAPhotoIsSavedOnIt() {
        val edit = openEditTab()
        val photo = edit.photoListAdapter.photos[0]
        edit.openPhoto(0, photo.photo, false)
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(ImagePromptSelectionActivity::class.java.name, started.intent.component!!.className)
        val picker = Robolectric.buildActivity(ImagePromptSelectionActivity::class.java, started.intent).setup().get()
        val prompts = picker.findViewById<ListView>(R.id.prompt_list)
        assertEquals("My happy place", prompts.adapter.getItem(1))
        // Row 1 of the picker's list is the prompt the test picks; the click finishes the picker,
        // which the next line waits for.
        shadowOf(prompts).performItemClick(1)
        idleUntil { picker.isFinishing }
        shadowOf(home).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("My happy place", edit.photoListAdapter.photos[0].photoPrompt)
        val saved = AisleApiService.getApi().getUserDetail(edit.ref).blockingFirst().body()!!.user.photoList
        // Every saved photo's prompt is listed, so the profile must hold exactly this one photo
        // and it must carry the prompt.
        assertEquals(listOf("My happy place"), saved.map { it.photoPrompt })
    }

    // Philosophy opens the editor with each question's two answers; Change swaps a question in, and Save stores the picks at the server
    @Test
    fun philosophyPicksAreSavedAtTheServer() {
        val edit = openEditTab()
        edit.philosophy.performClick()
        val editor = Robolectric.buildActivity(OnBoardActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        // Waits until the editor shows its five questions.
        idleUntil { editor.supportFragmentManager.fragments.filterIsInstance<PreferencesFragment>().singleOrNull()?.shownIndices?.size == 5 }
        val prefs = editor.supportFragmentManager.fragments.filterIsInstance<PreferencesFragment>().single()
        val rows = listOf(prefs.preferenceLayout1, prefs.preferenceLayout2, prefs.preferenceLayout3, prefs.preferenceLayout4, prefs.preferenceLayout5)
        val first = rows[0].findViewById<RadioButton>(R.id.pref_radiobutton_1).text.toString()
        // The row's or_text swaps in another question, so the first answer's text must change.
        rows[0].findViewById<View>(R.id.or_text).performClick()
        assertNotEquals(first, rows[0].findViewById<RadioButton>(R.id.pref_radiobutton_1).text.toString())
        // Picking the second answer on every row makes each saved selectedIndex 1.
        rows.forEach { it.findViewById<RadioButton>(R.id.pref_radiobutton_2).performClick() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click guard of Philosophy's tap
        prefs.nextBtn.performClick()
        idleUntil { editor.isFinishing }
        val saved = AisleApiService.getApi().getUserDetail(edit.ref).blockingFirst().body()!!.user.preferences
        // Expected pairs follow the shown order: each shown question's id with answer 1.
        assertEquals(prefs.shownIndices.map { prefs.preferenceModels[it].id to 1 }, saved.map { it.id to it.selectedIndex })
    }

    // Philosophy saved with two answers opens with those two on the first rows and three more questions to answer
    @Test
    fun philosophyWithTwoSavedAnswersOpens() {
        // Seeds the server before the tab opens: question 2 answered 1 and question 4 answered 0.
        AisleApiService.getApi().updatePreferences(hashMapOf<String, Any>("preferences" to listOf(mapOf("id" to 2, "value" to 1), mapOf("id" to 4, "value" to 0)))).blockingFirst()
        val edit = openEditTab()
        edit.philosophy.performClick()
        val editor = Robolectric.buildActivity(OnBoardActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        idleUntil { editor.supportFragmentManager.fragments.filterIsInstance<PreferencesFragment>().singleOrNull()?.shownIndices?.isEmpty() == false }
        val prefs = editor.supportFragmentManager.fragments.filterIsInstance<PreferencesFragment>().single()
        assertEquals(5, prefs.shownIndices.size)
        assertEquals(listOf(2, 4), prefs.shownIndices.take(2).map { prefs.preferenceModels[it].id })
        // The two saved answers fill the first rows; -1 marks each of the three questions still
        // unanswered.
        assertEquals(listOf(1, 0, -1, -1, -1), prefs.selectedAnswers.toList())
    }

    // A profile without an icebreaker or a voice prompt: a tap on either row opens its editor
    @Test
    fun icebreakerAndVoicePromptOpenTheirEditors() {
        val edit = openEditTab()
        edit.icebreaker.performClick()
        // The test waits for the intro questions to load before checking that the icebreaker
        // editor was started.
        idleUntil { edit.introQuestions != null }
        assertEquals(IcebreakerActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        // A second passes before the next tap, as the tab's taps are guarded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        edit.voicePrompt.performClick()
        shadowOf(Looper.getMainLooper()).idle() // lets the tap's debounce end, as later tests tap again
        assertEquals(VoicePromptActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
