package net.jalnedor.dev.tank.expansion;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * The app's expansion downloader service, as its manifest declares it.
 */
public class TankDownloaderService extends DownloaderService {
	
}
