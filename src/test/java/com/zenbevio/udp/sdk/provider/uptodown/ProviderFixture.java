/*
 * Shared setup for the provider tests. Before each test it builds a Robolectric game activity,
 * gives UptodownSdk a fresh two-product catalog and initialises UptodownProviderService with this
 * object as every callback. Each callback overwrites event, value, code and message through
 * record, so a test sees only the most recent outcome. buy drives a whole purchase in order: it
 * sets the store's next payment status, calls purchase, builds the UptodownPurchaseActivity that
 * the game started, and then hands it the payment screen's result.
 */
package com.zenbevio.udp.sdk.provider.uptodown;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.uptodown.sdk.PaymentActivity;
import com.uptodown.sdk.UptodownSdk;
import com.uptodown.sdk.models.Product;
import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.ResultCode;
import com.zenbevio.udp.sdk.internal.ChannelHandler;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * A game as the host runs it: an initialised UptodownProviderService, the store's catalog with the
 * consumable "coin" and the non-consumable "skin", and a callback that keeps the last event.
 */
public abstract class ProviderFixture implements InitCallback, PurchaseCallback {
    /**
     * The RSA public key given to AppInfo. UptodownExample reuses this constant, so both classes
     * run with the same key.
     */
    static final String PUBLIC_KEY = "-----BEGIN PUBLIC KEY----- "
            + "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAMHgaDPXYL0NGHTyWO8vrm4PNyWD8Yp3 "
            + "Ofsb5LOyJcFYPciodED44VD05nSud+uNbJO3odg0Qh+KoBSRZajSspECAwEAAQ== "
            + "-----END PUBLIC KEY-----";

    Activity game;
    AppInfo appInfo;
    ChannelHandler handler;
    UptodownProviderService service;

    /**
     * Name of the last callback that fired. Tests set it to null to prove that no callback came
     * afterwards.
     */
    String event;
    /**
     * Payload of the last success (a user id, a PurchaseInfo or an InventoryInfo). It is null
     * after a failure, and code and message are null after a success.
     */
    Object value;
    ResultCode code;
    String message;

    @Before
    public void setUpGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // A new Bundle makes appId the only meta-data entry. initWithoutAppIdFails removes it to
        // make the next init fail.
        game.getApplicationInfo().metaData = new Bundle();
        game.getApplicationInfo().metaData.putString("appId", "4242");
        appInfo = new AppInfo();
        appInfo.setClientId("client-1");
        appInfo.setRSAPublicKey(PUBLIC_KEY);
        // setCatalog also clears the store's receipts, so no purchase carries over from one test
        // to the next. The last argument is 1 for the consumable coin and 0 for skin. Skin's empty
        // price drives the price assertions in UptodownProviderServiceTest.
        UptodownSdk.setCatalog(new Product("coin", "Coin", "A coin", "0.99", "USD", 1),
                new Product("skin", "Skin", "A skin", "", "USD", 0));
        // The host's catalog, keyed by product id, with the same ids and consumable flags as the
        // store's catalog above.
        Map<String, ProductInfo> catalog = new HashMap<>();
        catalog.put("coin", new ProductInfo().setProductId("coin").setConsumable(true));
        catalog.put("skin", new ProductInfo().setProductId("skin").setConsumable(false));
        service = new UptodownProviderService();
        handler = new ChannelHandler(service, appInfo, catalog);
        // Tests read event right after setup, so init must report before it returns. It can,
        // because UptodownSdk.init calls its listener on the calling thread.
        service.init(game, appInfo, handler, this);
    }

    /**
     * Buys productId through the provider, the store answering with status (FAILED when null).
     */
    PurchaseInfo buy(String productId, String gameOrderId, String payload, String status) {
        // takePaymentStatus resets the status to FAILED after one payment, so a status set here
        // never leaks into a later purchase.
        if (status != null) {
            UptodownSdk.setPaymentStatus(status);
        }
        PurchaseInfo request = new PurchaseInfo.Builder(productId, gameOrderId).developerPayload(payload).build();
        service.purchase(game, request, this);
        // purchase only starts UptodownPurchaseActivity on the game. Nothing is paid until that
        // activity is built and the payment result is handed back, so tests look for the purchase
        // callback only after pay returns.
        pay(startPurchaseActivity());
        return request;
    }

    UptodownPurchaseActivity startPurchaseActivity() {
        // Takes the intent that purchase started on the game. Building the activity from it runs
        // onCreate, which calls goPurchase with that intent's extras.
        Intent started = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(UptodownPurchaseActivity.class, started).setup().get();
    }

    /**
     * Does Android's part of the payment: runs the store's payment screen that the purchase
     * activity started, and hands its result back.
     */
    void pay(UptodownPurchaseActivity purchase) {
        // The payment screen was started for a result on the purchase activity, not on the game,
        // so that is where its intent is found.
        ShadowActivity.IntentForResult payment = shadowOf(purchase).getNextStartedActivityForResult();
        // Building PaymentActivity runs its onCreate. That adds a receipt with the pending status
        // to the store and sets the screen's result.
        Activity screen = Robolectric.buildActivity(PaymentActivity.class, payment.intent).setup().get();
        // receiveResult invokes the purchase activity's onActivityResult. That forwards the result
        // to IapHelper and finishes the activity.
        shadowOf(purchase).receiveResult(payment.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Every callback goes through here and overwrites all four fields, so a code or message from
     * an earlier call never survives a later event.
     */
    private void record(String event, Object value, ResultCode code, String message) {
        this.event = event;
        this.value = value;
        this.code = code;
        this.message = message;
    }

    @Override
    public void onInitialized(String userId) {
        record("initialized", userId, null, null);
    }

    @Override
    public void onInitializeFailed(ResultCode code, String message) {
        record("initializeFailed", null, code, message);
    }

    @Override
    public void onPurchase(PurchaseInfo purchaseInfo) {
        record("purchase", purchaseInfo, null, null);
    }

    @Override
    public void onPurchaseFailed(ResultCode code, String message) {
        record("purchaseFailed", null, code, message);
    }

    @Override
    public void onQueryInventory(InventoryInfo inventory) {
        record("inventory", inventory, null, null);
    }

    @Override
    public void onQueryInventoryFailed(ResultCode code, String message) {
        record("inventoryFailed", null, code, message);
    }

    @Override
    public void onPurchaseConsumed(PurchaseInfo purchaseInfo) {
        record("consumed", purchaseInfo, null, null);
    }

    @Override
    public void onPurchaseConsumeFailed(ResultCode code, String message) {
        record("consumeFailed", null, code, message);
    }
}
