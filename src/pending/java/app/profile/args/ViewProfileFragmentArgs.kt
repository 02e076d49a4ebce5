package app.profile.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for the profile screen. The first nine are required; the last five have defaults that
 * fromBundle applies in the same way when their keys are absent.
 */
data class ViewProfileFragmentArgs(
  val sendInvite: Boolean,

  val ownProfile: Boolean,

  val isConnection: Boolean,

  val refId: String,

  val conversationId: Int,

  val isFromInvites: Boolean,

  val isFromForYou: Boolean,

  val isFromRecentPasses: Boolean,

  val isFromYourLikes: Boolean,

  val isLikedUser: Boolean = false,

  val replyId: Int = 0,

  val invitesProfilePosition: Int = -1,

  val isFromConcierge: Boolean = false,

  val position: Int = 0
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ViewProfileFragmentArgs {
      bundle.classLoader = ViewProfileFragmentArgs::class.java.classLoader
      val __sendInvite : Boolean
      // Checks run in declaration order. The first missing required key throws, and later keys are
      // not inspected.
      if (bundle.containsKey("sendInvite")) {
        __sendInvite = bundle.getBoolean("sendInvite")
      } else {
        throw IllegalArgumentException("Required argument \"sendInvite\" is missing and does not have an android:defaultValue")
      }
      val __ownProfile : Boolean
      if (bundle.containsKey("ownProfile")) {
        __ownProfile = bundle.getBoolean("ownProfile")
      } else {
        throw IllegalArgumentException("Required argument \"ownProfile\" is missing and does not have an android:defaultValue")
      }
      val __isConnection : Boolean
      if (bundle.containsKey("isConnection")) {
        __isConnection = bundle.getBoolean("isConnection")
      } else {
        throw IllegalArgumentException("Required argument \"isConnection\" is missing and does not have an android:defaultValue")
      }
      val __refId : String?
      if (bundle.containsKey("refId")) {
        __refId = bundle.getString("refId")
        // A refId key holding null is rejected even though the key exists, since the property is
        // non-null.
        if (__refId == null) {
          throw IllegalArgumentException("Argument \"refId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"refId\" is missing and does not have an android:defaultValue")
      }
      val __conversationId : Int
      if (bundle.containsKey("conversationId")) {
        __conversationId = (bundle.getInt("conversationId"))
      } else {
        throw IllegalArgumentException("Required argument \"conversationId\" is missing and does not have an android:defaultValue")
      }
      val __isFromInvites : Boolean
      if (bundle.containsKey("isFromInvites")) {
        __isFromInvites = bundle.getBoolean("isFromInvites")
      } else {
        throw IllegalArgumentException("Required argument \"isFromInvites\" is missing and does not have an android:defaultValue")
      }
      val __isFromForYou : Boolean
      if (bundle.containsKey("isFromForYou")) {
        __isFromForYou = bundle.getBoolean("isFromForYou")
      } else {
        throw IllegalArgumentException("Required argument \"isFromForYou\" is missing and does not have an android:defaultValue")
      }
      val __isFromRecentPasses : Boolean
      if (bundle.containsKey("isFromRecentPasses")) {
        __isFromRecentPasses = bundle.getBoolean("isFromRecentPasses")
      } else {
        throw IllegalArgumentException("Required argument \"isFromRecentPasses\" is missing and does not have an android:defaultValue")
      }
      val __isFromYourLikes : Boolean
      if (bundle.containsKey("isFromYourLikes")) {
        __isFromYourLikes = bundle.getBoolean("isFromYourLikes")
      } else {
        throw IllegalArgumentException("Required argument \"isFromYourLikes\" is missing and does not have an android:defaultValue")
      }
      val __isLikedUser : Boolean
      if (bundle.containsKey("isLikedUser")) {
        __isLikedUser = bundle.getBoolean("isLikedUser")
      } else {
        __isLikedUser = false
      }
      val __replyId : Int
      // This key is snake_case, unlike the camelCase keys around it, so callers must store the
      // reply id under exactly "reply_id".
      if (bundle.containsKey("reply_id")) {
        __replyId = (bundle.getInt("reply_id"))
      } else {
        __replyId = 0
      }
      val __invitesProfilePosition : Int
      // The default of -1 differs from the 0 that getInt returns for an absent key. Only the
      // containsKey check yields -1 when no invites position was passed.
      if (bundle.containsKey("invitesProfilePosition")) {
        __invitesProfilePosition = (bundle.getInt("invitesProfilePosition"))
      } else {
        __invitesProfilePosition = -1
      }
      val __isFromConcierge : Boolean
      if (bundle.containsKey("isFromConcierge")) {
        __isFromConcierge = bundle.getBoolean("isFromConcierge")
      } else {
        __isFromConcierge = false
      }
      val __position : Int
      if (bundle.containsKey("position")) {
        // Unlike invitesProfilePosition, an absent position reads as 0, so 0 cannot be told apart
        // from "not passed".
        __position = (bundle.getInt("position"))
      } else {
        __position = 0
      }
      return ViewProfileFragmentArgs(__sendInvite , __ownProfile, __isConnection, __refId,
          __conversationId, __isFromInvites, __isFromForYou, __isFromRecentPasses, __isFromYourLikes,
          __isLikedUser, __replyId, __invitesProfilePosition, __isFromConcierge, __position)
    }
  }
}
