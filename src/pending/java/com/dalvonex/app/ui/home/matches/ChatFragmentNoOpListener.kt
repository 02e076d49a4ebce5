package com.dalvonex.app.ui.home.matches

import common.PositionListener

/** no operation */
public class ChatFragmentNoOpListener : PositionListener {
    /**
     * Position changes are ignored, and an instance carries no state.
     */
    override fun onPositionChanged(position: Int) {

    }
}
