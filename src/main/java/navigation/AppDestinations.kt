package navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.common.ArgumentsProvider
import app.common.NavAction
import app.navigation.NavDirections.Factory as Nav
import com.dalvonex.app.R
import directions.IceBreakersListFragmentDirections

/**
 * The navigation of the older screens (com.dalvonex.app.ui), on the actions of nav_graph.xml that
 * lead to the screens the app already has.
 */
object AppDestinations {
    /** Where the splash screen goes next: the same action as SplashDirections.actionNext. */
    val splashDestination: ArgumentsProvider = NavAction(R.id.actionNext)

    fun toWebView(url: String): NavDirections = Nav.openWebView(url).toDirections()

    /** An icebreaker's answer and edit screens, as IceBreakersListFragmentDirections. */
    fun actionToIcebreakerAnswer(id: Int, question: String, answer: String, hint: String): NavDirections =
        IceBreakersListFragmentDirections.answerIcebreaker(id, question, answer, hint)

    fun actionToIcebreakerEdit(id: Int, question: String): NavDirections = IceBreakersListFragmentDirections.editIcebreaker(id, question)

    /** The contacts list, as NavGraphDirections.startContacts. */
    fun importContacts(isPermissionAllowed: Boolean, canImportContacts: Boolean): NavDirections =
        Nav.startContacts(isPermissionAllowed, canImportContacts).toDirections()

    /** The subscription screens the recent passes lead to, as AppDirections.openLikedUsers. */
    fun recentPasses(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()

    fun recentPassesBasic(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()

    /** A profile, as DiscoverDirections.startViewProfile. */
    fun toProfile(
        sendInvite: Boolean, ownProfile: Boolean, isConnection: Boolean, refId: String, conversationId: Int,
        isFromInvites: Boolean, isFromForYou: Boolean, isFromRecentPasses: Boolean, isFromYourLikes: Boolean,
        isLikedUser: Boolean, replyId: Int, invitesProfilePosition: Int, isFromConcierge: Boolean, position: Int
    ): NavDirections = app.navigation.DiscoverDirections.startViewProfile(
        sendInvite, ownProfile, isConnection, refId, conversationId, isFromInvites, isFromForYou, isFromRecentPasses,
        isFromYourLikes, isLikedUser, replyId, invitesProfilePosition, isFromConcierge, position
    )

    /** The prompt list for a photo, as ImagePromptSelectionDirections.actionSelectPrompt. */
    fun actionToPhotoEdit(photoIndex: Int, changeSelected: Boolean): NavDirections =
        directions.ImagePromptSelectionDirections.actionSelectPrompt(photoIndex, changeSelected)

    /** The image-inappropriate screen and home, as NavDirections.startImageInappropriate and actionToHome. */
    fun toImageInappropriate(useFirebaseFaceRecognition: Boolean): NavDirections =
        Nav.startImageInappropriate(useFirebaseFaceRecognition).toDirections()

    fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.actionToHome)

    /** The menu's rows and plan cards, as MenuDirections. */
    fun actionToPreferences(): NavDirections = directions.MenuDirections.openPreferences("menu", false)

    fun actionToLikes(isRecentPassed: Boolean): NavDirections = directions.MenuDirections.openYourLikes(isRecentPassed)

    fun actionToLoveStories(): NavDirections = directions.MenuDirections.openMatchesList()

    fun actionToSafetyTips(): NavDirections = directions.MenuDirections.openFeedback()

    fun actionToHelpCenter(): NavDirections = directions.MenuDirections.openReportList()

    fun actionToPricing(plan: Int, boughtFrom: String): NavDirections = directions.MenuDirections.buyNewSubscription(plan, boughtFrom)

    fun actionToSubscriptionDetails(plan: Int, boughtFrom: String): NavDirections = directions.MenuDirections.buyNewSubscription(plan, boughtFrom)

    /** The PhonePe/Cashfree checkout, as NewPaymentFragmentDirections.actionToPhonePePayment (the token comes before the gateway here). */
    fun actionToPaymentGateway(
        phonepeId: Int, cashfreeId: Int, boughtFrom: String, discountPer: Int, isUpgrade: Boolean, tabPosition: Int,
        actualPrice: Int, price: String, externalToken: String, previousPaymentType: String, isIndian: Boolean
    ): NavDirections = directions.NewPaymentFragmentDirections.actionToPhonePePayment(
        phonepeId, cashfreeId, boughtFrom, discountPer, isUpgrade, tabPosition, actualPrice, price, previousPaymentType, isIndian, externalToken
    )

    /** The plans a locked preference opens, as UpgradeDirections.actionToUpgrade. */
    fun toPlans(plan: Int, boughtFrom: String): NavDirections = UpgradeDirections.actionToUpgrade(plan, boughtFrom)

    fun toPlansAlternate(plan: Int, boughtFrom: String): NavDirections = UpgradeDirections.actionToUpgrade(plan, boughtFrom)

    /** The capture screen and the clip before it, as VerificationFragmentDirections. */
    fun actionToGestureCamera(): NavDirections = VerificationFragmentDirections.toCapture()

    fun actionToSelfieVideo(isFromEditProfile: Boolean, isFromSelfieVerification: Boolean): NavDirections =
        VerificationFragmentDirections.toWatchClip(isFromEditProfile, isFromSelfieVerification)

    /** The help center's actions, as HelpCenterFragmentDirections; and where the image-inappropriate screen leads. */
    object actions {
        fun actionGlobalWebView(url: String): NavDirections = HelpCenterFragmentDirections.openWebView(url)
        fun actionGlobalManageSubscriptions(): NavDirections = HelpCenterFragmentDirections.openSubscriptions()
        /** The row in the place of the current help center's About. */
        fun actionGlobalBillingDetails(): NavDirections = HelpCenterFragmentDirections.openAbout()
        fun actionGlobalDeleteAccount(isReport: Boolean, refId: String): NavDirections =
            HelpCenterFragmentDirections.openDeleteAccount(refId, isReport)
        fun actionGlobalHideContacts(isPermissionAllowed: Boolean, canImportContacts: Boolean): NavDirections =
            HelpCenterFragmentDirections.startContacts(isPermissionAllowed, canImportContacts)
        fun actionGlobalContactsPermission(canImportContacts: Boolean): NavDirections =
            HelpCenterFragmentDirections.startHideContacts(canImportContacts)

        fun imageVerificationScreen(selfieVerifyImageInappropriate: Boolean): NavDirections =
            Nav.startVerification("image_inappropriate", selfieVerifyImageInappropriate).toDirections()

        fun imageStatusScreen(url: String): NavDirections = toWebView(url)

        fun bannedScreen(): NavDirections = ActionOnlyNavDirections(R.id.actionToBanned)

        fun homeScreen(): NavDirections = ActionOnlyNavDirections(R.id.actionToHome)
    }

    /** Buying comments from a profile, as ViewProfileFragmentDirections.actionToBuyComments. */
    fun getConcierge(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()

    fun getInvites(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()

    /** Reporting a profile, as ViewProfileFragmentDirections.actionToReport. */
    fun getProfile(isReport: Boolean, refId: String, fromDestination: String): NavDirections =
        Nav.startDeleteReportAccount(refId, isReport, fromDestination).toDirections()

    fun getExclusivity(conversationId: Int): NavDirections = Nav.startBuyExclusivity(conversationId).toDirections()

    /** A profile's edit cards, as the discover screen's ActionFragmentDirections. */
    fun getStory(question: String): NavDirections = directions.ActionFragmentDirections.toAudioPromptFragment(question)

    fun getPreference(isFromVoicePrompt: Boolean, isFromDiscover: Boolean): NavDirections =
        directions.ActionFragmentDirections.fromDiscoverFragmentToPropmtFragment(isFromVoicePrompt, isFromDiscover)

    fun getAudioPrompt(isFromDiscover: Boolean): NavDirections =
        directions.ActionFragmentDirections.fromDiscoverFragmentToPropmtFragment(true, isFromDiscover)

    fun getPhotos(isFromDiscover: Boolean): NavDirections = directions.ActionFragmentDirections.fromDiscoverFragmentToPhotoEdit(isFromDiscover)

    fun getInterests(isInterest: Boolean, isFromDiscover: Boolean): NavDirections =
        directions.ActionFragmentDirections.toUserInterestFragment(isInterest, isFromDiscover)
}
