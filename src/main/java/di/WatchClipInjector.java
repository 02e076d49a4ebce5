package di;

import com.dalvonex.app.presentation.common.ui.WatchClipFragment;

/**
 * The generated component's injection entry point for {@link WatchClipFragment}.
 */
public interface WatchClipInjector {
    void injectWatchClipFragment(WatchClipFragment watchClipFragment);
}
