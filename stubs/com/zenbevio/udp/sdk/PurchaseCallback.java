// Stand-in for the host channel SDK (com.zenbevio.udp.sdk), which no registry serves.
package com.zenbevio.udp.sdk;

/**
 * What the game hears of purchases, inventory queries and consumes. A failed or cancelled purchase
 * tells which by its ResultCode.
 */
public interface PurchaseCallback {
    void onPurchase(PurchaseInfo purchaseInfo);

    void onPurchaseFailed(ResultCode code, String message);

    void onQueryInventory(InventoryInfo inventory);

    void onQueryInventoryFailed(ResultCode code, String message);

    void onPurchaseConsumed(PurchaseInfo purchaseInfo);

    void onPurchaseConsumeFailed(ResultCode code, String message);
}
