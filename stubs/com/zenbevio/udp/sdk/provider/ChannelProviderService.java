// Stand-in for the host channel SDK (com.zenbevio.udp.sdk), which no registry serves.
package com.zenbevio.udp.sdk.provider;

import android.app.Activity;
import android.os.Handler;

import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.LicenseCheckCallback;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;

import java.util.List;

/**
 * A store's provider, as the host loads and calls it.
 */
public abstract class ChannelProviderService {
    public abstract ChannelProviderHelper getHelper();

    public abstract String getProviderDisplayName();

    public abstract String getProviderName();

    public abstract void handlePremiseValidationError(Activity activity, int requestType);

    public abstract void licenseCheck(Activity activity, Handler handler, LicenseCheckCallback callback);

    public abstract void init(Activity activity, AppInfo appInfo, ChannelHandler handler, InitCallback initCallback);

    public abstract void purchase(Activity activity, PurchaseInfo purchaseInfo, PurchaseCallback purchaseCallback);

    public abstract void queryInventory(String[] productIds, PurchaseCallback purchaseCallback);

    public abstract void consumePurchase(PurchaseInfo purchaseInfo, PurchaseCallback purchaseCallback);

    public abstract void consumePurchases(List<PurchaseInfo> purchases, PurchaseCallback purchaseCallback);
}
