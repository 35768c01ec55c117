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

    private PurchaseInfo(String productId, String gameOrderId) {
        this.productId = productId;
        this.gameOrderId = gameOrderId;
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
        private final PurchaseInfo purchaseInfo;

        public Builder(String productId, String gameOrderId) {
            purchaseInfo = new PurchaseInfo(productId, gameOrderId);
        }

        public Builder store(String store) {
            purchaseInfo.store = store;
            return this;
        }

        public Builder developerPayload(String developerPayload) {
            purchaseInfo.developerPayload = developerPayload;
            return this;
        }

        public Builder storePurchaseJsonString(String storePurchaseJsonString) {
            purchaseInfo.storePurchaseJsonString = storePurchaseJsonString;
            return this;
        }

        public Builder orderQueryToken(String orderQueryToken) {
            purchaseInfo.orderQueryToken = orderQueryToken;
            return this;
        }

        public PurchaseInfo build() {
            return purchaseInfo;
        }
    }
}
