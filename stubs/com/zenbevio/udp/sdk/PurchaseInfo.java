// Stand-in for the host channel SDK (com.zenbevio.udp.sdk), which no registry serves.
package com.zenbevio.udp.sdk;

/**
 * A purchase as the game asks for it and as the host reports it back.
 */
public class PurchaseInfo {
    private final String productId;
    private final String gameOrderId;
    private String store;
    private String developerPayload;
    private String storePurchaseJsonString;
    private String orderQueryToken;

    private PurchaseInfo(Builder builder) {
        productId = builder.productId;
        gameOrderId = builder.gameOrderId;
        store = builder.store;
        developerPayload = builder.developerPayload;
        storePurchaseJsonString = builder.storePurchaseJsonString;
        orderQueryToken = builder.orderQueryToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getStorePurchaseJsonString() {
        return storePurchaseJsonString;
    }

    public String getOrderQueryToken() {
        return orderQueryToken;
    }

    public static class Builder {
        private final String productId;
        private final String gameOrderId;
        private String store;
        private String developerPayload;
        private String storePurchaseJsonString;
        private String orderQueryToken;

        public Builder(String productId, String gameOrderId) {
            this.productId = productId;
            this.gameOrderId = gameOrderId;
        }

        public Builder store(String store) {
            this.store = store;
            return this;
        }

        public Builder developerPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public Builder storePurchaseJsonString(String storePurchaseJsonString) {
            this.storePurchaseJsonString = storePurchaseJsonString;
            return this;
        }

        public Builder orderQueryToken(String orderQueryToken) {
            this.orderQueryToken = orderQueryToken;
            return this;
        }

        public PurchaseInfo build() {
            return new PurchaseInfo(this);
        }
    }
}
