/*
 * A runnable walk-through of the provider's public calls in the order a game makes them. The steps
 * are: init, a product query, a purchase of a consumable, a second query, a consume, and
 * order-check data for each owned purchase. It repeats ProviderFixture's setup and payment round
 * trip inline and prints each callback instead of asserting. Every store answer arrives on the
 * calling thread, so each call's output is printed before the next call starts. onQueryInventory
 * keeps the latest InventoryInfo in a field, and the closing loop reads that field.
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
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Does the host's part, under Robolectric: loads the provider and calls it as a game would.
 * Run it with: mvn -B test -Dtest=UptodownExample
 */
@RunWith(RobolectricTestRunner.class)
public class UptodownExample implements InitCallback, PurchaseCallback {
    /**
     * Set only by onQueryInventory. The loop at the end reads it, so it holds the result of the
     * query made before consuming.
     */
    private InventoryInfo inventory;

    @Test
    public void run() {
        // The game: an activity whose application names its store app id in the meta-data.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        game.getApplicationInfo().metaData = new Bundle();
        // UptodownSdk.init rejects only a null or empty appId, so any non-empty value lets init
        // succeed.
        game.getApplicationInfo().metaData.putString("appId", "example-app");
        AppInfo appInfo = new AppInfo();
        appInfo.setClientId("example-client");
        appInfo.setRSAPublicKey(ProviderFixture.PUBLIC_KEY);

        // The store sells two products; coins can be bought again once consumed.
        UptodownSdk.setCatalog(new Product("coins", "Coins", "100 coins", "0.99", "EUR", 1),
                new Product("vip", "VIP", "No ads", "4.99", "EUR", 0));
        // Same ids and consumable flags as the store catalog above. The ChannelHandler receives
        // this map together with the provider.
        Map<String, ProductInfo> catalog = new HashMap<>();
        catalog.put("coins", new ProductInfo().setProductId("coins").setConsumable(true));
        catalog.put("vip", new ProductInfo().setProductId("vip").setConsumable(false));

        UptodownProviderService provider = new UptodownProviderService();
        ChannelHandler handler = new ChannelHandler(provider, appInfo, catalog);
        // init reports through onInitialized before it returns, because the store answers on the
        // calling thread. The calls below assume that init has already run.
        provider.init(game, appInfo, handler, this);
        // null asks for every product. No payment has been made yet, so the purchase list is empty
        // and the line ends in " none".
        provider.queryInventory(null, this);

        // order-1 becomes the receipt's cpOrderId and level-3 its developer payload. The
        // order-check data later carries both.
        PurchaseInfo coins = new PurchaseInfo.Builder("coins", "order-1").developerPayload("level-3").build();
        // This only starts UptodownPurchaseActivity on the game. The payment itself happens in the
        // steps below.
        provider.purchase(game, coins, this);
        // Android's part: start the purchase activity, then the store's payment screen that it
        // starts, and hand the screen's result back to it.
        Intent started = shadowOf(game).getNextStartedActivity();
        Activity purchase = Robolectric.buildActivity(UptodownPurchaseActivity.class, started).setup().get();
        ShadowActivity.IntentForResult payment = shadowOf(purchase).getNextStartedActivityForResult();
        // Nothing here calls UptodownSdk.setPaymentStatus, so this screen records its receipt with
        // the store's default status FAILED.
        Activity screen = Robolectric.buildActivity(PaymentActivity.class, payment.intent).setup().get();
        // Hands the screen's result code 0 and its receipt extra to the purchase activity's
        // onActivityResult, which forwards them to IapHelper. The purchase callback is expected
        // from here on.
        shadowOf(purchase).receiveResult(payment.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        // Unpaid receipts are left out of the purchase list, as UptodownProviderServiceTest
        // checks. So coins is listed here only if its receipt was paid.
        provider.queryInventory(null, this);
        // A consume that succeeds removes the receipt from the store. The inventory field still
        // holds the list from the query above, so the loop below still sees that purchase.
        provider.consumePurchase(coins, this);
        // This relies on a query having succeeded: inventory is set only by onQueryInventory,
        // never by onQueryInventoryFailed.
        System.out.println("order check: " + inventory.getPurchaseInfoList().size() + " purchase(s) to check");
        for (PurchaseInfo owned : inventory.getPurchaseInfoList()) {
            OrderCheckRequest request = new OrderCheckRequest();
            // Fills the request's check data from the purchase. UptodownProviderServiceTest checks
            // that this is JSON with RESPONSE_CODE and the receipt under INAPP_PURCHASE_DATA.
            provider.getHelper().setOrderCheckRequest(owned, request);
            System.out.println("order check data of " + owned.getGameOrderId() + ": " + request.getCheckData());
        }
    }

    @Override
    public void onInitialized(String userId) {
        System.out.println("init: success, store user " + userId);
    }

    @Override
    public void onInitializeFailed(ResultCode code, String message) {
        System.out.println("init: " + code + " " + message);
    }

    @Override
    public void onPurchase(PurchaseInfo purchaseInfo) {
        System.out.println("purchase: success, " + purchaseInfo.getProductId() + " order " + purchaseInfo.getGameOrderId());
    }

    @Override
    public void onPurchaseFailed(ResultCode code, String message) {
        System.out.println("purchase: " + code + " " + message);
    }

    @Override
    public void onQueryInventory(InventoryInfo inventory) {
        this.inventory = inventory;
        StringBuilder line = new StringBuilder("query inventory: products");
        for (ProductInfo product : inventory.getProductInfoList()) {
            // getPrice joins the store price and its currency. For example, "0.99" and "EUR" print
            // as "0.99EUR".
            line.append(' ').append(product.getProductId()).append(' ').append(product.getPrice())
                    .append(product.isConsumable() ? " (consumable)" : "").append(';');
        }
        line.append(" purchases");
        for (PurchaseInfo purchase : inventory.getPurchaseInfoList()) {
            line.append(' ').append(purchase.getProductId()).append(" order ").append(purchase.getGameOrderId()).append(';');
        }
        // Both branches give the StringBuilder, and println prints its text. With no purchases,
        // the line ends "purchases none".
        System.out.println(inventory.getPurchaseInfoList().isEmpty() ? line.append(" none") : line);
    }

    @Override
    public void onQueryInventoryFailed(ResultCode code, String message) {
        System.out.println("query inventory: " + code + " " + message);
    }

    @Override
    public void onPurchaseConsumed(PurchaseInfo purchaseInfo) {
        System.out.println("consume: success, " + purchaseInfo.getProductId() + " order " + purchaseInfo.getGameOrderId());
    }

    @Override
    public void onPurchaseConsumeFailed(ResultCode code, String message) {
        System.out.println("consume: " + code + " " + message);
    }
}
