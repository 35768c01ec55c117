// Stand-in for the Uptodown store SDK (com.uptodown.sdk), a billing service that no registry serves.
// The payment screen: it takes no money and shows nothing, and answers at once.
package com.uptodown.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.uptodown.sdk.models.Receipt;

import java.util.Locale;

/**
 * Answers result 0 with the payment's receipt in the extra "receipt". Every receipt stays in the
 * store's inventory, whatever its status.
 */
public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent payment = getIntent();
        Receipt receipt = new Receipt(UptodownSdk.takePaymentStatus(),
                payment.getStringExtra("productId"),
                String.valueOf(System.currentTimeMillis()),
                payment.getStringExtra("cpOrderId"),
                UptodownSdk.userId,
                payment.getStringExtra("currency"),
                Locale.getDefault().getCountry(),
                payment.getStringExtra("price"),
                payment.getStringExtra("developerPayload"));
        UptodownSdk.receipts.add(receipt);
        setResult(0, new Intent().putExtra("receipt", receipt));
        finish();
    }
}
