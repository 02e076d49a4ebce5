// Stand-in for a part of the private face SDK (ai.syvevia.faceclient, not on Maven): fetches the
// liveness settings of the vendor server. Nothing is fetched here; the caller applies its defaults.
package liveness;

public abstract class LivenessConfigFetch {
    public abstract void onConfigReady();

    public void fetch(String clientRefId, String clientSessionId, int cameraFacing) { onConfigReady(); }
}
