package unnamed;

import java.util.List;

import net.jalnedor.dev.libExtension.libExtension;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the products' details for the shop and hands them to the game as a JSON array of
 * {identifier, title, desc, price}.
 */
public final class ProductDetailsListener implements InventoryQueryListener {
	
	/**
	 * @param plugin the billing plug-in
	 */
	public ProductDetailsListener(final libExtension plugin) {
	}
	
	@Override
	public void onQueryFinished(final BillingError result, final List<PurchaseData> purchases, final List<JSONObject> details) {
		if (!result.isSuccess()) {
			libExtension.reportError("Failed to query product details: " + result);
			return;
		}
		JSONArray products = new JSONArray();
		try {
			for (JSONObject detail : details) {
				JSONObject product = new JSONObject();
				product.put("identifier", detail.getString("productId"));
				product.put("title", detail.optString("title"));
				product.put("desc", detail.optString("description"));
				product.put("price", detail.optString("price"));
				products.put(product);
			}
		} catch (JSONException e) {
			libExtension.reportError("Unreadable product details: " + e.getMessage());
			return;
		}
		libExtension.invokeQueryCallback("iabQueryCallback", products.toString());
	}
	
}
