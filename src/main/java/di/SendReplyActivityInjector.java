package di;

import com.dalvonex.app.presentation.common.ui.SendReplyActivity;

/**
 * The generated component's injection entry point for {@link SendReplyActivity}.
 */
public interface SendReplyActivityInjector {
    void injectSendReplyActivity(SendReplyActivity sendReplyActivity);
}
