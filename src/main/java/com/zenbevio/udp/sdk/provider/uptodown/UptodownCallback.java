/*
 * Adapts the Uptodown store listener callbacks to the shared SDK result flow. Each init, query,
 * purchase and consume outcome is logged, mapped to a ResultCode with the channel name, and handed
 * with the handler to a Utils send method. One instance is created per request and carries only
 * that request's callback, either init or purchase; the purchase callback also serves queries and
 * consumes. Receipts and products are converted through the UptodownHelper singleton before they
 * are sent.
 */
package com.zenbevio.udp.sdk.provider.uptodown;

import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.ResultCode;
import com.zenbevio.udp.sdk.common.Logger;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.Utils;
import com.zenbevio.udp.uptodown.Inventory;
import com.zenbevio.udp.uptodown.ReceiptInfo;
import com.uptodown.sdk.models.Product;
import com.uptodown.sdk.models.Receipt;

public class UptodownCallback implements
        UptodownListener.ConsumeListener,
        UptodownListener.InitListener,
        UptodownListener.PurchaseListener,
        UptodownListener.QueryListener
{

    private static final String CHANNEL = "UPTODOWN";

    private ChannelHandler handler;
    private InitCallback initCallback;
    private PurchaseCallback purchaseCallback;

    /**
     * Used for init requests; purchaseCallback stays null, so this instance should only receive
     * init results.
     */
    public UptodownCallback(ChannelHandler handler, InitCallback initCallback) {
        this.handler = handler;
        this.initCallback = initCallback;
    }

    /**
     * Used for purchase, query and consume requests; initCallback stays null here.
     */
    public UptodownCallback(ChannelHandler handler, PurchaseCallback purchaseCallback) {
        this.handler = handler;
        this.purchaseCallback = purchaseCallback;
    }

    @Override
    public void initSuccess(String initMsg) {
        Logger.logDebug("This is uptodown, sdk init success");
        // Success passes initMsg in the fourth argument slot with an empty error message; the
        // failure case below swaps them.
        Utils.sendInitMessage(handler, CHANNEL, ResultCode.SDK_INIT_SUCCESS, "", initMsg, "", initCallback);
    }

    @Override
    public void initFailure(int errorCode, String errorMsg) {
        Logger.logDebug("This is uptodown, sdk init failed. errorMsg = " + errorMsg);
        Utils.sendInitMessage(handler, CHANNEL, ResultCode.SDK_NOT_INIT, errorMsg, "", "", initCallback);
    }

    @Override
    public void querySuccess(Inventory response) {
        Logger.logDebug("This is uptodown, query success, Inventory=" + response.toString());
        InventoryInfo inventoryInfo = new InventoryInfo();

        // Both lists are null-checked, so a response with neither list still yields an empty
        // InventoryInfo reported as a success.
        if (response.getProductList() != null) {
            for (Product product : response.getProductList()) {
                inventoryInfo.addProductInfo(UptodownHelper.getInstance().product2ProductInfo(handler, product));
            }
        }

        if (response.getPurchaseList() != null) {
            for (Receipt purchase : response.getPurchaseList()) {
                // Only receipts whose status is SUCCESS, in any letter case, become purchases; any
                // other receipt is left out of the inventory without notice.
                if (purchase.getStatus().equalsIgnoreCase("SUCCESS")) {
                    ReceiptInfo receiptInfo = ReceiptInfo.receiptToReceiptInfo(purchase);
                    inventoryInfo.addPurchaseInfo(UptodownHelper.getInstance().purchase2PurchaseInfo(handler, receiptInfo));
                }
            }
        }

        Utils.sendQueryInventoryMessage(handler, CHANNEL, ResultCode.SDK_QUERY_INVENTORY_SUCCESS, inventoryInfo, "", purchaseCallback);
    }

    @Override
    public void queryFailure(int errorCode, String errorMsg) {
        Logger.logDebug("This is uptodown, query failure. errorMsg = " + errorMsg);
        Utils.sendQueryInventoryMessage(handler, CHANNEL, ResultCode.SDK_QUERY_INVENTORY_FAILED, null, errorMsg, purchaseCallback);
    }

    @Override
    public void purchaseSuccess(ReceiptInfo receiptInfo) {
        Logger.logDebug("This is uptodown, purchase success, ReceiptInfo=" + receiptInfo.toString());
        // The receipt is forwarded as its toString text, the same form purchase2PurchaseInfo
        // stores and jsonString2Purchase parses back.
        Utils.sendPurchaseMessage(handler, CHANNEL, ResultCode.SDK_PURCHASE_SUCCESS, UptodownHelper.getInstance().purchase2JsonString(receiptInfo), "", purchaseCallback);
    }

    @Override
    public void purchaseFailure(int errorCode, String errorMsg) {
        Logger.logDebug("This is uptodown, purchase failure. errorMsg = " + errorMsg);
        if (errorCode == -1000) { // -1000: cancel
            Utils.sendPurchaseMessage(handler, CHANNEL, ResultCode.SDK_PURCHASE_CANCEL, "", errorMsg, purchaseCallback);
        } else {
            // Any code other than -1000, including other negative codes, reports a generic
            // purchase failure.
            Utils.sendPurchaseMessage(handler, CHANNEL, ResultCode.SDK_PURCHASE_FAILED, "", errorMsg, purchaseCallback);
        }
    }

    @Override
    public void consumeSuccess(ReceiptInfo receiptInfo) {
        Logger.logDebug("This is uptodown, consume success, ReceiptInfo=" + receiptInfo.toString());
        // Consume success reports the consumed receipt in the same text form as purchase success.
        Utils.sendConsumeMessage(handler, CHANNEL, ResultCode.SDK_CONSUME_PURCHASE_SUCCESS, UptodownHelper.getInstance().purchase2JsonString(receiptInfo), "", purchaseCallback);
    }

    @Override
    public void consumeFailure(int errorCode, String errorMsg) {
        Logger.logDebug("This is uptodown, consume failed. errorMsg = " + errorMsg);
        Utils.sendConsumeMessage(handler, CHANNEL, ResultCode.SDK_CONSUME_PURCHASE_FAILED, "", errorMsg, purchaseCallback);
    }
}
