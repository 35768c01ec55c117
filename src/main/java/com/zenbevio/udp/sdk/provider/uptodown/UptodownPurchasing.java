/*
 * Thin singleton front over the IapHelper singleton. Each method logs the step and forwards its
 * arguments and listener unchanged. Results come back through the listener interfaces that
 * UptodownCallback implements.
 */
package com.zenbevio.udp.sdk.provider.uptodown;

import android.app.Activity;
import android.content.Context;

import com.zenbevio.udp.sdk.common.Logger;
import com.zenbevio.udp.uptodown.IapHelper;

import java.util.List;
import java.util.Map;

public class UptodownPurchasing {

    private static UptodownPurchasing instance;

    public static UptodownPurchasing getInstance() {
        if (null == instance) {
            instance = new UptodownPurchasing();
        }
        return instance;
    }

    public void init(Context context,
                     String publicKey,
                     String appId,
                     UptodownListener.InitListener initListener) {
        Logger.logDebug("This is uptodown, start init");
        // IapHelper takes appId before publicKey, the reverse of this method's parameter order.
        IapHelper.getInstance().init(context, appId, publicKey, initListener);
    }

    public void purchase(String clientId,
                         String gameOrderNo,
                         String developPayload,
                         String productId,
                         Activity activity,
                         UptodownListener.PurchaseListener purchaseListener) {
        Logger.logDebug("This is uptodown, start purchase");
        IapHelper.getInstance().goPurchaseActivity(clientId, gameOrderNo, developPayload, productId, activity, purchaseListener);
    }

    public void consume(List<String> products,
                        Map<String, Boolean> isConsumableProductMap,
                        UptodownListener.ConsumeListener consumeListener) {
        Logger.logDebug("This is uptodown, start consume");
        // Consumption goes through queryAndConsume, which receives the product list and each
        // product's consumable flag together.
        IapHelper.getInstance().queryAndConsume(products, isConsumableProductMap, consumeListener);
    }

    public void query(List<String> products, UptodownListener.QueryListener queryListener) {
        Logger.logDebug("This is uptodown, start query");
        IapHelper.getInstance().queryProducts(products, queryListener);
    }
}
