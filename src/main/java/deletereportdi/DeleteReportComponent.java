package deletereportdi;

import com.dalvonex.app.presentation.features.settings.delete_report.ui.DeleteReportFragment;

/**
 * Fills the dependencies of a DeleteReportFragment. DeleteReportFragmentBase calls it on attach.
 */
public interface DeleteReportComponent {
    void inject(DeleteReportFragment instance);
}
