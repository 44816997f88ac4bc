package unnamed;

import net.jalnedor.dev.libExtension.libExtension;

/**
 * Told how the consumption of a new purchase ended: an item the store could not consume stays
 * owned, so buying it again is refused until a later setup consumes it.
 */
public final class PurchaseConsumeListener {
	
	/** The billing plug-in. */
	private final libExtension plugin;
	
	/**
	 * @param plugin the billing plug-in
	 */
	public PurchaseConsumeListener(final libExtension plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * @param purchase the purchase
	 * @param result how its consumption ended
	 */
	public void onConsumeFinished(final PurchaseData purchase, final BillingError result) {
		if (!result.isSuccess()) {
			libExtension.reportError("Error consuming purchase: " + result);
			libExtension.getOwnedSkus(plugin).add(purchase.productId);
		}
	}
	
}
