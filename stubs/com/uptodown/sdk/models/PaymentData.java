// Stand-in for the Uptodown store SDK (com.uptodown.sdk), a billing service that no registry serves.
package com.uptodown.sdk.models;

/**
 * What a payment is for: the product and the game's order.
 */
public class PaymentData {
    private final String clientId;
    private final String cpOrderId;
    private final Product product;
    private final String developerPayload;

    public PaymentData(String clientId, String cpOrderId, Product product, String developerPayload) {
        this.clientId = clientId;
        this.cpOrderId = cpOrderId;
        this.product = product;
        this.developerPayload = developerPayload;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public Product getProduct() {
        return product;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
