/*
 * Drives purchases end to end through ProviderFixture and checks which callback the game gets. A
 * paid purchase reports its order and payload, and unpaid or canceled receipts map to different
 * failure codes. Refused purchases finish UptodownPurchaseActivity without ever reaching the
 * payment screen, and an error result from the payment screen is passed on.
 */
package com.zenbevio.udp.sdk.provider.uptodown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.ResultCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UptodownPurchaseTest extends ProviderFixture {

    @Test
    public void paidPurchaseReportsTheOrderAndItsPayload() {
        buy("coin", "order-1", "payload-1", "SUCCESS");
        assertEquals("purchase", event);
        PurchaseInfo purchase = (PurchaseInfo) value;
        assertEquals("coin", purchase.getProductId());
        assertEquals("order-1", purchase.getGameOrderId());
        assertEquals("payload-1", purchase.getDeveloperPayload());
    }

    @Test
    public void unpaidOrCanceledPurchaseFails() {
        // A null status leaves the receipt FAILED, which is reported as a plain purchase failure.
        buy("coin", "order-2", "payload-2", null);
        assertEquals(ResultCode.SDK_PURCHASE_FAILED, code);
        assertEquals("Purchase failed", message);
        // A CANCELED receipt maps to the cancel code instead.
        buy("coin", "order-3", "payload-3", "CANCELED");
        assertEquals(ResultCode.SDK_PURCHASE_CANCEL, code);
        assertEquals("Payment cancelled", message);
    }

    @Test
    public void ownedConsumableIsRefusedBeforePayment() {
        buy("coin", "order-4", "payload-4", "SUCCESS");
        // A second coin purchase while the first paid receipt is still unconsumed.
        service.purchase(game, new PurchaseInfo.Builder("coin", "order-5").build(), this);
        // Building the activity runs goPurchase. The test expects it to refuse and finish before
        // any payment screen starts.
        UptodownPurchaseActivity purchase = startPurchaseActivity();
        assertEquals(ResultCode.SDK_PURCHASE_FAILED, code);
        assertTrue(message.startsWith("You have already purchased this product"));
        assertTrue(purchase.isFinishing());
        // The last activity started is the purchase activity itself: no payment screen followed.
        assertEquals(UptodownPurchaseActivity.class.getName(),
                shadowOf(purchase).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void productUnknownToTheStoreFails() {
        // gem is in neither the store's catalog nor the host's.
        service.purchase(game, new PurchaseInfo.Builder("gem", "order-6").build(), this);
        UptodownPurchaseActivity purchase = startPurchaseActivity();
        assertEquals("Purchase failed, please try again later.", message);
        assertTrue(purchase.isFinishing());
    }

    @Test
    public void paymentErrorResultIsPassedOn() {
        service.purchase(game, new PurchaseInfo.Builder("skin", "order-7").build(), this);
        UptodownPurchaseActivity purchase = startPurchaseActivity();
        Intent payment = shadowOf(purchase).getNextStartedActivityForResult().intent;
        // Skips PaymentActivity and hands back a result code other than its 0, with errorCode and
        // errorMsg extras. The game must receive errorMsg as the failure message.
        shadowOf(purchase).receiveResult(payment, 1, new Intent().putExtra("errorCode", 7).putExtra("errorMsg", "card declined"));
        assertEquals(ResultCode.SDK_PURCHASE_FAILED, code);
        assertEquals("card declined", message);
        assertTrue(purchase.isFinishing());
    }
}
