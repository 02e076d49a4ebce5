package com.dalvonex.app.presentation.features.newOnboarding

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.injectors.IndexCallback
import app.navigation2.NewFieldSelectorFragmentArgs
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.FieldSelectorFragmentArgument
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.newOnboarding.ui.NewFieldSelectorFragment
import com.dalvonex.app.presentation.features.newOnboarding.ui.NewMotherTongueFragment
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Onboarding choice steps report the user's pick through the shared view model's callbacks, which the onboarding host forwards to the step. */
@RunWith(RobolectricTestRunner::class)
class SelectionStepsTest {
    private val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    private val shared = ViewModelProvider(activity)[SharedViewModel::class.java]

    private fun show(step: Fragment, argument: FieldSelectorFragmentArgument): View {
        step.arguments = NewFieldSelectorFragmentArgs(argument).toBundle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.childFragmentManager.beginTransaction().add(host.requireView().id, step).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return step.requireView()
    }

    // A frame passes first, so rows rebound after a list change are laid out again
    private fun View.tapRow(list: Int, row: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        findViewById<RecyclerView>(list).getChildAt(row).performClick()
    }

    @Test
    fun aChoiceIsReportedByItsIndexOnlyOnceARowIsPicked() {
        val picked = mutableListOf<Int>()
        shared.indexCallback = object : IndexCallback { override fun onIndexSelected(index: Int) { picked += index } }
        val view = show(NewFieldSelectorFragment(), FieldSelectorFragmentArgument(0, "What’s your\nstatus? ", "", listOf("Single", "Divorced", "Widowed")))
        view.findViewById<View>(R.id.primaryButton).performClick()
        assertEquals(emptyList<Int>(), picked)
        view.tapRow(R.id.recyList, 1)
        view.findViewById<View>(R.id.primaryButton).performClick()
        assertEquals(listOf(1), picked)
    }

    @Test
    fun theMotherTongueComesLastAndTheOtherLanguagesKeepTheirIds() {
        var reported: List<MotherTongueItems>? = null
        shared.selectionListener = object : SharedViewModel.SelectionListener {
            override fun onSelection(index: Int, items: List<MotherTongueItems>) { reported = items }
        }
        val view = show(NewMotherTongueFragment(), FieldSelectorFragmentArgument(0, "What languages do \nyou speak?", "",
            listOf("Hindi", "Tamil", "Bengali"), listOf(11, 12, 13)))
        view.tapRow(R.id.selectedRecycler, 1)
        view.findViewById<View>(R.id.actionButton).performClick()
        assertNull(reported)
        // The mother tongue has left the list of other languages: Bengali now stands second
        view.tapRow(R.id.languageRecycler, 1)
        view.findViewById<View>(R.id.actionButton).performClick()
        assertEquals(listOf(MotherTongueItems(13, false), MotherTongueItems(12, true)), reported)
    }
}
