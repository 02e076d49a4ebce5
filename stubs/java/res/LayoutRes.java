// Stand-in for a part of the private face SDK (ai.syvevia.faceclient, not on Maven): the layout of the
// camera fragment (CaptureFragment).
package res;

import ai.syvevia.faceclient.R;

public final class LayoutRes {
    public static final int captureFragment = R.layout.dt_capture_fragment;
}
