/*
 * Callback interface that a chat screen implements, so the presenter and helpers can report
 * progress, errors, results of server calls, downloaded audio, the Firebase token and taps on
 * messages.
 */
package unnamed;

import com.dalvonex.app.models.entities.FirebaseCustomToken;

import java.io.File;

/** What ChatPresenter (and the swipe-to-reply helper) report back to the legacy chat screen. */
public interface ChatView {
    void showProgress();
    void hideProgress();
    void showError(String message);
    void onConversationCreated(int conversationId);
    void onCallStatusReceived(boolean canCall, String videoCallMessage, boolean callEnabled);
    void onUserRemoved();
    void onAudioDownloaded(File audioFile);
    void onFirebaseTokenReceived(FirebaseCustomToken token);
    void onReplyMessage(int position);
    void onImageClicked(String imagePath, String imageURL, boolean isOwnProfile);
    void onVipPurchased();
}
