/*
 * Serial transport that reaches the UART through a remote daemon service rather than opening the
 * device itself. One shared instance binds to the daemon and registers a callback with start. It
 * then sends commands through the daemon's manager interface, while returning bytes arrive on the
 * callback and are appended to one 2048-byte buffer. receiveBytes busy-polls that buffer on the
 * caller's thread, choosing the update, flash or normal frame parser from the current mode, until
 * a frame is complete, the data is rejected, or the quit flag is set. Each writeData first empties
 * the buffer, so a read sees only bytes that arrived after the latest write reset it.
 */
package com.gardazo.xpos;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import android_serialport_api.SerialPort;

import com.gardazo.sp.ISpCallback;
import com.gardazo.sp.ISpManager;
import com.gardazo.xpos.utils.DeviceModelUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class SerialUartPos extends Vpos {
    private static SerialUartPos instance;
    public SerialPort serialPort = null;
    public InputStream inputStream = null;
    public volatile OutputStream outputStream = null;
    private boolean isOpen = false;
    private String packageName;
    /**
     * Static so the private constructor and initService can bind with it; getInstance replaces it
     * on every call.
     */
    private static Context appContext;
    /**
     * Package the daemon reports as holding the port when start is refused; emptied on close.
     */
    private String currentUsedPackageName;
    private volatile boolean isStopped;
    private boolean isResponseMatched = false;
    /**
     * Hex text set by checkAddress; while non-empty, each arriving chunk recomputes
     * isResponseMatched against the whole buffer.
     */
    private String expectedResponse;
    /**
     * Accumulates callback data from offset 0; nothing here wraps, so only onTimeout rewinds it.
     */
    private byte[] responseBuffer = new byte[2048];
    /**
     * Count of valid bytes in responseBuffer. Volatile because the binder thread delivering read
     * grows it while the reading thread polls it.
     */
    private volatile int responseLength = 0;
    private boolean needReset = true;
    boolean isFlashReading = false;
    /**
     * Set only after a write finishes without exception; the normal and flash readers refuse to
     * wait unless this or isReceiver() is true, and the update reader needs this alone.
     */
    private boolean isWriting = false;
    /**
     * When true, onTimeout discards everything instead of keeping bytes past the current frame;
     * set by writeData and by a second frame in readNormalResponse, cleared by receiveBytes.
     */
    private boolean readInterrupted = false;
    private ISpManager ispManager;
    private volatile int writeCount = 0;
    private volatile boolean isWaitingAck = false;
    private String devicePath = "/dev/ttyS1";//default serial
    private int logCounter;

    // Connection to the serial port daemon service
    private android.content.ServiceConnection serviceConnection = new android.content.ServiceConnection() {
        // connectIsp waits up to about five seconds for this assignment.
        @Override
        public void onServiceConnected(android.content.ComponentName componentName, android.os.IBinder iBinder) {
            ispManager = ISpManager.Stub.asInterface(iBinder);
            DspLog.info("ispManager onServiceConnected != null");
        }
        @Override
        public void onServiceDisconnected(android.content.ComponentName componentName) {
            ispManager = null;
            DspLog.info("ispManager onServiceDisconnected == null");
        }
    };
    private ISpCallback.Stub ispCallback = new ISpCallback.Stub() {
        @Override
        public void read(byte[] bytes) throws android.os.RemoteException {
            if (bytes == null) {
                return;
            }
            byte[] buffer = new byte[bytes.length];
            String readData = Util.byteArray2Hex(bytes);
            if (!readData.isEmpty() && !readData.equals("")) {
                DspLog.info("read normal uart service= " + readData);
            }
            int count = 0;
            if ((count = bytes.length) > 0) {
                System.arraycopy(bytes, 0, buffer, 0, count);
                // When nothing is buffered yet, only the leading zero bytes of a chunk are dropped.
                int start = 0;
                while (responseLength == 0 && start < count && buffer[start] == 0) {
                    start++;
                }
                count -= start;
                if (count > 0) {// Skip leading zero bytes before a response starts
                    // A full buffer drops the whole chunk; a chunk larger than the free space is
                    // cut to fit, losing its tail.
                    int space = responseBuffer.length - responseLength;
                    if (space <= 0) {
                        return;
                    }
                    if (count > space) {
                        count = space;
                    }
                    System.arraycopy(buffer, start, responseBuffer, responseLength, count);
                    responseLength += count;
                    // The match flag is recomputed when data arrives and when checkAddress is
                    // called.
                    if (!TextUtils.isEmpty(expectedResponse)) {// Compare the buffered data with the expected response
                        String responseHex = Util.byteArray2Hex(responseBuffer, responseLength);
                        isResponseMatched = responseHex.equals(expectedResponse.toUpperCase());
                    }
                }
            }
        }

        @Override
        public boolean canUpdate() throws android.os.RemoteException {
            if (posService != null) {
                DspLog.info("ServiceUart isToUpdate" + posService.isToUpdate());
                return !posService.isToUpdate();
            } else {
                DspLog.info("ServiceUart listener == null");
                return false;
            }
        }

        @Override
        public void onUpdateSpSuccess() throws android.os.RemoteException {
            DspLog.info("ispManager updateSpSuccess");
            initService();
            connectIsp();
        }

        @Override
        public void onStateChanged(int type) throws android.os.RemoteException {
            // Reads posService once so the null check and the call use the same reference.
            QPOSService qPOSCommService = posService;
            if (qPOSCommService != null) {
                qPOSCommService.onSpStateChanged(type);
            }
        }
    };

    private void startTransparentActivity() {
        android.content.Intent intent = new android.content.Intent();
        intent.setComponent(new android.content.ComponentName("com.gardazo.spdaemon", "com.gardazo.spdaemon.TransparentActivity"));
        appContext.startActivity(intent);
        DspLog.info("start TransparentActivity");
    }

    /**
     * Private: instances come only from getInstance, which sets appContext first. Binding is
     * asynchronous, so ispManager is still null when this returns.
     */
    private SerialUartPos() {
        initService();
    }

    private void initService() {
        android.content.Intent intent = new android.content.Intent();
        intent.setAction("android.intent.action.REMOTE_SERVICE");
        intent.setPackage("com.gardazo.spdaemon");
        appContext.bindService(intent, serviceConnection, android.content.Context.BIND_AUTO_CREATE);
        DspLog.info("start initService");
    }

    /**
     * Stores the new context on each call. A new instance is made when none exists, or on every
     * call while the daemon is not a preinstalled, non-updated system package; the old instance's
     * binding is released through the previous context, ignoring failures.
     */
    public static SerialUartPos getInstance(Context context) {
        Context previousContext = appContext;
        appContext = context;
        boolean flag = isPackageInstalled(context, "com.gardazo.spdaemon");
        if (instance == null || !flag) {
            if (instance != null && previousContext != null) {
                try {
                    previousContext.unbindService(instance.serviceConnection);
                } catch (Exception e) {
                }
            }
            instance = new SerialUartPos();
        }
        return instance;
    }


    @Override
    public String getDeviceAddress() {
        return currentUsedPackageName;
    }

    @Override
    public boolean isOpen() {
        if (isOpen) {
            DspLog.debug("ispManager the serial port has been opened");
            return isOpen;
        }
        isStopped = false;

        if (connectIsp() == 0) {
            isOpen = true;
        } else {
            isOpen = false;
        }

        DspLog.info("ispManager [VPosServiceUart] open: " + isOpen);
        return isOpen;
    }

    /**
     * Returns 0 when the daemon accepts this app's session, otherwise 1 (no binding, port held by
     * another package, or a remote failure). The wait loop sleeps 100 ms per pass and stops when
     * the counter reaches 50, so at most 51 sleeps, about 5.1 seconds.
     */
    private int connectIsp() {

        int count = 0;

        while (ispManager == null) {
            sleepInterrupted(100);
            DspLog.info("ispManager == null:" + count);
            if (ispManager != null) {
                break;
            }
            if (count++ == 50) {
                break;
            }
        }

        if (ispManager != null) {
            DspLog.info("ispManager  != null");
            PackageManager pm = appContext.getPackageManager();
            try {
                // The package name of appContext identifies this app to the daemon in finish and
                // start.
                PackageInfo pkgInf = pm.getPackageInfo(appContext.getPackageName(), 0);
                packageName = pkgInf.packageName;


                DspLog.info("ispManager  packageName:" + packageName);

                // Calls finish with the same code and package before start, the same pair
                // closeConnection ends with.
                ispManager.finish(3, packageName);

                int result = ispManager.start(3, packageName, ispCallback);

                DspLog.info("ispManager start2:" + result);

                if (result == 0) {
                    return 0;
                }
                DspLog.info("The port is occupied.");
                // On refusal the holder's package name is kept for getDeviceAddress.
                currentUsedPackageName = ispManager.getCurrentUsedPackageName();
                DspLog.info("ispManager currentUsedPackageName:" + currentUsedPackageName);
                return 1;
            } catch (Exception e) {
                DspLog.error("connectIsp exception = " + e.toString());
            }
        } else {
            DspLog.info("ispManager2  == null");
            return 1;
        }
        return 1;
    }

    private void sleepMs(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {

        }
    }

    @Override
    public void closeConnection() {
        setNeedQuit(true);
        needReset = true;
        isStopped = true;
        isOpen = false;
        currentUsedPackageName = "";
        DspLog.info("[VPosServiceUart] close");
        try {
            if (ispManager != null) {
                DspLog.info("ispManager111 finish");
                ispManager.finish(3, packageName);
            }
        } catch (RemoteException e) {

        }
        try {
            appContext.unbindService(serviceConnection);
        } catch (Exception e) {

        }

        DspLog.info("[VPosServiceUart] close   end");
    }

    /**
     * Scans every installed package; only the requested name with the flags below counts.
     * FLAG_SYSTEM equals 1, so the == 1 test is true exactly when that bit is set.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        for (PackageInfo pi : installedPackages) {
            // Only a preinstalled system app that has not been updated counts
            boolean preInstalled = ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) && ((pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) && ((pi.applicationInfo.flags & 0x200000) == 0);
            if (preInstalled && pi.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private boolean sleepInterrupted(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Throwable throwable) {
            return true;
        }
        return false;
    }

    @Override
    public boolean checkAddress(String data) {
        expectedResponse = data;
        int len = responseLength;
        isResponseMatched = !TextUtils.isEmpty(data) && Util.byteArray2Hex(responseBuffer, len).equals(data.toUpperCase());
        return isResponseMatched;
    }

    protected void resetState() {

    }

    @Override
    public void onConnectChanged(boolean isFlashRead) {
        this.isFlashReading = isFlashRead;

    }

    @Override
    public byte[] receiveBytes() {
        DspLog.info("[VPosServiceUart] read");
        // Cleared so onTimeout may keep trailing bytes unless this read finds a second frame.
        readInterrupted = false;
        try {
            byte[] ret;
            if (isUpdating()) {
                DspLog.info("Read uart:readUpdateResponse");
                ret = readUpdateResponse();
            } else if (isFlashReading) {
                DspLog.info("Read uart:readFlashReadResponse");
                ret = readFlashResponse();
            } else {
                DspLog.info("Read uart: readNormalResponse");
                ret = readNormalResponse();
            }
            return ret;
        } catch (Exception e) {
            DspLog.error("read() uart exception = " + e.toString());
            return new byte[0];
        }
    }

    /**
     * Waits for at least 3 buffered bytes, pauses 2 ms so the rest of the chunk can land, then
     * returns a copy of everything buffered. The buffer is not consumed here; the next writeData
     * empties it.
     */
    private byte[] readFlashResponse() {
        byte[] ret = new byte[]{};
        try {
            if (!isReceiver() && !isWriting) {
                return ret;
            }
            while (true) {
                sleepMs(0);
                if (responseLength >= 3) {
                    sleepMs(2);
                    byte[] cmdData = new byte[responseLength];
                    System.arraycopy(responseBuffer, 0, cmdData, 0, cmdData.length);
                    DspLog.info("Read: " + Util.byteArray2Hex(cmdData));
                    return cmdData;
                }
                logCounter++;
                // Integer division gives 2 once the counter reaches 5000, so one progress line is
                // logged per 5000 empty passes.
                if (logCounter / 2500 == 2) {
                    logCounter = 0;
                    Log.d("pos", "readFlashReadResponse> readFlashReadResponse>" + "运行中");
                }
                boolean needQuit = isNeedQuit();
                if (needQuit) {
                    DspLog.error("[VPosBluetooth_2mode--]read >> isNeedQuit");
                    return new byte[0];
                }
            }
        } catch (Exception e) {
            ret = new byte[0];
            DspLog.error("Read:" + Util.byteArray2Hex(ret));
            return ret;
        }
    }

    /**
     * Frames start with 'M' and a two-byte length, and span that length plus 4 bytes. Example: M
     * 00 05 gives 5 + 4 = 9, so exactly 9 buffered bytes are returned, while fewer keep waiting. A
     * first byte other than 'M', or surplus bytes not starting another 'M' frame, end the read
     * with an empty array.
     */
    private byte[] readNormalResponse() {
        int oldLen = 0;
        byte[] ret = new byte[]{};
        try {
            if (!isReceiver() && !isWriting) {
                DspLog.warn("retutn ==");
                return ret;
            }
            while (true) {
                int len = responseLength;
                if (len > 0 && len != oldLen) {
                    oldLen = len;
                    byte[] data = new byte[len];
                    System.arraycopy(responseBuffer, 0, data, 0, data.length);
                }

                if (len > 3) {
                    if (responseBuffer[0] != 'M') {
                        break;
                    }
                    // Only the low length byte is converted to unsigned.
                    int i = responseBuffer[2];
                    if (i < 0) {
                        i += 256;
                    }
                    int responseCmdSize = (responseBuffer[1] * 256) + i;
                    int dataLen = responseCmdSize + 4;
                    if (dataLen == len) {
                        DspLog.debug("need read len");
                        byte[] dataTmp = new byte[len];
                        System.arraycopy(responseBuffer, 0, dataTmp, 0, dataTmp.length);
                        ret = dataTmp;
                        break;
                    } else if (dataLen < len) {
                        DspLog.error("收到的数据比需求多" + dataLen + " len = " + len);
                        // Another response follows; take all data once it is complete
                        if (responseBuffer[dataLen] == 'M') {
                            DspLog.error("" + dataLen + " len = " + len);
                            readInterrupted = true;
                            ignoreCrc = true;
                            int res1 = Util.byteToInt(responseBuffer[dataLen + 2]) + 4;
                            int res2 = (len - dataLen);
                            if (res1 > res2) {
                                // Polls again for the rest of the second frame.
                                continue;
                            }
                            byte[] dataTmp1 = new byte[len];
                            System.arraycopy(responseBuffer, 0, dataTmp1, 0, dataTmp1.length);
                            ret = dataTmp1;
                        }
                        break;
                    }
                }
                boolean needQuit = isNeedQuit();
                if (needQuit) {
                    DspLog.error("uart read >> isNeedQuit");
                    return new byte[0];
                }
            }

        } catch (Exception e) {
            ret = new byte[0];

        }
        DspLog.error("read normal uart read= " + Util.byteArray2Hex(ret));
        return ret;
    }

    /**
     * Returns empty at once unless a write has completed. A frame starts with 'D','P', carries its
     * payload length in bytes 4 and 5, and is complete when exactly length plus 12 bytes are
     * buffered. A wrong header returns empty at once, while a buffer that overshoots that size
     * keeps looping until quit.
     */
    private byte[] readUpdateResponse() {
        byte ret = 0;
        int len = 0;
        byte[] ret1 = new byte[]{};
        try {
            if (!isWriting) {
                DspLog.info("Read:!isWrite");
                return ret1;
            }
            byte[] head = new byte[2];
            while (true) {
                final boolean needQuit = isNeedQuit();


                if (needQuit) {
                    return new byte[0];
                }
                int len1 = responseLength;

                if (len1 == 0) {
                    continue;
                }
                if (len1 >= 6) {
                    int j = 0;
                    DspLog.info("head[0]  == " + responseBuffer[0]);
                    if (responseBuffer[0] != 'D') {
                        DspLog.info("head[0] != 'D'");
                        return new byte[0];
                    }
                    if (responseBuffer[1] != 'P') {
                        DspLog.info("head[1] != 'P'");
                        return new byte[0];
                    }


                    for (int i = 4; j < 2; i++) {
                        final boolean isNeedQuit = isNeedQuit();
                        if (isNeedQuit) {
                            return new byte[0];
                        }
                        head[j] = responseBuffer[i];
                        j++;
                    }

                    len = Util.byteArrayToInt(head);
                }
                len1 = responseLength;
                // With a zero payload length the frame is exactly 12 bytes; otherwise nothing is
                // accepted below 13 bytes.
                if (len1 >= 13 || len == 0) {
                    if (len1 == len + 12) {

                        byte[] cmdData = new byte[len + 12];
                        System.arraycopy(responseBuffer, 0, cmdData, 0, cmdData.length);
                        ret1 = cmdData;
                        DspLog.info("Read: " + Util.byteArray2Hex(ret1));
                        break;
                    }
                }
            }
            // crc
            byte crc = ret;
            for (int i2 = 0; i2 < ret1.length; i2++) {
                if (i2 != 11) {
                    crc = (byte) (crc ^ ret1[i2]);
                }
            }
            DspLog.info("crc: " + crc + ", check: " + ret1[11]);
            if (crc != ret1[11]) {
                DspLog.info("-------crc error------------- " + crc);
                ret1 = new byte[0];

            }

        } catch (Exception e) {
            DspLog.warn("Read:" + e.toString());
            ret1 = new byte[0];

        }
        return ret1;
    }

    @Override
    protected void onTimeout() {
        int reallen = Integer.valueOf(Util.byteArray2Hex(responseBuffer).substring(4, 6), 16);
        // The low length byte is read from hex digits 4 to 6, i.e. byte 2 of the frame. With byte
        // 2 = 5 a frame is 9 bytes; if 12 bytes are buffered, the last 3 are moved to the front
        // and responseLength becomes the number of bytes moved.
        if (responseLength * 2 > 8 + reallen * 2 && !readInterrupted) {//接受到的数据比应该收到的多
            String IncludedValidData = Util.byteArray2Hex(responseBuffer);
            int oversize = responseLength * 2 - (reallen * 2 + 8);// 剩余的多了的数据长度
            String oversize_str = IncludedValidData.substring(responseLength * 2 - oversize);
            // The substring runs from the frame end to the end of the whole buffer's hex, so every
            // byte after the frame moves down; responseLength then counts only those that had
            // actually arrived.
            String eff = IncludedValidData.substring(reallen * 2 + 8, oversize_str.length() + reallen * 2 + 8);
            byte[] effb = Util.HexStringToByteArray(eff);
            System.arraycopy(effb, 0, responseBuffer, 0, effb.length);
            responseLength = oversize / 2;
        } else {
            responseLength = 0;
            // Zeroes the header bytes that the readers and the next onTimeout inspect.
            for (int i = 0; i < 4; i++) {
                responseBuffer[i] = 0;
            }
        }
    }

    /**
     * Returns the live buffer, which the callback keeps writing into.
     */
    public byte[] getResponseBuffer() {
        return responseBuffer;
    }

    @Override
    public void writeData(byte[] normalData) {


        int size;
        DspLog.info("Write normal uart = " + Util.byteArray2Hex(normalData));
        isWriting = false;
        readInterrupted = true;
        setWriting(false);
        setReceiver2(false);
        onTimeout();
        try {
            if (posService != null && DeviceModelUtils.isIntegratedModel()) {
                // These models always receive 2048 bytes: the command followed by 0xFF fill. A
                // command longer than 2048 bytes makes arraycopy throw, which is caught below and
                // leaves isWriting false.
                if (android.os.Build.MODEL.equalsIgnoreCase("MP600") || android.os.Build.MODEL.equalsIgnoreCase("D60")) {
                    byte[] mp600Write = new byte[2048];
                    if (ispManager == null) {
                        posService.onSerialPortUnavailable();
                        return;
                    }
                    for (size = 0; size < 2048; size++) {
                        mp600Write[size] = (byte) 0xFF;
                    }
                    System.arraycopy(normalData, 0, mp600Write, 0, normalData.length);
                    ispManager.write(mp600Write, 0, mp600Write.length);
                } else {
                    // Either one call for the whole array or one call per byte, each path flushed
                    // afterward.
                    if (posService.writeWholeArray) {
                        if (ispManager == null) {
                            posService.onSerialPortUnavailable();
                            return;
                        }
                        DspLog.info("Write array  normal uart start");
                        ispManager.write(normalData, 0, normalData.length);
                        ispManager.flush();
                        DspLog.info("Write array normal uart end");
                    } else {

                        if (ispManager == null) {
                            posService.onSerialPortUnavailable();
                            return;
                        }
                        DspLog.info("Write normal uart start");
                        for (size = 0; size < normalData.length; size++) {
                            ispManager.write(normalData, size, 1);
                        }
                        ispManager.flush();
                        DspLog.info("Write normal uart end");

                    }
                }
            } else {
                // Other devices send the array in one call, without flush.
                if (ispManager == null) {
                    posService.onSerialPortUnavailable();
                    return;
                }
                ispManager.write(normalData, 0, normalData.length);
            }
            isWaitingAck = false;
            writeCount = 0;
            isWriting = true;
            setWriting(true);

        } catch (Exception e) {
            DspLog.info("write IOException:" + e.toString());
        }
    }

    @Override
    protected void connect(String address) {
        DspLog.error("VPosServiceUart setBluetoothAddress +++ " + address);
        devicePath = address;
    }

    @Override
    protected String getAddress() {
        DspLog.error("VPosServiceUart getBluetoothAddress +++");
        return devicePath;
    }

    @Override
    protected boolean isConnected() {
        return true;
    }

    @Override
    protected void disconnect() {
        closeConnection();
    }
}
