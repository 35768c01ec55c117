// Stand-in for the host channel SDK (com.zenbevio.udp.sdk), which no registry serves.
package com.zenbevio.udp.sdk.internal;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.ResultCode;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;

/**
 * The host's side of a provider: the game's meta-data, and the messages that carry a provider's
 * results to the game's callbacks.
 */
public class Utils {
    private static String packageName;

    /**
     * The game's package, as the host last saw it in getAndroidMetadata.
     */
    public static String getPackageName() {
        return packageName;
    }

    /**
     * Reads a string from the game's application meta-data; null when it has no such entry.
     */
    public static String getAndroidMetadata(Activity activity, String name) throws PackageManager.NameNotFoundException {
        packageName = activity.getPackageName();
        ApplicationInfo info = activity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        return info.metaData == null ? null : info.metaData.getString(name);
    }

    public static void sendInitMessage(ChannelHandler handler, String channel, ResultCode code, String message,
                                       String userId, String extraInfo, InitCallback callback) {
        if (code == ResultCode.SDK_INIT_SUCCESS) {
            callback.onInitialized(userId);
        } else {
            callback.onInitializeFailed(code, message);
        }
    }

    public static void sendQueryInventoryMessage(ChannelHandler handler, String channel, ResultCode code,
                                                 InventoryInfo inventory, String message, PurchaseCallback callback) {
        if (code == ResultCode.SDK_QUERY_INVENTORY_SUCCESS) {
            callback.onQueryInventory(inventory);
        } else {
            callback.onQueryInventoryFailed(code, message);
        }
    }

    public static void sendPurchaseMessage(ChannelHandler handler, String channel, ResultCode code,
                                           String purchaseJson, String message, PurchaseCallback callback) {
        if (code == ResultCode.SDK_PURCHASE_SUCCESS) {
            callback.onPurchase(toPurchaseInfo(handler, purchaseJson));
        } else {
            callback.onPurchaseFailed(code, message);
        }
    }

    public static void sendConsumeMessage(ChannelHandler handler, String channel, ResultCode code,
                                          String purchaseJson, String message, PurchaseCallback callback) {
        if (code == ResultCode.SDK_CONSUME_PURCHASE_SUCCESS) {
            callback.onPurchaseConsumed(toPurchaseInfo(handler, purchaseJson));
        } else {
            callback.onPurchaseConsumeFailed(code, message);
        }
    }

    @SuppressWarnings("unchecked")
    private static PurchaseInfo toPurchaseInfo(ChannelHandler handler, String purchaseJson) {
        ChannelProviderHelper helper = handler.getProviderService().getHelper();
        return helper.purchase2PurchaseInfo(handler, helper.jsonString2Purchase(purchaseJson));
    }
}
