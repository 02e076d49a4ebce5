/*
 * Turns each value of a realtime database node into a fresh EventsCache and passes it to one
 * listener. start registers this object as the node's value listener, and stop unregisters it and
 * lets start work again. Each snapshot is read child by child, so keys that are missing leave the
 * cache's defaults: a null avatar and zero counts.
 */
package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

/**
 * Watches the user's events node of the realtime database (events/&lt;uid&gt;) between start and stop,
 * and hands each new value on as an EventsCache (avatar and unseen counts).
 */
public class EventsObserver implements ValueEventListener {
    public interface Listener {
        void onEventsUpdated(EventsCache events);
    }

    private final DatabaseReference ref;
    private Listener listener;
    private boolean started;

    public EventsObserver(DatabaseReference ref) { this.ref = ref; }

    public void setListener(Listener listener) { this.listener = listener; }

    public void start() {
        // A second start while already started does nothing, so this listener is not added to the
        // reference twice.
        if (started) return;
        started = true;
        ref.addValueEventListener(this);
    }

    public void stop() {
        started = false;
        ref.removeEventListener(this);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // A new cache is built for each snapshot, so an update never carries counts over from an
        // earlier one.
        EventsCache events = new EventsCache();
        for (DataSnapshot child : snapshot.getChildren()) {
            String key = child.getKey();
            if ("avatar".equals(key)) events.setAvatar(child.getValue(String.class));
            else if ("unseen_connected_users".equals(key)) events.setUnseen_connected_users(count(child));
            else if ("unseen_request_and_likes".equals(key)) events.setUnseen_request_and_likes(count(child));
        }
        // With no listener set, the snapshot is parsed and then dropped.
        if (listener != null) listener.onEventsUpdated(events);
    }

    private static int count(DataSnapshot child) {
        Long value = child.getValue(Long.class);
        // A missing or null count reads as 0, and intValue narrows a larger number to the int
        // range.
        return value == null ? 0 : value.intValue();
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
