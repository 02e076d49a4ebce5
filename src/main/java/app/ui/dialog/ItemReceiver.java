/*
 * Callback that receives a LikeNotifyDialog through onItemSelected, its only method.
 */
package app.ui.dialog;

public interface ItemReceiver {
    void onItemSelected(LikeNotifyDialog likeNotifyDialog);
}
