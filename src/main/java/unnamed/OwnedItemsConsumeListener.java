package unnamed;

import java.util.List;

import net.jalnedor.dev.libExtension.libExtension;

/**
 * Told how the consumption of the owned items found at setup ended: a consumed item is no
 * longer owned.
 */
public final class OwnedItemsConsumeListener {
	
	/** The billing plug-in. */
	private final libExtension plugin;
	
	/**
	 * @param plugin the billing plug-in
	 */
	public OwnedItemsConsumeListener(final libExtension plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * @param purchases the purchases
	 * @param results how each one's consumption ended
	 */
	public void onConsumeFinished(final List<PurchaseData> purchases, final List<BillingError> results) {
		for (int i = 0; i < purchases.size(); ++i) {
			if (results.get(i).isSuccess()) {
				libExtension.getOwnedSkus(plugin).remove(purchases.get(i).productId);
			} else {
				libExtension.reportError("Error consuming owned item: " + results.get(i));
			}
		}
	}
	
}
