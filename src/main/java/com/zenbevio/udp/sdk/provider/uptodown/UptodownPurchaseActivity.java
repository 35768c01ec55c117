/*
 * Connects Android's activity-result mechanism to the IapHelper singleton. The launching intent's
 * extras carry the order into goPurchase. Any result later delivered to this activity is passed on
 * before it closes.
 */
package com.zenbevio.udp.sdk.provider.uptodown;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.udp.uptodown.IapHelper;

/**
 * Started by IapHelper to hold the store's payment screen: it starts the payment on creation and
 * hands the payment's result back to IapHelper.
 */
public class UptodownPurchaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The activity passes itself so that the payment can be started for a result on it. The
        // order reaches it only through these extras, and alreadyPurchased is false when the extra
        // is absent.
        IapHelper.getInstance().goPurchase(
                intent.getStringExtra("clientId"),
                intent.getStringExtra("cpOrderId"),
                intent.getStringExtra("developerPayload"),
                intent.getStringExtra("productId"),
                this,
                intent.getBooleanExtra("alreadyPurchased", false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded unchanged, so matching it to the payment is up to
        // handleActivityResult.
        IapHelper.getInstance().handleActivityResult(requestCode, resultCode, data);
        // The activity finishes after any result, so it never stays over the game once the payment
        // has answered.
        finish();
    }
}
