/*
 * Robolectric tests that launch the splash activity, take its activity-scoped SharedViewModel, and
 * add one onboarding step fragment, with prepared arguments, straight into the nav host's child
 * fragment manager. Each test sets a listener on the shared view model before showing the step, so
 * the step's result can reach the test through that callback. It then taps rows in the step's
 * RecyclerViews, presses the step's button and checks what the listener received. The habits test
 * first fetches the application fields from a backend session and builds the step's arguments from
 * them.
 */
package com.dalvonex.app.presentation.features.newOnboarding

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.injectors.IndexCallback
import app.navigation2.NewFieldSelectorFragmentArgs
import app.navigation2.OnSelectionListener
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.FieldSelectorFragmentArgument
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.newOnboarding.ui.HabitsSelectorBundleFactory
import com.dalvonex.app.presentation.features.newOnboarding.ui.NewFieldSelectorFragment
import com.dalvonex.app.presentation.features.newOnboarding.ui.NewMotherTongueFragment
import com.dalvonex.app.presentation.features.newOnboarding.ui.NewMultiFieldSelectorFragment
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import java.time.Duration
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Onboarding choice steps report the user's pick through the shared view model's callbacks, which the onboarding host forwards to the step. */
@RunWith(RobolectricTestRunner::class)
class SelectionStepsTest {
    /**
     * JUnit makes one instance per test method, so each test gets a freshly set-up activity whose
     * nav host already shows its own start screen.
     */
    private val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    /**
     * Asking the activity's provider means a step that scopes SharedViewModel to the same activity
     * gets this instance, with the callbacks the tests set on it.
     */
    private val shared = ViewModelProvider(activity)[SharedViewModel::class.java]

    /**
     * The argument travels through the generated navigation args class, so the step reads it from
     * its Bundle as it would after a navigation call.
     */
    private fun show(step: Fragment, argument: FieldSelectorFragmentArgument) = show(step, NewFieldSelectorFragmentArgs(argument).toBundle())

    private fun show(step: Fragment, arguments: Bundle): View {
        // The arguments are set before the fragment is added, so they are in place when the step
        // creates its view and reads them.
        step.arguments = arguments
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // commitNow runs the add synchronously into the nav host's own container, so the step has
        // its view once this returns.
        host.childFragmentManager.beginTransaction().add(host.requireView().id, step).commitNow()
        // Drains whatever the step posted to the main looper while starting, before the view is
        // handed to the test.
        shadowOf(Looper.getMainLooper()).idle()
        return step.requireView()
    }

    // A frame passes first, so rows rebound after a list change are laid out again
    private fun View.tapRow(list: Int, row: Int) {
        // idleFor advances Robolectric's clock by 100 ms and runs every main-looper task due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // getChildAt counts attached child views, so the row number is a position among the rows
        // on screen, which matches the adapter position only while the list is unscrolled.
        findViewById<RecyclerView>(list).getChildAt(row).performClick()
    }

    /**
     * The continue button reports nothing before a pick, then reports the picked row's index into
     * the list of choices.
     */
    @Test
    fun aChoiceIsReportedByItsIndexOnlyOnceARowIsPicked() {
        // Collects every index the callback reports, in call order, so an extra or early report
        // shows up as an extra element.
        val picked = mutableListOf<Int>()
        shared.indexCallback = object : IndexCallback { override fun onIndexSelected(index: Int) { picked += index } }
        val view = show(NewFieldSelectorFragment(), FieldSelectorFragmentArgument(0, "What’s your\nstatus? ", "", listOf("Single", "Divorced", "Widowed")))
        // Pressed before any row is picked, the button must leave the list empty.
        view.findViewById<View>(R.id.primaryButton).performClick()
        assertEquals(emptyList<Int>(), picked)
        // Row 1 is the second choice, so the expected report below is index 1.
        view.tapRow(R.id.recyList, 1)
        view.findViewById<View>(R.id.primaryButton).performClick()
        assertEquals(listOf(1), picked)
    }

    /**
     * Picking a mother tongue alone reports nothing; once another language is picked too, both are
     * reported with their ids.
     */
    @Test
    fun theMotherTongueComesLastAndTheOtherLanguagesKeepTheirIds() {
        // Stays null until the listener is called, then holds the list from the most recent call.
        var reported: List<MotherTongueItems>? = null
        shared.selectionListener = object : SharedViewModel.SelectionListener {
            override fun onSelection(index: Int, items: List<MotherTongueItems>) { reported = items }
        }
        // The two lists pair up by position, giving each language the id at its index: 11, 12 and
        // 13 in order.
        val view = show(NewMotherTongueFragment(), FieldSelectorFragmentArgument(0, "What languages do \nyou speak?", "",
            listOf("Hindi", "Tamil", "Bengali"), listOf(11, 12, 13)))
        // Picks the second row of the first list, the language with id 12, as the mother tongue.
        view.tapRow(R.id.selectedRecycler, 1)
        view.findViewById<View>(R.id.actionButton).performClick()
        // With only the mother tongue chosen, the action button must not call the listener.
        assertNull(reported)
        // The mother tongue has left the list of other languages: Bengali now stands second
        view.tapRow(R.id.languageRecycler, 1)
        view.findViewById<View>(R.id.actionButton).performClick()
        // The other language, with id 13 and flag false, comes first. The mother tongue, with id
        // 12 and flag true, comes last.
        assertEquals(listOf(MotherTongueItems(13, false), MotherTongueItems(12, true)), reported)
    }

    // The step opens with the arguments the onboarding's habits stage builds from the server's fields
    @Test
    fun aHabitPickedInEachListShowsChosenAndContinueReportsBothPicks() {
        // The session serves only to fetch the application fields and is closed straight after,
        // before the step is shown.
        val session = BackendSession("9876500062")
        // last waits for the flow to finish and takes its final emission. The cast makes a
        // non-Success answer fail the test.
        val fields = runBlocking { (session.repository.getApplicationFields().last() as ApiResponse.Success).data }
        session.close()
        var picked: Pair<Int, Int>? = null
        // Records the last pair reported: the selected index first, then the visibility value.
        shared.onSelectionListener = object : OnSelectionListener { override fun onSelected(selectedIndex: Int, isVisibleToMatches: Int) { picked = selectedIndex to isVisibleToMatches } }
        // Invoking the factory yields the Bundle the step is given.
        val view = show(NewMultiFieldSelectorFragment(), HabitsSelectorBundleFactory(fields)())
        view.tapRow(R.id.rvList1, 0)
        view.tapRow(R.id.rvList2, 1)
        // Lets the rebinding from the second tap finish before colours and backgrounds are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A row counts as chosen when its title is white and its footer uses the brand gradient.
        // Drawables are compared by constantState, because getDrawable returns a new Drawable
        // object each time while sharing the loaded state.
        fun chosen(list: Int, row: Int) = view.findViewById<RecyclerView>(list).getChildAt(row).let {
            it.findViewById<TextView>(R.id.tvTitle).currentTextColor == activity.getColor(R.color.white) &&
                it.findViewById<View>(R.id.llFooter).background.constantState === activity.getDrawable(R.drawable.bg_gradient_primary_brand)!!.constantState }
        // Expected order: first list rows 0 and 1, then second list rows 0 and 1. Only the tapped
        // row in each list reads as chosen.
        assertEquals(listOf(true, false, false, true), listOf(chosen(R.id.rvList1, 0), chosen(R.id.rvList1, 1), chosen(R.id.rvList2, 0), chosen(R.id.rvList2, 1)))
        // Each option row holds a view with the same id, so Continue is found by its description
        val continueButton = ArrayList<View>().also { view.findViewsWithText(it, "Continue", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single() as ImageView
        // The enabled artwork must already show once each list has a pick, before Continue is
        // pressed.
        assertSame(activity.getDrawable(R.drawable.ic_btn_continue_enabled)!!.constantState, continueButton.drawable.constantState)
        continueButton.performClick()
        // The first list's pick arrives as the selected index (0), and the second list's row as
        // the visibility value (1).
        assertEquals(0 to 1, picked)
    }
}
