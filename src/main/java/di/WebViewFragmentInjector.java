package di;

import com.dalvonex.app.presentation.common.ui.WebViewFragment;

/**
 * The generated component's injection entry point for {@link WebViewFragment}.
 */
public interface WebViewFragmentInjector {
    void injectWebViewFragment(WebViewFragment webViewFragment);
}
