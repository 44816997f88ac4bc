/*
 * Stand-in for the tracking service's purchase reporter, which cannot be had here. Written from
 * its one caller (SkuPriceTask): it records each purchase it is given instead of sending it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the purchases reported to the tracking service.
 */
public final class PurchaseTracker {
	
	/** The shared tracker. */
	private static final PurchaseTracker instance = new PurchaseTracker();
	
	/** Each reported purchase as "productId price currency quantity", in order. */
	public final List<String> tracked = new ArrayList<String>();
	
	/**
	 * @return the shared tracker
	 */
	public static PurchaseTracker getInstance() {
		return instance;
	}
	
	/**
	 * Records a purchase.
	 * 
	 * @param productId the product id
	 * @param price the amount paid
	 * @param currency the currency code
	 * @param quantity the number of items
	 */
	public synchronized void trackPurchase(final String productId, final float price, final String currency, final int quantity) {
		tracked.add(productId + " " + price + " " + currency + " " + quantity);
	}
	
}
