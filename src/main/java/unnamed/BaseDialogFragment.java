package unnamed;

import androidx.fragment.app.DialogFragment;

/** Base of the legacy dialogs. */
public class BaseDialogFragment extends DialogFragment {
}
