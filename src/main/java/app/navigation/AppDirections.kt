/*
 * Wraps the Factory of app.navigation.NavDirections in named functions that return androidx
 * NavDirections. Each function builds an action from the factory and converts it with
 * toDirections. The class cannot be instantiated, so callers go through the companion, which is
 * named factory. Several of the functions differ only in name and make the same factory call.
 */
package app.navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** Actions of the main graph that dialogs, stories and the list screens navigate with. */
class AppDirections private constructor() {
    companion object factory {
        /**
         * openUrl, openWebView and openPreferences all pass url unchanged to the one-argument
         * openWebView call, so they build the same action, and editing one leaves the others
         * alone.
         */
        fun openUrl(url: String): NavDirections = Nav.openWebView(url).toDirections()

        fun openWebView(url: String): NavDirections = Nav.openWebView(url).toDirections()

        /**
         * This is the only web-view action that forwards shouldShowCloseButton; the other three
         * use the overload without it.
         */
        fun actionOpenWebView(url: String, shouldShowCloseButton: Boolean): NavDirections =
            Nav.openWebView(url, shouldShowCloseButton).toDirections()

        /** StoryFragment opens its link with this; the destination is the web page. */
        fun openPreferences(url: String): NavDirections = Nav.openWebView(url).toDirections()

        /**
         * Builds the openPreferences action, forwarding extraAction and isFromDpp in that order.
         */
        fun createArguments(extraAction: String, isFromDpp: Boolean): NavDirections =
            Nav.openPreferences(extraAction, isFromDpp).toDirections()

        /**
         * Forwards its three values by position to the three-argument buyNewSubscription overload,
         * while openLikedUsers uses the two-argument one.
         */
        fun openPremiumScreen(openCommentsTab: Int, tabValue: String, initialPage: Int): NavDirections =
            Nav.buyNewSubscription(openCommentsTab, tabValue, initialPage).toDirections()

        fun openLikedUsers(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()

        /** position is the invites list position; isFromSearch goes in as isFromConcierge. */
        fun openProfileDetails(
            sendInvite: Boolean, ownProfile: Boolean, isConnection: Boolean, refId: String, conversationId: Int,
            isFromInvites: Boolean, isFromForYou: Boolean, isFromRecentPasses: Boolean, isFromYourLikes: Boolean,
            isLikedUser: Boolean, replyId: Int = 0, position: Int = -1, isFromSearch: Boolean = false
        ): NavDirections = Nav.startViewProfile(
            sendInvite, ownProfile, isConnection, refId, conversationId, isFromInvites, isFromForYou,
            isFromRecentPasses, isFromYourLikes, isLikedUser, replyId, position, isFromSearch
        ).toDirections()

        /**
         * Forwards eleven arguments by position, so swapping two same-typed values here would
         * silently send each one to the wrong factory parameter.
         */
        fun startViewProfile(
            showSkipButton: Boolean, enableSuperLike: Boolean, fromFeed: Boolean, refId: String, likeType: Int,
            feedReport: Boolean, accountReport: Boolean, giveFeedback: Boolean, fromRecentPasses: Boolean,
            enablePlayButton: Boolean, likesMyIndex: Int
        ): NavDirections = Nav.startViewProfile(
            showSkipButton, enableSuperLike, fromFeed, refId, likeType, feedReport, accountReport,
            giveFeedback, fromRecentPasses, enablePlayButton, likesMyIndex
        ).toDirections()
    }
}
