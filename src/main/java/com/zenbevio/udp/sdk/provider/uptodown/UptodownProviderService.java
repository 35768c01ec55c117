/*
 * Plugs the Uptodown store into the SDK's channel provider framework. init must run first: it
 * keeps the handler and client id, opens the payload cache and starts the store SDK with an MD5 of
 * the app's rebuilt RSA public key. Purchase, query and consume requests then go to the
 * UptodownPurchasing singleton, each with a new UptodownCallback bound to that request's callback,
 * which reports results through the stored handler. Developer payloads are saved per game order
 * before a purchase so UptodownHelper can attach them to receipts later.
 */
package com.zenbevio.udp.sdk.provider.uptodown;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.LicenseCheckCallback;
import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.Utils;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;
import com.zenbevio.udp.sdk.provider.ChannelProviderService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UptodownProviderService extends ChannelProviderService {

    private static final String CHANNEL = "UPTODOWN";

    /**
     * Package-visible so UptodownHelper can read payloads; null until init runs.
     */
    DevelopPayLoadCache cache;

    private String clientId;
    private ChannelHandler handler;

    @Override
    public ChannelProviderHelper getHelper() {
        return UptodownHelper.getInstance();
    }

    @Override
    public String getProviderDisplayName() {
        // Capitalises only the first letter: "UPTODOWN" becomes "Uptodown".
        return CHANNEL.substring(0, 1) + CHANNEL.substring(1).toLowerCase();
    }

    @Override
    public String getProviderName() {
        return UptodownProviderService.CHANNEL;
    }

    @Override
    public void handlePremiseValidationError(Activity activity, int requestType) {

    }

    @Override
    public void licenseCheck(Activity activity, Handler handler, LicenseCheckCallback callback) {

    }

    @Override
    public void init(Activity activity, AppInfo appInfo, ChannelHandler handler, InitCallback initCallback) {
        this.handler = handler;
        this.clientId = appInfo.getClientId();
        // The application context keeps the preference store independent of this activity's
        // lifetime.
        cache = new DevelopPayLoadCache(activity.getApplicationContext());
        try {
            // If reading this manifest meta-data or any later step throws, the exception is only
            // printed and init ends without starting the store SDK or calling initCallback.
            String appId = Utils.getAndroidMetadata(activity, "appId");
            String publicKey = appInfo.getRSAPublicKey();
            // Without an RSA key the store SDK is never initialised and initCallback is not
            // called.
            if (publicKey != null) {
                // 处理public key最后面的空格
                if (publicKey.substring(publicKey.length() - 1).equals(" ")) {
                    publicKey = publicKey.substring(0, publicKey.length() - 1);
                }
                // Cuts 26 characters from the front and 24 from the end, the lengths of the BEGIN
                // and END marker text appended below, leaving the key body; a key shorter than 50
                // characters throws and is caught.
                publicKey = publicKey.substring(26, publicKey.length() - 24);
                StringBuffer sb = new StringBuffer();
                sb.append("-----BEGIN PUBLIC KEY-----");
                // Spaces in the body become line breaks, so a key given on one line is rebuilt
                // into multi-line text; the MD5 of this exact text, final newline included, is
                // what the store SDK receives.
                sb.append(publicKey.replace(" ", "\n"));
                sb.append("-----END PUBLIC KEY-----");
                sb.append("\n");
                String publicKeyMd5 = Md5.toMd5(sb.toString());
                UptodownPurchasing.getInstance().init(activity, publicKeyMd5, appId, new UptodownCallback(handler, initCallback));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void purchase(Activity activity, PurchaseInfo purchaseInfo, PurchaseCallback purchaseCallback) {
        String gameOrderId = purchaseInfo.getGameOrderId();
        String developerPayload = purchaseInfo.getDeveloperPayload();
        String productId = purchaseInfo.getProductId();

        // Saved before the purchase starts so the payload can be read back by order id when
        // receipts arrive, including in later inventory queries.
        cache.saveDevelopPayLoad(gameOrderId, developerPayload);
        UptodownPurchasing.getInstance().purchase(
                clientId,
                gameOrderId,
                developerPayload,
                productId,
                activity,
                new UptodownCallback(handler, purchaseCallback));
    }

    @Override
    public void queryInventory(String[] productIds, PurchaseCallback purchaseCallback) {
        List<String> products = new ArrayList<>();
        // A null id array queries with an empty list.
        if (productIds != null) {
            for (String id : productIds) {
                products.add(id);
            }
        }
        UptodownPurchasing.getInstance().query(products, new UptodownCallback(handler, purchaseCallback));
    }

    @Override
    public void consumePurchase(PurchaseInfo purchaseInfo, PurchaseCallback purchaseCallback) {
        List<String> products = new ArrayList<>();
        Map<String, Boolean> isConsumableProductMap = new HashMap<>();

        if (purchaseInfo != null) {
            products.add(purchaseInfo.getProductId());
            // The consumable flag comes from the handler's catalog, so the product must already be
            // in it.
            ProductInfo productInfo = handler.getCatalog().get(purchaseInfo.getProductId());
            isConsumableProductMap.put(purchaseInfo.getProductId(), productInfo.isConsumable());
        }

        UptodownPurchasing.getInstance().consume(products, isConsumableProductMap, new UptodownCallback(handler, purchaseCallback));
    }

    @Override
    public void consumePurchases(List<PurchaseInfo> purchases, PurchaseCallback purchaseCallback) {
        List<String> products = new ArrayList<>();
        Map<String, Boolean> isConsumableProductMap = new HashMap<>();

        if (purchases != null) {
            for (PurchaseInfo purchaseInfo : purchases) {
                products.add(purchaseInfo.getProductId());
                ProductInfo productInfo = handler.getCatalog().get(purchaseInfo.getProductId());
                // Duplicate product ids stay repeated in the list but keep one map entry, the last
                // written.
                isConsumableProductMap.put(purchaseInfo.getProductId(), productInfo.isConsumable());
            }
        }

        UptodownPurchasing.getInstance().consume(products, isConsumableProductMap, new UptodownCallback(handler, purchaseCallback));
    }
}
