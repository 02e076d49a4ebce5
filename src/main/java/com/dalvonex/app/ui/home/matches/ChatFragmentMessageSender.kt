/*
 * Completion callback for sending one chat message. It always stores the returned time token on
 * the message. Only on success does it post a backend copy, add a date header if that day has none
 * yet, and append the message. On success it also refreshes the adapter, clears the input and any
 * reply, scrolls to the end, and moves the matching conversation to the top of the home view
 * model's list. It mutates the fragment's messages, dateHeaders and the shared combinedMatches
 * list and touches views, so it has to run on the main thread.
 */
package com.dalvonex.app.ui.home.matches

import android.view.View
import app.util.AppUtils
import com.dalvonex.app.domain.model.chat.FirebaseMessage
import com.dalvonex.app.data.response.home.chat.Message

public class ChatFragmentMessageSender(private val message: FirebaseMessage, private val fragment: ChatFragment) : (Boolean, Long?, String) -> Unit {
    override operator fun invoke(success: Boolean, timeToken: Long?, status: String) {
        handleSentMessage(success, timeToken, status)
    }

    fun handleSentMessage(success: Boolean, timeToken: Long?, status: String) {
        // Assigned before the success check, so a failed send with a null token overwrites any
        // earlier token.
        message.messageTimeToken = timeToken
        if (success) {
            // The backend copy is posted only while the fragment still has a view.
            if (fragment.view != null) {
                // content is asserted non-null. The token and reply-id arguments go through
                // toString, so any that is null is sent as the text "null", while a null
                // previous_message becomes an empty string.
                fragment.postMessage(
                    message.content!!,
                    "",
                    true,
                    timeToken.toString(),
                    message.actionTimeToken.toString(),
                    message.reply_firebase_message_id.toString(),
                    message.previous_message ?: ""
                )
            }
            // Date formatting errors are caught and printed, so the message itself is still
            // appended below even without a header.
            try {
                val strMessageDate: String = AppUtils.getCalendarDate(message.created_at, null)
                println("Date List " + fragment.dateHeaders)
                println("Date of chat $strMessageDate")
                // dateHeaders holds the day strings that already have a header row, so each day
                // gets one header, added just before the first message sent that day.
                if (!fragment.dateHeaders.contains(strMessageDate)
                ) {
                    fragment.dateHeaders.add(strMessageDate)
                    // The header is a separate FirebaseMessage that copies this message's fields
                    // but sets type and message_type to "date".
                    fragment.messages.add(
                        FirebaseMessage(
                            content = message.content,
                            created_at = message.created_at,
                            type = "date",
                            message_type = "date",
                            text = message.content,
                            sender_ref_id = message.sender_ref_id,
                            reply_firebase_message_id = message.reply_firebase_message_id,
                            has_sender_liked = message.has_sender_liked,
                            has_receiver_liked = message.has_receiver_liked,
                            audio_url = message.audio_url,
                            question = message.question,
                            previous_message = message.previous_message,
                            optional_relationship_goal_message = message.optional_relationship_goal_message,
                            own_message = message.own_message
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The contains check stops the message from being appended twice if it is already in
            // the list.
            if (!fragment.messages.contains(message)) fragment.messages.add(message)
            fragment.chatAdapter.updateMessages(fragment.messages)
            fragment.binding.editText.setText("")
            if (fragment.binding.layoutReply.visibility == View.VISIBLE) fragment.clearReplyState()
            // The list holds at least this message here, so the position is never below 0.
            fragment.binding.recyclerView.scrollToPosition(fragment.messages.size - 1)
            val index: Int?
            index =
                if (fragment.homeViewModel.combinedMatches != null && fragment.homeViewModel.combinedMatches!!.conversations != null && fragment.homeViewModel.combinedMatches!!.conversations?.messages != null
                ) {
                    // Finds the conversation whose pubnub_channel equals this chat's channelId
                    // argument, giving -1 when none matches.
                    fragment.homeViewModel.combinedMatches!!.conversations?.messages!!.indexOfFirst { it.pubnub_channel == fragment.navArgs.channelId }
                } else {
                    null
                }
            // Only -1 (no match) stops here; a null index (list unavailable) passes, but then
            // movedChat is null and nothing changes.
            if (index == null || index != -1) {
                val movedChat: Message? =
                    if (index != null) fragment.homeViewModel.combinedMatches?.conversations?.messages?.get(
                        index
                    ) else null
                if (movedChat != null) {
                    val chat: Message? =
                        fragment.homeViewModel.combinedMatches?.conversations?.messages?.get(
                            index!!
                        )
                    // chat and movedChat are read from the same index, so this clears
                    // no_message_sent on the entry being moved.
                    chat?.no_message_sent = false
                    // Removing and then inserting at 0 moves the conversation to the front; for
                    // example, index 3 in [a, b, c, d] gives [d, a, b, c].
                    fragment.homeViewModel.combinedMatches?.conversations?.messages?.removeAt(
                        index!!
                    )
                    fragment.homeViewModel.combinedMatches?.conversations?.messages?.add(
                        0,
                        movedChat
                    )
                }
            }
        }
    }
}
