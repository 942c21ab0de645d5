package com.gardazo.xpos.otg;

/**
 * Stand-in for the USB-serial library's reader loop: run() hands everything the port reads to the
 * listener until d() stops it or the port fails.
 */
public class SerialInputOutputManager implements Runnable {
    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;
    private volatile boolean running = true;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    /** Stops the loop. */
    public void d() {
        running = false;
    }

    @Override
    public void run() {
        byte[] buf = new byte[4096];
        try {
            while (running) {
                int n = port.read(buf);
                if (n < 0) {
                    break;
                }
                if (n > 0 && running) {
                    listener.onNewData(java.util.Arrays.copyOf(buf, n));
                }
            }
        } catch (RuntimeException e) {
            if (running) {
                listener.onRunError(e);
            }
        }
    }
}
