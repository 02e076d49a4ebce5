// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the SDK's holder of
// shared objects; nothing here sets up sensor biometrics, so it holds none.
package ai.syvevia.faceclient.utils;

public class GlobalData {
    private static final GlobalData INSTANCE = new GlobalData();
    private DTSensorBiometrics dtSensorBiometrics;

    public static GlobalData getInstance() { return INSTANCE; }

    public DTSensorBiometrics getDtSensorBiometrics() { return dtSensorBiometrics; }
}
