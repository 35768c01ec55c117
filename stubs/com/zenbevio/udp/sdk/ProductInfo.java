// Stand-in for the host channel SDK (com.zenbevio.udp.sdk), which no registry serves.
package com.zenbevio.udp.sdk;

/**
 * A product as the host shows it to the game. Setters return this so they can be chained.
 */
public class ProductInfo {
    private String productId;
    private String title;
    private String itemType;
    private String price;
    private String currency;
    private String description;
    private boolean consumable;
    private long priceAmountMicros;

    public String getProductId() {
        return productId;
    }

    public ProductInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public ProductInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public ProductInfo setItemType(String itemType) {
        this.itemType = itemType;
        return this;
    }

    public String getPrice() {
        return price;
    }

    public ProductInfo setPrice(String price) {
        this.price = price;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public ProductInfo setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public ProductInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public boolean isConsumable() {
        return consumable;
    }

    public ProductInfo setConsumable(boolean consumable) {
        this.consumable = consumable;
        return this;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public ProductInfo setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
        return this;
    }
}
