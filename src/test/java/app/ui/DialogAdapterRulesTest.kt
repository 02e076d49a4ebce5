/*
 * Robolectric tests for rules that screens depend on: the chat adapter's audio prompt timer, the
 * concierge filter dialog's draft-versus-applied choices, the profile adapter's link spans and
 * photo-card dismissal, and which dialogs survive an activity being recreated. DialogHostActivity
 * supplies the Hilt fragment component that the concierge filter dialog asks for, and that
 * component fills the dialog's sub-dialogs through ScreenBinder. Its view model factory lets the
 * test and the dialog share one activity-scoped ConciergeViewModel. The adapter tests drive real
 * view holders and record listener calls through a dynamic proxy.
 */
package app.ui

import android.media.MediaPlayer
import android.os.Looper
import android.view.LayoutInflater
import app.binding.WaveformItemBinding
import app.ui.adapter.ChatAdapter
import app.ui.adapter.PromptAudioTimer
import app.util.DeviceInfo
import app.util.EventLogger
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.chat.FirebaseMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.binding.FormBinding2
import app.di.RepositoryViewModelFactory
import app.ui.dialog.AccountPrivacySheet
import app.ui.dialog.AgeRangeDialog
import app.ui.dialog.ConciergeFilterDialog
import app.ui.dialog.DistanceDialog
import app.ui.dialog.HeightRange
import app.ui.dialog.HeightRangeDialogFragment
import app.ui.dialog.ListDialogFragment
import app.ui.dialog.MessageDialog2
import app.ui.dialog.MessageDialogFragment
import app.ui.dialog.MessageReplySheet
import app.ui.dialog.NumberPickerDialog2
import app.ui.dialog.ScreenBinder
import app.ui.dialog.ScreenInjector
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.presentation.features.home.concierge.viewmodel.ConciergeViewModel
import com.google.gson.Gson
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import org.robolectric.annotation.Config
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.FrameLayout
import app.binding.GifLinearBinding
import app.ui.adapter.LinkSpan
import app.ui.adapter.ProfileAdapter
import app.ui.adapter.ToggleLinkSpan
import com.dalvonex.app.domain.model.profile.RecyclerViewType
import java.lang.reflect.Proxy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Hosts a dialog where the app's graph will: its fragment component fills the concierge filter's dialogs as the
 * graph's ScreenBinder calls do, and its view models come from RepositoryViewModelFactory.
 */
class DialogHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    /**
     * Returned from generatedComponent, this is the object Hilt's FragmentComponentManager casts
     * to its builder entry point when a hosted fragment needs a component.
     */
    private val component = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            // The builder ignores which fragment it is given and returns itself, so every fragment
            // in this activity gets the same kind of component.
            override fun fragment(fragment: Fragment) = this
            // The built component has one injection, for ConciergeFilterDialog, and it gives the
            // dialog freshly created source, target and events dialogs on every injection, so no
            // instance is shared between two opened filter dialogs.
            override fun build(): FragmentComponent = object : FragmentComponent, ScreenInjector, GeneratedComponent {
                override fun injectInto(conciergeFilterDialog: ConciergeFilterDialog) {
                    ScreenBinder.bindSource(conciergeFilterDialog, MessageDialogFragment())
                    ScreenBinder.bindTarget(conciergeFilterDialog, ListDialogFragment())
                    ScreenBinder.bindEvents(conciergeFilterDialog, MessageDialog2())
                }
            }
        }
    }

    override fun generatedComponent(): Any = component
    /**
     * Every ViewModelProvider(activity) lookup goes through RepositoryViewModelFactory, so the
     * ConciergeViewModel the test reads is the same activity-scoped instance whose fields the
     * dialog's apply step writes, as the assertions below show.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = RepositoryViewModelFactory(this)
}

/** The application side of that stand-in: Hilt's fragments ask it only whether the getContext fix is off. */
class DialogHostApp : android.app.Application(), GeneratedComponentManager<Any> {
    private val component = object : FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }

    override fun generatedComponent(): Any = component
}

/** Rules the K2 dialogs and list adapters hold that a screen's job rests on. */
@RunWith(RobolectricTestRunner::class)
class DialogAdapterRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Registers a prompt with the given duration and no preparation delay so prepare() completes
     * at once under the shadow player, then starts it and forces the playback position;
     * playingPrompt(4000, 1000) gives a player one second into a four-second prompt.
     */
    private fun playingPrompt(durationMs: Int, positionMs: Int): MediaPlayer {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("prompt.m4a"), ShadowMediaPlayer.MediaInfo(durationMs, 0))
        return MediaPlayer().apply {
            setDataSource("prompt.m4a")
            prepare()
            start()
            shadowOf(this).setCurrentPosition(positionMs)
        }
    }

    @Test
    fun promptTimerShowsThePlayedShareAndRewindsWhenItRunsOut() {
        val listener = object : ChatAdapter.ChatAdapterListener {
            override fun onMessagesChanged(chatList: List<FirebaseMessage>) {}
            override fun onItemVisibilityChanged(firstVisibleItemPosition: Int) {}
        }
        // Built with no messages; only its audioHandler is used by this test.
        val adapter = ChatAdapter(context, emptyList(), "me", "partner", "Asha", "", "", true, "", {}, listener,
            DeviceInfo(context, EventLogger(context)))
        val binding = WaveformItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.waveform_item, null))
        val player = playingPrompt(4000, 1000)
        // The timer reads position and duration from the player held by the adapter's audio
        // handler, so the prepared player must be put there before any tick.
        adapter.audioHandler.mediaPlayer = player
        val timer = PromptAudioTimer(adapter, binding, 3000)

        // A quarter of a four-second prompt played: the bar and the stored progress read 25
        timer.onTick(3000)
        // 25 is the player's 1000 ms out of 4000 ms as a percentage, so the value follows the
        // player's position.
        assertEquals(25f, adapter.audioHandler.audioPromptProgress)
        assertEquals(25f, binding.waveformSeekBar.progress)

        // Out of time while still playing: paused, progress back to 0 and the player rewound for the next play
        timer.onFinish()
        // Runs whatever onFinish posted to the main looper before the pause and rewind are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.isPlaying)
        assertEquals(0f, adapter.audioHandler.audioPromptProgress)
        assertEquals(0f, binding.waveformSeekBar.progress)
        // A position of 0 shows that the player was seeked back to the start, not only paused.
        assertEquals(0, player.currentPosition)
    }

    /**
     * Records each filter callback's name in call order, so a test can check which of reset, apply
     * and cancel fired and how many times.
     */
    private class FilterEvents : ConciergeFilterDialog.FilterListener {
        val seen = mutableListOf<String>()
        override fun onReset() { seen += "reset" }
        override fun onApply() { seen += "apply" }
        override fun onCancel() { seen += "cancel" }
    }

    @Test
    @Config(application = DialogHostApp::class)
    fun conciergeFilterKeepsAChoiceAsADraftUntilApplyAndItsIconClearsIt() {
        // The Config line makes DialogHostApp the application, so Hilt's fragment code finds its
        // getContext entry point; setup() brings the activity to resumed so dialogs can be shown.
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val concierge = ViewModelProvider(activity)[ConciergeViewModel::class.java]
        // Two smoking options with ids 7 and 8, and the other lists empty; the picker lists their
        // names in this order, so row 1 stands for id 8.
        concierge.applicationFields = Gson().fromJson(
            """{"smokings":[{"id":7,"name":"Never"},{"id":8,"name":"Socially"}],"languages":[],"faiths":[],"countries":[]}""",
            ApplicationFields::class.java)
        val looper = shadowOf(Looper.getMainLooper())

        // Shows a new dialog under the tag "filter", idles so its view is created, and binds
        // FormBinding2 to that view; the dialog and the binding are returned together because
        // later steps need both.
        fun open(events: FilterEvents): Pair<ConciergeFilterDialog, FormBinding2> {
            val dialog = ConciergeFilterDialog(listener = events)
            dialog.show(activity.supportFragmentManager, "filter")
            looper.idle()
            return dialog to FormBinding2.bind(dialog.requireView())
        }

        // Picking "Socially" in the smoking list shows it but leaves the applied filter alone until apply
        val events = FilterEvents()
        var (dialog, view) = open(events)
        view.valueIcon.performClick()
        looper.idle()
        val picker = dialog.childFragmentManager.findFragmentByTag("Smoking") as ListDialogFragment
        assertEquals(listOf("Never", "Socially"), picker.listData)
        // onItemSelected is a nullable callback field, invoked directly with index 1, which is
        // "Socially".
        picker.onItemSelected!!(1)
        assertEquals("Socially", view.valueView.text.toString())
        // The pick is only a draft: the row shows it, but the view model's smokingId stays null
        // until apply.
        assertNull(concierge.smokingId)
        view.actionButton.performClick()
        looper.idle()
        // Apply copies the draft into the view model as id 8, and the listener hears apply and
        // nothing else.
        assertEquals(8, concierge.smokingId)
        assertEquals(listOf("apply"), events.seen)

        // Reopened, the row shows the applied choice; its icon clears the draft, and closing without apply keeps the filter
        val second = FilterEvents()
        // Reassigns both destructured variables to the new dialog, so later clicks go to its views
        // and not to the dismissed one.
        open(second).let { dialog = it.first; view = it.second }
        assertEquals("Socially", view.valueView.text.toString())
        // With a value shown, the same icon clears the row's text.
        view.valueIcon.performClick()
        assertTrue(view.valueView.text.isNullOrEmpty())
        // badgeIcon closes without applying: only cancel fires, and the applied id 8 is kept
        // although the draft was cleared.
        view.badgeIcon.performClick()
        looper.idle()
        assertEquals(8, concierge.smokingId)
        assertEquals(listOf("cancel"), second.seen)

        // Cleared and applied, the filter drops the choice
        open(FilterEvents()).let { dialog = it.first; view = it.second }
        // Clearing and then applying in the same pass writes null, so a cleared draft is applied
        // as "no filter".
        view.valueIcon.performClick()
        view.actionButton.performClick()
        looper.idle()
        assertNull(concierge.smokingId)
    }

    @Test
    @Config(application = DialogHostApp::class)
    fun conciergeFilterDropsTheStateOfACountryThatIsChanged() {
        val activity = Robolectric.buildActivity(DialogHostActivity::class.java).setup().get()
        val concierge = ViewModelProvider(activity)[ConciergeViewModel::class.java]
        concierge.applicationFields = Gson().fromJson(
            """{"smokings":[],"languages":[],"faiths":[],"countries":[{"id":1,"name":"India"},{"id":2,"name":"Nepal"}]}""",
            ApplicationFields::class.java)
        // Country 1 with state 5 stands as an applied filter before the dialog opens.
        concierge.countryId = 1
        concierge.stateId = 5
        val looper = shadowOf(Looper.getMainLooper())
        val dialog = ConciergeFilterDialog(listener = FilterEvents())
        dialog.show(activity.supportFragmentManager, "filter")
        looper.idle()
        val view = FormBinding2.bind(dialog.requireView())

        // Another country picked and applied: the state chosen in the first one is not kept
        view.subtitleView.performClick()
        looper.idle()
        (dialog.childFragmentManager.findFragmentByTag("Country") as ListDialogFragment).onItemSelected!!(1)
        view.actionButton.performClick()
        looper.idle()
        assertEquals(2, concierge.countryId)
        // Applying a different country also nulls stateId, because state 5 belonged to country 1.
        assertNull(concierge.stateId)
    }

    @Test
    fun profileLinkSpansCallTheScreenBackThroughItsActionListener() {
        val calls = mutableListOf<String>()
        // The proxy implements the listener by recording the method name, followed by its
        // arguments in parentheses when there are any, and returns null, which suits only methods
        // whose return type is not primitive.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileAdapter.ProfileActionListener::class.java)) { _, m, args ->
            calls += m.name + (args?.joinToString(",", "(", ")") ?: ""); null
        } as ProfileAdapter.ProfileActionListener
        // One item of view type 14, the photo card that the caption and the dismiss control below
        // belong to.
        val adapter = ProfileAdapter(context, listOf(RecyclerViewType(viewType = 14)), true, true, listener, true, true)
        adapter.setTopCardText("Add photos. ", "Upload")
        val holder = adapter.createViewHolder(FrameLayout(context), 14)
        adapter.bindViewHolder(holder, 0)

        // The photo card's caption links only "Upload", and a tap on it reaches onTopCardLinkClicked
        val caption = GifLinearBinding.bind(holder.itemView).captionText.text as Spanned
        val link = caption.getSpans(0, caption.length, ClickableSpan::class.java).single()
        // "Add photos. " is 12 characters, so the link starts at 12 and ends at 12 + 6 = 18,
        // covering exactly "Upload".
        assertEquals(12, caption.getSpanStart(link))
        assertEquals(18, caption.getSpanEnd(link))
        link.onClick(holder.itemView)
        // LinkSpan and ToggleLinkSpan, built directly on the adapter, must also reach its
        // listener: the first calls onTopCardLinkClicked and the toggle calls onHeaderCardClicked
        // with true.
        LinkSpan(adapter).onClick(holder.itemView)
        ToggleLinkSpan(adapter).onClick(holder.itemView)
        assertEquals(listOf("onTopCardLinkClicked", "onTopCardLinkClicked", "onHeaderCardClicked(true)"), calls)
    }

    @Test
    fun aDoubleTapOnThePhotoCardsDismissRemovesItOnce() {
        val calls = mutableListOf<String>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProfileAdapter.ProfileActionListener::class.java)) { _, m, _ ->
            calls += m.name; null
        } as ProfileAdapter.ProfileActionListener
        // Two photo cards, so after one removal a card is still left and the count of 1 shows
        // exactly one removal.
        val adapter = ProfileAdapter(context, listOf(RecyclerViewType(viewType = 14), RecyclerViewType(viewType = 14)), true, true, listener, true, true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A real RecyclerView in an attached activity is needed so that idling lays it out and
        // findViewHolderForAdapterPosition returns a holder.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()

        // The second tap lands before the list has laid out the removal: the card goes once, without a crash
        val dismiss = GifLinearBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).firstImage
        dismiss.performClick()
        // Both clicks run before the looper is idled, so the second one comes while the removal is
        // still pending in the layout.
        dismiss.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, adapter.itemCount)
        assertEquals(listOf("onPhotoCardDismissed"), calls)
    }

    // Preferences' age, height and distance dialogs open as the device turns: the framework makes them again from their classes
    @Test
    fun preferenceDialogsComeBackWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        AgeRangeDialog(25, 40, false) { _, _, _ -> }.show(controller.get().supportFragmentManager, "Age Selector")
        HeightRangeDialogFragment(HeightRange(70, 60)) {}.show(controller.get().supportFragmentManager, "Height Selector")
        DistanceDialog({}, 30).show(controller.get().supportFragmentManager, "Distance Selector")
        // Idling commits the three show transactions, so the fragment manager saves them into
        // state that the recreated activity restores.
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fm = controller.get().supportFragmentManager
        // After recreation the restored fragments are found by their tags and are of the same
        // classes, which means each one can be rebuilt from its class alone.
        assertTrue(fm.findFragmentByTag("Age Selector") is AgeRangeDialog && fm.findFragmentByTag("Height Selector") is HeightRangeDialogFragment)
        assertTrue(fm.findFragmentByTag("Distance Selector") is DistanceDialog)
    }

    // Edit profile's height picker, the pause sheet and the reply sheet lose their lists and callbacks as the device turns: they close, not crash or confirm nothing
    @Test
    fun dialogsThatLoseTheirCallbacksCloseWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Two entries, with index 1 preselected.
        NumberPickerDialog2(listOf("150 cm", "151 cm"), 1) {}.show(controller.get().supportFragmentManager, "Height Dialog")
        AccountPrivacySheet(true, false) {}.show(controller.get().supportFragmentManager, "ShowPauseAccountDialog")
        MessageReplySheet(title = "My story", onSubmit = {}).show(controller.get().supportFragmentManager, "Reply")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fm = controller.get().supportFragmentManager
        // Lists any tag still present after recreation; the expected empty list means none of the
        // three dialogs came back.
        assertEquals(emptyList<String>(), listOf("Height Dialog", "ShowPauseAccountDialog", "Reply").filter { fm.findFragmentByTag(it) != null })
    }
}
