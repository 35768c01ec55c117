// Stand-in for the Uptodown store SDK (com.uptodown.sdk), a billing service that no registry serves.
package com.uptodown.sdk.listeners;

import com.uptodown.sdk.models.Receipt;

import java.util.ArrayList;

public interface QueryInventoryListener {
    void onQueryInventoryReceived(ArrayList<Receipt> receipts);

    void onQueryInventoryFailed(int errorCode, String errorMessage);
}
