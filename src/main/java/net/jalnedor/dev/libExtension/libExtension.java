/*
 * Singleton bridge that connects a host app to two services: push-message registration, through
 * RegistrationStore and a configured server, and in-app billing, through BillingHelper and the
 * Play Store billing service. initialize must run first, because many static entry points read the
 * single instance through getInstance and do not check it for null. Configuration comes from
 * native methods when nativeMode is set, and otherwise from the values stored by loadConfig.
 * Results go back either to native callbacks or to the CallbackListener and RegistrationListener
 * that the host supplies. startSetup creates the billing helper and its listeners, and purchase
 * and query calls are accepted only after setupDone is true. Each server request is a SortedMap
 * signed with Logger.sign and posted with Logger.post, with the session id sent as "sid".
 */
package net.jalnedor.dev.libExtension;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import unnamed.BillingCallbacks;
import unnamed.RegistrationStore;
import unnamed.Logger;
import unnamed.BillingHelper;
import unnamed.ServiceConnectionHandler;
import unnamed.OwnedItemsConsumeListener;
import unnamed.PurchaseConsumeListener;
import unnamed.PurchaseFinishedListener;
import unnamed.SetupHandler;
import unnamed.InventoryQueryListener;
import unnamed.BillingError;
import unnamed.PurchaseData;
import unnamed.RegisterTask;
import unnamed.ProductDetailsListener;
import unnamed.SetupListener;
import unnamed.RegistrationListener;
import unnamed.CallbackListener;

public class libExtension {
	
	/**
	 * Set once by initialize and never replaced, so later initialize calls keep the first activity
	 * and key.
	 */
	private static libExtension instance = null;
	
	// debug log
	public static boolean debugLogging = true;
	//default = true
	
	// JNI configuration variable
	private static boolean nativeMode = false;
	
	/**
	 * Listener objects are created together in startSetup, each bound to this instance; until then
	 * they are null.
	 */
	private InventoryQueryListener setupListener;
	private InventoryQueryListener productDetailsListener;
	
	//IAB attributes
	private PurchaseFinishedListener purchaseFinishedListener;
	private OwnedItemsConsumeListener ownedItemsConsumeListener;
	private PurchaseConsumeListener purchaseConsumeListener;
	private SetupHandler setupHandler;
	
	// AsyncTask variable
	private AsyncTask pendingTask = null;
	
	// Global variables
	private Context appContext;
	private Activity activity;
	private String sessionId;
	private boolean setupDone = false;
	private boolean registered = false;
	
	// IAB helper
	public BillingHelper mHelper = null;
	
	/**
	 * 64 symbols, one for each 6-bit value that encodeToString produces: lowercase letters take
	 * indexes 0 to 25, digits 26 to 35, '-' and '_' 36 and 37, and uppercase letters 38 to 63.
	 */
	private final byte[] encodingAlphabet = {
		'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u',
		'v','w','x','y','z','0','1','2','3','4','5','6','7','8','9','-','_',
		'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U',
		'V','W','X','Y','Z' 
	};
	
	/**
	 * Set by launchPurchase before the buy flow starts and readable through getCurrentSku; it is
	 * empty until the first purchase attempt.
	 */
	private String currentSku = "";
	/**
	 * Raw list that setOwnedSkus may replace; launchPurchase refuses any product id this list
	 * contains.
	 */
	private List ownedSkus = new ArrayList();
	
	private BillingCallbacks queryListener = null;
	
	// Game callbacks
	private RegistrationListener registrationListener = null;
	private CallbackListener callbackListener = null;
	
	// Retry flag
	private boolean retryPending = true;
	
	/**
	 * The session id is the caller's key when one is given; a null or empty key makes the
	 * constructor derive one from device identifiers instead.
	 */
	private libExtension(Activity context, String key) {
		appContext = context.getApplicationContext();
		activity = context;
		
		// In native mode the JNI environment is set up before anything else, because getConfig and
		// the callbacks call native methods.
		if (nativeMode){
			setJNIEnv();
		}
		
		if ( key == null || key.equals("") ){
			generateSessionId();
		} else {
			sessionId = key;
		}
	}
	
	public static libExtension getInstance() {
		return instance;
	}
	
	/**
	 * Only the first call creates the instance; later calls are ignored, even when they pass a
	 * different activity or key.
	 */
	public static void initialize(Activity context, String key) {
		if (instance == null ) {
			instance = new libExtension(context, key);
		}
	}
	
	/**
	 * Hashes "v" + device id + ANDROID_ID with MD5 and encodes the 16 bytes into a 22-character
	 * id. A null device id turns into the text "null" through string concatenation.
	 */
	private void generateSessionId(){
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceid = tm.getDeviceId();
		
		String str = "v" + deviceid + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		MessageDigest digest;
		byte[] bytes = null;
		
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.update(str.getBytes());
			bytes = digest.digest();
					
		} catch (NoSuchAlgorithmException e) {
			// Fallback id used when the MD5 algorithm is unavailable; it carries the raw device id
			// without hashing.
			sessionId = "CANNOTUSEMD5"+deviceid;
			return;
		}
		
		sessionId = encodeToString( bytes );
	}
	
	/**
	 * Returns "" before initialize, so signed requests still get a "sid" entry.
	 */
	private static String getSessionIdValue(){
		if (isInstanceCreated()){
			return getInstance().sessionId;
		}
		return "";
	}
	
	private static boolean isInstanceCreated(){
		return (instance != null);
	}
	
	/**
	 * Reports whether any installed service answers the billing bind action. It needs an
	 * initialized instance, because getInstance is dereferenced directly.
	 */
	public static boolean isBillingSupported() {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		List list = getInstance().appContext.getPackageManager().queryIntentServices(intent, 0);
		return list.size() > 0;
	}
	
	public static boolean isNetworkConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) getInstance().appContext.getSystemService (Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}
	
	/**
	 * A missing package is caught and logged, and the method then reports false instead of
	 * throwing.
	 */
	private static boolean isGsfInstalled(){
		String gsfPkgName = "com.google.android.gsf";  
        PackageInfo gsfPackageInfo = null;  
		try {
			gsfPackageInfo = getInstance().appContext.getPackageManager().getPackageInfo(gsfPkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}  
        return (gsfPackageInfo != null);
	}
	
	// GCM part -------------------------------------------------------------------------------------------------------------------------------------------------------
	
	// GCM : Register to GCM server
	public static void startGcmRegistration(){
		// Flow: if a stored registration id exists and the server has not yet been told,
		// RegisterTask sends it; if the server already knows it, the listener is notified; with no
		// stored id, a new registration is requested with the configured sender id. The method
		// returns early when GSF is absent, the network is down, or registration already ran.
		if (isInstanceCreated())
		{
			if (!isGsfInstalled() || !isNetworkConnected() || getInstance().registered) return;
			
			if (isInstanceCreated() && isGsfInstalled() && getInstance().registered){
				if (getInstance().pendingTask != null) {
					getInstance().pendingTask.cancel(true);
					getInstance().pendingTask = null;
				}
				if (RegistrationStore.isActive(getInstance().appContext)) {
					RegistrationStore.release(getInstance().appContext);
				}
			}
			
			Context context = getInstance().appContext;
			// Devices below API level 8 are rejected with an exception and are not skipped
			// quietly.
			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			    throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of " + android.os.Build.VERSION.SDK_INT + ")");
			}
			PackageManager pm = context.getPackageManager();
			try {
			    pm.getPackageInfo("com.google.android.gsf", 0);
			} catch (PackageManager.NameNotFoundException e) {
			    throw new UnsupportedOperationException("Device does not have package com.google.android.gsf");
			}
			
			// RegistrationStore.getRegistrationId is compared with "", so an empty value is what
			// sends the call down the fresh-registration branch.
			RegistrationStore.verifySetup(getInstance().appContext);
			String regId = RegistrationStore.getRegistrationId(getInstance().appContext);
			
			if (regId.equals("")) {
				Log.d("libExtension","no regID");
				RegistrationStore.register(getInstance().appContext, new String[] { getConfig("gcmSenderId") });
			} else {
				Log.d("libExtension","has regID:"+regId);
				
				if (!RegistrationStore.isRegisteredOnServer(getInstance().appContext) ){
					// The task is kept in pendingTask so that clearPendingTask can drop it later.
					getInstance().pendingTask = new RegisterTask(regId);
					getInstance().pendingTask.execute(new Void[] { null, null, null });
				} else {
					if (getInstance().registrationListener != null){
						getInstance().registrationListener.onRegistered(getInstance().appContext, regId);
					} else {
						//wait for listener
					}
				}
			}
			
			// Set on every path that reaches this point, so a second call returns at the early
			// guard.
			getInstance().registered = true;
		}
	}
	
	// Sets the registration listener
	public static void setRegistrationListener(RegistrationListener listener){
		// Like setCallbackListener, this keeps the first non-null listener; later listeners and
		// null are ignored.
		if (isInstanceCreated() && isGsfInstalled()){
			// The listener can only be set once
			if (getInstance().registrationListener == null){
				if (listener != null) getInstance().registrationListener = listener;
			}
		}
	}
	
	public static void resetRetry(int cnt){
		if (isInstanceCreated() && isGsfInstalled()){
			getInstance().retryPending = true;
		}
	}
	
	/**
	 * Takes effect only once registration has started and GSF is present.
	 */
	public static void handleBroadcast(Context context, Intent intent) {
		if (isInstanceCreated() && isGsfInstalled() && getInstance().registered){
			// broadcasts are currently ignored
		}
	}
	
	// Passes the registration id to the listener, if one is set
	public static boolean onRegistrationId(String regId) {
		// Requires initialize to have run; with no listener set, the id is dropped here and the
		// method still returns true.
		if (getInstance().registrationListener != null){
			getInstance().registrationListener.onRegistered(getInstance().appContext, regId);
		} else {
			//wait for listener
		}
		return true;
	}
	
	// Send generated regId to the configured server. Retry 5 times with increasing delay when regis fail.
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static boolean registerWithServer(Context context, String regId) {
		// Posts the id to the configured server up to 5 times. A failed post or a non-success
		// response throws into the catch, which waits 2000, 4000, 8000 and then 16000 ms between
		// attempts (30 s at most), and stops without waiting after the fifth failure.
		boolean isRegistered = false;
        String serverUrl = getConfig("gcmServerUrl");
        int maxAttempts = 5;
        long backoff = 2000; //2 seconds
        
        // Keys stay sorted when Logger.sign sees them, and "sig" is added afterwards, so it is not
        // part of the signed entries.
        SortedMap<String, String> data = new TreeMap<String, String>();
		data.put("regId", regId);
		data.put("sid", getSessionIdValue());
		data.put("os", "android");
		data.put("sig", Logger.sign(data));
		
        for (int i = 1; i <= maxAttempts; i++) {
        	if (debugLogging) Log.d("libExtension", "Attempt #" + i + " to register");
            try {
                String gcmResponse = Logger.post(serverUrl, data);
                Log.d("libExtension", "gcmResponse:"+gcmResponse);
                if (Logger.isSuccessResponse(gcmResponse)){
                	// The registered-on-server flag is set only after a success response, and
                	// startGcmRegistration checks this flag.
                	RegistrationStore.setRegisteredOnServer(context, true);
                	isRegistered = true;
                } else {
                	throw new Exception();
                }
                break;
            } catch (Exception e) {
                if (debugLogging) Log.e("libExtension", "Failed to register on attempt " + i, e);
                if (i == maxAttempts) {
                    break;
                }
                try {
                    if (debugLogging) Log.d("libExtension", "Sleeping for " + backoff + " ms before retry");
                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    if (debugLogging) Log.d("libExtension", "Thread interrupted: abort remaining retries!");
                    // Restores the interrupt flag for the caller and gives up on the remaining
                    // attempts.
                    Thread.currentThread().interrupt();
                    return false;
                }
                // increase backoff exponentially
                backoff *= 2;
            }
        }
        return isRegistered;
    }
	
	// Unregister with the configured server
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static boolean unregisterWithServer(Context context, String regId) {
		// Same request, signing and retry schedule as registerWithServer, but a success response
		// clears the registered-on-server flag.
		boolean isUnregistered = false;
        String serverUrl = getConfig("gcmServerUrl");

        int maxAttempts = 5;
        long backoff = 2000; //2 seconds
        
        SortedMap<String, String> data = new TreeMap<String, String>();
		data.put("regId", regId);
		data.put("sid", getSessionIdValue());
		data.put("os", "android");
		data.put("sig", Logger.sign(data));
		
        for (int i = 1; i <= maxAttempts; i++) {
        	if (debugLogging) Log.d("libExtension", "Attempt #" + i + " to register");
            try {
                String gcmResponse = Logger.post(serverUrl, data);
                if (Logger.isSuccessResponse(gcmResponse)){
                	RegistrationStore.setRegisteredOnServer(context, false);
                	isUnregistered = true;
                } else {
                	throw new Exception();
                }
                break;
            } catch (Exception e) {
                if (debugLogging) Log.e("libExtension", "Failed to register on attempt " + i, e);
                if (i == maxAttempts) {
                    break;
                }
                try {
                    if (debugLogging) Log.d("libExtension", "Sleeping for " + backoff + " ms before retry");
                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    if (debugLogging) Log.d("libExtension", "Thread interrupted: abort remaining retries!");
                    Thread.currentThread().interrupt();
                    return false;
                }
                backoff *= 2;
            }
        }
        return isUnregistered;
    }
	
	// IAB part -------------------------------------------------------------------------------------------------------------------------------------------------------
	
	// Logs an IAB error
	public static void reportError(String msg){
		logIabError(msg);
	}
	
	/**
	 * Silent unless debugLogging is true.
	 */
	private static void logIabError (String msg) {
        if (debugLogging) Log.e("libExtension", "IAB ERROR: " + msg);
    }
	
	/**
	 * Builds the helper with the configured public key, creates every listener bound to this
	 * instance, and binds the Play Store billing service. setupDone is not set here; it changes
	 * only through setSetupDone, after the connection handler has been given setupHandler.
	 */
	public static void startSetup(){
		if (isInstanceCreated() && isBillingSupported()){
			if (getInstance().setupDone == false){
				String base64EncodedPublicKey = getConfig("iabPublicKey");  
				getInstance().mHelper = new BillingHelper( getInstance().appContext, base64EncodedPublicKey );  
				
				// Log Enabled
				getInstance().mHelper.debugLogging = debugLogging;
				if (debugLogging) Log.d("libExtension", "Starting setup.");
				
				getInstance().setupHandler = new SetupHandler( getInstance() );
				getInstance().productDetailsListener = new ProductDetailsListener( getInstance() );
				getInstance().setupListener = new SetupListener( getInstance() );
				getInstance().purchaseFinishedListener = new PurchaseFinishedListener( getInstance() );
				getInstance().ownedItemsConsumeListener = new OwnedItemsConsumeListener( getInstance() );
				getInstance().purchaseConsumeListener = new PurchaseConsumeListener( getInstance() );
				
				BillingHelper helper = getInstance().mHelper;
				// A freshly built helper is checked here, so an existing setup on it raises
				// IllegalStateException and no second bind is made.
				if (helper.setupDone) {
					throw new IllegalStateException("IAB helper is already set up.");
				}
				helper.logDebug("Starting in-app billing setup.");
				helper.serviceConnection = new ServiceConnectionHandler( helper, getInstance().setupHandler );
				// The intent is limited to the com.android.vending package, and BIND_AUTO_CREATE
				// lets the bind start the service if it is not running.
				helper.context.bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), helper.serviceConnection, Context.BIND_AUTO_CREATE);
			} else {
				logIabError("Unable to start service Intent { act=com.android.vending.billing.InAppBillingService.BIND }: not found");
			}
		} else {
			logIabError("Unable to start service Intent { act=com.android.vending.billing.InAppBillingService.BIND }: not found");
		}
	}
	
	/**
	 * Asks the configured server to confirm a purchase. The signed data is encoded, every '/' in
	 * the signature becomes '|', and a timestamp is added before signing. The result is true only
	 * when the response passes Logger.isSuccessResponse and its first comma-separated field is
	 * "0".
	 */
	public static boolean verifyPurchase( String signedData, String signature ){
		
		if (debugLogging) {
			Log.e("libExtension", "Verifying signed purchase data");
		}
        
        String serverUrl = getConfig("iabServerUrl");
         
		SortedMap<String, String> data = new TreeMap<String, String>();
		data.put("encodesig", Logger.encode(signedData));
		data.put("signature", signature.replaceAll("/", "|"));
		data.put("tm", String.valueOf(System.currentTimeMillis()));
		data.put("sid", getSessionIdValue());
		data.put("os", "android");
		data.put("sig", Logger.sign(data));
		
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().build();
		StrictMode.setThreadPolicy(policy);
		StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyDeath().build();
		StrictMode.setVmPolicy(vmPolicy);
		
		String iabResponse = Logger.post(serverUrl, data);
		
		if (debugLogging) Log.e("libExtension", "IabResponse:" + iabResponse);
		
		if (Logger.isSuccessResponse(iabResponse)){
			// The split limit of 2 cuts only at the first comma: "0,abc,def" gives "0" and
			// "abc,def", which returns true, while "1,abc" returns false.
			String dataArray[] = iabResponse.split(",",2);
			if (dataArray[0].equals( String.valueOf(0) )){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Reports code 3 through the purchase callback when billing is unavailable or setup has not
	 * finished, and code 7 when the id is already owned. Otherwise it asks the billing service for
	 * a buy intent and launches it.
	 */
	public static void launchPurchase(String productId){
		if (isInstanceCreated() && isBillingSupported() && getInstance().setupDone){
			
			getInstance().currentSku = productId;
			
			if ( getInstance().ownedSkus.contains(productId) ){
				logIabError("already billing");
				invokePurchaseCallback("iabPurchaseCallback", 7, null);
			} else {
				if (debugLogging) {
					Log.d("libExtension", "Purchase start");
					Log.d("libExtension", "Product Id:"+productId);
				}
				BillingHelper helper = getInstance().mHelper;
				Activity activity = getInstance().activity;
				PurchaseFinishedListener listener = getInstance().purchaseFinishedListener;
				helper.checkSetup("launchPurchaseFlow");
				helper.startAsyncOperation("launchPurchaseFlow");
				try {
					helper.logDebug("Constructing buy intent for " + productId);
					// Billing API version 3, item type "inapp" and an empty developer payload.
					Bundle buyIntentBundle = helper.service.getBuyIntent(3, helper.context.getPackageName(), productId, "inapp", "");
					int response = helper.getResponseCode(buyIntentBundle);
					// Any nonzero code ends the flow here and is passed to the listener unchanged.
					if (response != 0) {
						helper.logError("Unable to buy item, Error response: " + BillingHelper.describeResponse(response));
						BillingError result = new BillingError(response, "Unable to buy item");
						if (listener != null) listener.onPurchaseFinished(result, null);
						return;
					}
					PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
					helper.logDebug("Launching buy intent for " + productId + ". Request code: 10001");
					// The same request code is stored on the helper and passed to
					// startIntentSenderForResult, together with the listener that receives the
					// result.
					helper.requestCode = 10001;
					helper.purchaseListener = listener;
					activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 10001, new Intent(), 0, 0, 0);
				} catch (IntentSender.SendIntentException e) {
					helper.logError("SendIntentException while launching purchase flow for sku " + productId);
					e.printStackTrace();
					// Local error codes: -1004 when the intent cannot be sent, and -1001 for a
					// remote exception from the billing service.
					BillingError result = new BillingError(-1004, "Failed to send intent.");
					if (listener != null) listener.onPurchaseFinished(result, null);
				} catch (RemoteException e) {
					helper.logError("RemoteException while launching purchase flow for sku " + productId);
					e.printStackTrace();
					BillingError result = new BillingError(-1001, "Remote exception while starting purchase flow");
					if (listener != null) listener.onPurchaseFinished(result, null);
				}
			}
		} else {
			logIabError("Billing is not supported");
			invokePurchaseCallback("iabPurchaseCallback", 3, null);
		}
	}
	
	/**
	 * Splits a comma-separated list of product ids, so "a,b" queries ["a","b"]; an empty string
	 * yields one empty id.
	 */
	public static void queryInventory(String ids){
		if (isInstanceCreated() && isBillingSupported() && getInstance().setupDone){
			String s[] = ids.split(",");
			List list = new ArrayList();
			for (String str : s){
				list.add(str);
			}
			getInstance().mHelper.queryInventory(true, list, getInstance().productDetailsListener);
		} else {
			logIabError("Billing is not supported");
		}
	}
	
	/**
	 * False whenever billing is unsupported, whatever the setupDone flag holds.
	 */
	public static boolean isSetupDone() {
		if (isInstanceCreated() && isBillingSupported())
			return getInstance().setupDone;
		else {
			return false;
		}
	}
	
	// Sets the callback listener
	public static void setCallbackListener(CallbackListener listener){
		if (isInstanceCreated() && isBillingSupported()){
			// The listener can only be set once
			if (getInstance().callbackListener == null){
				if (listener != null) getInstance().callbackListener = listener;
			}
		}
	}
	
	// Passes onActivityResult to the IAB helper
	public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Results arriving before setup finishes are not handed to the helper, and the method
		// returns false.
		if (isInstanceCreated() && isBillingSupported() && getInstance().setupDone){
			if ( getInstance().mHelper == null ) return false;
	
			if ( getInstance().mHelper.handleActivityResult(requestCode, resultCode, data) ) {
				return true;
			}
		} else {
			logIabError("Billing is not supported");
		}
		// if not handled
		return false;
	}
	
	// Returns a config value, read from native code in native mode
	public static String getConfig(String key){
		// Unknown keys return "". Outside native mode, a key that was missing from the loadConfig
		// map returns null.
		String value = "";
		if (nativeMode){
			if (key.equals("gcmServerUrl")) value = gcmServerUrl();
			else if (key.equals("gcmSenderId")) value = gcmSenderId();
			else if (key.equals("appKey")) value = appKey();
			else if (key.equals("iabPublicKey")) value = iabPublicKey();
			else if (key.equals("iabServerUrl")) value = iabServerUrl();
		} else {
			if (key.equals("gcmServerUrl")) value = gcmServerUrlValue;
			else if (key.equals("gcmSenderId")) value = gcmSenderIdValue;
			else if (key.equals("appKey")) value = appKeyValue;
			else if (key.equals("iabPublicKey")) value = iabPublicKeyValue;
			else if (key.equals("iabServerUrl")) value = iabServerUrlValue;
		}
		return value;
	}
	
	/**
	 * Only the "iabQueryCallback" name is dispatched; other names do nothing. Outside native mode
	 * a callback listener must already be set.
	 */
	public static void invokeQueryCallback(String callback, String rawData){
		if (nativeMode){
			if (callback.equals( "iabQueryCallback" )) iabQueryCallback(rawData);
		} else {
			if (callback.equals( "iabQueryCallback" )) getInstance().callbackListener.onQueryOver(rawData);
		}
	}
	
	/**
	 * Only "iabPurchaseCallback" is dispatched. The native callback receives just the response
	 * code, while the Java listener also receives the purchase data.
	 */
	public static void invokePurchaseCallback(String callback, int responseCode, PurchaseData purchaseData){
		if (nativeMode){
			if (callback.equals( "iabPurchaseCallback" )) iabPurchaseCallback(responseCode);
		} else {
			if (callback.equals( "iabPurchaseCallback" )) getInstance().callbackListener.onPurchaseOver(responseCode, purchaseData);
		}
	}
	
	public native void setJNIEnv();
	
	public native static void iabPurchaseCallback(int responseCode);
	public native static void iabQueryCallback(String rawData);
	
	public native static String gcmServerUrl();
	public native static String gcmSenderId();
	public native static String appKey();
	public native static String iabPublicKey();
	public native static String iabServerUrl();
	
	private static String gcmServerUrlValue = "";
	private static String gcmSenderIdValue = "";
	private static String appKeyValue = "";
	private static String iabPublicKeyValue = "";
	private static String iabServerUrlValue = "";
	
	/**
	 * Values are cast to String, so a non-String value throws ClassCastException; missing keys are
	 * stored as null.
	 */
	public static void loadConfig(SortedMap map){
		gcmServerUrlValue = (String) map.get("gcmServerUrl");
		gcmSenderIdValue = (String) map.get("gcmSenderId");
		appKeyValue = (String) map.get("appKey");
		iabPublicKeyValue= (String) map.get("iabPublicKey");
		iabServerUrlValue= (String) map.get("iabServerUrl");
	}
	
	public static void disableNativeMode(boolean onoff){
		nativeMode = false;
	}
	
	public static void disableDebugLogging(boolean onoff){
		debugLogging = false;
	}
	
	
	// Encodes the bytes 6 bits at a time with encodingAlphabet
	private String encodeToString( byte[] bytes ){
		// Output length is the bit count divided by 6 and rounded up: 16 bytes (128 bits) give 22
		// characters.
		int nBits = bytes.length * 8;
		byte str[] = new byte[(nBits + 5) / 6];
		int pos = 0;
		
		// Reads 6-bit groups from the most significant bit down. For example, 0xFF as the first
		// byte gives index 63, 'Z', while 0x00 gives 'a'; the last group of a 16-byte input holds
		// 2 real bits followed by 4 zero bits.
		while (pos < nBits) {
            // shift is the number of bits the current byte contributes, moved into the high end of
            // the index; it cycles through 6, 4, 2 and 0.
            int shift = (pos + 6) % 8;
            int idx = (~(0xff << (6 - shift)) & (bytes[pos / 8] & 0xff)) << shift;
            pos += 6;
            // Fills the low bits from the next byte, and is skipped when no next byte exists.
            if (pos < nBits){
                idx |= (bytes[pos / 8] & 0xff & (0xff << (8 - shift))) >> (8 - shift);
            }
            str[pos / 6 - 1] = encodingAlphabet[idx];    
        }
		
		return new String(str);
	}

	/**
	 * Static accessors that take the instance explicitly and expose its private state and
	 * listeners.
	 */
	public static Context getContext (libExtension plugin) {
		return plugin.appContext;
	}

	public static void clearPendingTask(libExtension plugin, AsyncTask task) {
		plugin.pendingTask = null;
	}

	public static void setSetupDone(libExtension plugin, boolean value) {
		plugin.setupDone = true;	
	}

	public static String getCurrentSku(libExtension instance) {
		return instance.currentSku;
	}
	
	public static void setOwnedSkus(libExtension instance, List list){
		instance.ownedSkus = list;
	}
	
	public static List getOwnedSkus(libExtension instance){
		return instance.ownedSkus;
	}
	
	public static InventoryQueryListener getSetupListener(libExtension instance){
		return instance.setupListener;
	}
	
	public static OwnedItemsConsumeListener getOwnedItemsConsumeListener(libExtension instance){
		return instance.ownedItemsConsumeListener;
	}
	
	public static PurchaseConsumeListener getPurchaseConsumeListener(libExtension instance){
		return instance.purchaseConsumeListener;
	}
}
