/*
 * Reads and writes the same 0x4D-framed messages as UartVpos but over /dev/ttyACM0, with no sysfs
 * power or switch handling. Callers open the single object from getInstance with open, which waits
 * 1 s after the attempt. read then blocks for a frame with a two-byte length, and write sends raw
 * bytes. close stops pending reads and releases the streams and the port, and shutdown does only
 * that.
 */
package com.gardazo.xpos;

import android.content.Context;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UsbVpos extends Vpos {
	/**
	 * These fields are public, are set on each successful open, and are set to null by close.
	 */
	public SerialPort serialPort = null;
	public InputStream inputStream = null;
	public OutputStream outputStream = null;

	private boolean opened = false;

	private static UsbVpos instance;

	private UsbVpos() {

	}

	public static UsbVpos getInstance() {
		if (instance == null) {
			instance = new UsbVpos();
		}
		return instance;
	}

	protected void resetInstance() {
		instance = null;
	}

	@Override
	protected boolean isAvailable(Context context) {
		return true;
	}

	@Override
	protected void connect(String address) {
	}

	/**
	 * Passes false and /system/xbin/su to SerialPort, unlike the UART class. On SecurityException
	 * or IOException it logs and returns false, so opened stays false.
	 */
	private boolean openUsbPort() {
		try {
			serialPort = new SerialPort(false, "/system/xbin/su",
					new File("/dev/ttyACM0"), 115200, 0);
			inputStream = serialPort.getInputStream();
			outputStream = serialPort.getOutputStream();
		} catch (SecurityException e) {
			Logger.log("[VPosUsb] SerialPort SecurityException");
			return false;
		} catch (IOException e) {
			Logger.log("[VPosUsb] SerialPort IOException");
			return false;
		}
		return true;
	}

	/**
	 * Logs the first read result, then keeps polling while read gives -1 until a byte arrives or
	 * cancellation is set; in the cancelled case it returns 0.
	 */
	private byte readByte(InputStream in) throws IOException {
		int ret = in.read();
		Logger.log("[VPosUsb] readInputStream ret = " + ret);

		if (ret == -1) {
			do {
				if (isCancelled()) {
					return (byte) 0;
				}
				ret = in.read();
			} while (ret == -1);
		}
		return (byte) ret;
	}

	private byte[] readFrame() throws IOException {
		byte[] frame;
		byte[] header = new byte[3];
		int i;
		for (i = 0; i < 3; i++) {
			if (isCancelled()) {
				return new byte[0];
			}

			header[i] = readByte(inputStream);
			if (header[0] != 0x4D) { //'M'
				i = -1;
			}
		}

		int len;
		if (header[2] < 0) {
			len = 256 + header[2];
		} else {
			len = header[2];
		}

		// The high byte is masked with 0xFF, so the length field can reach 65535. Example: header
		// 4D 81 00 gives 0x81*256 = 33024, plus 1 makes 33025 bytes after the header.
		len += (header[1] & 0xFF) * 256;
		len++;
		frame = new byte[len + 3];

		for (i = 0; i < len; i++) {
			if (isCancelled()) {
				return new byte[0];
			}

			frame[i + 3] = readByte(inputStream);
		}

		System.arraycopy(header, 0, frame, 0, 3);

		return frame;
	}

	/**
	 * A second call while opened returns at once without reopening. Otherwise the method waits 1 s
	 * after each attempt, longer than the UART class waits.
	 */
	@Override
	public boolean open() {
		if (opened) {
			return opened;
		}
		opened = openUsbPort();

		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			//Do nothing.
		}

		return opened;
	}

	@Override
	public byte[] read() {
		Logger.log("[VPosUsb] read()");
		byte[] r = new byte[0];
		try {
			r = readFrame();

			if (r.length > 0) {
				Logger.debug("READ: " + Util.byteArray2Hex(r));
			} else {
				Logger.debug("[VPosUsb] read frame failed");
			}
		} catch (IOException e) {
			Logger.log("read IOException");
		}
		return r;
	}

	@Override
	public void write(byte[] data) {
		try {
			outputStream.write(data);
			outputStream.flush();
			Logger.debug("WRITE: " + Util.byteArray2Hex(data));
		} catch (IOException e) {
			Logger.log("[VPosUsb] write IOException");
		}
	}

	/**
	 * Each stream is set to null even if its close throws, serialPort.close is guarded as well,
	 * and opened is cleared last.
	 */
	@Override
	public void close() {
		setCancelled(true);
		if (serialPort != null) {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					//Do nothing.
				}
				outputStream = null;
			}

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					//Do nothing.
				}
				inputStream = null;
			}

			try {
				serialPort.close();
			} catch (Exception e) {
				//Do nothing.
			}

			serialPort = null;
		}

		opened = false;
	}

	@Override
	protected boolean isUsbDevice() {
		return true;
	}

	@Override
	protected String getDeviceName() {
		return null;
	}

	/**
	 * Only closes the port; there is no power to remove for this device.
	 */
	@Override
	protected void shutdown() {
		close();
	}
}
