/*
 * An icebreaker picked from the list leads either to the answer editor, with its current answer
 * and hint, or to the voice prompt editor, which gets only its id and question.
 */
package directions

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** Answer an icebreaker, or record a voice prompt for it. */
class IceBreakersListFragmentDirections private constructor() {
    companion object {
        fun answerIcebreaker(id: Int, question: String, answer: String, hint: String): NavDirections =
            Nav.openEditIceBreaker(id, question, answer, hint).toDirections()

        fun editIcebreaker(id: Int, question: String): NavDirections = Nav.editVoicePrompt(id, question).toDirections()
    }
}
