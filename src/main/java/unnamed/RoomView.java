/*
 * Callbacks for the live room screen, covering join progress, room and speaker updates, going
 * live, the session's end, call limits and payment details.
 */
package unnamed;

import com.dalvonex.app.models.entities.PaymentInfoModel;

/** What CallController reports back to the live room screen. */
public interface RoomView {
    void showProgress();
    void hideProgress();
    void setJoinLayoutVisible(boolean visible);
    void onRoomJoined(JoinRoomResponse joinRoomResponse);
    void onRoomInfoUpdated(JoinRoomResponse joinRoomResponse);
    void onSpeakerChanged(JoinRoomResponse joinRoomResponse);
    void onGoLive(JoinRoomResponse joinRoomResponse, boolean wantsLiveOnLaunch);
    void onSessionEnded();
    void onOutOfCalls();
    void onDailyCallLimit(int dailyLimit);
    void onPaymentInfo(PaymentInfoModel paymentInfoModel);
}
