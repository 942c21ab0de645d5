package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the native serial-port library: opens the given device file for reading and
 * writing as it is. Baud rate and flags are left to the device (a pty or pipe takes none), and no
 * su is run: the file must be readable and writable already.
 */
public class SerialPort {
    private final FileInputStream in;
    private final FileOutputStream out;

    public SerialPort(boolean root, String suPath, File device, int baudrate, int flags) throws SecurityException, IOException {
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException("no read/write access to " + device);
        }
        in = new FileInputStream(device);
        out = new FileOutputStream(device);
    }

    public InputStream getInputStream() {
        return in;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    public void close() {
        try {
            in.close();
            out.close();
        } catch (IOException ignored) {
        }
    }
}
