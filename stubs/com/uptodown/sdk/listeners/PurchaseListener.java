// Stand-in for the Uptodown store SDK (com.uptodown.sdk), a billing service that no registry serves.
package com.uptodown.sdk.listeners;

import com.uptodown.sdk.models.Receipt;

public interface PurchaseListener {
    void onPurchaseConsumed(Receipt receipt);

    void onPurchaseConsumeFailed(int errorCode, String errorMessage);
}
