/*
 * Turns each connectivity broadcast into one online or offline callback. It asks
 * ConnectivityManager for the active network at that moment and reports true only when a network
 * exists and is connected.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells its listener whether the device is online each time connectivity changes. */
public class ConnectivityReceiver extends BroadcastReceiver {
    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }

    private final ConnectivityListener listener;

    public ConnectivityReceiver(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no active network the info is null, and the callback reports false.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A receiver built with a null listener receives broadcasts but reports nothing.
        if (listener != null) listener.onConnectivityChanged(info != null && info.isConnected());
    }
}
