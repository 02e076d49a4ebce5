/*
 * Binds the web_view_fragment tree to its LinearLayout root plus a close button, a back button, a
 * WebView and a ProgressBar. The inflate overloads build the tree and pass the root to bind. bind
 * looks up the four children in that order and throws on the first absent one, so a returned
 * binding always has all four. The binding holds references only; loading pages and showing
 * progress are left to callers.
 */
package databinding;

import android.webkit.WebView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalvonex.app.R;

/** View binding of the layout web_view_fragment. */
public final class WebViewFragmentBinding implements ViewBinding {
  /**
   * Filled only through bind's cast of the root, so a root of another class fails with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button closeButton;

  public final Button backButton;

  public final WebView webView;

  public final ProgressBar progressBar;

  private WebViewFragmentBinding(LinearLayout rootView, Button closeButton, Button backButton, WebView webView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.backButton = backButton;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WebViewFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches; when attachToParent is true the view is added to parent,
   * which must then be non-null.
   */
  public static WebViewFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewFragmentBinding bind(View rootView) {
    int id;
    // Before each lookup id takes the sought id, so a break leaves it at the first absent child:
    // closeButton, then backButton, webView, progressBar.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Last check; passing it means all four children were found.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new WebViewFragmentBinding((LinearLayout) rootView, closeButton, backButton, webView, progressBar);
    }
    // Example: if closeButton and backButton are present but webView is not, id holds R.id.webView
    // here even if progressBar is also missing, since the search stopped at webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
