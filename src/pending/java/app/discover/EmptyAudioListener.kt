package app.discover

import app.ui.adapter.ProfileAdapter
import com.dalvonex.app.data.enum_.MessageType
import com.dalvonex.app.data.response.home.Exclusivity
import java.io.File

/**
 * Every callback here is a no-op, for adapters that need a ProfileActionListener but handle no
 * profile actions.
 */
class EmptyAudioListener internal constructor() : ProfileAdapter.ProfileActionListener {
    override fun onPhotosScrolled() {
    }

    override fun onCloseClicked() {
    }

    override fun onReportClicked() {
    }

    override fun onCommentClicked(
        question: String,
        answer: String,
        photo_id: Int,
        invitationType: MessageType
    ) {
    }

    override fun onExclusivityClicked(exclusivity: Exclusivity) {
    }

    override fun onSecondaryAction() {
    }

    override fun onShareClicked() {
    }

    override fun onEducationClicked() {
    }

    override fun onWorkClicked() {
    }

    override fun onMoreClicked() {
    }

    override fun onVerifiedBadgeClicked() {
    }

    override fun onSettleDownClicked(settleDown: String) {
    }

    /**
     * The audio file is ignored, so nothing plays and nothing is read.
     */
    override fun onAudioPromptClicked(
        question: String,
        questionId: String,
        audioUrl: String,
        audioFile: File
    ) {
    }

    override fun onImagePromptClicked(
        imageUrl: String,
        imagePrompt: String,
        promptId: String
    ) {
    }

    /**
     * Profile taps do not navigate anywhere.
     */
    override fun onProfileClicked(refId: String) {
    }

    override fun onExpandChanged(expanded: Boolean) {
    }

    override fun onPrimary() {
    }

    override fun onImageClicked(image: String) {
    }

    override fun onLocationClicked() {
    }
}
