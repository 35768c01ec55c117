// Stand-in for the host channel SDK (com.zenbevio.udp.sdk), which no registry serves.
package com.zenbevio.udp.sdk.rest;

/**
 * What the host sends its order-check server: the store's proof of a purchase.
 */
public class OrderCheckRequest {
    private String checkData;

    public String getCheckData() {
        return checkData;
    }

    public void setCheckData(String checkData) {
        this.checkData = checkData;
    }
}
