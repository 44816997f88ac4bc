/*
 * Stand-in for the Play Store's in-app billing service (API version 3) on the device, which cannot
 * run here. It sells the products of catalogue.json beside this file and holds what the player has
 * bought. It is unpaid: the player owns nothing and every purchase screen ends canceled
 * (RESULT_CANCELED, RESPONSE_CODE 1). Only a subclass in test code may answer paid.
 */
package store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;

public class PlayStore extends IInAppBillingService.Stub {

    public static final String PACKAGE = "com.android.vending";
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final ComponentName SERVICE = new ComponentName(PACKAGE, "com.android.vending.billing.InAppBillingService");

    private final Application app;
    /** The products on sale, by id. */
    private final Map<String, JSONObject> catalogue = new LinkedHashMap<String, JSONObject>();
    /** The purchases held and not consumed, by token: the signed purchase JSON. */
    private final Map<String, String> held = new LinkedHashMap<String, String>();
    private String buyingSku;
    private int orders;

    public PlayStore(Application app) throws IOException, JSONException {
        this.app = app;
        try (InputStream in = PlayStore.class.getResourceAsStream("catalogue.json")) {
            JSONArray products = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < products.length(); i++) {
                catalogue.put(products.getJSONObject(i).getString("productId"), products.getJSONObject(i));
            }
        }
    }

    /** Puts the store on the device: its billing service answers the bind action with this store. */
    public static void install(PlayStore store) {
        shadowOf(store.app.getPackageManager()).addServiceIfNotPresent(SERVICE);
        shadowOf(store.app.getPackageManager()).addIntentFilterForService(SERVICE, new IntentFilter(BIND_ACTION));
        shadowOf(store.app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND_ACTION).setPackage(PACKAGE), SERVICE, store);
    }

    /** Whether the player pays on the purchase screen. Unpaid: never. */
    protected boolean pays(String sku) {
        return false;
    }

    /**
     * The store's purchase screen, which the activity opened with the buy intent, ends and hands
     * its result back to that activity as the system does.
     */
    public void finishPurchaseScreen(Activity activity) throws JSONException {
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        String sku;
        synchronized (this) {
            sku = buyingSku;
            buyingSku = null;
        }
        if (request == null || sku == null) {
            throw new IllegalStateException("no purchase screen open");
        }
        Intent result = new Intent();
        int resultCode = Activity.RESULT_CANCELED;
        if (pays(sku)) {
            String token = "token-" + sku + "-" + (++orders);
            // The purchase JSON carries no developerPayload, though the real store returns the
            // payload given to getBuyIntent in it.
            String json = new JSONObject().put("orderId", "order." + orders).put("packageName", app.getPackageName())
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0).put("purchaseToken", token).toString();
            synchronized (this) {
                held.put(token, json);
            }
            resultCode = Activity.RESULT_OK;
            result.putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json)
                    .putExtra("INAPP_DATA_SIGNATURE", signature(json));
        } else {
            result.putExtra("RESPONSE_CODE", 1);
        }
        shadowOf(activity).callOnActivityResult(request.requestCode, resultCode, result);
    }

    /** The purchases held and not consumed, as signed JSON. */
    public synchronized ArrayList<String> held() {
        return new ArrayList<String>(held.values());
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Only API version 3 with type "inapp" answers 0; "subs" gets 3 (billing unavailable)
        // here, whereas the real store reports subscriptions as supported where the device has
        // them.
        return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (catalogue.containsKey(sku)) {
                details.add(catalogue.get(sku).toString());
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle answer = new Bundle();
        if (!catalogue.containsKey(sku)) {
            answer.putInt("RESPONSE_CODE", 4);
            return answer;
        }
        for (String json : held.values()) {
            if (json.contains("\"productId\":\"" + sku + "\"")) {
                answer.putInt("RESPONSE_CODE", 7);
                return answer;
            }
        }
        buyingSku = sku;
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage(PACKAGE).putExtra("sku", sku);
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> items = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        for (String json : held.values()) {
            try {
                items.add(new JSONObject(json).getString("productId"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            data.add(json);
            signatures.add(signature(json));
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return held.remove(purchaseToken) != null ? 0 : 8;
    }

    /** The store's signature over a purchase's JSON. */
    private static String signature(String json) {
        try {
            // A Base64 SHA-256 digest, not the RSA signature the real store makes, so a check
            // against the app's public key fails.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(("store:" + json).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
