package unnamed;

import net.jalnedor.dev.libExtension.libExtension;

/**
 * Told how billing setup ended: on success marks the plug-in set up and queries the owned items.
 */
public final class SetupHandler {
	
	/** The billing plug-in. */
	private final libExtension plugin;
	
	/**
	 * @param plugin the billing plug-in
	 */
	public SetupHandler(final libExtension plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * @param result how setup ended
	 */
	public void onSetupFinished(final BillingError result) {
		if (!result.isSuccess()) {
			libExtension.reportError("Problem setting up in-app billing: " + result);
			return;
		}
		libExtension.setSetupDone(plugin, true);
		plugin.mHelper.queryInventory(false, null, libExtension.getSetupListener(plugin));
	}
	
}
