// Stand-in for the private face SDK (ai.syvevia.faceclient, not on Maven): the SDK's server
// environments. The vendor host is not in the code; the base is read through the "server.url" property.
package ai.syvevia.faceclient.utils;

import static com.dalvonex.app.data.api.ServerUrlKt.serverUrl;

public enum SyveViaEnvironment {
    PRODUCTION("https://liveness.service.example/");

    private final String baseUrl;

    SyveViaEnvironment(String baseUrl) { this.baseUrl = baseUrl; }

    public String getBaseUrl() { return serverUrl(baseUrl); }
}
