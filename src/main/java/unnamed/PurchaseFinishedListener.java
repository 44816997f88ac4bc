package unnamed;

import net.jalnedor.dev.libExtension.libExtension;

/**
 * Told how a purchase ended: a verified purchase is consumed so it can be bought again, and the
 * game gets the result.
 */
public final class PurchaseFinishedListener {
	
	/** The billing plug-in. */
	private final libExtension plugin;
	
	/**
	 * @param plugin the billing plug-in
	 */
	public PurchaseFinishedListener(final libExtension plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * @param result how the purchase ended; success only when the game server verified it
	 * @param purchase the purchase, or null
	 */
	public void onPurchaseFinished(final BillingError result, final PurchaseData purchase) {
		if (result.isSuccess()) {
			plugin.mHelper.consume(purchase, libExtension.getPurchaseConsumeListener(plugin));
		} else {
			libExtension.reportError("Error purchasing: " + result);
		}
		libExtension.invokePurchaseCallback("iabPurchaseCallback", result.getResponse(), purchase);
	}
	
}
