package unnamed;

/**
 * Told how a purchase and a product query ended.
 */
public interface CallbackListener {
	
	/**
	 * @param result the billing response code
	 * @param data the purchase, or {@code null}
	 */
	void onPurchaseOver(int result, PurchaseData data);
	
	/**
	 * @param details the products' details as a JSON array
	 */
	void onQueryOver(String details);
	
}
