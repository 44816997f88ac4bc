package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import net.jalnedor.dev.libExtension.libExtension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the Play Store's in-app billing service (API version 3). libExtension binds the
 * service and starts the purchase flow; this class answers its activity result, queries owned
 * items and product details, and consumes purchases. Store calls for queries and consumption run
 * on a worker thread; listeners are called on the main thread.
 */
public final class BillingHelper {
	
	/** The billing API version. */
	private static final int API_VERSION = 3;
	
	/** The item type of one-time products. */
	private static final String ITEM_TYPE_INAPP = "inapp";
	
	/** The log tag. */
	private static final String TAG = "BillingHelper";
	
	/** Whether debug messages are logged. */
	public boolean debugLogging = false;
	
	/** Whether the service is bound and supports in-app items. */
	public boolean setupDone = false;
	
	/** The connection to the billing service. */
	public ServiceConnection serviceConnection;
	
	/** The application context. */
	public Context context;
	
	/** The bound billing service. */
	public IInAppBillingService service;
	
	/** The request code of the purchase screen now shown, or -1. */
	public int requestCode = -1;
	
	/** Told how the purchase now shown ended. */
	public PurchaseFinishedListener purchaseListener;
	
	/** The operation in progress, or null. */
	private String asyncOperation = null;
	
	/** Runs listeners on the main thread. */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * @param context the application context
	 * @param publicKey the app's licence key; purchases are verified by the game server
	 *            (libExtension.verifyPurchase), so it is not read here
	 */
	public BillingHelper(final Context context, final String publicKey) {
		this.context = context.getApplicationContext();
	}
	
	/**
	 * @param msg the message, logged when debug logging is on
	 */
	public void logDebug(final String msg) {
		if (debugLogging) {
			Log.d(TAG, msg);
		}
	}
	
	/**
	 * @param msg the message
	 */
	public void logError(final String msg) {
		Log.e(TAG, msg);
	}
	
	/**
	 * @param operation the operation that needs the service
	 * @throws IllegalStateException when setup has not succeeded
	 */
	public void checkSetup(final String operation) {
		if (!setupDone) {
			logError("Billing is not set up: " + operation);
			throw new IllegalStateException("Billing is not set up: " + operation);
		}
	}
	
	/**
	 * Records the operation now in progress.
	 * 
	 * @param operation its name
	 */
	public synchronized void startAsyncOperation(final String operation) {
		if (asyncOperation != null) {
			logDebug("Starting " + operation + " while " + asyncOperation + " is in progress.");
		}
		asyncOperation = operation;
		logDebug("Operation started: " + operation);
	}
	
	/**
	 * Records that the operation in progress ended.
	 */
	private synchronized void endAsyncOperation() {
		logDebug("Operation ended: " + asyncOperation);
		asyncOperation = null;
	}
	
	/**
	 * @param bundle a reply of the service, or an activity result's extras
	 * @return its "RESPONSE_CODE"; 0 when absent, as the billing contract says
	 */
	public int getResponseCode(final Bundle bundle) {
		Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
		if (code == null) {
			logDebug("No response code in the bundle: OK");
			return 0;
		} else if (code instanceof Integer) {
			return ((Integer) code).intValue();
		} else if (code instanceof Long) {
			return (int) ((Long) code).longValue();
		}
		logError("Response code of unexpected type: " + code.getClass().getName());
		return -1002;
	}
	
	/**
	 * @param code a billing response code or one of the helper's own
	 * @return the code with its meaning
	 */
	public static String describeResponse(final int code) {
		switch (code) {
		case 0: return "0:OK";
		case 1: return "1:User Canceled";
		case 2: return "2:Service Unavailable";
		case 3: return "3:Billing Unavailable";
		case 4: return "4:Item unavailable";
		case 5: return "5:Developer Error";
		case 6: return "6:Error";
		case 7: return "7:Item Already Owned";
		case 8: return "8:Item not owned";
		case -1001: return "-1001:Remote exception";
		case -1002: return "-1002:Bad response";
		case -1003: return "-1003:Purchase verification failed";
		case -1004: return "-1004:Send intent failed";
		case -1005: return "-1005:User canceled";
		case -1006: return "-1006:Unknown purchase response";
		case -1007: return "-1007:Missing token";
		case -1008: return "-1008:Unknown error";
		default: return code + ":Unknown";
		}
	}
	
	/**
	 * Takes the result of the store's purchase screen. A purchase the game server does not
	 * verify ends as a failure.
	 * 
	 * @param requestCode the activity result's request code
	 * @param resultCode the activity result's result code
	 * @param data the activity result's data
	 * @return false when the result is not the purchase screen's
	 */
	public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (requestCode != this.requestCode) {
			return false;
		}
		checkSetup("handleActivityResult");
		endAsyncOperation();
		this.requestCode = -1;
		
		BillingError result;
		PurchaseData purchase = null;
		if (data == null) {
			logError("Purchase result without data.");
			result = new BillingError(-1002, "Purchase result without data");
		} else {
			int responseCode = getResponseCode(data.getExtras());
			String purchaseJson = data.getStringExtra("INAPP_PURCHASE_DATA");
			String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			if (resultCode == Activity.RESULT_OK && responseCode == 0) {
				logDebug("Purchase screen returned OK.");
				if (purchaseJson == null || signature == null) {
					logError("Purchase result without purchase data or signature.");
					result = new BillingError(-1008, "Purchase result without purchase data or signature");
				} else {
					try {
						purchase = new PurchaseData(purchaseJson, signature);
						if (libExtension.verifyPurchase(purchaseJson, signature)) {
							result = new BillingError(0, "Success");
						} else {
							logError("The server did not verify the purchase of " + purchase.productId);
							result = new BillingError(-1003, "Purchase not verified: " + purchase.productId);
						}
					} catch (JSONException e) {
						logError("Unreadable purchase data.");
						result = new BillingError(-1002, "Unreadable purchase data.");
						purchase = null;
					}
				}
			} else if (resultCode == Activity.RESULT_OK) {
				logDebug("Purchase screen returned OK with response " + describeResponse(responseCode));
				result = new BillingError(responseCode, "Purchase failed.");
			} else if (resultCode == Activity.RESULT_CANCELED) {
				logDebug("Purchase screen canceled, response " + describeResponse(responseCode));
				result = new BillingError(-1005, "User canceled.");
			} else {
				logError("Purchase screen returned " + resultCode + ", response " + describeResponse(responseCode));
				result = new BillingError(-1006, "Unknown purchase result.");
			}
		}
		if (purchaseListener != null) {
			purchaseListener.onPurchaseFinished(result, purchase);
		}
		return true;
	}
	
	/**
	 * Queries the owned items and, when asked, the products' details, on a worker thread.
	 * 
	 * @param details whether to query the details of skus
	 * @param skus the product ids
	 * @param listener told on the main thread how the query ended
	 */
	public void queryInventory(final boolean details, final List skus, final InventoryQueryListener listener) {
		checkSetup("queryInventory");
		startAsyncOperation("queryInventory");
		new Thread(new Runnable() {
			public void run() {
				final List<PurchaseData> purchases = new ArrayList<PurchaseData>();
				final List<JSONObject> detailList = new ArrayList<JSONObject>();
				BillingError result = new BillingError(0, "Inventory queried.");
				try {
					int response = queryPurchases(purchases);
					if (response != 0) {
						result = new BillingError(response, "Query of owned items failed.");
					} else if (details) {
						response = querySkuDetails(skus, detailList);
						if (response != 0) {
							result = new BillingError(response, "Query of product details failed.");
						}
					}
				} catch (RemoteException e) {
					result = new BillingError(-1001, "Remote exception while querying the inventory.");
				} catch (JSONException e) {
					result = new BillingError(-1002, "Unreadable JSON in the inventory.");
				}
				endAsyncOperation();
				final BillingError finalResult = result;
				mainHandler.post(new Runnable() {
					public void run() {
						listener.onQueryFinished(finalResult, purchases, detailList);
					}
				});
			}
		}).start();
	}
	
	/**
	 * Reads every page of the owned in-app items.
	 * 
	 * @param purchases receives the purchases
	 * @return the billing response code
	 */
	private int queryPurchases(final List<PurchaseData> purchases) throws RemoteException, JSONException {
		String continuationToken = null;
		do {
			logDebug("getPurchases, continuation token " + continuationToken);
			Bundle ownedItems = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
			int response = getResponseCode(ownedItems);
			if (response != 0) {
				logDebug("getPurchases answered " + describeResponse(response));
				return response;
			}
			if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
				|| !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST")
				|| !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
				logError("getPurchases answer lacks its lists.");
				return -1002;
			}
			ArrayList<String> dataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			for (int i = 0; i < dataList.size(); ++i) {
				purchases.add(new PurchaseData(dataList.get(i), signatureList.get(i)));
			}
			continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
		} while (continuationToken != null && continuationToken.length() > 0);
		return 0;
	}
	
	/**
	 * Reads the products' details, 20 ids to a request as the service allows.
	 * 
	 * @param skus the product ids, or null
	 * @param details receives a JSON object per product the store knows
	 * @return the billing response code
	 */
	private int querySkuDetails(final List skus, final List<JSONObject> details) throws RemoteException, JSONException {
		if (skus == null || skus.isEmpty()) {
			logDebug("No product ids to query.");
			return 0;
		}
		for (int start = 0; start < skus.size(); start += 20) {
			ArrayList<String> batch = new ArrayList<String>();
			for (Object sku : skus.subList(start, Math.min(start + 20, skus.size()))) {
				batch.add((String) sku);
			}
			Bundle query = new Bundle();
			query.putStringArrayList("ITEM_ID_LIST", batch);
			Bundle skuDetails = service.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, query);
			int response = getResponseCode(skuDetails);
			if (response != 0) {
				logDebug("getSkuDetails answered " + describeResponse(response));
				return response;
			}
			if (!skuDetails.containsKey("DETAILS_LIST")) {
				logError("getSkuDetails answer lacks DETAILS_LIST.");
				return -1002;
			}
			for (String json : skuDetails.getStringArrayList("DETAILS_LIST")) {
				details.add(new JSONObject(json));
			}
		}
		return 0;
	}
	
	/**
	 * Consumes owned items on a worker thread.
	 * 
	 * @param purchases the purchases
	 * @param listener told on the main thread how each ended
	 */
	public void consume(final List<PurchaseData> purchases, final OwnedItemsConsumeListener listener) {
		consumeAll(purchases, listener, null);
	}
	
	/**
	 * Consumes a new purchase on a worker thread.
	 * 
	 * @param purchase the purchase
	 * @param listener told on the main thread how it ended
	 */
	public void consume(final PurchaseData purchase, final PurchaseConsumeListener listener) {
		List<PurchaseData> purchases = new ArrayList<PurchaseData>();
		purchases.add(purchase);
		consumeAll(purchases, null, listener);
	}
	
	/**
	 * Consumes the purchases one by one, then tells whichever listener is given.
	 */
	private void consumeAll(final List<PurchaseData> purchases, final OwnedItemsConsumeListener ownedListener,
			final PurchaseConsumeListener purchaseListener) {
		checkSetup("consume");
		startAsyncOperation("consume");
		new Thread(new Runnable() {
			public void run() {
				final List<BillingError> results = new ArrayList<BillingError>();
				for (PurchaseData purchase : purchases) {
					results.add(consumeOne(purchase));
				}
				endAsyncOperation();
				mainHandler.post(new Runnable() {
					public void run() {
						if (ownedListener != null) {
							ownedListener.onConsumeFinished(purchases, results);
						}
						if (purchaseListener != null) {
							purchaseListener.onConsumeFinished(purchases.get(0), results.get(0));
						}
					}
				});
			}
		}).start();
	}
	
	/**
	 * @param purchase an owned purchase
	 * @return how its consumption ended
	 */
	private BillingError consumeOne(final PurchaseData purchase) {
		String token = purchase.purchaseToken;
		if (token == null || token.length() == 0) {
			logError("No purchase token to consume " + purchase.productId);
			return new BillingError(-1007, "No purchase token: " + purchase.productId);
		}
		try {
			logDebug("Consuming " + purchase.productId);
			int response = service.consumePurchase(API_VERSION, context.getPackageName(), token);
			if (response == 0) {
				logDebug("Consumed " + purchase.productId);
				return new BillingError(0, "Consumed " + purchase.productId);
			}
			logDebug("Consuming " + purchase.productId + " failed: " + describeResponse(response));
			return new BillingError(response, "Consume failed: " + purchase.productId);
		} catch (RemoteException e) {
			return new BillingError(-1001, "Remote exception while consuming " + purchase.productId);
		}
	}
	
}
