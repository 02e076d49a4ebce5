package maintenance;

import com.dalvonex.app.presentation.features.maintenance.MaintenanceFragment;

/**
 * Fills the dependencies of a MaintenanceFragment. MaintenanceFragmentBase calls it on attach.
 */
public interface MaintenanceComponent {
    void injectMaintenanceFragment(MaintenanceFragment instance);
}
