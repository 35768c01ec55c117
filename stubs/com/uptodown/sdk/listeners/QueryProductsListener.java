// Stand-in for the Uptodown store SDK (com.uptodown.sdk), a billing service that no registry serves.
package com.uptodown.sdk.listeners;

import com.uptodown.sdk.models.Product;

import java.util.ArrayList;

public interface QueryProductsListener {
    void onQueryProductsReceived(ArrayList<Product> products);

    void onQueryProductsFailed(int errorCode, String errorMessage);
}
