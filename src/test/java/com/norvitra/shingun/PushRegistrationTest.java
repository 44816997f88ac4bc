/*
 * Tests push registration end to end under Robolectric, with a local GameServer standing in for
 * the game's backend. Each test runs setUp first, which resets the process and points the engine
 * at the server through a system property, so the property has to be set before tank starts. A
 * test then drives the tank activity, the app's GCMIntentService or libExtension directly.
 * Framework replies go through the manifest's receiver and the service it starts. Results are read
 * back from RegistrationStore and from the request lines the server recorded.
 */
package com.norvitra.shingun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import net.jalnedor.dev.libExtension.libExtension;
import net.jalnedor.dev.tank.GateActivity;
import net.jalnedor.dev.tank.tank;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import device.Device;
import engine.EngineCalls;
import server.GameServer;
import unnamed.RegistrationStore;

/** Push registration with the run as the push framework and the game server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    /**
     * The same action carries registration results and unregistration notices; only the extras
     * tell them apart.
     */
    private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    /**
     * Registration is requested only once this package is installed, and the REGISTER request is
     * addressed to it.
     */
    private static final String GSF = "com.google.android.gsf";

    private GameServer server;
    private final Context ctx = Device.app();

    @Before
    public void setUp() throws Exception {
        Device.freshProcess();
        // The server checks each request's signature against this key; the refusal test swaps in a
        // server with a different key so that every request is refused.
        server = new GameServer("YOUR_APP_KEY");
        // Engine calls read the server address from this property, so a test that replaces the
        // server must set the property again.
        System.setProperty(EngineCalls.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared after the stop so that no later test reaches a server that is no longer running.
        System.clearProperty(EngineCalls.SERVER_PROPERTY);
    }

    private void startTank() throws Exception {
        Device.start(new Intent(ctx, tank.class));
    }

    /** Starts the service with the intent and waits until it has handled it. */
    private static void deliver(Class<? extends Service> service, Intent intent) throws Exception {
        // startCommand passes flags 0 and start id 1; the wait that follows only ends if the
        // service stops itself after handling the intent.
        ServiceController<? extends Service> controller = Robolectric.buildService(service, intent).create().startCommand(0, 1);
        Device.waitUntil(() -> shadowOf(controller.get()).isStoppedBySelf());
        // Destroyed once stopped, so the next delivery builds a new service instance.
        controller.destroy();
    }

    /** Broadcasts the framework's intent to the app and runs the service that the manifest's receiver starts with it. */
    private static void broadcast(Intent intent) throws Exception {
        // A copy is broadcast, so the caller's intent stays unchanged and can be sent twice; the
        // category and package limit the match to this app's receiver.
        Device.app().sendBroadcast(new Intent(intent).addCategory(Device.PACKAGE).setPackage(Device.PACKAGE));
        // Idling runs the receiver, which is what queues the service start read next.
        Device.idle();
        Intent started = shadowOf(Device.app()).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        deliver(GCMIntentService.class, started);
    }

    private void waitForServer() throws Exception {
        // Polled rather than slept on, because the server call completes off the test thread.
        Device.waitUntil(() -> RegistrationStore.isRegisteredOnServer(ctx));
    }

    @Test
    public void firstStartRegistersWithFrameworkThenSignedWithServer() throws Exception {
        Device.installPackage(GSF);
        startTank();
        // With the framework present, the first service started by tank is the registration
        // request.
        Intent request = shadowOf(Device.app()).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", request.getAction());
        assertEquals(GSF, request.getPackage());
        assertEquals("YOUR_GCM_SENDER_ID", request.getStringExtra("sender"));

        broadcast(new Intent(REGISTRATION).putExtra("registration_id", "ID1"));
        waitForServer();
        assertEquals("ID1", RegistrationStore.getRegistrationId(ctx));
        String sent = server.requests().get(0);
        // The request is the path followed by the query: os, the new id, any sid, and a sig of
        // exactly 32 lowercase hex characters; the request text is the failure message.
        assertTrue(sent, sent.matches("/gcm/register os=android&regId=ID1&sid=.*&sig=[0-9a-f]{32}"));
    }

    @Test
    public void laterStartSendsStoredIdThroughTaskOrListener() throws Exception {
        Device.installPackage(GSF);
        // An id stored before the start makes tank skip the framework and send that id to the
        // server.
        RegistrationStore.setRegistrationId(ctx, "OLD");
        startTank();
        waitForServer();
        Device.freshProcess();
        startTank();
        // The second process start sends the stored id again even though the first start marked it
        // registered, so two requests arrive.
        Device.waitUntil(() -> server.requests().size() == 2);
        assertTrue(server.requests().get(1).contains("regId=OLD"));
        // Neither start asked the framework for a new id.
        assertNull(shadowOf(Device.app()).getNextStartedService());
    }

    @Test
    public void messageShowsNotificationThatOpensGate() throws Exception {
        broadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Hello"));
        // Both messages use notification id 0, so the second replaces the first, and its content
        // intent carries the latest text.
        Notification shown = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(ctx.getString(R.string.app_name), String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Hello", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(GateActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        broadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Later"));
        shown = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Later", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("message"));
    }

    @Test
    public void unregistrationTellsServerOnlyWhileRegistered() throws Exception {
        startTank();
        RegistrationStore.setRegistrationId(ctx, "ID2");
        RegistrationStore.setRegisteredOnServer(ctx, true);
        Intent unregistered = new Intent(REGISTRATION).putExtra("unregistered", GSF);
        // The first notice finds the flag set, tells the server with the stored id and clears the
        // flag.
        broadcast(unregistered);
        assertFalse(RegistrationStore.isRegisteredOnServer(ctx));
        broadcast(unregistered);
        // The second notice finds the flag cleared and sends nothing, so one request remains.
        assertEquals(1, server.requests().size());
        assertTrue(server.requests().get(0).contains("regId=ID2"));
    }

    @Test
    public void libraryServiceRegistersWithServerDirectly() throws Exception {
        startTank();
        // The library's service is run directly without the receiver; once deliver returns, the
        // server call is done, so no wait is needed.
        deliver(net.jalnedor.dev.libExtension.GCMIntentService.class, new Intent(REGISTRATION).putExtra("registration_id", "ID3"));
        assertTrue(RegistrationStore.isRegisteredOnServer(ctx));
        assertTrue(server.requests().get(0).contains("regId=ID3"));
    }

    @Test
    public void refusedSignatureRetriedFiveTimesWithBackOffThenLeftUnmarked() throws Exception {
        server.stop();
        server = new GameServer("ANOTHER_KEY");
        System.setProperty(EngineCalls.SERVER_PROPERTY, server.url());
        startTank();
        RegistrationStore.setRegistrationId(ctx, "ID4");
        long start = System.currentTimeMillis();
        // The call blocks through all retries and reports failure instead of throwing.
        assertFalse(libExtension.registerWithServer(ctx, "ID4"));
        // The waits between the five attempts add up to at least 30000 ms.
        assertTrue(System.currentTimeMillis() - start >= 30000);
        assertEquals(5, server.requests().size());
        assertFalse(RegistrationStore.isRegisteredOnServer(ctx));
    }

    @Test
    public void registrationStartsOnlyWithFrameworkAndOnce() throws Exception {
        startTank();
        // Without the framework package, starting tank requests no registration.
        assertNull(shadowOf(Device.app()).getNextStartedService());
        Device.installPackage(GSF);
        libExtension.startGcmRegistration();
        assertEquals("com.google.android.c2dm.intent.REGISTER", shadowOf(Device.app()).getNextStartedService().getAction());
        // A second call after a request was sent does not send another.
        libExtension.startGcmRegistration();
        assertNull(shadowOf(Device.app()).getNextStartedService());
    }
}
