/*
 * Stand-in for the device's part in binding the expansion downloader service: on a phone the
 * system creates a bound service when an app binds it; under Robolectric a run creates it and
 * registers its binder for the service's intent. It holds none of the app's logic.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import java.io.File;

import org.robolectric.Robolectric;

public final class Downloader {

    /** The setting that names the file the downloader stand-in "downloads" (see DownloaderService). */
    public static final String SOURCE_PROPERTY = "expansion.source";

    private Downloader() {
    }

    /** Creates the service, as the system would on the first bind, and answers binds of it with its binder. */
    public static <T extends Service> T bind(Class<T> type) {
        T service = Robolectric.buildService(type).create().get();
        shadowOf(Device.app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(Device.app(), type), new ComponentName(Device.app(), type), service.onBind(null));
        return service;
    }

    /** Points the downloader at a source file (which may not exist yet). */
    public static void setSource(File source) {
        System.setProperty(SOURCE_PROPERTY, source.getPath());
    }

    /** Forgets the source, so later runs start without one. */
    public static void clearSource() {
        System.clearProperty(SOURCE_PROPERTY);
    }
}
