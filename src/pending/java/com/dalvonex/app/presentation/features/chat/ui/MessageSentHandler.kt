/*
 * Handles the result of publishing a chat message. On success it passes the message to
 * ChatFragment.sendMessage, adds a date separator when the message's day is new, appends the
 * message to the fragment's list and refreshes the adapter, clears the input and reply bar, then
 * moves the conversation for the current channel to the front of the view model's list. All state
 * it changes belongs to the fragment and its view model, and a failed send only records the time
 * token.
 */
package com.dalvonex.app.presentation.features.chat.ui

import androidx.core.view.isVisible
import app.util.formatIsoDate
import com.dalvonex.app.domain.model.chat.FirebaseMessage

/**
 * Bound to one message and used as the three-argument publish callback through invoke.
 */
internal class MessageSentHandler(
        private val message: FirebaseMessage,
        private val fragment: ChatFragment
    ) : (Boolean, Long?, String) -> Unit {
        fun handleSentMessage(sent: Boolean, token: Long?, status: String) {
            // Set before the success check, so even a failed send stores the token, which may be
            // null.
            message.messageTimeToken = token
            // The status text is never read; a false result skips every step below.
            if (sent) {
                // Only sendMessage depends on the fragment having a view; the list updates below
                // run either way.
                if (fragment.view != null) {

                    // content!! throws if the message has no content; a null token or action token
                    // becomes the string "null" through toString.
                    fragment.sendMessage(
                        msg = message.content!!,
                        type = "",
                        isPubnubMessage = true,
                        tokenId = token.toString(),
                        actionTokenId = message.actionTimeToken.toString(),
                        relaodMessage = message.reply_firebase_message_id
                            .toString(),
                        previousMessage = message.previous_message ?: ""
                    )
                }
                // A failure while formatting the date or building the separator is printed and
                // swallowed, so the message is still added below.
                try {
                    val createdAtDate = message.created_at.formatIsoDate()
                    println("Date List ${fragment.dateList}")
                    println("Date of chat $createdAtDate")
                    // dateList holds days that already have a separator, e.g. two messages on the
                    // same day add only one.
                    if (!fragment.dateList.contains(createdAtDate)) {
                        fragment.dateList.add(createdAtDate)
                        // Date separator entry shown before the first message of a day
                        val msg = FirebaseMessage(
                            has_receiver_liked = message.has_receiver_liked,
                            has_sender_liked = message.has_sender_liked,
                            content = message.content,
                            created_at = message.created_at,
                            audio_url = message.audio_url,
                            question = message.question,
                            type = "date",
                            message_type = "date",
                            text = message.content,
                            sender_ref_id = message.sender_ref_id,
                            previous_message = message.previous_message,
                            reply_firebase_message_id = message.reply_firebase_message_id,
                            own_message = message.own_message,
                            optional_relationship_goal_message =
                                message.optional_relationship_goal_message
                        )
                        // The separator enters messages before the message itself, so it sits
                        // above it.
                        fragment.messages.add(msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Prevents a second copy, as judged by FirebaseMessage equality.
                if (!fragment.messages.contains(message)) {
                    fragment.messages.add(message)
                }
                // Refresh is skipped while the adapter is uninitialized; messages keeps the
                // entries either way.
                if (fragment.isAdapterInitialized)
                    fragment.adapter.updateMessages(fragment.messages)
                fragment.binding.messageInput.setText("")
                if (fragment.binding.layoutReply.isVisible) {
                    fragment.hideReply()
                }
                // lastIndex is at least 0 here because the message was just ensured to be in the
                // list.
                fragment.binding.recyclerView.t1(fragment.messages.lastIndex)

                var value: com.dalvonex.app.data.response.home.chat.Conversations? = null
                var matchedIndex = -1
                var singleMessage: com.dalvonex.app.data.response.home.chat.Message?

                val conversations = fragment.viewModel.combinedMatches?.conversations
                if (conversations != null) {
                    val messageList = conversations.messages
                    if (messageList != null) {
                        // Finds the first conversation whose pubnub_channel equals this chat's
                        // channel argument; inside the loop, message names that entry, not the
                        // sent message.
                        for (i in messageList.indices) {
                            val message = messageList[i]
                            if (message.pubnub_channel == fragment.args.channel) {
                                matchedIndex = i
                                break
                            }
                        }
                    }
                }

                // With no matching conversation the list stays as it is; the UI steps above have
                // already run.
                if (matchedIndex == -1) {
                    return
                }

                val output = fragment.viewModel.combinedMatches
                if (output != null) {
                    val conversations = output.conversations
                    if (conversations != null) {
                        value = conversations
                    }
                }

                val messageList = value?.messages
                if (messageList != null) {
                    // matchedIndex was found in this same list, so the lookup is in range.
                    singleMessage = messageList[matchedIndex]
                } else {
                    singleMessage = null
                }

                if (singleMessage != null) {
                    val outputObj = fragment.viewModel.combinedMatches
                    if (outputObj != null && value != null) {
                        val conversations = outputObj.conversations
                        if (conversations != null && conversations.messages != null) {
                            val messageList = value.messages
                            if (messageList != null) {
                                // Marks the conversation as having a sent message.
                                messageList[matchedIndex].no_message_sent = false
                            }
                        }
                    }

                    // Safe Remove
                    if (value?.messages != null) {
                        // Removing and then inserting at 0 moves the entry to the front, e.g. a
                        // match at index 3 in [a, b, c, d, e] gives [d, a, b, c, e].
                        value.messages?.removeAt(matchedIndex)
                    }

                    // Safe Add
                    if (value?.messages != null) {
                        value.messages?.add(0, singleMessage)
                    }
                }
            }
        }

    override fun invoke(
        sent: Boolean,
        timetoken: Long?,
        errorDescription: String
    ) {
        // timetoken becomes token and errorDescription becomes status, which the handler ignores.
        handleSentMessage(
            sent,
            timetoken,
            errorDescription
        )
    }
}
