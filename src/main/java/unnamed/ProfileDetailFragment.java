package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvonex.app.fragments.ProfileBaseFragment;

/**
 * The profile screen opened from the home list and the curated profiles (HomeActivity): the base profile, laid
 * out (presenter made, the given profile bound) once its view exists, as each screen on ProfileBaseFragment
 * does.
 */
public class ProfileDetailFragment extends ProfileBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupLayout();
        return view;
    }
}
