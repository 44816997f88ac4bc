/*
 * Stand-in for the Play Store's in-app billing service interface (version 3), which apps generate
 * from the store's AIDL file and which cannot be had here. Written by hand from the public billing
 * contract and from the calls BillingHelper makes; only the local side is here, no IPC.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Play Store's in-app billing service, version 3.
 */
public interface IInAppBillingService extends IInterface {
	
	/**
	 * @param apiVersion the billing API version
	 * @param packageName the calling app's package
	 * @param type the item type, "inapp" or "subs"
	 * @return 0 when the version and type are supported, else a billing response code
	 */
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;
	
	/**
	 * @param apiVersion the billing API version
	 * @param packageName the calling app's package
	 * @param type the item type
	 * @param skusBundle "ITEM_ID_LIST": the product ids, at most 20
	 * @return "RESPONSE_CODE" and "DETAILS_LIST", a JSON object per known product
	 */
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;
	
	/**
	 * @param apiVersion the billing API version
	 * @param packageName the calling app's package
	 * @param sku the product id
	 * @param type the item type
	 * @param developerPayload a string returned with the purchase
	 * @return "RESPONSE_CODE" and "BUY_INTENT", the PendingIntent of the store's purchase screen
	 */
	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;
	
	/**
	 * @param apiVersion the billing API version
	 * @param packageName the calling app's package
	 * @param type the item type
	 * @param continuationToken null, or the "INAPP_CONTINUATION_TOKEN" of the previous page
	 * @return "RESPONSE_CODE", "INAPP_PURCHASE_ITEM_LIST", "INAPP_PURCHASE_DATA_LIST",
	 *         "INAPP_DATA_SIGNATURE_LIST" and, when more follow, "INAPP_CONTINUATION_TOKEN"
	 */
	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;
	
	/**
	 * @param apiVersion the billing API version
	 * @param packageName the calling app's package
	 * @param purchaseToken the token of an owned purchase
	 * @return 0 when the item is consumed, else a billing response code
	 */
	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;
	
	/**
	 * The service's side: a Binder carrying the interface.
	 */
	public static abstract class Stub extends Binder implements IInAppBillingService {
		
		/** The interface's descriptor. */
		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
		
		/**
		 * Attaches this object as the binder's local interface.
		 */
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}
		
		/**
		 * @param obj the binder that bindService delivered
		 * @return the service the binder carries in this process, or null (no IPC here)
		 */
		public static IInAppBillingService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IInAppBillingService) {
				return (IInAppBillingService) local;
			}
			return null;
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}
	}
	
}
