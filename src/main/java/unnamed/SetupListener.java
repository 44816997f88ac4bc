package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.jalnedor.dev.libExtension.libExtension;

import org.json.JSONObject;

/**
 * Takes the owned items found at setup: stores their ids as owned, and consumes those the game
 * server verifies (which credits them), so that only unverified items stay owned.
 */
public final class SetupListener implements InventoryQueryListener {
	
	/** The billing plug-in. */
	private final libExtension plugin;
	
	/**
	 * @param plugin the billing plug-in
	 */
	public SetupListener(final libExtension plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void onQueryFinished(final BillingError result, final List<PurchaseData> purchases, final List<JSONObject> details) {
		if (!result.isSuccess()) {
			libExtension.reportError("Failed to query owned items: " + result);
			return;
		}
		List owned = new ArrayList();
		List<PurchaseData> verified = new ArrayList<PurchaseData>();
		for (PurchaseData purchase : purchases) {
			owned.add(purchase.productId);
			if (libExtension.verifyPurchase(purchase.originalJson, purchase.signature)) {
				verified.add(purchase);
			}
		}
		libExtension.setOwnedSkus(plugin, owned);
		if (!verified.isEmpty()) {
			plugin.mHelper.consume(verified, libExtension.getOwnedItemsConsumeListener(plugin));
		}
	}
	
}
