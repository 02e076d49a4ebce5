/*
 * A ProfileAdapter.ProfileActionListener whose callbacks all have empty bodies, for a
 * ProfileAdapter that must be given a listener where no profile action should have any effect.
 */
package app.discover

import app.ui.adapter.ProfileAdapter
import com.dalvonex.app.data.enum_.MessageType
import com.dalvonex.app.data.response.home.Exclusivity
import java.io.File

/**
 * The constructor is internal, so only code in this module can create one.
 */
class EmptyAudioListener internal constructor() : ProfileAdapter.ProfileActionListener {
    override fun onRequestActionClicked() {
    }

    override fun onHeaderCardDismissed() {
    }

    override fun onHeaderClicked() {
    }

    /**
     * Likes, audio prompts, image likes and edit clicks are all dropped here.
     */
    override fun onAnswerLiked(
        question: String?,
        answer: String?,
        photo_id: Int,
        invitationType: MessageType
    ) {
    }

    override fun onExclusivityClicked(exclusivity: Exclusivity) {
    }

    override fun onPhotoCardDismissed() {
    }

    override fun onTopCardLinkClicked() {
    }

    override fun onEditStoryClicked() {
    }

    override fun onEditTraitsClicked() {
    }

    override fun onEditInterestsClicked() {
    }

    override fun onEditSettleDownClicked() {
    }

    override fun onSettleDownLiked(settleDown: String?) {
    }

    override fun onAudioPromptSent(
        question: String,
        questionId: String,
        audioUrl: String,
        audioFile: File
    ) {
    }

    override fun onImageLiked(
        imageUrl: String?,
        imagePrompt: String,
        promptId: String
    ) {
    }

    override fun onProfileNoteClicked(refId: String) {
    }

    override fun onHeaderCardClicked(expanded: Boolean) {
    }

    override fun onPromptClicked() {
    }

    override fun onImageClicked(image: String?) {
    }

    override fun onEditPhilosophyClicked() {
    }
}
