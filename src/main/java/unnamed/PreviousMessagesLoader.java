/*
 * Runs one Firebase query as a single-value read. load attaches this object as the listener, and
 * Firebase then calls onDataChange once with the page. The snapshot reaches the callback only if
 * cancel was not called first and a callback has been set.
 */
package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

/** Reads one page of older chat messages (the query) once; a cancelled load reports nothing. */
public class PreviousMessagesLoader implements ValueEventListener {
    public interface Callback {
        void onPreviousMessagesLoaded(DataSnapshot dataSnapshot);
    }

    private final Query query;
    private Callback callback;
    private boolean cancelled;

    public PreviousMessagesLoader(Query query) { this.query = query; }

    public void setCallback(Callback callback) { this.callback = callback; }

    public void load() { query.addListenerForSingleValueEvent(this); }

    /**
     * This only sets the flag: the pending read still completes, and its snapshot is then dropped
     * in onDataChange.
     */
    public void cancel() { cancelled = true; }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (!cancelled && callback != null) callback.onPreviousMessagesLoaded(snapshot);
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
