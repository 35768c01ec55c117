/*
 * Converts between Uptodown store objects and the SDK's PurchaseInfo and ProductInfo, and fills
 * the server order-check request. Receipts travel as their toString JSON text: purchase2JsonString
 * writes it, jsonString2Purchase parses it back, and purchase2PurchaseInfo stores it in the
 * PurchaseInfo. Building a PurchaseInfo reads the payload cache owned by UptodownProviderService,
 * so that service's init must have run first.
 */
package com.zenbevio.udp.sdk.provider.uptodown;

import android.text.TextUtils;

import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.common.Logger;
import com.zenbevio.udp.sdk.common.rest.BaseModel;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.Utils;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;
import com.zenbevio.udp.sdk.rest.OrderQueryToken;
import com.zenbevio.udp.uptodown.ReceiptInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UptodownHelper implements ChannelProviderHelper<ReceiptInfo, com.uptodown.sdk.models.Product> {

    private static final String CHANNEL = "UPTODOWN";
    private static UptodownHelper instance;
    /**
     * Lazily creates one shared instance on first call; the class keeps no other state.
     */
    public static UptodownHelper getInstance() {
        if (null == instance) {
            instance = new UptodownHelper();
        }
        return instance;
    }

    @Override
    public PurchaseInfo purchase2PurchaseInfo(ChannelHandler handler, ReceiptInfo purchase) {
        OrderQueryToken queryToken = new OrderQueryToken();
        queryToken.setChannelProductId(purchase.getProductId());
        queryToken.setChannelType(CHANNEL);

        String cpOrderId = purchase.getCpOrderId();
        // The cast assumes the handler's provider service is the Uptodown one; its cache field is
        // set only in init.
        DevelopPayLoadCache payLoadCache = ((UptodownProviderService)handler.getProviderService()).cache;

        // A payload is found only when purchase saved it under a game order id equal to this
        // receipt's cp order id; otherwise this is an empty string.
        String developPayLoad = payLoadCache.getDevelopPayLoad(cpOrderId);
        queryToken.setPackageName(Utils.getPackageName());
        queryToken.setClientId(handler.getAppInfo().getClientId());
        queryToken.setCpOrderId(cpOrderId);

        PurchaseInfo.Builder purchaseInfo = new PurchaseInfo.Builder(purchase.getProductId(), cpOrderId);
        purchaseInfo.store(CHANNEL)
                .developerPayload(developPayLoad)
                .storePurchaseJsonString(purchase.toString())
                .orderQueryToken(queryToken.genOrderQueryToken());
        return purchaseInfo.build();
    }

    @Override
    public ReceiptInfo purchaseInfo2Purchase(PurchaseInfo purchaseInfo) {
        return jsonString2Purchase(purchaseInfo.getStorePurchaseJsonString());
    }

    @Override
    public String purchase2JsonString(ReceiptInfo purchase) {
        return purchase != null ? purchase.toString() : "";
    }

    @Override
    public ReceiptInfo jsonString2Purchase(String content) {
        ReceiptInfo receiptInfo = null;
        try {
            // Returns null when the text is not valid JSON, so purchaseInfo2Purchase can also
            // return null.
            receiptInfo = (ReceiptInfo) BaseModel.fromJsonObject(ReceiptInfo.class, new JSONObject(content));
        } catch (JSONException e) {
            Logger.logError("JSONException: " + e.getMessage());
        }
        return receiptInfo;
    }

    @Override
    public ProductInfo product2ProductInfo(ChannelHandler handler, com.uptodown.sdk.models.Product product) {
        ProductInfo productInfo = new ProductInfo();
        productInfo.setProductId(product.getProductId())
                .setTitle(product.getTitle())
                .setItemType("iap")
                .setPrice(product.getPrice() + product.getCurrency())
                .setCurrency(product.getCurrency())
                .setDescription(product.getDescription())
                .setConsumable(product.getConsumable() != 0)
                .setPriceAmountMicros(calculatePriceAmountMicros(product.getPrice()));

        return productInfo;
    }

    /**
     * Parses the price as a decimal and scales it to millionths, truncating; "2.5" gives 2500000,
     * while an empty or unparsable price gives 0.
     */
    private long calculatePriceAmountMicros(String price) {
        double priceFormat = 0;
        try {
            if (!TextUtils.isEmpty(price)) {
                priceFormat = Double.parseDouble(price);
            }
        } catch (NumberFormatException e) {
            Logger.logError("Price parsing error: " + e.getMessage());
        }
        return (long)(priceFormat * 1000000);
    }

    @Override
    public void setOrderCheckRequest(PurchaseInfo purchaseInfo, OrderCheckRequest orderCheckRequest) {
        ReceiptInfo receiptInfo = purchaseInfo2Purchase(purchaseInfo);
        JSONObject inappPurchase = new JSONObject();
        try {
            // The receipt text goes under INAPP_PURCHASE_DATA beside a result code of 0, and the
            // object's string form becomes the check data.
            inappPurchase.put("RESPONSE_CODE", 0);
            inappPurchase.put("INAPP_PURCHASE_DATA", receiptInfo.toString());
        } catch (JSONException e) {
            Logger.logError("Assemble orderCheckRequest JSON error: " + e.getMessage());
        }
        orderCheckRequest.setCheckData(inappPurchase.toString());
    }
}
