/*
 * Tests that each about-section handler of AboutFragment writes the chosen item into the
 * fragment's profileResponse and records the same object in pendingChanges under a server field
 * key. The fragment is constructed bare and never attached. Its profile is parsed from JSON, so
 * every handler call ends in an IllegalStateException, and the assertions read the state the
 * handler left before that throw. One test drives nine single-value handlers from a table of key,
 * handler and field getter; the other covers the mother tongue and the two-value smoking and
 * drinking handler.
 */
package com.dalvonex.app.presentation.features.editprofile

import app.util.EventLogger
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import com.dalvonex.app.presentation.features.editprofile.about.ui.AboutFragment
import com.dalvonex.app.presentation.features.editprofile.about.ui.DietHandler
import com.dalvonex.app.presentation.features.editprofile.about.ui.DrinkingHandler
import com.dalvonex.app.presentation.features.editprofile.about.ui.KidHandler
import com.dalvonex.app.presentation.features.editprofile.about.ui.MaritalStatusHandler
import com.dalvonex.app.presentation.features.editprofile.about.ui.MbtiHandler
import com.dalvonex.app.presentation.features.editprofile.about.ui.MotherTongueHandler
import com.dalvonex.app.presentation.features.editprofile.about.ui.PetHandler
import com.dalvonex.app.presentation.features.editprofile.about.ui.PoliticsHandler
import com.dalvonex.app.presentation.features.editprofile.about.ui.SmokingDrinkingHandler
import com.dalvonex.app.presentation.features.editprofile.about.ui.SmokingHandler
import com.dalvonex.app.presentation.features.editprofile.about.ui.SunSignHandler
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Each about-section handler writes the pick into the working copy and queues it under its server
 * field; the rebinding that follows needs the shown screen, so here (no activity) it is refused.
 */
@RunWith(RobolectricTestRunner::class)
class AboutRulesTest {
    /**
     * The starting profile holds one language, Tamil with id 9, so the mother-tongue test can show
     * that the list is replaced rather than added to.
     */
    private val fragment = AboutFragment().apply {
        eventLogger = EventLogger(RuntimeEnvironment.getApplication())
        profileResponse = Gson().fromJson("""{"user":{"general_information":{"languages":[{"id":9,"name":"Tamil"}]}}}""",
            ProfileResponse::class.java)
    }
    /**
     * A getter, so each read follows whatever profileResponse the handlers have changed; it fails
     * with a NullPointerException if a handler clears profileResponse.
     */
    private val info get() = fragment.profileResponse!!.user.general_information

    /**
     * Builds ItemValues through Gson, as server JSON is read; each call makes a new object, so
     * assertSame can tell the picked item from an equal one.
     */
    private fun item(id: Int, name: String) = Gson().fromJson("""{"id":$id,"name":"$name"}""", ItemValues::class.java)

    private fun pick(select: () -> Unit) {
        // A selection that returns without throwing fails the test here; the fragment's state is
        // checked only after the throw.
        assertThrows(IllegalStateException::class.java) { select() }
    }

    @Test
    fun handlersMapPicksToFields() {
        // Each Triple holds the pendingChanges key, a call into one handler, and a getter for the
        // profile field that handler should set.
        val picks = listOf(
            Triple("diet", { i: ItemValues -> DietHandler(fragment).onSelected(i) }, { info.diet }),
            Triple("drinking_v1", { i: ItemValues -> DrinkingHandler(fragment).onSelected(i) }, { info.drinking_v1 }),
            Triple("smoking_v1", { i: ItemValues -> SmokingHandler(fragment).onSelected(i) }, { info.smoking_v1 }),
            Triple("kid", { i: ItemValues -> KidHandler(fragment).onSelected(i) }, { info.kid }),
            Triple("pet", { i: ItemValues -> PetHandler(fragment).onSelected(i) }, { info.pet }),
            Triple("politics", { i: ItemValues -> PoliticsHandler(fragment).onSelected(i) }, { info.politics }),
            Triple("sun_sign_v1", { i: ItemValues -> SunSignHandler(fragment).onSelected(i) }, { info.sun_sign_v1 }),
            Triple("mbti", { i: ItemValues -> MbtiHandler(fragment).onSelected(i) }, { info.mbti }),
            Triple("marital_status_v1", { i: ItemValues -> MaritalStatusHandler(fragment).onSelected(i) }, { info.marital_status_v1 }),
        )
        // Row n gets id n + 1 (1 to 9) and a name equal to its key, and the key is also the
        // assertion message, so a failure names the handler.
        picks.forEachIndexed { n, (key, handler, field) ->
            val chosen = item(n + 1, key)
            pick { handler(chosen) }
            // Identity, not equality: the handler must store the picked object itself in the
            // working copy.
            assertSame(key, chosen, field())
            // The queue must hold that same object under the key.
            assertSame(key, chosen, fragment.pendingChanges[key])
        }
        // Set equality shows that the nine picks queued exactly these nine keys, with no entry
        // under any other name.
        assertEquals(picks.map { it.first }.toSet(), fragment.pendingChanges.keys)
    }

    @Test
    fun motherTongueAndHabits() {
        // The mother tongue replaces the language list with itself, flagged.
        pick { MotherTongueHandler(fragment).onSelected(item(4, "Hindi")) }
        // Tamil (id 9) is gone; the list is only the picked language, with its mother-tongue flag
        // true.
        assertEquals(listOf(MotherTongueItems(4, true, "Hindi")), info.languages)
        // The queued mother tongue is checked by name and cast to ItemValues, not by identity.
        assertEquals("Hindi", (fragment.pendingChanges["mother_tongue"] as ItemValues).name)

        // A habit left unpicked clears the field but queues nothing.
        val drinking = item(2, "Socially")
        // Smoking is passed as null and drinking as an item, to show how each side is handled.
        pick { SmokingDrinkingHandler(fragment).onSelected(null, drinking) }
        assertNull(info.smoking_v2)
        assertSame(drinking, info.drinking_v2)
        assertFalse(fragment.pendingChanges.containsKey("smoking_v2"))
        // Drinking is queued as the same object that was picked, while smoking, being null, stays
        // out of the queue.
        assertSame(drinking, fragment.pendingChanges["drinking_v2"])
    }
}
