/*
 * Rebuilds the chat screen's arguments from an Android Bundle and checks each one on the way in.
 * The conversation id, eight strings and the initiator flag are required. Only has_older_messages
 * may be absent, and it then becomes false. fromBundle reads the keys in a fixed order and throws
 * IllegalArgumentException at the first required key that is missing or null, so it never returns
 * a partly filled object. The bundle keys are snake_case and differ from the property names, so
 * whoever writes the bundle must use exactly these key strings.
 */
package app.chat.args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Implements NavArgs so the navigation library can treat it as a screen's argument set; as a data
 * class it also gets value equality and copy.
 */
data class ChatFragmentArgs(
  val convoId: Int,

  val partnerName: String,

  val ownName: String,

  val partnerRef: String,

  val channelId: String,

  val ownRef: String,

  val partnerAvatar: String,

  val ownAvatar: String,

  val isInitiator: Boolean,

  val connectionType: String,

  val hasOlderMessages: Boolean = false
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatFragmentArgs {
      // Sets the class loader before any read so that, if the bundle is still parcelled, it
      // unparcels using this class's loader.
      bundle.classLoader = ChatFragmentArgs::class.java.classLoader
      val __convoId : Int
      // getInt returns 0 for a missing key, so containsKey is the only way to tell an absent id
      // from a real id of 0.
      if (bundle.containsKey("convo_id")) {
        __convoId = (bundle.getInt("convo_id"))
      } else {
        throw IllegalArgumentException("Required argument \"convo_id\" is missing and does not have an android:defaultValue")
      }
      val __partnerName : String?
      if (bundle.containsKey("partner_name")) {
        __partnerName = bundle.getString("partner_name")
        // Bundle.getString also returns null when the key holds a non-String value, so a key
        // stored with the wrong type fails here with the "null value" message.
        if (__partnerName == null) {
          throw IllegalArgumentException("Argument \"partner_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partner_name\" is missing and does not have an android:defaultValue")
      }
      val __ownName : String?
      if (bundle.containsKey("own_name")) {
        __ownName = bundle.getString("own_name")
        if (__ownName == null) {
          throw IllegalArgumentException("Argument \"own_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"own_name\" is missing and does not have an android:defaultValue")
      }
      val __partnerRef : String?
      if (bundle.containsKey("partner_ref")) {
        __partnerRef = bundle.getString("partner_ref")
        if (__partnerRef == null) {
          throw IllegalArgumentException("Argument \"partner_ref\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partner_ref\" is missing and does not have an android:defaultValue")
      }
      val __channelId : String?
      if (bundle.containsKey("channel_id")) {
        __channelId = bundle.getString("channel_id")
        if (__channelId == null) {
          throw IllegalArgumentException("Argument \"channel_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"channel_id\" is missing and does not have an android:defaultValue")
      }
      val __ownRef : String?
      if (bundle.containsKey("own_ref")) {
        __ownRef = bundle.getString("own_ref")
        if (__ownRef == null) {
          throw IllegalArgumentException("Argument \"own_ref\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"own_ref\" is missing and does not have an android:defaultValue")
      }
      val __partnerAvatar : String?
      if (bundle.containsKey("partner_avatar")) {
        __partnerAvatar = bundle.getString("partner_avatar")
        if (__partnerAvatar == null) {
          throw IllegalArgumentException("Argument \"partner_avatar\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partner_avatar\" is missing and does not have an android:defaultValue")
      }
      val __ownAvatar : String?
      if (bundle.containsKey("own_avatar")) {
        __ownAvatar = bundle.getString("own_avatar")
        if (__ownAvatar == null) {
          throw IllegalArgumentException("Argument \"own_avatar\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"own_avatar\" is missing and does not have an android:defaultValue")
      }
      val __isInitiator : Boolean
      // getBoolean cannot report null and returns false for a missing key, so absence is rejected
      // by the containsKey test rather than read as false.
      if (bundle.containsKey("is_initiator")) {
        __isInitiator = bundle.getBoolean("is_initiator")
      } else {
        throw IllegalArgumentException("Required argument \"is_initiator\" is missing and does not have an android:defaultValue")
      }
      val __connectionType : String?
      if (bundle.containsKey("connection_type")) {
        __connectionType = bundle.getString("connection_type")
        if (__connectionType == null) {
          throw IllegalArgumentException("Argument \"connection_type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"connection_type\" is missing and does not have an android:defaultValue")
      }
      val __hasOlderMessages : Boolean
      // This is the only optional argument here; a missing key gives false, matching the
      // constructor default.
      if (bundle.containsKey("has_older_messages")) {
        __hasOlderMessages = bundle.getBoolean("has_older_messages")
      } else {
        __hasOlderMessages = false
      }
      // Arguments are passed by position, so their order must follow the constructor's declaration
      // order; swapping two adjacent Strings or Booleans would still compile but mix up the
      // values.
      return ChatFragmentArgs(__convoId , __partnerName, __ownName, __partnerRef,
          __channelId, __ownRef, __partnerAvatar, __ownAvatar, __isInitiator, __connectionType,
          __hasOlderMessages)
    }
  }
}
