/*
 * Unit tests of the parts the provider builds on: ReceiptInfo's JSON round trip through
 * UptodownHelper, Md5's hex formatting, and DevelopPayLoadCache's storage keyed by order.
 */
package com.zenbevio.udp.sdk.provider.uptodown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenbevio.udp.uptodown.ReceiptInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UptodownHelperTest {

    @Test
    public void receiptJsonRoundTripsAndNonJsonGivesNull() {
        UptodownHelper helper = UptodownHelper.getInstance();
        ReceiptInfo receipt = new ReceiptInfo().setStatus("SUCCESS").setProductId("coin").setPayTime("1700000000")
                .setCpOrderId("order-1").setUid("user-1").setCurrency("EUR").setCountry("ES").setAmount("0.99")
                .setDeveloperPayload("payload-1");
        // Comparing the toString of both receipts checks the round trip as a whole. The two
        // getters then pin the order id and the payload.
        ReceiptInfo back = helper.jsonString2Purchase(helper.purchase2JsonString(receipt));
        assertEquals(receipt.toString(), back.toString());
        assertEquals("order-1", back.getCpOrderId());
        assertEquals("payload-1", back.getDeveloperPayload());
        // Input that is not JSON gives null rather than an exception, so callers have to check for
        // null.
        assertNull(helper.jsonString2Purchase("not json"));
    }

    @Test
    public void md5KeepsLeadingZerosOfEachByte() {
        // The expected string has 32 hex digits, two for each digest byte. It includes bytes such
        // as 00, 04 and 09, whose high digit is zero, so a conversion that dropped that zero would
        // return fewer characters and fail.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5.toMd5(""));
    }

    @Test
    public void payloadCacheReplacesAndDefaultsToEmpty() {
        DevelopPayLoadCache cache = new DevelopPayLoadCache(RuntimeEnvironment.getApplication());
        // An order that was never saved reads as the empty string, not null.
        assertEquals("", cache.getDevelopPayLoad("order-1"));
        cache.saveDevelopPayLoad("order-1", "first");
        // A second save for the same order replaces the first value.
        cache.saveDevelopPayLoad("order-1", "second");
        assertEquals("second", cache.getDevelopPayLoad("order-1"));
    }
}
