// Stand-in for the Uptodown store SDK (com.uptodown.sdk), a billing service that no registry serves.
// It takes no money: every payment answers unpaid unless a test's own call to setPaymentStatus says
// otherwise.
package com.uptodown.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.uptodown.sdk.listeners.InitListener;
import com.uptodown.sdk.listeners.PurchaseListener;
import com.uptodown.sdk.listeners.QueryInventoryListener;
import com.uptodown.sdk.listeners.QueryProductsListener;
import com.uptodown.sdk.models.PaymentData;
import com.uptodown.sdk.models.Product;
import com.uptodown.sdk.models.Receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The store as the game sees it: one user, the products on sale, and the receipts of that user's
 * payments. Answers arrive on the calling thread.
 */
public class UptodownSdk {
    static final int PAYMENT_REQUEST_CODE = 2398;

    private static final List<Product> catalog = new ArrayList<>();
    static final List<Receipt> receipts = new ArrayList<>();
    static String userId;
    private static String paymentStatus = "FAILED";

    public UptodownSdk(Context context) {
    }

    /**
     * Puts these products on sale. A new catalog opens the store anew, with no receipts yet.
     */
    public static void setCatalog(Product... products) {
        catalog.clear();
        receipts.clear();
        for (Product product : products) {
            catalog.add(product);
        }
    }

    /**
     * For tests only: the status of the next payment's receipt instead of FAILED.
     */
    public static void setPaymentStatus(String status) {
        paymentStatus = status;
    }

    static String takePaymentStatus() {
        String status = paymentStatus;
        paymentStatus = "FAILED";
        return status;
    }

    public void init(String appId, String consumerKey, String source, InitListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onInitializedFailed(-1, "appId is empty");
            return;
        }
        if (userId == null) {
            userId = UUID.randomUUID().toString();
        }
        listener.onInitialized(userId);
    }

    public void queryProducts(int limit, int offset, QueryProductsListener listener) {
        listener.onQueryProductsReceived(page(catalog, limit, offset));
    }

    public void queryProducts(List<String> productIds, int limit, int offset, QueryProductsListener listener) {
        List<Product> found = new ArrayList<>();
        for (Product product : catalog) {
            if (productIds.contains(product.getProductId())) {
                found.add(product);
            }
        }
        listener.onQueryProductsReceived(page(found, limit, offset));
    }

    public void queryInventory(int limit, int offset, QueryInventoryListener listener) {
        listener.onQueryInventoryReceived(page(receipts, limit, offset));
    }

    /**
     * A consumed receipt leaves the inventory.
     */
    public void consumePurchase(Receipt receipt, PurchaseListener listener) {
        if (receipts.remove(receipt)) {
            listener.onPurchaseConsumed(receipt);
        } else {
            listener.onPurchaseConsumeFailed(-1, "purchase not found");
        }
    }

    /**
     * Opens the store's payment screen; its answer comes to the activity's onActivityResult.
     */
    public void startPayment(PaymentData data, Activity activity) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("productId", data.getProduct().getProductId());
        intent.putExtra("price", data.getProduct().getPrice());
        intent.putExtra("currency", data.getProduct().getCurrency());
        intent.putExtra("cpOrderId", data.getCpOrderId());
        intent.putExtra("developerPayload", data.getDeveloperPayload());
        activity.startActivityForResult(intent, PAYMENT_REQUEST_CODE);
    }

    private static <T> ArrayList<T> page(List<T> items, int limit, int offset) {
        ArrayList<T> page = new ArrayList<>();
        for (int i = offset; i < items.size() && page.size() < limit; i++) {
            page.add(items.get(i));
        }
        return page;
    }
}
