package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * Told how a query of the store's inventory ended.
 */
public interface InventoryQueryListener {
	
	/**
	 * Called on the main thread.
	 * 
	 * @param result how the query ended
	 * @param purchases the owned purchases, not yet verified
	 * @param details the products' details, when they were asked for
	 */
	void onQueryFinished(BillingError result, List<PurchaseData> purchases, List<JSONObject> details);
	
}
