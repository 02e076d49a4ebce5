package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Base of the legacy dialogs. */
public class BaseDialogFragment extends BottomSheetDialogFragment {
}
