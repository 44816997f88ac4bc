package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * Takes the bound billing service, checks that it supports in-app items, and tells the setup
 * handler how that ended.
 */
public final class ServiceConnectionHandler implements ServiceConnection {
	
	/** The helper that receives the service. */
	private final BillingHelper helper;
	
	/** Told how setup ended. */
	private final SetupHandler setupHandler;
	
	/**
	 * @param helper the helper that receives the service
	 * @param setupHandler told how setup ended
	 */
	public ServiceConnectionHandler(final BillingHelper helper, final SetupHandler setupHandler) {
		this.helper = helper;
		this.setupHandler = setupHandler;
	}
	
	@Override
	public void onServiceConnected(final ComponentName name, final IBinder binder) {
		helper.logDebug("Billing service connected.");
		helper.service = IInAppBillingService.Stub.asInterface(binder);
		String packageName = helper.context.getPackageName();
		try {
			// Billing API version 3, item type "inapp".
			int response = helper.service.isBillingSupported(3, packageName, "inapp");
			if (response != 0) {
				setupHandler.onSetupFinished(new BillingError(response, "In-app billing version 3 not supported for " + packageName));
				return;
			}
			helper.logDebug("In-app billing version 3 supported for " + packageName);
		} catch (RemoteException e) {
			setupHandler.onSetupFinished(new BillingError(-1001, "Remote exception while setting up in-app billing."));
			return;
		}
		helper.setupDone = true;
		setupHandler.onSetupFinished(new BillingError(0, "Setup successful."));
	}
	
	@Override
	public void onServiceDisconnected(final ComponentName name) {
		helper.logDebug("Billing service disconnected.");
		helper.service = null;
	}
	
}
