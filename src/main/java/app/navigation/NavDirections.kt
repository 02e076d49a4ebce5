/*
 * Turns screen-navigation requests into ArgumentsProvider values that pair a destination action id
 * with the arguments that destination reads. Each factory function in the companion either wraps a
 * bare R.id action in NavAction or builds one of the private data classes below from its
 * parameters. Each data class keeps its values in private fields. When getArguments is called, it
 * copies them into a newly created Bundle under fixed string keys, and getArgumentIndex returns
 * the R.id action that bundle belongs to. Key naming differs between classes, for example
 * is_from_discover versus isFromDiscover, so each destination must read back the exact key and
 * type written by the class that targets it.
 */
package app.navigation

import com.dalvonex.app.R
import android.os.Bundle
import app.common.ArgumentsProvider
import app.common.NavAction

/**
 * Navigation actions together with the argument bundles their destinations read.
 */
abstract class NavDirections {

    /**
     * The companion is named Factory, so callers can write NavDirections.openChat(...) without an
     * instance. Every function returns the ArgumentsProvider interface rather than a concrete
     * type. Because the data classes below are private, these functions are the only way code
     * outside this class can obtain them.
     */
    companion object Factory {

        /**
         * All three parameters have defaults, so showVerificationStatus() with no arguments yields
         * a bundle with status set to an empty string, image_url set to an empty string and
         * isFromFreeForFemaleClaimVerification set to false.
         */
        fun showVerificationStatus(
            status: String = "",
            imageUrl: String = "",
            isFromFreeForFemaleClaimVerification: Boolean = false
        ): ArgumentsProvider = ShowVerificationStatus(status, imageUrl, isFromFreeForFemaleClaimVerification)

        /**
         * Every factory function here that takes no parameters returns NavAction with only the
         * action id, and no bundle class of its own is defined for it in this file.
         */
        fun openInvites(): ArgumentsProvider = NavAction(R.id.openInvites)

        /**
         * The conversation id is passed through unchanged and stored as an Int under the key
         * conversationId.
         */
        fun startBuyExclusivity(conversationId: Int): ArgumentsProvider = StartBuyExclusivityFragment(conversationId)

        /**
         * Both flags are required, with no defaults, and are written under keys identical to the
         * parameter names.
         */
        fun startContacts(
            isPermissionAllowed: Boolean,
            canImportContacts: Boolean
        ): ArgumentsProvider = StartContactsFragment(isPermissionAllowed, canImportContacts)

        /**
         * Only refId is required. For example, startDeleteReportAccount("r1") produces
         * isReport=false, refId="r1" and fromDestination="Discover" in the bundle.
         */
        fun startDeleteReportAccount(
            refId: String,
            isReport: Boolean = false,
            fromDestination: String = "Discover"
        ): ArgumentsProvider = StartDeleteReportAccount(refId, isReport, fromDestination)

        fun openNotifications(): ArgumentsProvider = NavAction(R.id.openNotifications)

        /**
         * This writes the same canImportContacts key as startContacts, but it targets the
         * startHideContacts action and carries no permission flag.
         */
        fun startHideContacts(canImportContacts: Boolean): ArgumentsProvider = StartHideContactsFragment(canImportContacts)

        fun openPrivacy(): ArgumentsProvider = NavAction(R.id.openPrivacy)

        /**
         * The flag is stored under the snake_case key use_firebase_face_recognition, the same key
         * used by both onboarding entries below.
         */
        fun startImageInappropriate(useFirebaseFaceRecognition: Boolean): ArgumentsProvider = StartImageInappropriate(useFirebaseFaceRecognition)

        /**
         * The position Int goes under the plain key position, a key that several other classes
         * here also use for their own destinations.
         */
        fun startImagePromptList(position: Int, isFromCuratorFeedbackScreen: Boolean): ArgumentsProvider =
            StartImagePromptListFragment(position, isFromCuratorFeedbackScreen)

        /**
         * This has the same position key as startImagePromptList, but the flag differs
         * (isFromReplaceImage) and so does the target action.
         */
        fun startImagePromptSelection(position: Int, isFromReplaceImage: Boolean): ArgumentsProvider =
            StartImagePromptSelectionFragment(position, isFromReplaceImage)

        fun openSafety(): ArgumentsProvider = NavAction(R.id.openSafety)

        fun openHelp(): ArgumentsProvider = NavAction(R.id.openHelp)

        /**
         * This and startOnboarding build identical bundle contents from the same Boolean. Only the
         * action id returned by getArgumentIndex tells them apart.
         */
        fun startNewOnboarding(useFirebaseFaceRecognition: Boolean): ArgumentsProvider = StartNewOnboardingNav(useFirebaseFaceRecognition)

        fun startOnboarding(useFirebaseFaceRecognition: Boolean): ArgumentsProvider = StartOnboardingNav(useFirebaseFaceRecognition)

        fun openProfileSetup(): ArgumentsProvider = NavAction(R.id.openProfileSetup)

        fun openPhotoTips(): ArgumentsProvider = NavAction(R.id.openPhotoTips)

        fun openVerifyPrompt(): ArgumentsProvider = NavAction(R.id.openVerifyPrompt)

        /**
         * The isFrom string is written under is_from, and the Boolean under
         * selfie_verify_image_inappropriate, both in snake_case.
         */
        fun startVerification(isFrom: String, selfieVerifyImageInappropriate: Boolean): ArgumentsProvider =
            StartVerification(isFrom, selfieVerifyImageInappropriate)

        /**
         * The first nine parameters are required and the last five have defaults. For example,
         * omitting them all yields isLikedUser=false, reply_id=0, invitesProfilePosition=-1,
         * isFromConcierge=false and position=0. Named arguments in the constructor call keep these
         * fourteen values from being misassigned by order.
         */
        fun startViewProfile(
            sendInvite: Boolean,
            ownProfile: Boolean,
            isConnection: Boolean,
            refId: String,
            conversationId: Int,
            isFromInvites: Boolean,
            isFromForYou: Boolean,
            isFromRecentPasses: Boolean,
            isFromYourLikes: Boolean,
            isLikedUser: Boolean = false,
            replyId: Int = 0,
            invitesProfilePosition: Int = -1,
            isFromConcierge: Boolean = false,
            position: Int = 0
        ): ArgumentsProvider = StartViewProfile(
            sendInvite = sendInvite,
            ownProfile = ownProfile,
            isConnection = isConnection,
            refId = refId,
            conversationId = conversationId,
            isFromInvites = isFromInvites,
            isFromForYou = isFromForYou,
            isFromRecentPasses = isFromRecentPasses,
            isFromYourLikes = isFromYourLikes,
            isLikedUser = isLikedUser,
            replyId = replyId,
            invitesProfilePosition = invitesProfilePosition,
            isFromConcierge = isFromConcierge,
            position = position
        )

        /**
         * The close button flag defaults to false. The target action id is spelled openWebview,
         * with a lowercase v, unlike the function name.
         */
        fun openWebView(url: String, shouldShowCloseButton: Boolean = false): ArgumentsProvider = WebView(url, shouldShowCloseButton)

        /**
         * The period defaults to -1 and is written as an Int even when the caller leaves it out,
         * so the destination always finds the key period present.
         */
        fun buyNewSubscription(plan: Int, boughtFrom: String, period: Int = -1): ArgumentsProvider =
            BuyNewSubscription(plan, boughtFrom, period)

        /**
         * The id and question are stored under the plain keys id and question, which
         * OpenEditIceBreakerFragment also uses for its own destination.
         */
        fun editVoicePrompt(id: Int, question: String): ArgumentsProvider = EditVoicePromptFragment(id, question)

        fun openBlockedList(): ArgumentsProvider = NavAction(R.id.openBlockedList)

        fun openCuratorFeedback(): ArgumentsProvider = NavAction(R.id.openCuratorFeedback)

        /**
         * All eleven parameters are required. Named arguments match each one to the constructor
         * field of the same name, and the bundle stores them under snake_case keys.
         */
        fun openChat(
            convoId: Int,
            partnerName: String,
            ownName: String,
            partnerRef: String,
            channelId: String,
            ownRef: String,
            partnerAvatar: String,
            ownAvatar: String,
            isInitiator: Boolean,
            connectionType: String,
            hasOlderMessages: Boolean
        ): ArgumentsProvider = OpenChatFragment(
            convoId = convoId,
            partnerName = partnerName,
            ownName = ownName,
            partnerRef = partnerRef,
            channelId = channelId,
            ownRef = ownRef,
            partnerAvatar = partnerAvatar,
            ownAvatar = ownAvatar,
            isInitiator = isInitiator,
            connectionType = connectionType,
            hasOlderMessages = hasOlderMessages
        )

        /**
         * Only a position Int is carried, stored under the key position.
         */
        fun openCuratorFeedbackDetail(position: Int): ArgumentsProvider = OpenCuratorFeedbackDetailFragment(position)

        fun openProfileDetails(): ArgumentsProvider = NavAction(R.id.openProfileDetails)

        /**
         * All four values are required and go into the bundle under keys identical to their
         * parameter names.
         */
        fun openEditIceBreaker(id: Int, question: String, answer: String, hint: String): ArgumentsProvider =
            OpenEditIceBreakerFragment(id, question, answer, hint)

        fun openReportList(): ArgumentsProvider = NavAction(R.id.openReportList)

        /**
         * isFromDiscover defaults to false and is written under is_from_discover, alongside
         * is_from_voice_prompt.
         */
        fun openIcebreakersList(isFromVoicePrompt: Boolean, isFromDiscover: Boolean = false): ArgumentsProvider =
            OpenIcebreakersListFragment(isFromVoicePrompt, isFromDiscover)

        /**
         * isInterest is required and isFromDiscover defaults to false. Both use snake_case keys,
         * is_interest and is_from_discover.
         */
        fun openInterestsTraits(isInterest: Boolean, isFromDiscover: Boolean = false): ArgumentsProvider =
            OpenInterestsTraitsFragment(isInterest, isFromDiscover)

        fun openMatchesList(): ArgumentsProvider = NavAction(R.id.openMatchesList)

        fun openMessages(): ArgumentsProvider = NavAction(R.id.openMessages)

        /**
         * The story string is stored as given under the key story. No length or content check
         * happens here.
         */
        fun openMyStory(story: String): ArgumentsProvider = OpenMyStoryFragment(story)

        /**
         * Unlike the icebreaker, interests and relationship-goals entries, isFromDiscover is
         * required here and is written under the camelCase key isFromDiscover.
         */
        fun openPhilosophy(isFromDiscover: Boolean): ArgumentsProvider = OpenPhilosophyFragment(isFromDiscover)

        /**
         * None of the eleven parameters has a default. The payment fields mix Int and String
         * types: actualPrice is an Int while price is a String, so the destination must use getInt
         * and getString accordingly.
         */
        fun openPhonePe(
            phonepeId: Int,
            cashfreeId: Int,
            boughtFrom: String,
            discountPer: Int,
            isUpgrade: Boolean,
            tabPosition: Int,
            actualPrice: Int,
            price: String,
            previousPaymentType: String,
            isIndian: Boolean,
            externalToken: String
        ): ArgumentsProvider = OpenPhonePeFragment(
            phonepeId = phonepeId,
            cashfreeId = cashfreeId,
            boughtFrom = boughtFrom,
            discountPer = discountPer,
            isUpgrade = isUpgrade,
            tabPosition = tabPosition,
            actualPrice = actualPrice,
            price = price,
            previousPaymentType = previousPaymentType,
            isIndian = isIndian,
            externalToken = externalToken
        )

        /**
         * This produces the same two keys, isFrom and showCloseButton, as openPreferencesFromMenu.
         * Only the destination action id differs.
         */
        fun openPreferences(isFrom: String, showCloseButton: Boolean): ArgumentsProvider = OpenPreferencesFragment(isFrom, showCloseButton)

        /**
         * The bundle contents match openPreferences exactly; getArgumentIndex returns
         * openPreferencesFragmentFromMenu instead.
         */
        fun openPreferencesFromMenu(isFrom: String, showCloseButton: Boolean): ArgumentsProvider =
            OpenPreferencesFragmentFromMenu(isFrom, showCloseButton)

        /**
         * isFromDiscover defaults to false and is stored under the snake_case key
         * is_from_discover.
         */
        fun openRelationshipGoals(isFromDiscover: Boolean = false): ArgumentsProvider = OpenRelationshipGoalsFragment(isFromDiscover)

        fun openFeedback(): ArgumentsProvider = NavAction(R.id.openFeedback)

        fun openDeleteAccount(): ArgumentsProvider = NavAction(R.id.openDeleteAccount)

        /**
         * Both Booleans are required and are written under camelCase keys matching their names.
         */
        fun openWatchClip(isFromEditProfile: Boolean, isFromSelfieVerification: Boolean): ArgumentsProvider =
            OpenWatchClip(isFromEditProfile, isFromSelfieVerification)

        fun openSettings(): ArgumentsProvider = NavAction(R.id.openSettings)

        /**
         * The single flag is stored under isRecentPassed and targets the openYourLikes action.
         */
        fun openYourLikes(isRecentPassed: Boolean): ArgumentsProvider = OpenYourLikes(isRecentPassed)
    }

    /**
     * The private fields are reachable only through getArguments. Being a data class, two
     * instances with the same field values compare equal.
     */
    private data class ShowVerificationStatus(
        private val status: String,
        private val imageUrl: String,
        private val isFromFreeForFemaleClaimVerification: Boolean
    ) : ArgumentsProvider {
        /**
         * Each call allocates a fresh Bundle, so a caller that changes the returned bundle does
         * not affect what later calls return.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putString("status", status)
            bundle.putString("image_url", imageUrl)
            bundle.putBoolean("isFromFreeForFemaleClaimVerification", isFromFreeForFemaleClaimVerification)
            return bundle
        }

        /**
         * This returns the action id that the bundle from getArguments is meant to accompany.
         */
        override fun getArgumentIndex(): Int = R.id.showVerificationStatus
    }

    private data class StartBuyExclusivityFragment(private val conversationId: Int) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("conversationId", conversationId)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.startBuyExclusivity
    }

    private data class StartContactsFragment(
        private val isPermissionAllowed: Boolean,
        private val canImportContacts: Boolean
    ) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("isPermissionAllowed", isPermissionAllowed)
            bundle.putBoolean("canImportContacts", canImportContacts)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.startContacts
    }

    private data class StartDeleteReportAccount(
        private val refId: String,
        private val isReport: Boolean,
        private val fromDestination: String
    ) : ArgumentsProvider {
        /**
         * The write order has no effect because a Bundle is read by key. Each key is put once
         * here, and a repeated key would keep only its last value.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("isReport", isReport)
            bundle.putString("refId", refId)
            bundle.putString("fromDestination", fromDestination)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.startDeleteReportAccount
    }

    private data class StartHideContactsFragment(private val canImportContacts: Boolean) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("canImportContacts", canImportContacts)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.startHideContacts
    }

    private data class StartImageInappropriate(private val useFirebaseFaceRecognition: Boolean) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // The key matches the one written by StartNewOnboardingNav and StartOnboardingNav, so
            // a destination can read the flag the same way from any of the three.
            bundle.putBoolean("use_firebase_face_recognition", useFirebaseFaceRecognition)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.startImageInappropriate
    }

    private data class StartImagePromptListFragment(
        private val position: Int,
        private val isFromCuratorFeedbackScreen: Boolean
    ) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putBoolean("isFromCuratorFeedbackScreen", isFromCuratorFeedbackScreen)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.startImagePromptList
    }

    private data class StartImagePromptSelectionFragment(
        private val position: Int,
        private val isFromReplaceImage: Boolean
    ) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putBoolean("isFromReplaceImage", isFromReplaceImage)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.startImagePromptSelection
    }

    private data class StartNewOnboardingNav(private val useFirebaseFaceRecognition: Boolean) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("use_firebase_face_recognition", useFirebaseFaceRecognition)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.startNewOnboarding
    }

    private data class StartOnboardingNav(private val useFirebaseFaceRecognition: Boolean) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("use_firebase_face_recognition", useFirebaseFaceRecognition)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.startOnboarding
    }

    private data class StartVerification(
        private val isFrom: String,
        private val selfieVerifyImageInappropriate: Boolean
    ) : ArgumentsProvider {
        /**
         * The Boolean is put before the String here, while the factory parameters come in the
         * opposite order. Reading by key makes this harmless.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("selfie_verify_image_inappropriate", selfieVerifyImageInappropriate)
            bundle.putString("is_from", isFrom)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.startVerification
    }

    private data class StartViewProfile(
        private val sendInvite: Boolean,
        private val ownProfile: Boolean,
        private val isConnection: Boolean,
        private val refId: String,
        private val conversationId: Int,
        private val isFromInvites: Boolean,
        private val isFromForYou: Boolean,
        private val isFromRecentPasses: Boolean,
        private val isFromYourLikes: Boolean,
        private val isLikedUser: Boolean,
        private val replyId: Int,
        private val invitesProfilePosition: Int,
        private val isFromConcierge: Boolean,
        private val position: Int
    ) : ArgumentsProvider {
        /**
         * This copies all fourteen fields. Thirteen keys keep the camelCase field names, while
         * replyId is written as reply_id.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("sendInvite", sendInvite)
            bundle.putBoolean("ownProfile", ownProfile)
            bundle.putBoolean("isConnection", isConnection)
            bundle.putString("refId", refId)
            bundle.putInt("conversationId", conversationId)
            bundle.putBoolean("isFromInvites", isFromInvites)
            bundle.putBoolean("isFromForYou", isFromForYou)
            bundle.putBoolean("isFromRecentPasses", isFromRecentPasses)
            bundle.putBoolean("isFromYourLikes", isFromYourLikes)
            bundle.putBoolean("isLikedUser", isLikedUser)
            bundle.putInt("reply_id", replyId)
            // The value arrives as -1 when the caller relied on the factory default.
            bundle.putInt("invitesProfilePosition", invitesProfilePosition)
            bundle.putBoolean("isFromConcierge", isFromConcierge)
            bundle.putInt("position", position)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.startViewProfile
    }

    private data class WebView(private val url: String, private val shouldShowCloseButton: Boolean) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putString("url", url)
            // The close button flag is written under the snake_case key should_show_close_button,
            // even though the field itself is camelCase.
            bundle.putBoolean("should_show_close_button", shouldShowCloseButton)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openWebview
    }

    private data class BuyNewSubscription(private val plan: Int, private val boughtFrom: String, private val period: Int) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("plan", plan)
            bundle.putString("bought_from", boughtFrom)
            // This Int is always present in the bundle, and it is -1 unless the caller passed a
            // period.
            bundle.putInt("period", period)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.buyNewSubscription
    }

    private data class EditVoicePromptFragment(private val id: Int, private val question: String) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putString("question", question)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.editVoicePromptFragment
    }

    private data class OpenChatFragment(
        private val convoId: Int,
        private val partnerName: String,
        private val ownName: String,
        private val partnerRef: String,
        private val channelId: String,
        private val ownRef: String,
        private val partnerAvatar: String,
        private val ownAvatar: String,
        private val isInitiator: Boolean,
        private val connectionType: String,
        private val hasOlderMessages: Boolean
    ) : ArgumentsProvider {
        /**
         * Every key here is snake_case, for example convoId becomes convo_id and isInitiator
         * becomes is_initiator.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("convo_id", convoId)
            bundle.putString("partner_name", partnerName)
            bundle.putString("own_name", ownName)
            bundle.putString("partner_ref", partnerRef)
            bundle.putString("channel_id", channelId)
            bundle.putString("own_ref", ownRef)
            bundle.putString("partner_avatar", partnerAvatar)
            bundle.putString("own_avatar", ownAvatar)
            bundle.putBoolean("is_initiator", isInitiator)
            bundle.putString("connection_type", connectionType)
            bundle.putBoolean("has_older_messages", hasOlderMessages)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openChatFragment
    }

    private data class OpenCuratorFeedbackDetailFragment(private val position: Int) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("position", position)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openCuratorFeedbackDetailFragment
    }

    private data class OpenEditIceBreakerFragment(
        private val id: Int,
        private val question: String,
        private val answer: String,
        private val hint: String
    ) : ArgumentsProvider {
        /**
         * The id, question, answer and hint values are written unchanged. The id and question keys
         * coincide with those of EditVoicePromptFragment, but the two bundles go to different
         * action ids.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putString("question", question)
            bundle.putString("answer", answer)
            bundle.putString("hint", hint)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openEditIceBreakerFragment
    }

    private data class OpenIcebreakersListFragment(
        private val isFromVoicePrompt: Boolean,
        private val isFromDiscover: Boolean
    ) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // Both flags use snake_case keys, matching OpenInterestsTraitsFragment and
            // OpenRelationshipGoalsFragment for the discover flag.
            bundle.putBoolean("is_from_voice_prompt", isFromVoicePrompt)
            bundle.putBoolean("is_from_discover", isFromDiscover)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openIcebreakersListFragment
    }

    private data class OpenInterestsTraitsFragment(
        private val isInterest: Boolean,
        private val isFromDiscover: Boolean
    ) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("is_interest", isInterest)
            bundle.putBoolean("is_from_discover", isFromDiscover)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openInterestsTraitsFragment
    }

    private data class OpenMyStoryFragment(private val story: String) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putString("story", story)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openMyStoryFragment
    }

    private data class OpenPhilosophyFragment(private val isFromDiscover: Boolean) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // This writes the camelCase key isFromDiscover, not is_from_discover, so its
            // destination cannot reuse the key read by the icebreaker, interests or
            // relationship-goals screens.
            bundle.putBoolean("isFromDiscover", isFromDiscover)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openPhilosophyFragment
    }

    private data class OpenPhonePeFragment(
        private val phonepeId: Int,
        private val cashfreeId: Int,
        private val boughtFrom: String,
        private val discountPer: Int,
        private val isUpgrade: Boolean,
        private val tabPosition: Int,
        private val actualPrice: Int,
        private val price: String,
        private val previousPaymentType: String,
        private val isIndian: Boolean,
        private val externalToken: String
    ) : ArgumentsProvider {
        /**
         * The id, discount and price Ints are stored with getInt-compatible puts, while
         * boughtFrom, price, externalToken and previousPaymentType are strings.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("phonepe_id", phonepeId)
            bundle.putInt("cashfree_id", cashfreeId)
            bundle.putString("bought_from", boughtFrom)
            bundle.putInt("discount_per", discountPer)
            bundle.putBoolean("isUpgrade", isUpgrade)
            bundle.putInt("tabPosition", tabPosition)
            bundle.putInt("actualPrice", actualPrice)
            bundle.putString("price", price)
            // external_token is put before previous_payment_type, unlike the constructor order.
            // Because lookup is by key, this ordering has no effect on the result.
            bundle.putString("external_token", externalToken)
            bundle.putString("previous_payment_type", previousPaymentType)
            bundle.putBoolean("is_indian", isIndian)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openPhonePeFragment
    }

    private data class OpenPreferencesFragment(
        private val isFrom: String,
        private val showCloseButton: Boolean
    ) : ArgumentsProvider {
        /**
         * isFrom is stored as a String and showCloseButton as a Boolean, under the same names as
         * the fields.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putString("isFrom", isFrom)
            bundle.putBoolean("showCloseButton", showCloseButton)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openPreferencesFragment
    }

    private data class OpenPreferencesFragmentFromMenu(
        private val isFrom: String,
        private val showCloseButton: Boolean
    ) : ArgumentsProvider {
        /**
         * The contents are identical to OpenPreferencesFragment's bundle. Only the action id
         * returned below differs.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putString("isFrom", isFrom)
            bundle.putBoolean("showCloseButton", showCloseButton)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openPreferencesFragmentFromMenu
    }

    private data class OpenRelationshipGoalsFragment(private val isFromDiscover: Boolean) : ArgumentsProvider {
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // This writes the snake_case is_from_discover key, the same one
            // OpenIcebreakersListFragment and OpenInterestsTraitsFragment write.
            bundle.putBoolean("is_from_discover", isFromDiscover)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openRelationshipGoalsFragment
    }

    private data class OpenWatchClip(
        private val isFromEditProfile: Boolean,
        private val isFromSelfieVerification: Boolean
    ) : ArgumentsProvider {
        /**
         * Both flags are copied under camelCase keys. Neither has a default in the factory, so
         * both are always set explicitly by the caller.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("isFromEditProfile", isFromEditProfile)
            bundle.putBoolean("isFromSelfieVerification", isFromSelfieVerification)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openWatchClip
    }

    private data class OpenYourLikes(private val isRecentPassed: Boolean) : ArgumentsProvider {
        /**
         * The single Boolean is written under isRecentPassed, and this bundle goes with the
         * openYourLikes action.
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("isRecentPassed", isRecentPassed)
            return bundle
        }

        override fun getArgumentIndex(): Int = R.id.openYourLikes
    }
}
