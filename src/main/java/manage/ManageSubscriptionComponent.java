package manage;

import com.dalvonex.app.presentation.features.settings.manage_subscription.ui.ManageSubscriptionFragment;

/**
 * Fills the dependencies of a ManageSubscriptionFragment. HiltManageSubscriptionFragment calls it on attach.
 */
public interface ManageSubscriptionComponent {
    void inject(ManageSubscriptionFragment instance);
}
