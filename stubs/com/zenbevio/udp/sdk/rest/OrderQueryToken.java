// Stand-in for the host channel SDK (com.zenbevio.udp.sdk), which no registry serves.
package com.zenbevio.udp.sdk.rest;

import android.util.Base64;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

import java.nio.charset.StandardCharsets;

/**
 * Names an order to the host's order-query server.
 */
public class OrderQueryToken extends BaseModel {
    private String channelProductId;
    private String channelType;
    private String packageName;
    private String clientId;
    private String cpOrderId;

    public void setChannelProductId(String channelProductId) {
        this.channelProductId = channelProductId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    /**
     * The token is the Base64 of this model's JSON, so the server reads the fields back from it.
     */
    public String genOrderQueryToken() {
        return Base64.encodeToString(toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
