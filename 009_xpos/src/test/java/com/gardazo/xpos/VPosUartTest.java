package com.gardazo.xpos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VPosUartTest {
    @Test
    public void sendsOneCommandFrameOverTheBoardUart() throws Exception {
        try (PtyPair pty = new PtyPair(); InputStream reader = new FileInputStream(pty.readerEnd)) {
            VPosUart uart = VPosUart.getInstance();
            new QPOSService(uart);
            uart.connect(pty.sdkEnd.getPath());
            assertTrue(uart.isOpen());

            uart.sendCommand(new Command(0x11, 0x30, 5));

            byte[] frame = new byte[8];
            int n = 0;
            while (n < frame.length) {
                n += reader.read(frame, n, frame.length - n);
            }
            byte check = 0x4D ^ 0x00 ^ 0x04 ^ 0x11 ^ 0x30 ^ 0x00 ^ 0x05;
            assertArrayEquals(new byte[]{0x4D, 0x00, 0x04, 0x11, 0x30, 0x00, 0x05, check}, frame);
            uart.closeConnection();
        }
    }
}
