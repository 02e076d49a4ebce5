// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the answer of the
// liveness config request (only named as a type).
package ai.syvevia.faceclient.model;

public class LivenessConfigResponseModel {
}
