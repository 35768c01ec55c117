/*
 * Wraps the UptodownSdk for in-app billing behind one shared instance, which keeps listeners and
 * query state between asynchronous callbacks. init must succeed first, because checkInit throws
 * for purchase, consume and query calls until isInit is true. A purchase starts in
 * goPurchaseActivity, which stores the listener and checks the inventory, then starts
 * UptodownPurchaseActivity with extras named like goPurchase's parameters. goPurchase looks the
 * product up and calls startPayment, and handleActivityResult turns the payment result into
 * purchaseListener calls. A catalogue query chains queryProducts, one product query and
 * queryInventory, then passes one Inventory to queryListener.
 */
package com.zenbevio.udp.uptodown;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenbevio.udp.sdk.common.Logger;
import com.zenbevio.udp.sdk.provider.uptodown.UptodownListener;
import com.zenbevio.udp.sdk.provider.uptodown.UptodownPurchaseActivity;
import com.uptodown.sdk.UptodownSdk;
import com.uptodown.sdk.listeners.InitListener;
import com.uptodown.sdk.listeners.PurchaseListener;
import com.uptodown.sdk.listeners.QueryInventoryListener;
import com.uptodown.sdk.listeners.QueryProductsListener;
import com.uptodown.sdk.models.PaymentData;
import com.uptodown.sdk.models.Product;
import com.uptodown.sdk.models.Receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IapHelper {

    /**
     * isInit is written only by the init callbacks and read by checkInit. The other fields are
     * read by SDK callbacks when they fire, so a later call that replaces a listener also
     * redirects the results of a request still pending.
     */
    private boolean isInit = false;
    /**
     * isQueryProductSuccess, queryErrorCode and errorMessage carry the product query's outcome
     * into queryInventory's failure branch.
     */
    private boolean isQueryProductSuccess = false;
    private UptodownSdk uptodownSdk;
    private Inventory inventory;
    private UptodownListener.PurchaseListener purchaseListener;
    private UptodownListener.QueryListener queryListener;
    private int queryErrorCode;
    private String errorMessage;

    /**
     * Every caller gets the same instance, created when IapHelperInstance is first loaded, so
     * state set by init is seen by all later calls.
     */
    public static IapHelper getInstance() {
        return IapHelperInstance.instance;
    }

    public static class IapHelperInstance {
        private static IapHelper instance = new IapHelper();
    }

    /**
     * Debug logging and the UPTODOWN store tag are set on every call, and the SDK object is
     * created once and reused. isInit changes only inside the callbacks and only when initListener
     * is non-null, so without a listener later operations keep failing checkInit.
     */
    public void init(Context context, String appId, String consumerKey, final UptodownListener.InitListener initListener) {
        Logger.enableDebugLog(true);
        Logger.setStore("UPTODOWN");
        if (uptodownSdk == null) {
            uptodownSdk = new UptodownSdk(context);
        }
        uptodownSdk.init(appId, consumerKey, "UnityIAP",
                new InitListener() {
                    @Override
                    public void onInitialized(String userId) {
                        if (initListener != null) {
                            isInit = true;
                            initListener.initSuccess(userId);
                        }
                    }

                    @Override
                    public void onInitializedFailed(int errorCode, String errorMessage) {
                        if (initListener != null) {
                            isInit = false;
                            initListener.initFailure(errorCode, errorMessage);
                        }
                    }
                });
    }

    /**
     * Checks whether a successful receipt already exists for productId, then starts
     * UptodownPurchaseActivity with the answer as "alreadyPurchased", goPurchase's parameter of that
     * name. If the inventory query fails, the activity is not started and the purchase listener gets
     * -201.
     */
    private void purchase(String clientId, String cpOrderId, String developerPayload, final String productId, final Activity activity) {
        // Throws IllegalStateException before any query is made when init has not succeeded.
        checkInit("purchase");
        uptodownSdk.queryInventory(Integer.MAX_VALUE, 0, new QueryInventoryListener() {
            @Override
            public void onQueryInventoryReceived(ArrayList<Receipt> receipts) {
                boolean alreadyPurchased = false;
                if (receipts != null && receipts.size() > 0) {
                    int index = 0;
                    for (Receipt receipt : receipts) {
                        if (receipt.getStatus().equalsIgnoreCase("SUCCESS") && receipt.getProductId().equals(productId)) {
                            break;
                        }
                        index++;
                    }
                    // index stops at the first SUCCESS receipt for productId, so it stays below
                    // size only on a match. Example: receipts [A FAILED, B SUCCESS] with productId
                    // B give index 1 of 2, so alreadyPurchased is true. With no match, index is
                    // 2 of 2 and it is false. An empty or null list leaves it false.
                    alreadyPurchased = index != receipts.size();
                }

                // The activity is started from inside the SDK callback, so it opens only after the
                // inventory answer arrives.
                Intent intent = new Intent(activity, UptodownPurchaseActivity.class);
                intent.putExtra("clientId", clientId);
                intent.putExtra("cpOrderId", cpOrderId);
                intent.putExtra("developerPayload", developerPayload);
                intent.putExtra("productId", productId);
                intent.putExtra("alreadyPurchased", alreadyPurchased);
                activity.startActivity(intent);
            }

            @Override
            public void onQueryInventoryFailed(int error, String errorMsg) {
                // A failed inventory query ends the purchase here with -201, dropping the SDK's
                // own error code and message.
                if (purchaseListener != null) {
                    purchaseListener.purchaseFailure(-201, "Purchase failed, please try again later.");
                }
            }
        });
    }

    /**
     * @param alreadyPurchased true when a successful receipt for the product already exists
     */

    public void goPurchase(String clientId, String cpOrderId, final String developerPayload, final String productId, final Activity activity, final boolean alreadyPurchased) {

        // goPurchase does not call checkInit and uses uptodownSdk directly, so init must already
        // have created the SDK before it runs.
        final ArrayList<String> products = new ArrayList<>();
        products.add(productId);
        uptodownSdk.queryProducts(products, products.size(), 0, new QueryProductsListener() {
            @Override
            public void onQueryProductsReceived(ArrayList<Product> receivedProducts) {
                // An empty result fails with -201. Like every failure branch in this method, it
                // finishes the activity that was passed in as well as notifying the listener.
                if (receivedProducts.size() <= 0) {
                    if (purchaseListener != null) {
                        purchaseListener.purchaseFailure(-201, "Purchase failed, please try again later.");
                    }
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    // index counts only products whose id differs from productId, so it reaches
                    // the list size only when nothing matched. Example: [X, Y] searched for Z
                    // gives 2 of 2 and sends -201, while [X, Z] leaves index at 1, so no extra
                    // failure follows the match's own result.
                    int index = 0;
                    for (Product product : receivedProducts) {
                        if (product.getProductId().equals(productId)) {
                            // A repeat purchase is refused with -200 only when the matched
                            // product's getConsumable() returns 1. Otherwise payment starts even
                            // when a successful receipt exists.
                            if (alreadyPurchased && product.getConsumable() == 1) {
                                if (purchaseListener != null) {
                                    purchaseListener.purchaseFailure(-200, "You have already purchased this product, you must consume it before you can buy it again");
                                }
                                if (activity != null) {
                                    activity.finish();
                                }
                                // continue skips index++, so the -201 check after the loop does
                                // not send a second failure for this match.
                                continue;
                            }
                            PaymentData data = new PaymentData(clientId, cpOrderId, product, developerPayload);
                            if (uptodownSdk != null) {
                                // startPayment is handed the activity, and its outcome comes back
                                // through handleActivityResult. Returning here stops the loop
                                // after the first payment is started.
                                uptodownSdk.startPayment(data, activity);
                                return;
                            }
                            continue;
                        }
                        index++;
                    }

                    if (index == receivedProducts.size()) {
                        if (purchaseListener != null) {
                            purchaseListener.purchaseFailure(-201, "Purchase failed, please try again later.");
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            }

            @Override
            public void onQueryProductsFailed(int errorCode, String errorMessage) {
                // This branch forwards the SDK's own code and message, unlike the fixed -201 used
                // by the other failure branches.
                if (purchaseListener != null) {
                    purchaseListener.purchaseFailure(errorCode, errorMessage);
                }
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }


    public void goPurchaseActivity(String clientId, String cpOrderId, final String developerPayload, final String productId,
                                   final Activity activity, UptodownListener.PurchaseListener purchaseListener) {
        // The listener goes into the shared field, where purchase, goPurchase and
        // handleActivityResult all read it.
        this.purchaseListener = purchaseListener;
        purchase(clientId, cpOrderId, developerPayload, productId, activity);
    }


    /**
     * For each id, consumes every SUCCESS receipt whose product is marked true in consumable. Each
     * consume reports on its own, so the listener can be called once per receipt. found is also
     * set by non-consumable matches, so -100 is sent only when no requested id has a successful
     * receipt.
     */
    public void queryAndConsume(final List<String> productIds, final Map<String, Boolean> consumable, final UptodownListener.ConsumeListener consumeListener) {
        checkInit("consume");
        // When uptodownSdk is null the whole query is skipped, and consumeListener hears nothing.
        if (uptodownSdk != null) {
            uptodownSdk.queryInventory(Integer.MAX_VALUE, 0, new QueryInventoryListener() {
                @Override
                public void onQueryInventoryReceived(ArrayList<Receipt> receipts) {
                    boolean found = false;
                    // Every requested id is checked against every receipt, so two SUCCESS receipts
                    // for one consumable id start two separate consumes.
                    for (String productId : productIds) {
                        for (final Receipt receipt : receipts) {
                            if (productId.equals(receipt.getProductId()) && receipt.getStatus().equalsIgnoreCase("SUCCESS")) {
                                found = true;
                                // consumable must hold an entry for each id that has a SUCCESS
                                // receipt, because the Boolean is unboxed here.
                                if (consumable.get(productId)) {
                                    // The ReceiptInfo is built before the consume call and
                                    // captured by the callback, so consumeSuccess reports the
                                    // receipt as it was queried, not the one the callback
                                    // receives.
                                    final ReceiptInfo receiptInfo = ReceiptInfo.receiptToReceiptInfo(receipt);

                                    uptodownSdk.consumePurchase(receipt, new PurchaseListener() {

                                        @Override
                                        public void onPurchaseConsumed(Receipt receipt) {
                                            consumeListener.consumeSuccess(receiptInfo);
                                        }

                                        @Override
                                        public void onPurchaseConsumeFailed(int errorCode, String errorMessage) {
                                            consumeListener.consumeFailure(errorCode, errorMessage);
                                        }
                                    });

                                }
                            }
                        }
                    }
                    // This check runs right after the loops, while consumes started above may
                    // still report their results later.
                    if (!found) {
                        consumeListener.consumeFailure(-100, "there are no consumable products");
                    }
                }

                @Override
                public void onQueryInventoryFailed(int errorCode, String errorMessage) {
                    // An inventory failure is reported with the same -100 and message as having
                    // nothing to consume, not with the SDK's error.
                    consumeListener.consumeFailure(-100, "there are no consumable products");
                }
            });
        }
    }


    /**
     * Expects queryProducts to have run first, because inventory is only created there. Receipts
     * are added to that same Inventory, keyed by product id.
     */
    public void queryInventory() {
        checkInit("queryInventory");
        if (uptodownSdk != null) {
            uptodownSdk.queryInventory(Integer.MAX_VALUE, 0, new QueryInventoryListener() {
                @Override
                public void onQueryInventoryReceived(ArrayList<Receipt> receipts) {
                    inventory.addPurchases(receipts);
                    if (queryListener != null) {
                        queryListener.querySuccess(inventory);
                    }
                }

                @Override
                public void onQueryInventoryFailed(int error, String errorMsg) {
                    if (queryListener != null) {
                        // On inventory failure the listener still gets querySuccess, with products
                        // only, if the product query worked. Otherwise it gets the product query's
                        // stored error rather than this inventory error.
                        if (isQueryProductSuccess) {
                            queryListener.querySuccess(inventory);
                        } else {
                            queryListener.queryFailure(queryErrorCode, errorMessage);
                        }
                    }
                }
            });
        }
    }

    public void queryProducts(List<String> productIds, UptodownListener.QueryListener queryListener) {
        checkInit("queryProducts");
        // A fresh Inventory and listener are set before querying, so results of an earlier query
        // are not merged in. A null or empty id list asks for all products, and either path ends
        // in queryInventory.
        inventory = new Inventory();
        this.queryListener = queryListener;
        if (uptodownSdk != null) {
            if (productIds == null || productIds.size() == 0) {
                queryAllProducts();
            } else {
                queryProductByIds(productIds);
            }
        }
    }

    private void queryAllProducts() {
        uptodownSdk.queryProducts(Integer.MAX_VALUE, 0, new QueryProductsListener() {
            @Override
            public void onQueryProductsReceived(ArrayList<Product> products) {
                inventory.addProducts(products);
                // Both outcomes record the product result and go on to queryInventory. The
                // listener is therefore called only after the inventory answer, never straight
                // from this callback.
                isQueryProductSuccess = true;
                queryInventory();
            }

            @Override
            public void onQueryProductsFailed(int error, String errorMsg) {
                isQueryProductSuccess = false;
                queryErrorCode = error;
                errorMessage = errorMsg;
                queryInventory();
            }
        });
    }

    private void queryProductByIds(List<String> productIds) {
        // Same flow as queryAllProducts, but the query is limited to the given ids, with their
        // count passed as the size.
        uptodownSdk.queryProducts(productIds, productIds.size(), 0, new QueryProductsListener() {
            @Override
            public void onQueryProductsReceived(ArrayList<Product> products) {
                inventory.addProducts(products);
                isQueryProductSuccess = true;
                queryInventory();
            }

            @Override
            public void onQueryProductsFailed(int errorCode, String errorMsg) {
                isQueryProductSuccess = false;
                queryErrorCode = errorCode;
                errorMessage = errorMsg;
                queryInventory();
            }
        });
    }

    /**
     * Logs and then throws IllegalStateException naming the operation, so the caller stops before
     * it touches the SDK.
     */
    private void checkInit(String operation) {
        if (!isInit) {
            Logger.logError("Illegal state for operation (" + operation + "): sdk is not init.");
            throw new IllegalStateException("sdk is not init. Can't perform operation: " + operation);
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // 2398 is the payment request code
        if (requestCode != 2398) return;
        // Only result codes 1 and 0 are handled. Any other code, or 0 without a receipt extra,
        // reports nothing to purchaseListener.
        switch (resultCode) {
            case 1:
                String errorMsg = "purchase failed";
                // Missing extras fall back to code 0 and the message "purchase failed".
                int errorCode = 0;
                if (data != null) {
                    if (data.hasExtra("errorCode")) {
                        errorCode = data.getIntExtra("errorCode", 0);
                    }
                    if (data.hasExtra("errorMsg")) {
                        errorMsg = data.getStringExtra("errorMsg");
                    }
                }

                if (purchaseListener != null) {
                    purchaseListener.purchaseFailure(errorCode, errorMsg);
                }
                break;

            case 0:
                if (data != null && data.hasExtra("receipt")) {
                    Receipt receipt = data.getParcelableExtra("receipt");
                    if (purchaseListener != null) {
                        ReceiptInfo receiptInfo = ReceiptInfo.receiptToReceiptInfo(receipt);
                        // Statuses are compared ignoring case. Only SUCCESS counts as success,
                        // each other known status has its own negative code, and an unknown status
                        // gets -1002 like FAILED.
                        if (receiptInfo.getStatus().equalsIgnoreCase("SUCCESS")) {
                            purchaseListener.purchaseSuccess(receiptInfo);
                        } else if (receiptInfo.getStatus().equalsIgnoreCase("CANCELED")) {
                            purchaseListener.purchaseFailure(-1000, "Payment cancelled");
                        } else if (receiptInfo.getStatus().equalsIgnoreCase("UNCONFIRMED")) {
                            purchaseListener.purchaseFailure(-1001, "Payment unconfirmed");
                        } else if (receiptInfo.getStatus().equalsIgnoreCase("FAILED")) {
                            purchaseListener.purchaseFailure(-1002, "Purchase failed");
                        } else if (receiptInfo.getStatus().equalsIgnoreCase("REFUNDED")) {
                            purchaseListener.purchaseFailure(-1003, "Payment refunded");
                        } else {
                            purchaseListener.purchaseFailure(-1002, "Purchase failed");
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

}
