package app.chat.args;

import com.dalvonex.app.presentation.features.chat.ui.ChatFragment;

/**
 * Fills the dependencies of a ChatFragment. ChatFragmentBase calls it on attach.
 */
public interface ChatFragmentComponent {
    void injectChatFragment(ChatFragment instance);
}
