/*
 * Checks UptodownProviderService against the store through ProviderFixture: naming, init success
 * and failure, inventory queries with and without product ids, consuming, and the order-check
 * data. Each test starts from a freshly initialised service and an empty receipt list. Where a
 * purchase is needed, it buys through the full payment round trip and then reads the last callback
 * that the fixture recorded.
 */
package com.zenbevio.udp.sdk.provider.uptodown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.ResultCode;
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;
import com.zenbevio.udp.uptodown.ReceiptInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UptodownProviderServiceTest extends ProviderFixture {

    @Test
    public void namesTheProviderAndItsHelper() {
        assertEquals("UPTODOWN", service.getProviderName());
        assertEquals("Uptodown", service.getProviderDisplayName());
        assertSame(UptodownHelper.getInstance(), service.getHelper());
    }

    @Test
    public void initGivesTheStoreUserId() {
        assertEquals("initialized", event);
        // UptodownSdk.init generates a random user id the first time it runs, so only the id's
        // presence is checked.
        assertFalse(((String) value).isEmpty());
    }

    @Test
    public void initWithoutAppIdFails() {
        game.getApplicationInfo().metaData.remove("appId");
        // init runs a second time on the same service, now without appId. The expected message
        // matches the one UptodownSdk.init gives for an empty appId.
        service.init(game, appInfo, handler, this);
        assertEquals("initializeFailed", event);
        assertEquals(ResultCode.SDK_NOT_INIT, code);
        assertEquals("appId is empty", message);
    }

    @Test
    public void queryInventoryReportsProductsAndPaidPurchases() {
        // A paid purchase first, so the inventory has exactly one receipt to report.
        buy("coin", "order-1", "payload-1", "SUCCESS");
        service.queryInventory(null, this);
        assertEquals("inventory", event);
        InventoryInfo inventory = (InventoryInfo) value;
        assertEquals(2, inventory.getProductInfoList().size());
        for (ProductInfo product : inventory.getProductInfoList()) {
            boolean coin = product.getProductId().equals("coin");
            // The price joins the store's price string and its currency. Coin's "0.99" and "USD"
            // give "0.99USD", while skin's empty price gives just "USD".
            assertEquals(coin ? "0.99USD" : "USD", product.getPrice());
            assertEquals("USD", product.getCurrency());
            // Micros are the price times one million, so 0.99 gives 990000. Skin's empty price
            // gives 0.
            assertEquals(coin ? 990000 : 0, product.getPriceAmountMicros());
            assertEquals(coin, product.isConsumable());
        }
        PurchaseInfo purchase = inventory.getPurchaseInfoList().get(0);
        assertEquals(1, inventory.getPurchaseInfoList().size());
        assertEquals("order-1", purchase.getGameOrderId());
        assertEquals("payload-1", purchase.getDeveloperPayload());
        assertFalse(purchase.getOrderQueryToken().isEmpty());
    }

    @Test
    public void queryInventoryByIdsLeavesOutOtherProductsAndUnpaidReceipts() {
        // A null status leaves the store's default FAILED, so this receipt is in the store's list
        // but unpaid.
        buy("skin", "order-2", "payload-2", null);
        service.queryInventory(new String[]{"skin"}, this);
        InventoryInfo inventory = (InventoryInfo) value;
        assertEquals(1, inventory.getProductInfoList().size());
        assertEquals("skin", inventory.getProductInfoList().get(0).getProductId());
        // The unpaid receipt stays among the store's receipts, but it must not be reported as a
        // purchase.
        assertTrue(inventory.getPurchaseInfoList().isEmpty());
    }

    @Test
    public void consumeUsesUpAPaidConsumable() {
        PurchaseInfo bought = buy("coin", "order-3", "payload-3", "SUCCESS");
        service.consumePurchase(bought, this);
        assertEquals("consumed", event);
        assertEquals("order-3", ((PurchaseInfo) value).getGameOrderId());
        assertEquals("payload-3", ((PurchaseInfo) value).getDeveloperPayload());
        service.queryInventory(null, this);
        // The consumed receipt has left the store's receipts, so a fresh query finds no purchase.
        assertTrue(((InventoryInfo) value).getPurchaseInfoList().isEmpty());
    }

    @Test
    public void consumeFailsWithoutAPaidReceiptAndLeavesNonConsumables() {
        PurchaseInfo coin = new PurchaseInfo.Builder("coin", "order-4").build();
        // Nothing has been bought, so the store holds no paid receipt for coin, and the batch call
        // must fail with this code and message.
        service.consumePurchases(Collections.singletonList(coin), this);
        assertEquals("consumeFailed", event);
        assertEquals(ResultCode.SDK_CONSUME_PURCHASE_FAILED, code);
        assertEquals("there are no consumable products", message);

        PurchaseInfo skin = buy("skin", "order-5", "payload-5", "SUCCESS");
        // Cleared so that assertNull below can tell whether consumePurchases reported anything at
        // all.
        event = null;
        service.consumePurchases(Arrays.asList(skin), this);
        // A batch holding only a non-consumable is expected to produce no callback at all.
        assertNull(event);
        service.queryInventory(null, this);
        // The skin receipt is still owned after the attempt.
        assertEquals(1, ((InventoryInfo) value).getPurchaseInfoList().size());
    }

    @Test
    public void orderCheckDataWrapsTheReceipt() throws Exception {
        buy("coin", "order-6", "payload-6", "SUCCESS");
        // The last callback was buy's onPurchase, so value is that purchase's PurchaseInfo.
        PurchaseInfo purchase = (PurchaseInfo) value;
        OrderCheckRequest request = new OrderCheckRequest();
        service.getHelper().setOrderCheckRequest(purchase, request);
        JSONObject checkData = new JSONObject(request.getCheckData());
        // The check data is JSON holding RESPONSE_CODE 0 and, under INAPP_PURCHASE_DATA, the
        // receipt in the same JSON form that jsonString2Purchase reads.
        assertEquals(0, checkData.getInt("RESPONSE_CODE"));
        ReceiptInfo receipt = UptodownHelper.getInstance().jsonString2Purchase(checkData.getString("INAPP_PURCHASE_DATA"));
        assertEquals("SUCCESS", receipt.getStatus());
        assertEquals("order-6", receipt.getCpOrderId());
        // The amount is the store's price for coin, which PaymentActivity copied into the receipt.
        assertEquals("0.99", receipt.getAmount());
    }
}
