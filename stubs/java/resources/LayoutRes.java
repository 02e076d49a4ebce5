// Stand-in for a part of the private face SDK (ai.syvevia.faceclient, not on Maven): the layout of the
// camera2 fragment (FaceCaptureFragment).
package resources;

import ai.syvevia.faceclient.R;

public final class LayoutRes {
    public static final int fragmentFaceCapture = R.layout.dt_face_capture_fragment;
}
