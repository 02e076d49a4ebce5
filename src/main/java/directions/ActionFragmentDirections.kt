/*
 * Builds the navigation actions for the own-profile edit cards in discover. Four of the six
 * methods call the app's navigation factory and convert its result with toDirections. Photo edit
 * and the voice prompt editor instead build ArgDirections from a nav-graph id and a bundle.
 */
package directions

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import com.dalvonex.app.R
import androidx.core.os.bundleOf
import navigation.ArgDirections
import navigation.toDirections

/** Edit actions from the own-profile cards in discover. */
class ActionFragmentDirections private constructor() {
    companion object {
        fun toUserInterestFragment(isInterest: Boolean, isFromDiscover: Boolean): NavDirections =
            Nav.openInterestsTraits(isInterest, isFromDiscover).toDirections()

        /**
         * The flag travels under the bundle key isFromDiscover, and the photo edit screen must
         * read that exact key, or it will not see the value.
         */
        fun fromDiscoverFragmentToPhotoEdit(isFromDiscover: Boolean): NavDirections =
            ArgDirections(R.id.fromDiscoverFragmentToPhotoEdit, bundleOf("isFromDiscover" to isFromDiscover))

        fun fromDiscoverFragmentToPropmtFragment(isFromVoicePrompt: Boolean, isFromDiscover: Boolean): NavDirections =
            Nav.openIcebreakersList(isFromVoicePrompt, isFromDiscover).toDirections()

        fun toFeedback(): NavDirections = Nav.openCuratorFeedback().toDirections()

        /**
         * The question travels under the key "question" to the editVoicePromptFragment
         * destination.
         */
        fun toAudioPromptFragment(question: String): NavDirections =
            ArgDirections(R.id.editVoicePromptFragment, bundleOf("question" to question))

        fun toRelationshipGoalFragment(isFromDiscover: Boolean): NavDirections = Nav.openRelationshipGoals(isFromDiscover).toDirections()
    }
}
