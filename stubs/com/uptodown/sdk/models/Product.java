// Stand-in for the Uptodown store SDK (com.uptodown.sdk), a billing service that no registry serves.
package com.uptodown.sdk.models;

/**
 * A product on sale in the store. consumable is 1 for a product that can be bought again once
 * consumed, 0 otherwise.
 */
public class Product {
    private final String productId;
    private final String title;
    private final String description;
    private final String price;
    private final String currency;
    private final int consumable;

    public Product(String productId, String title, String description, String price, String currency, int consumable) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.price = price;
        this.currency = currency;
        this.consumable = consumable;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public int getConsumable() {
        return consumable;
    }
}
