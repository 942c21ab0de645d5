/*
 * Lends the reader's port through an SpDaemon bound in place of the daemon app's service. The test
 * checks that SerialUartPos opens the port only after another app's lease ends. It then queries
 * the reader over the borrowed port and finally hands the port back.
 */
package com.gardazo.xpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.gardazo.sp.SpDaemon;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.xpos.CardReader;

/** The board UART lent by the serial daemon app, bound through Robolectric's service binding. */
@RunWith(RobolectricTestRunner.class)
public class SerialDaemonJobsTest {
    @Test
    public void borrowsThePortFromTheDaemonAndAsksTheReader() throws Exception {
        // Two pipes cross-connect the daemon and the CardReader. The daemon writes into toReader,
        // and the reader writes into toDaemon, which feeds fromReader on the daemon's side.
        PipedInputStream toReader = new PipedInputStream();
        PipedInputStream fromReader = new PipedInputStream();
        PipedOutputStream toDaemon = new PipedOutputStream(fromReader);
        SpDaemon daemon = new SpDaemon(fromReader, new PipedOutputStream(toReader));
        new CardReader("reader-sp", "5.0").serve(toReader, toDaemon);
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("android.intent.action.REMOTE_SERVICE").setPackage("com.gardazo.spdaemon");
        // Robolectric returns daemon as the binder for this intent, so the SDK's bindService call
        // reaches it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.gardazo.spdaemon", "com.gardazo.spdaemon.SpService"), daemon);

        // Another package holds the port before the SDK binds. Idling the main looper delivers the
        // service connection, yet the port must stay closed.
        daemon.start(3, "com.other.app", null);
        SerialUartPos uart = SerialUartPos.getInstance(app);
        RecordingService service = new RecordingService(uart);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the port is lent to another app", uart.isOpen());

        // Finishing the other app's lease must open the port at once, with no further looper idle,
        // and record this app's package as the current user.
        daemon.finish(3, "com.other.app");
        assertTrue(uart.isOpen());
        assertEquals(app.getPackageName(), daemon.getCurrentUsedPackageName());
        service.getCommandSender().queryDeviceInfo(uart, "", 5);
        assertEquals("reader-sp/" + Util.convertAscIIStringToHex("5.0"), service.results.get("onDeviceInfoResult"));
        // Closing the connection hands the port back, which leaves an empty current user.
        uart.closeConnection();
        assertEquals("", daemon.getCurrentUsedPackageName());
    }
}
