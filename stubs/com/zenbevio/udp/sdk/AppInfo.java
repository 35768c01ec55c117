// Stand-in for the host channel SDK (com.zenbevio.udp.sdk), which no registry serves.
package com.zenbevio.udp.sdk;

/**
 * The game's settings that the host hands every provider.
 */
public class AppInfo {
    private String clientId;
    private String rsaPublicKey;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * The public key in one-line PEM form: BEGIN and END lines, spaces for line breaks.
     */
    public String getRSAPublicKey() {
        return rsaPublicKey;
    }

    public void setRSAPublicKey(String rsaPublicKey) {
        this.rsaPublicKey = rsaPublicKey;
    }
}
