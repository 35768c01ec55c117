/*
 * Collects products and purchase receipts in two HashMaps keyed by product id, filled by
 * IapHelper's queries and handed to the query listener. Adding an item whose id is already present
 * replaces the earlier entry, so at most one product and one receipt are kept per id.
 */
package com.zenbevio.udp.uptodown;

import com.uptodown.sdk.models.Product;
import com.uptodown.sdk.models.Receipt;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {

    private Map<String, Product> productMap;
    private Map<String, Receipt> purchaseMap;

    public Inventory() {
        productMap = new HashMap<String, Product>();
        purchaseMap = new HashMap<String, Receipt>();
    }

    public Product getProduct(String productId) {
        return productMap.get(productId);
    }


    public Receipt getReceipt(String productId) {
        return purchaseMap.get(productId);
    }


    public boolean hasProduct(String productId) {
        return productMap.containsKey(productId);
    }

    public boolean hasPurchase(String productId) {
        return purchaseMap.containsKey(productId);
    }


    public void addProduct(Product product) {
        productMap.put(product.getProductId(), product);
    }

    /**
     * A null list is ignored. Each product goes through addProduct, so when ids repeat, the later
     * entry wins.
     */
    public void addProducts(List<Product> products) {
        if (products != null) {
            for (Product product : products) {
                addProduct(product);
            }
        }

    }

    public void addPurchase(Receipt purchase) {
        purchaseMap.put(purchase.getProductId(), purchase);
    }

    public void addPurchases(List<Receipt> purchases) {
        if (purchases != null) {
            for (Receipt purchase : purchases) {
                addPurchase(purchase);
            }
        }
    }

    /**
     * Returns the HashMap's values view, in no set order, which also reflects any later additions.
     */
    public Collection<Product> getProductList() {
        return productMap.values();
    }

    public Collection<Receipt> getPurchaseList() {
        return purchaseMap.values();
    }

}
