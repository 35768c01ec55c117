/*
 * Callback contracts for the four store operations. Each nested listener gets exactly one of two
 * answers: a success carrying the operation's data (a message, a ReceiptInfo or an Inventory), or
 * a failure carrying an integer error code and a message.
 */
package com.zenbevio.udp.sdk.provider.uptodown;

import com.zenbevio.udp.uptodown.Inventory;
import com.zenbevio.udp.uptodown.ReceiptInfo;

/**
 * The results that IapHelper reports, one listener for each kind of call.
 */
public interface UptodownListener {

    interface InitListener {
        void initSuccess(String initMsg);

        void initFailure(int errorCode, String errorMsg);
    }

    interface PurchaseListener {
        void purchaseSuccess(ReceiptInfo receiptInfo);

        void purchaseFailure(int errorCode, String errorMsg);
    }

    interface QueryListener {
        void querySuccess(Inventory response);

        void queryFailure(int errorCode, String errorMsg);
    }

    interface ConsumeListener {
        void consumeSuccess(ReceiptInfo receiptInfo);

        void consumeFailure(int errorCode, String errorMsg);
    }
}
