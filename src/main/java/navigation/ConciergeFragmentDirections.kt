/*
 * Builds the actions out of the concierge tab, each through the navigation factory and
 * toDirections. openChat maps its arguments by name onto the differently named parameters of
 * startViewProfile, so each value's meaning comes from that mapping. Factory parameters it leaves
 * out keep their defaults.
 */
package navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav

/** Actions out of the concierge tab. */
class ConciergeFragmentDirections private constructor() {
    companion object {
        /**
         * Leads to the subscription purchase for the given plan and source.
         */
        fun openConciergeTab(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()

        /** Opens the profile of a concierge pick; isProfileVerified goes in as isFromConcierge. */
        fun openChat(
            isConcierge: Boolean, isAppEvent: Boolean, isStoryEvent: Boolean, user_profile_ref_id: String, conversation_id: Int,
            isPublicProfile: Boolean, check_mutuality: Boolean, from_recently_active: Boolean, isShowRequest: Boolean,
            isProfileVerified: Boolean, selectedProfilePosition: Int
        ): NavDirections = Nav.startViewProfile(
            sendInvite = isConcierge, ownProfile = isAppEvent, isConnection = isStoryEvent, refId = user_profile_ref_id,
            conversationId = conversation_id, isFromInvites = isPublicProfile, isFromForYou = check_mutuality,
            isFromRecentPasses = from_recently_active, isFromYourLikes = isShowRequest,
            isFromConcierge = isProfileVerified, position = selectedProfilePosition
        ).toDirections()

        /**
         * WatchClipFragmentArgs reads these flags back under other names: isFromEditProfile
         * becomes isVerification and isFromSelfieVerification becomes isSelfie.
         */
        fun openWatchClip(isFromEditProfile: Boolean, isFromSelfieVerification: Boolean): NavDirections =
            Nav.openWatchClip(isFromEditProfile, isFromSelfieVerification).toDirections()
    }
}
