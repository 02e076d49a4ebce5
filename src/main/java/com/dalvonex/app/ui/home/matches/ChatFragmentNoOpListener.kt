/*
 * Implements both ChatAdapterListener callbacks with empty bodies and holds no state, so separate
 * instances behave identically.
 */
package com.dalvonex.app.ui.home.matches

import app.ui.adapter.ChatAdapter.ChatAdapterListener as PositionListener
import com.dalvonex.app.domain.model.chat.FirebaseMessage

/** no operation */
public class ChatFragmentNoOpListener : PositionListener {
    override fun onItemVisibilityChanged(position: Int) {

    }

    override fun onMessagesChanged(chatList: List<FirebaseMessage>) {}
}
