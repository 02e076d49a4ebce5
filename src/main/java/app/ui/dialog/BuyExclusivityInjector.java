/*
 * Contract for injecting dependencies into a given BuyExclusivityFragment instance.
 */
package app.ui.dialog;

import com.dalvonex.app.presentation.common.dialogs.BuyExclusivityFragment;

public interface BuyExclusivityInjector {
    void injectBuyExclusivityFragment(BuyExclusivityFragment instance);
}
