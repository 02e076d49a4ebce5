/*
 * Forwards a query's Firebase child events to a callback between attach and detach. Only additions
 * and changes reach it; removals, moves and cancellation are ignored.
 */
package unnamed;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;

/** Watches the latest chat messages (the query) while attached: each message added or changed is reported. */
public class ChatMessagesWatcher implements ChildEventListener {
    public interface Callback {
        void onMessageAdded(DataSnapshot dataSnapshot);
        void onMessageChanged(DataSnapshot dataSnapshot);
    }

    private final Query query;
    /**
     * Cleared on detach, so any event that still arrives is dropped by the null checks.
     */
    private Callback callback;

    public ChatMessagesWatcher(Query query) { this.query = query; }

    public void attach(Callback callback) {
        this.callback = callback;
        // Firebase first reports every existing child of the query through onChildAdded, then new
        // ones, so on attach the callback receives the current messages.
        query.addChildEventListener(this);
    }

    public void detach() {
        query.removeEventListener(this);
        callback = null;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        if (callback != null) callback.onMessageAdded(snapshot);
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        if (callback != null) callback.onMessageChanged(snapshot);
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
