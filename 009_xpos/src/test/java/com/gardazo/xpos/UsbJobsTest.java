/*
 * Checks the USB-OTG link end to end. VPosOTG reports closed until a UsbDevice built by reflection
 * is registered with permission and set, and then its static port's connection yields
 * Robolectric's shadow connection. A CardReader serves the bytes written to that connection and
 * answers into its incoming data, so the device-info query makes a full round trip.
 */
package com.gardazo.xpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.gardazo.xpos.otg.UsbSerialPort;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

import stubs.xpos.CardReader;

/** The USB-OTG link to the reader stand-in, through Robolectric's USB manager and connection. */
@RunWith(RobolectricTestRunner.class)
public class UsbJobsTest {
    @Test
    public void opensTheAttachedReaderAndAsksIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // newInstanceOf skips UsbDevice's constructor, so the name, an empty configuration list
        // and one interface have to be set by hand.
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(device, "mConfigurations", new android.hardware.usb.UsbConfiguration[0]);
        ReflectionHelpers.setField(device, "mInterfaces", new UsbInterface[]{new UsbInterface(0, 0, "CDC data", 10, 0, 0)});
        VPosOTG otg = VPosOTG.getInstance();
        RecordingService service = new RecordingService(otg);
        otg.setContext(app);
        otg.setDriverType(QPOSService.UsbOTGDriver.CDCACM);
        assertEquals("no device attached, no link", false, otg.isOpen());

        // The true argument grants permission for the device, and registration comes before
        // setDevice so that the link can open.
        shadowOf(usb).addOrUpdateUsbDevice(device, true);
        otg.setDevice(device);
        assertTrue(otg.isOpen());
        // sPort is static, hence get(null); renaming either field breaks these lookups.
        Field portField = VPosOTG.class.getDeclaredField("sPort");
        portField.setAccessible(true);
        Field connField = UsbSerialPort.class.getDeclaredField("connection");
        connField.setAccessible(true);
        UsbDeviceConnection conn = (UsbDeviceConnection) connField.get(portField.get(null));
        final ShadowUsbDeviceConnection wire = Shadow.extract(conn);
        // The CardReader reads the bytes the SDK writes from the outgoing stream, and each reply
        // byte or slice is pushed back as incoming data, copying only off to off+len.
        new CardReader("reader-usb", "4.0").serve(wire.getOutgoingDataStream(), new OutputStream() {
            @Override public void write(int b) {
                wire.writeIncomingData(new byte[]{(byte) b});
            }
            @Override public void write(byte[] b, int off, int len) {
                wire.writeIncomingData(Arrays.copyOfRange(b, off, off + len));
            }
        });

        service.getCommandSender().queryDeviceInfo(otg, "", 5);
        assertEquals("reader-usb/" + Util.convertAscIIStringToHex("4.0"), service.results.get("onDeviceInfoResult"));
        // VPosOTG is a shared singleton with a static port, so the link is closed here rather than
        // left open.
        otg.closeConnection();
    }
}
