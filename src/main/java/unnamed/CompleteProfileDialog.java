/*
 * Lists only the profile parts still missing and sends a tapped row to the matching listener
 * method through a parallel list of actions built in the same order.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/** Asks the user to complete the profile: one row for each part still missing (photos, traits, icebreaker). */
public class CompleteProfileDialog extends DialogFragment {
    public interface Listener {
        void onTraitsClicked();
        void onPhotosClicked();
        void onIceBreakerClicked();
    }

    private boolean hasPhotos, hasTraits, hasIcebreaker;
    private Listener listener;

    public void setProfileStatus(Boolean hasPhotos, Boolean hasTraits, Boolean hasIcebreaker) {
        // Null counts as missing, because Boolean.TRUE.equals(null) is false, so that row shows.
        this.hasPhotos = Boolean.TRUE.equals(hasPhotos);
        this.hasTraits = Boolean.TRUE.equals(hasTraits);
        this.hasIcebreaker = Boolean.TRUE.equals(hasIcebreaker);
    }

    public void setListener(Listener listener) { this.listener = listener; }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> rows = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        // rows and actions grow together, so a tapped index picks the action for the same row.
        // With photos done but traits and icebreaker missing, row 0 runs onTraitsClicked.
        if (!hasPhotos) { rows.add("Add photos"); actions.add(() -> listener.onPhotosClicked()); }
        if (!hasTraits) { rows.add("Add traits"); actions.add(() -> listener.onTraitsClicked()); }
        if (!hasIcebreaker) { rows.add("Answer an icebreaker"); actions.add(() -> listener.onIceBreakerClicked()); }
        // With every part present, the list is empty and only Cancel shows.
        return new AlertDialog.Builder(requireContext()).setTitle("Complete your profile")
                .setItems(rows.toArray(new String[0]), (d, which) -> { if (listener != null) actions.get(which).run(); })
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
