/*
 * Links the app to a device over a local serial port. Opening the port starts a background reader
 * that appends incoming bytes to a shared 2048-byte buffer. The receive methods poll that buffer
 * until it holds a complete frame, and receiveBytes picks the update, flash-read or normal parser
 * by mode. writeData first empties the buffer through onTimeout, then sends the command, using a
 * reset pulse and CTS flow control when the isD20 check passes, and sets written only after a
 * successful flush. The reader thread and onTimeout change the buffer under readLock, while the
 * parsers read it without locking.
 */
package com.gardazo.xpos;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import android_serialport_api.SerialPort;

import com.gardazo.xpos.utils.DeviceModelUtils;
import com.gardazo.xpos.utils.ThreadExecutor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One shared instance, from getInstance, owns the port, the buffer and the reader thread.
 */
public class VPosUart extends Vpos {
    private static VPosUart instance = null;
    public SerialPort serialPort = null;
    public InputStream inputStream = null;
    public volatile OutputStream outputStream = null;
    private volatile boolean opened = false;
    /**
     * Holds the serial device path that openSerialPort opens through getAddress; connect replaces
     * it.
     */
    private String bluetoothAddress = "/dev/ttyS1";
    /**
     * Counts empty polls in readFlashResponse and is reset at 5000, so a progress line is logged
     * every 5000 polls.
     */
    private int flashReadTicks;
    private volatile boolean closed;
    /**
     * Last frame taken by readFrame; readFrame returns it again while no newer complete frame is
     * buffered.
     */
    byte[] response = new byte[0];
    int expectedLength = 0;

    private boolean matched = false;
    /**
     * Hex text that the whole buffered content must equal for matched to be true; set by
     * checkAddress and checked again by the reader thread on each chunk.
     */
    private String expectedResponse;
    /**
     * Shared receive buffer; bytes beyond its 2048-byte capacity are dropped by the appending
     * loops until onTimeout resets or shifts it.
     */
    private byte[] readBuffer = new byte[2048];
    /**
     * Count of valid bytes at the start of readBuffer; volatile so the polling loops see updates
     * made by the reader thread.
     */
    private volatile int readCount = 0;
    /**
     * Guards the reader thread's appends and onTimeout's shift or reset, so a chunk never lands in
     * the middle of a shift.
     */
    private final Object readLock = new Object();

    private boolean stopReading = true;
    /**
     * readCount as seen by the previous readFrame call.
     */
    private int lastReadCount = 0;
    /**
     * Set through onConnectChanged; when true and no update is running, receiveBytes uses
     * readFlashResponse.
     */
    boolean flashReading = false;
    /**
     * True only after writeData has flushed a command; readUpdateResponse requires it, and the
     * other two parsers require it or isReceiver().
     */
    private boolean written = false;
    /**
     * writeData and readNormalResponse set this and receiveBytes clears it; while it is true
     * onTimeout clears the whole buffer instead of keeping a tail.
     */
    private boolean partialFrame = false;
    private volatile int pendingBytes = 0;
    private volatile boolean writePending = false;

    private VPosUart() {
    }

    public static VPosUart getInstance() {
        if (instance == null) {
            instance = new VPosUart();
        }

        return instance;
    }
    /**
     * Opens the device at getAddress() at 115200 baud, or 1000000 when the isD20 check passes. On
     * success it sets opened and starts one ReadThread. A security or I/O failure returns false,
     * which isOpen stores in opened.
     */
    private boolean openSerialPort() {
        int baudrate = 115200;

        try {
            DspLog.e("VPosUart uart_s: " + bluetoothAddress);

            if(DeviceModelUtils.isD20()){
                baudrate=1000000;
            }
            serialPort = new SerialPort(true,"/system/xbin/su",
                    new File(getAddress()), baudrate, 0);

            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();
            DspLog.e("VPosUart uart_s: start");
            // start the background reader filling the read buffer; it runs while opened, so that
            // is set first
            opened = true;
            ThreadExecutor.getInstance().execute(new ReadThread());

            return true;
        } catch (SecurityException e) {
            DspLog.info("UART SerialPort SecurityException");
            return false;
        } catch (IOException e) {
            DspLog.info("UART SerialPort IOException");
            return false;
        }
    }
    /**
     * Takes one frame from readFrame and reports it to posService. A null, empty or one-byte
     * result resets the buffer through onTimeout instead. The body is read as mode at offset 2,
     * name length at 3, the name itself, then a one-byte length and that many bytes, which are
     * reported as a hex check value.
     */
    private void processResponse(){

        byte[] b = readFrame();
        if (b == null ) {
            DspLog.info("没有连接");
            onTimeout();
            return;
        }
        else      if(b.length==0){
            DspLog.info("b.length == 0");
            onTimeout();
            return;
        }
        else      if(b.length==1){
            DspLog.info("b.length ==1");
            onTimeout();
            return;
        }
        // setReceiver2(true) is called again only after the packet parses without error, so a
        // failed parse leaves it false.
        setReceiver2(false);
        DspLog.warn("doTrade()setReceiver(false);");
        ResponsePacket packet;
        if ((packet = parsePacket(b)) != null
                && !packet.hasError()) {
            byte commandID;
            int mode = 0;
            int nameLen = 0;
            String productName = "";

            int capkLen = 0;
            byte[] capk = null;

            commandID = packet.getCommandId();
            mode = Util.byteArrayToInt(packet.getBytes(2, 1));
            nameLen = Util.byteArrayToInt(packet.getBytes(3, 1));
            productName = new String(packet.getBytes(4, nameLen));

            // With nameLen 3 the name spans offsets 4 to 6, so the key length sits at offset 7 and
            // the key starts at 8.
            int capkLenOffset = 4 + nameLen;
            capkLen = Util.byteArrayToInt(packet.getBytes(capkLenOffset, 1));
            capk = packet.getBytes(capkLenOffset + 1, capkLen);
            String checkValue = Util.byteArray2Hex(capk);
            DspLog.info("mod:" + mode + "");
            DspLog.info("commandID:" + commandID + "");
            if (posService != null) {
                // 0x33 reports both received and finished, 0x28 reports a cancelled transaction,
                // and any other command is treated as product info.
                if (commandID == 0x33) {
                    posService.onCommandReceived();
                    posService.onCommandFinished();
                } else if (commandID == 0x28) {
                    posService.onTransactionResult(QPOSService.TransactionResult.CANCEL);
                } else {
                    posService.onProductInfo(mode, productName, checkValue);
                }
            }
            DspLog.info("MESSAGE_READ:" + Util.byteArray2Hex(b));
            setReceiver2(true);
        }
    }
    /**
     * Returns a frame only when one fills the buffer exactly. A frame starts with byte 77, and its
     * length is byte 1 times 256, plus unsigned byte 2, plus 4. When readCount equals that length,
     * a copy is stored in response. When more bytes are buffered, response becomes one byte. When
     * fewer are buffered, or byte 0 is not 77, the previous response is returned again. Quit or
     * any exception yields an empty array.
     */
    private byte[] readFrame() {
        byte[] copyBuf = null;
        try {
            // make a copy of the read buffer
            int bufLen = 0;
            bufLen = readCount;
            if (bufLen > 0 && bufLen != lastReadCount)
            {
                copyBuf = new byte[bufLen];
                System.arraycopy(readBuffer, 0, copyBuf, 0, bufLen);
            }

            lastReadCount = bufLen;
            if (bufLen > 3)
            {
                DspLog.d("部分数据判断");
                if (readBuffer[0] != 77) {
                    return response;
                } else if (true) {
                    int lenValue = readBuffer[2];
                    DspLog.d("应该读取的数据长度" + lenValue);
                    // Byte 2 is signed in Java, so 0xC8 reads as -56 and becomes 200.
                    if (lenValue < 0) {
                        lenValue += 256;
                    }
                    // Header 77, 0, 5 gives 5 + 0 + 4 = 9 bytes.
                    expectedLength = lenValue + readBuffer[1] * 256 + 4;
                    int len = expectedLength;

                    DspLog.d("dotrade() = " + len + " len = " + bufLen);
                    if (len == bufLen)
                    {
                        response = new byte[bufLen];
                        System.arraycopy(readBuffer, 0, response, 0, bufLen);
                    }
                    else if (len < bufLen)
                    { // length is invalid
                        response = new byte[1];
                    }
                }
            }
            if (isNeedQuit()) {
                DspLog.e("[VPosBluetooth_2mode--]read >> isNeedQuit");
                response= new byte[0];
            }

        } catch (Exception e) {
            DspLog.d("异常返回数据位0");
            response = new byte[0];
        }
        return response;
    }


    private void sleepMs(int msec) {
        try {
            Thread.sleep(msec);
        } catch (InterruptedException e) {

        }
    }

    /**
     * Reads the stream directly. It clears the count and the quit flag, then every 10 ms appends
     * the available bytes and asks the update or normal parser for a frame. It returns the first
     * non-empty result, or what it holds when quit is set.
     */
    private byte[] readResponse(InputStream inputStream) throws IOException {
        readCount = 0;
        setNeedQuit(false);
        byte[] result = new byte[0];
        stopReading = false;
        lastReadCount = 0;
        int len = 0;
        byte[] temp = null;
        while (!stopReading) {
            // read data into the read buffer
            len = inputStream.available();
            if (len != 0) {
                temp = new byte[1024];
                int read = inputStream.read(temp, 0, 1024);
                // A read that returns -1, or a full buffer, makes copyLen zero or less, so nothing
                // is copied.
                int copyLen = Math.min(read, readBuffer.length - readCount);
                if (copyLen > 0) {
                    System.arraycopy(temp, 0, readBuffer, readCount, copyLen);
                    readCount += copyLen;
                }
                DspLog.info("len = " + len + ", read_buf_len = " + readCount
                        + ", isUpdate() = " + isUpdating());
                if (isUpdating()) {
                    result = readUpdateResponse();
                } else {
                    result = readUartFrame();
                }

                if (isNeedQuit())
                    return result;
                else if (result != null && result.length > 0)
                    return result;
            }

            if (isNeedQuit())
                return result;

            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {

            }
        }
        return result;
    }

    /**
     * Waits until at least 3 bytes are buffered, waits 2 ms more, then returns everything buffered
     * without checking any header. It returns empty at once unless isReceiver() or written holds,
     * and also returns empty on quit. The loop yields only through Thread.sleep(0).
     */
    private byte[] readFlashResponse() {
        byte[] result = new byte[0];
        try {
            int len = 0;
            if (!isReceiver() && !written) {
                return result;
            }
            while (true) {
                sleepMs(0);
                len = readCount;
                if (len >= 3) {
                    sleepMs(2);
                    len = readCount;
                    byte[] temp = new byte[len];
                    System.arraycopy(readBuffer, 0, temp, 0, len);
                    DspLog.info( "Read: "
                            + Util.byteArray2Hex(temp));
                    result = temp;
                    break;
                }

                flashReadTicks++;
                // flashReadTicks / 2500 first equals 2 at 5000 empty polls.
                int time = flashReadTicks / 2500;
                if (time == 2) {
                    flashReadTicks = 0;
                    DspLog.info("readFlashReadResponse> readFlashReadResponse>运行中");
                }

                if (isNeedQuit()) {
                    DspLog.e("[VPosBluetooth_2mode--]read >> isNeedQuit");
                    result = new byte[0];
                    break;
                }
            }
        } catch (Exception e) {
            result = new byte[0];
            DspLog.e("Read:" + Util.byteArray2Hex(result));
        }

        return result;
    }

    /**
     * Polls the buffer without sleeping until a 77-headed frame of the header's length is
     * complete, then returns a copy. A buffer starting with any other byte ends the wait with an
     * empty result. If extra bytes follow the first frame and begin with 77, it waits until that
     * second frame is buffered too, sized by its low length byte plus 4, then returns both
     * together and sets partialFrame and ignoreCrc.
     */
    private byte[] readNormalResponse() {
        byte[] result = new byte[0];
        try {
            byte[] temp = null;
            int len;
            int lastLen = 0;
            if (isReceiver()||written) {
                while (true) {
                    if (isNeedQuit()) {
                        DspLog.e("uart read >> isNeedQuit");
                        return new byte[0];
                    }
                    len = readCount;

                    if (len > 0 && len != lastLen)
                    {
                        // 当前有数据能读到
                        // 为了使buf的大小和包一致,strcpy
                        temp = new byte[len];
                        System.arraycopy(readBuffer, 0, temp, 0, len);
                    }

                    if (len > 3)
                    {
                        // 数据大于一定的长度才做解析
                        if (readBuffer[0] != 77) {
                            break;
                        } else {
                            int temp2 = readBuffer[2];
                            if (temp2 < 0) {
                                temp2 += 256;
                            }
                            int dataLen = temp2 + readBuffer[1] * 256 + 4;

                            if (dataLen == len){
                                DspLog.d("need read len");
                                result = new byte[len];
                                System.arraycopy(readBuffer, 0, result, 0, len);
                                break;
                            }
                            else if (dataLen < len) {
                                DspLog.e(
                                        "到的数据比需求多" + dataLen + " len = " + len);
                                // The extra bytes must begin a new frame; anything else ends the
                                // wait with an empty result.
                                if (readBuffer[dataLen] != 77)
                                    break;

                                partialFrame = true;
                                ignoreCrc = true;
                                int dataLenX = len - dataLen;
                                if (dataLenX < 3) {
                                    // the following frame header is not complete yet, keep waiting
                                    lastLen = len;
                                    continue;
                                }
                                // Example: 14 bytes buffered, first frame 9, readBuffer[9] is 77,
                                // 5 extra bytes, and readBuffer[11] is 1, giving 5, so all 14
                                // bytes are returned.
                                int dataValue = Util.byteToInt(readBuffer[dataLen + 2])
                                        + 4;
                                if (dataValue > dataLenX) {
                                    // the following frame is not complete yet, keep waiting
                                    lastLen = len;
                                    continue;
                                }

                                // Both frames, plus any bytes beyond the second, are returned as
                                // one array.
                                result = new byte[len];
                                System.arraycopy(readBuffer, 0, result, 0, len);
                                break;
                            }
                        }
                    }

                    lastLen = len;

                }
            } else {
                DspLog.warn("retutn ==");
                return result;
            }
        } catch (Exception e) {
            result = new byte[0];
        }
        DspLog.e("Read normal uart = " + Util.byteArray2Hex(result));
        return result;
    }

    /**
     * Parses an update-mode frame once written holds. The first two bytes must be 0x44 and 0x50,
     * and bytes 4 and 5 give the data length. The frame is complete when exactly that length plus
     * 12 bytes are buffered. A wrong header, a checksum mismatch or quit returns empty, and a
     * false written returns empty without waiting.
     */
    private byte[] readUpdateResponse() {
        byte[] result = new byte[0];
        int len = 0;
        byte check = 0;
        try {
            if (written) {
                int dlen = 2;
                byte[] dlenTemp = new byte[dlen];
                int dataLen = 0;
                while (true) {
                    if (isNeedQuit()) {
                        return new byte[0];
                    }

                    len = readCount;

                    if (len != 0) {
                        if (len >= 6){
                            DspLog.info("head[0]  == " + readBuffer[0]);
                            if (readBuffer[0] != 0x44) {
                                DspLog.info("head[0] != 'D'");
                                return new byte[0];
                            } else if (readBuffer[1] != 0x50) {
                                DspLog.info("head[1] != 'P'");
                                return new byte[0];
                            }

                            int k = 4;

                            for (int i = 0; i < dlen; i++) {
                                if (isNeedQuit()) {
                                    DspLog.info("超时超时超时超时超时6");
                                    return new byte[0];
                                }

                                dlenTemp[i] = readBuffer[k++];
                            }
                            dataLen = Util.byteArrayToInt(dlenTemp);
                        }

                        len = readCount;
                        // For a data length of 3 this holds only when exactly 15 bytes are
                        // buffered.
                        if ((len >= 13 || dataLen == 0) && len == dataLen + 12) {
                            result = new byte[dataLen + 2 + 10];
                            System.arraycopy(readBuffer, 0, result, 0, dataLen + 2
                                    + 10);
                            DspLog.info("Read: " + Util.byteArray2Hex(result));
                            check = 0;
                            // The checksum is the XOR of every frame byte except index 11, and it
                            // must equal byte 11.
                            for (int i = 0; i < dataLen + 2 + 10; i++) {
                                if (i == 11) {
                                    continue;
                                } else {
                                    check = (byte) (check ^ result[i]);
                                }
                            }
                            DspLog.info("crc: " + check + ", check: " + result[11]);
                            if (check != result[11]) {
                                DspLog.info("-------crc error------------- "
                                        + check);
                                return new byte[0];
                            }
                            break;
                        }

                        if (isNeedQuit()) {
                            return new byte[0];
                        }
                    }
                }
            } else {
                DspLog.info("Read:!isWrite");
            }
        } catch (Exception e) {
            result = new byte[0];
            DspLog.warn("Read:" + e.toString());
        }

        return result;
    }

    /**
     * Wraps readNormalResponse so that a quit raised during the wait discards any result.
     */
    private byte[] readUartFrame() {
        byte[] result = readNormalResponse();

        if (isNeedQuit()) {
            DspLog.info("[VPosUart] read need exit");
            return new byte[0];
        }

        if (result.length > 0)
            DspLog.d("READ: "
                    + Util.byteArray2Hex(result));
        else
            DspLog.d("[VPosUart] UART read frame failed");
        return result;
    }
    /**
     * Opens the port on demand. It returns true at once when the port is already open; otherwise
     * it clears closed and tries openSerialPort, so each call on a closed port retries the open.
     */
    @Override
    public boolean isOpen() {
        if(opened){
            DspLog.d("the serial port has been opened");
            return opened;
        }
        closed = false;
        opened = openSerialPort();
        DspLog.info("[VPosUart] open: " + opened);
        return opened;
    }

    /**
     * Stops every polling loop through the quit flag and stopReading, and sets closed so a later
     * reader-thread exception does not close again. It then closes the streams and the port,
     * ignoring close errors. Clearing opened last ends the reader thread on its next pass and lets
     * isOpen reopen.
     */
    @Override
    public void closeConnection() {
        DspLog.info("[VPosUart] close");
        DspLog.info("[VPosUart] close   satrt");
        setNeedQuit(true);
        stopReading = true;
        closed = true;
        if (serialPort != null) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
                inputStream = null;
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
                outputStream = null;
            }

            try {
                serialPort.close();
            } catch (Exception e) {
            }

            serialPort = null;
        }
        opened = false;
        DspLog.info("[VPosUart] close   end");
    }


    @Override
    public boolean checkAddress(String expected) {
        // The result reflects bytes already received, checked against the new expectation. The
        // reader thread checks it again on later chunks.
        expectedResponse = expected;
        // The whole buffered content, hex-encoded, must equal expected, ignoring case; an empty or
        // null expected gives false.
        matched = !TextUtils.isEmpty(expected)
                && Util.byteArray2Hex(readBuffer, readCount).toUpperCase().equals(expected.toUpperCase());
        return matched;
    }

    /**
     * Sets flashReading, which receiveBytes checks after the update mode.
     */
    @Override
    public void onConnectChanged(boolean flashReading) {
        this.flashReading = flashReading;
    }

    /**
     * Chooses the parser in order: update mode first, then flash reading, otherwise the normal
     * frame parser. partialFrame is cleared first, so a later onTimeout may keep the bytes after
     * the first frame. Any exception gives an empty array.
     */
    @Override
    public byte[] receiveBytes() {
        DspLog.info("[VPosUart] read");
        partialFrame = false;
        try {
            if (isUpdating()) {
                DspLog.info("Read uart:readUpdateResponse");
                return readUpdateResponse();
            }
            if (flashReading) {
                DspLog.info("Read uart:readFlashReadResponse");
                return readFlashResponse();
            }
            DspLog.info("Read uart: readNormalResponse");
            return readNormalResponse();
        } catch (Exception e) {
            DspLog.e("read() uart exception = "
                    + e.toString());
        }
        return new byte[0];
    }


    /**
     * Discards consumed bytes under readLock, either dropping the first frame and moving the rest
     * forward or clearing the buffer.
     */
    @Override
    protected void onTimeout() {
        synchronized (readLock) {
            String str = Util.byteArray2Hex(readBuffer);
            String substring = str.substring(4, 6);
            Integer integer = Integer.valueOf(substring, 16);
            // The frame length comes from byte 2 alone, read as hex characters 4 and 5 of the full
            // 2048-byte buffer, so dataLen counts hex characters.
            int dataLen = integer * 2;

            // Before each write this runs with partialFrame already true, so the buffer is always
            // reset through the else branch. Otherwise it keeps the tail starting one frame length
            // into the buffer, counting the frame as byte 2 plus 4. For example, with readCount 14
            // and byte 2 equal to 5, KB is 18 hex chars, so bytes from offset 9 to the end move to
            // offset 0.
            if ((readCount * 2) > (8 + dataLen) && !partialFrame) {
                // keep only the trailing bytes of the buffer and move them to its start
                int KB = (readCount * 2) - (readCount * 2 - dataLen - 8);
                String keyStr = Util.byteArray2Hex(readBuffer);
                // The substring runs to the end of the 2048-byte array, not to readCount, so
                // keyByte is 2048 minus the frame length long and the last bytes of the array keep
                // their values.
                byte[] keyByte = Util.HexStringToByteArray(keyStr.substring(KB));
                System.arraycopy(keyByte, 0, readBuffer, 0, keyByte.length);
                // The new count is the number of buffered bytes after the first frame.
                readCount -= KB / 2;
            } else {
                // Zeroing the first four bytes removes the old header, including the 77 start byte
                // that the frame parsers test.
                readCount = 0;
                for (int i = 0; i < 4; i++) {
                    readBuffer[i] = 0;
                }
            }
        }
    }
    /**
     * Returns the live array itself; its valid length is readCount, not the array length.
     */
    public byte[] getBuffer() {
        return readBuffer;
    }

    /**
     * Sends one command. Beforehand it clears written, calls setReceiver2(false) and empties the
     * buffer, so a reply is matched only against bytes that arrive after this call. Failures go to
     * posService.onWriteFailed, while a NullPointerException is only logged.
     */
    @Override
    public void writeData(byte[] bs) {
        DspLog.info("VPosUart write:" + Util.byteArray2Hex(bs));

        // written stays false during the write, so all three read paths return empty until the
        // flush below succeeds.
        written = false;
        partialFrame = true;
        setWriting(false);
        setReceiver2(false);
        onTimeout();
        try {

            // With no posService set, or when the isD20 check fails, the whole array is written in
            // one call.
            if (null == posService || !DeviceModelUtils.isD20())

            {
                if(outputStream!=null){
                    outputStream.write(bs);
                }else {
                    posService.onWriteFailed();
                    return;
                }

            }else {
                int i = 0;
                // 添加复位
                if (!isUpdating()){
                    // The reset line is set to 0 and read back after 5 ms; if it reads "0", it is
                    // set to 1 with a 20 ms pause. This step is skipped during updates.
                    QPOSService.d20Rst(0);
                    try {
                        Thread.sleep(5);
                        if(QPOSService.d20RstRead( ).equals("0"))
                        {
                            QPOSService.d20Rst(1);
                            Thread.sleep(20);
                        }
                    }catch (InterruptedException e){

                    }
                }

                if("D60".equalsIgnoreCase(Build.MODEL)||"MP600".equalsIgnoreCase(Build.MODEL))
                {
                    // These models send at least a 2048-byte block, the command padded with 0xff.
                    byte[] asd=new byte[Math.max(2048, bs.length)];
                    for (int m = 0 ;m < asd.length ;m++){
                        asd[m] = (byte) 0xff;
                    }

                    boolean cts_r = QPOSService.d20CtsStateRead().equals("0");
                    int j = 0;
                    // CTS is polled for about 21 ms. If it never reads "0", nothing is written
                    // and the write is reported as failed.
                    while (!cts_r) {
                        this.sleepMs(1);
                        DspLog.info("cts ==1 delayed");
                        cts_r = QPOSService.d20CtsStateRead().equals("0");
                        if(cts_r==true)
                            break;
                        if (j++ == 20)
                            break;
                    }
                    if(cts_r==true){
                        System.arraycopy(bs,0,asd,0,bs.length);
                        outputStream.write(asd);
                    } else {
                        posService.onWriteFailed();
                        return;
                    }
                  }else {
                      DspLog.info("VPosUart start write:");
                      // Bytes go out one at a time and only while CTS reads "0" or an update is
                      // running. The loop sleeps 1 ms between polls until then and stops on quit.
                      while (i < bs.length) {
                          if (this.isUpdating() || QPOSService.d20CtsStateRead().equals("0")) {
                              if (outputStream != null) {
                                  outputStream.write(bs, i, 1);
                              } else {
                                  posService.onWriteFailed();
                                  DspLog.info("VPosUart outwrite ==NULL");
                                  return;
                              }
                              i++;
                          } else {
                              this.sleepMs(1);
                              if (isNeedQuit()) {
                                  posService.onWriteFailed();
                                  return;
                              }
                          }
                     }
                     DspLog.info("VPosUart end write:");
                  }
             }

            // Setting written only after a successful flush is what opens the read paths for the
            // reply.
            if (outputStream != null) {
                outputStream.flush();
                writePending = false;
                pendingBytes = 0;
                written = true;
                setWriting(true);
            } else
                posService.onWriteFailed();

        } catch (IOException e) {
            DspLog.info("write IOException");
            if (posService != null)
                posService.onWriteFailed();
        }catch (NullPointerException e) {
            DspLog.warn("NullPointerException = " + e.toString());
        }
    }
    protected void onOpened() {

    }
    /**
     * Stores the device path for the next open; it neither opens nor reopens the port.
     */
    @Override
    protected void connect(String address) {
        DspLog.e("VPosUart setBluetoothAddress +++ " + address);
        bluetoothAddress = address;
    }

    @Override
    protected String getAddress() {
        DspLog.e("VPosUart getBluetoothAddress +++");
        return bluetoothAddress;
    }

    /**
     * Reports connected whatever the port state; opened tracks the real state.
     */
    @Override
    protected boolean isConnected() {
        return true;
    }

    @Override
    protected void disconnect() {
        closeConnection();
    }

    /**
     * Runs through ThreadExecutor. Every 1 ms it reads up to 1024 available bytes and appends them
     * under readLock. It stops when opened turns false, the stream is gone, or this object's
     * interrupt flag is set. A read exception closes the connection unless closeConnection has
     * already run.
     */
    private class ReadThread extends Thread {
        @Override
        public synchronized void run() {
            byte[] tempBuf = new byte[1024] ;
            DspLog.d("read status333 = " + this.isInterrupted());

            try
            {
                while (true) {
                    boolean interrupted;
                    try {
                        interrupted = this.isInterrupted();
                    } catch (Exception e) {
                        DspLog.warn("read error = " + e.toString());
                        return;
                    }
                    if (interrupted) {
                        return;
                    }
                    if (!opened) {
                        Log.d("pos","readThread> update>结束" + opened);
                        break;
                    }
                    if (null == inputStream) {
                        Log.d("pos","readThread> update>inread == null");
                        break;
                    }
                    if (this.isInterrupted()) {
                        DspLog.warn("the thread is " + this.isInterrupted());
                        break;
                    }
                    int available = inputStream.available();
                    if (available > 0) {
                        int size = inputStream.read(tempBuf, 0, 1024);
                        if (size > 0) {
                            byte[] temp = new byte[size];
                            System.arraycopy(tempBuf, 0, temp, 0, size);
                            DspLog.info("MESSAGE_READ>>" + size + ", " + Util.byteArray2Hex(temp));
                            // When the buffer is empty, a chunk whose first byte is 0 is dropped
                            // whole, not just that byte.
                            if(readCount == 0 && tempBuf[0] == 0){
                                //滤去无效数据
                            }else {
                                synchronized (readLock) {
                                    // Once the buffer is full, copyLen is 0 and the chunk is lost
                                    // until onTimeout makes room.
                                    int copyLen = Math.min(size, readBuffer.length - readCount);
                                    System.arraycopy(tempBuf, 0, readBuffer, readCount, copyLen);
                                    readCount += copyLen;
                                }
                                DspLog.info("MESSAGE_READ>>  读入完毕");

                                // Checking again on every chunk makes matched turn true as soon as
                                // the buffered bytes exactly equal the expected hex.
                                if (!TextUtils.isEmpty(expectedResponse)) {
                                    String check = Util.byteArray2Hex(readBuffer, readCount);

                                    matched = check.toUpperCase().equals(
                                            expectedResponse.toUpperCase());
                                }
                            }
                        }
                    }
                    sleepMs(1);
                }
             }
            catch (Exception e)
            {
                if (!closed) {
                    closeConnection();
                }
            }

        }
    }

}
