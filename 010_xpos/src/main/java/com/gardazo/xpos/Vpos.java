/*
 * Sends command frames to a device and waits for their replies on a background read task, then
 * uses that to run two firmware-upgrade protocols. Subclasses supply the transport by overriding
 * one method of each paired hook (open/close/write/read and the others). sendCommand writes a
 * Command's bytes, and waitForResult calls receiveCommand. receiveCommand starts ReceiveTask on a
 * pool thread and polls the volatile packetReady flag in 1 ms steps until a frame arrives, time
 * runs out, or needQuit or cancelTrade is set. Replies with certain status codes are polled again
 * or rebuilt from several frames before they are returned. Both upgrade paths walk upgradeData,
 * advancing upgradeIndex and remainingLength, and use the QPOSService given to setPosService for
 * progress, USB refresh and quit checks.
 */
package com.gardazo.xpos;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.util.Set;

public abstract class Vpos {
    /**
     * Only read and written through getTimeout and setTimeout here; waitForResult takes its own
     * timeout argument instead.
     */
    private int timeout = 10;
    /**
     * Seconds added to the first wait in waitForResult and to its later waits; with the default 5,
     * waitForResult(10) lets receiveCommand poll for 15 s, which is 15000 one-millisecond steps.
     */
    private int extraTimeout = 5;
    private boolean needQuitCommand=false;
    /**
     * Volatile because it can be set while another thread is inside one of the polling loops in
     * receiveCommand, receiveUpgradeData or readUpgradeBytes; those loops also set it themselves
     * when they give up, and reset() clears it at the start of each read.
     */
    private volatile boolean needQuit = false;
    /**
     * Holds the last Command passed to sendCommand; sendBytes leaves it as it was.
     */
    private Command lastCommand = null;
    private boolean crcError = false;
    /**
     * Raw frame filled in by ReceiveTask; waitForResult also replaces it with a rebuilt frame
     * after joining 0x36 chunks.
     */
    private RawFrame packet = null;
    private boolean writting = false;
    private boolean updating = false;
    private int connectType =0;
    private int connectCount =1;
    private boolean usb =false;
    /**
     * waitForResult sets this back to true on its normal exit and on a first-wait timeout, except
     * a timeout while a trade is cancelled.
     */
    private volatile boolean receiver =true;
    private int bondTime =20;
    private boolean autoBond =true;
    /**
     * Checked on every pass of receiveCommand's polling loop, so while it is true each receive
     * gives up after roughly one millisecond and returns null.
     */
    private boolean cancelTrade;
    private boolean needRemoveBond=true;
    private Context context;
    /**
     * Handshake flag between the reader and the poller: reset() clears it before a read starts and
     * ReceiveTask sets it once readPacket returns; volatile so the write on the worker thread is
     * seen by the polling loop.
     */
    private volatile boolean packetReady = false;
    protected boolean ready = true;
    /**
     * Raw bytes of the last read, kept even when empty; receiveUpgradeData and readUpgradeBytes
     * hand back these bytes instead of a checked Packet.
     */
    private byte[] receivedData = new byte[0];

    protected QPOSService posService;
    /**
     * Clears every per-read flag so a packetReady or needQuit left over from the previous read
     * cannot end the next wait at once; each receive method calls it before starting its
     * ReceiveTask.
     */
    private void reset() {
        setNeedQuit(false);
        packet=null;
        crcError=false;
        packetReady=false;
        receivedData = new byte[0];
    }
    protected int getConnectCount(){
        return connectCount;
    }
    protected void setConnectCount(int connectCount){
        this.connectCount=connectCount;
    }
    protected void setNeedRemoveBond(boolean isNeedRemoveBond){
        this.needRemoveBond=isNeedRemoveBond;
    }
    protected boolean isNeedRemoveBond(){
        return needRemoveBond;
    }
    protected int getConnectType(){
        return connectType;
    }
    protected void setConnectType(int whatConnectCount){
        this.connectType=whatConnectCount;
    }
    protected boolean isWritting(){
        return writting;
    }
    protected void setWritting(boolean isWrite){
        this.writting=isWrite;
    }

    protected Context getContext() {
        return context;
    }
    protected boolean isUsb() {
        return usb;
    }
    protected void setUsb(boolean isUsb){
        this.usb=isUsb;
    }
    protected boolean setContext(Context context) {
        this.context=context;
        return true;
    }
    protected int getBondTime() {
        return bondTime;
    }
    protected void setBondTime(int bondtime){
        this.bondTime=bondtime;
    }
    protected boolean isAutoBond() {
        return autoBond;
    }
    protected void setAutoBond(boolean autoBondBeforeConnect){
        this.autoBond=autoBondBeforeConnect;
    }
    public boolean isReceiver() {
        return receiver;
    }
    public void setReceiver(boolean isReceiver) {
        DspLog.i("setReceiver;;;;;;;;;;;;;;;;;; "+isReceiver);
        this.receiver = isReceiver;
    }
    public boolean isNeedQuitCommand() {
        return needQuitCommand;
    }
    public void setNeedQuitCommand(boolean isNeedQuitCommand) {
        this.needQuitCommand = isNeedQuitCommand;
    }

    /**
     * Setting true also raises EmvPinHelper.changePinFlag; setting false leaves that flag
     * unchanged.
     */
    public void setCancelTrade(boolean cancelTradeFlag) {
        DspLog.i("setCancelWait;;;;;;;;;;;;;;;;;; "+cancelTradeFlag);
        this.cancelTrade = cancelTradeFlag;
        if(cancelTradeFlag){
            EmvPinHelper.changePinFlag = true;
        }
    }
    public boolean checkAddress(String address){
        return false;
    }

    public void onConnectChanged(boolean flag){

    }
    protected boolean isUpdating() {
        return updating;
    }
    protected void setUpdating(boolean update){
        this.updating=update;
    }


    public boolean isCrcError() {
        return crcError;
    }

    public void setCrcError(boolean crcError) {
        this.crcError = crcError;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isNeedQuit(){
        return needQuit;
    }
    public void setNeedQuit(boolean needQuit){
        this.needQuit=needQuit;
        DspLog.i("setNeedQuit;;;;;;;;;;;;;;;;;; "+needQuit);
    }

    protected void onAddress(String address){

    }

    // Each link overrides one name of each pair below: the newer names fall back on the older
    // ones, which do nothing by default, so no pair can call itself round.
    public boolean isOpen() { return open(); }
    public String getDeviceAddress() {
        return null;
    }
    protected String getAddress() { return getDevicePath(); }
    public void closeConnection() { close(); }
    public void writeData(byte[] cmd) { write(cmd); }

    public byte[] receiveBytes() { return read(); }

    protected boolean isConnected() { return isOpen(); }

    protected void disconnect() { shutdown(); }

    protected void connect(String address) { setDevicePath(address); }

    public boolean open() { return false; }
    public void close() {}
    public void write(byte[] data) {}
    /**
     * read falls back on readBytes, so a link may override either one; with neither overridden,
     * readPacket gets null.
     */
    public byte[] read() { return readBytes(); }
    public byte[] readBytes() { return null; }
    protected void shutdown() {}
    protected void setDevicePath(String devicePath) {}
    protected String getDevicePath() { return null; }
    protected boolean isUsbDevice() { return isUsb(); }
    protected boolean isAvailable(Context context) { return true; }
    protected boolean isSupported() { return true; }
    protected String getDeviceName() { return getAddress(); }
    protected boolean isUpdate() { return isUpdating(); }
    protected void setWriting(boolean isWrite) { setWritting(isWrite); }
    protected void setWriteState(boolean isWrite) { setWritting(isWrite); }
    public void setReceiver2(boolean isReceiver) { setReceiver(isReceiver); }
    protected Packet parseResponse(byte[] buffer) { return parsePacket(buffer); }
    protected boolean isCancelled() { return isNeedQuit(); }
    protected void setCancelled(boolean cancelled) { setNeedQuit(cancelled); }
    /**
     * Reports the same needQuit flag as isCancelled, because the receive loops set needQuit both
     * when time runs out and when a quit is requested.
     */
    protected boolean isTimeout() { return isNeedQuit(); }
    protected void resetReadState(boolean quit) { setNeedQuit(quit); }
    public void setAddress(String address) { connect(address); }
    public void setAutoConnect(boolean auto) { setAutoBond(auto); }
    public boolean isOpening() { return false; }
    public void send(PosCommand command) { sendCommand(command); }
    /**
     * Goes through waitForResult, so the wait is timeout plus extraTimeout seconds and the
     * re-polling and chunk joining apply; a null result stays null instead of becoming an empty
     * response.
     */
    public PosResponse receive(int timeout) {
        Packet p = waitForResult(timeout);
        return p == null ? null : new PosResponse(p);
    }

    protected void setReady(boolean flag) {
        this.ready=flag;
    }

    protected boolean isReady() {return ready;}
    protected void onTimeout(){}
    protected Set<BluetoothSocket> getBluetoothSockets(){
        return null;
    }
    protected void onBondChanged(boolean flag){}
    /**
     * Runs one blocking readPacket off the caller's thread so the caller can poll with a timeout.
     * packet is assigned before packetReady is set, so a poller that sees the flag also sees the
     * frame; an exception leaves packetReady false and the poller waits out its timeout.
     */
    private class ReceiveTask implements Runnable {
        @Override
        public void run() {
            try {
                packet = readPacket();
                packetReady = true;
                DspLog.d("receivePacketOk111====true");
            } catch (Exception e) {
                DspLog.i("Vpos: receivePacket Exception");
            }
        }
    }
    public boolean queryBootStatus;
    /**
     * Stores the raw bytes in receivedData before wrapping them, so the upgrade reads can use them
     * even when the frame is empty; a null or empty read is only logged and the RawFrame is still
     * built from it.
     */
    private RawFrame readPacket() {
        RawFrame p=null;

        byte [] b =receiveBytes();
        receivedData = b;
        if(b==null||b.length==0){
            DspLog.i("receivePacket====b == null");
        }
        p = new RawFrame(b);
        DspLog.d("p == "+p.getContent().length);
        return p;
    }

    protected void setQueryBootStatus(boolean isQueryBootStatus){
        this.queryBootStatus = isQueryBootStatus;
    }
    /**
     * Clears the writing and updating flags before every send, so the upgrade steps that set
     * updating must do so after their last sendCommand.
     */
    public void sendCommand(Command dc) {
        setWritting(false);
        setUpdating(false);
        lastCommand=dc;
        sendData(dc.toBytes());
    }
    /**
     * Same as sendCommand for bytes the caller has already framed; lastCommand is not touched.
     */
    protected void sendBytes(byte[] paras) {
        setWritting(false);
        setUpdating(false);
        sendData(paras);
    }
    private void sendData(byte[] cmd) {
        writeData( cmd);
    }
    /**
     * Synchronized so only one caller at a time uses the shared packet, packetReady and needQuit
     * fields. The timeout in seconds becomes a count of 1 ms sleeps, so 15 gives 15000 polls.
     * Returns null on timeout, quit or cancel (leaving needQuit true), on an empty frame, or on a
     * CRC failure, which also sets crcError.
     */
    private synchronized Packet receiveCommand(int timeout) {
        Packet p = null;
        reset();
        // The loop below only watches packetReady and never waits for the pool thread itself.
        com.gardazo.xpos.utils.ThreadPoolManager.getInstance().execute(new ReceiveTask());
        timeout = timeout * 1000;
        while (!packetReady) {
            timeout--;
            sleepMs(1);
            if (timeout == 0 || isNeedQuit()||cancelTrade) {
                DspLog.i("[Vpos] receiveCommand: timeout: " + isNeedQuit() + ", tie: " + timeout);
                setNeedQuit(true);
                DspLog.i("--------------receiveCommand-----------");
                return p;
            }
        }
        // Rechecks the shared packet field once after a 50 ms pause before giving up on an empty
        // frame; no new read is started in between.
        if (packet == null || packet.getContent().length == 0) {
            DspLog.i("[Vpos] receiveCommand: Packet no content = " + (packet == null ? -1 : packet.getContent().length));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
            if (packet == null || packet.getContent().length == 0) {
                DspLog.w("[Vpos] receiveCommand: Packet no content2 = " + packet + " " + (packet == null ? -1 : packet.getContent().length));
                return p;
            }
        }
        // ignoreCrc lets a frame that fails its CRC through as a Packet, and crcError is then set
        // to false.
        if (packet.isCrcValid() || ignoreCrc) {
            p = new Packet(packet);
            crcError = false;
        } else {
            DspLog.i("Vpos: read packet crc error");
            crcError = true;
        }
        return p;
    }

    /**
     * Runs the LED sequence on a pool thread so waitForResult keeps polling: all off, then the
     * four LEDs lit one by one 50 ms apart, held 850 ms, then all off, about 1050 ms of sleeps in
     * all.
     */
    private void flashLed() {
        com.gardazo.xpos.utils.ThreadPoolManager.getInstance().execute(new Thread() {
            public void run() {
                posService.prepareLeds();
                posService.getLedController().setAllLeds(false);
                sleepMs(50);
                posService.getLedController().setFirstLed(true);
                sleepMs(50);
                posService.getLedController().setSecondLed(true);
                sleepMs(50);
                posService.getLedController().setThirdLed(true);
                sleepMs(50);
                posService.getLedController().setFourthLed(true);
                sleepMs(850);
                posService.getLedController().setAllLeds(false);
            }
        });
    }

    /**
     * An interrupt only ends the current sleep early and is logged; the interrupt status is not
     * set again, so the caller's loop carries on.
     */
    private static void sleepMs(int msec) {
        try {
            Thread.sleep(msec);
        } catch (InterruptedException e) {
            DspLog.i("Vpos sleepMs: " + e.toString());
        }
    }

    /**
     * Parses a buffer already in hand without starting a read; an empty frame gives null and
     * leaves crcError as it was, while a CRC failure gives null and sets crcError.
     */
    protected Packet parsePacket(byte[] buffer) {
        Packet read = null;
        RawFrame frame = new RawFrame(buffer);
        if (frame.getContent().length == 0) {
            return read;
        }
        if (frame.isCrcValid()) {
            read = new Packet(frame);
            setCrcError(false);
        } else {
            DspLog.i("Vpos: read packet crc error");
            setCrcError(true);
        }
        return read;
    }

    /**
     * Waits for a reply, then follows up on it. Status 35 or 84 makes it ask again with command
     * 0x22/0x0f until another status arrives. Status 0x36 means more data follows: the chunks are
     * requested with 0x36/0x0f and joined into one rebuilt OK frame. Exceptions are logged and
     * whatever answer was gathered is returned. The normal end calls onTimeout and sets receiver
     * true even when a packet was found.
     */
    public Packet waitForResult(int timeout) {
        DspLog.d("-----this is read----");
        Packet answer = null;
        try {
            answer = receiveCommand(timeout + extraTimeout);
            if (answer == null) {
                DspLog.i("[Vpos] receiveCommandWaitResult time out");
                if(answer == null){
                    // During a cancelled trade the receiver flag is left alone on this timeout;
                    // otherwise it is set back to true.
                    if(!cancelTrade){
                        setReceiver(true);
                    }
                    onTimeout();
                    DspLog.w("receiveCommandWaitResult(1)"+"setReceiver(true);");
                    return answer;
                }
            }
            DspLog.i("uc_test: "+Util.byteArray2Hex(answer.getBytes()));
            // Clears needQuit before the follow-up loop, which checks it on each pass and may set
            // it from posService.isQuitRequested.
            setNeedQuit(false);
            // Pass budget for the whole re-polling loop, one decrement per pass; with timeout 10
            // and extraTimeout 5 it allows 15000 passes, each of which also includes a full
            // receive.
            int timeout_ = (timeout + extraTimeout) * 1000;
            // the LED animation is shown only for the first NFC success status
            boolean showLed = true;

            while (answer != null && (answer.getStatus() == 35 || answer.getStatus() == 84)) {
                if(cancelTrade){
                    break;
                }
                if(posService.isQuitRequested()){
                    setNeedQuit(true);
                }

                if(showLed && answer.getStatus() == 84){
                    showLed = false;
                    DspLog.d("showLEDForNFCSuccess");
                    flashLed();
                }

                // Copies the service's waiting-for-card state into its card-waiting flag on each
                // pass.
                if (posService.isWaitingForCard())
                    posService.setCardWaiting(true);
                else
                    posService.setCardWaiting(false);

                timeout_--;
                sleepMs(1);
                if (timeout_ == 0 || isNeedQuit()) {
                    answer = null;
                    break;
                }
                DspLog.d("11111111");
                sendCommand(new Command(0x22, 0, 0, 0x0f));
                // Each follow-up receive allows 13 s more than the first wait, so timeout 10 gives
                // 28 s with the default extraTimeout.
                answer = receiveCommand(timeout + 13 + extraTimeout);
                // A quit requested through the service ends the method at once, without onTimeout
                // and without resetting receiver.
                if(answer == null&&posService.isQuitRequested()){
                    return null;
                }
                // When a follow-up times out outside a cancelled trade, command 0x22/0x0c is sent
                // and its reply, waited for 2 s, is returned directly, also without onTimeout.
                if(answer == null&&!cancelTrade){
                    sendCommand(new Command(0x22, 0, 0, 0x0c));
                    answer = receiveCommand(2);
                    return answer;
                }
            }
            // if task =0x36 ;Sending package
            if (answer != null && answer.getStatus() == (byte) 0x36) {
                // Tag and command code of the first chunk are kept for the joined frame, since
                // each later chunk replaces answer.
                byte tag = answer.getTag();
                byte cmd0 = answer.getCommandCode();
                // Fixed 20 × 1024 = 20480-byte assembly buffer; the first chunk and each later one
                // are checked against the space left, and an oversize chunk ends the read with
                // null.
                byte[] bs = new byte[20*1024];
                int index = 0;
                if (answer.getDataLength() < 0 || answer.getDataLength() > bs.length - index) {
                    DspLog.w("[Vpos] receiveCommandWaitResult: data exceeds buffer");
                    answer = null;
                    onTimeout();
                    setReceiver(true);
                    return answer;
                }
                // copy
                System.arraycopy(answer.getData(0, answer
                        .getDataLength()), 0, bs, index, answer.getDataLength());
                index= index + answer.getDataLength();
                // Up to 15000 passes with a 10 ms sleep each, so up to 150 s of sleeping across
                // all chunks, on top of the receive waits.
                int timeout_4Bx = 15000;
                // keep requesting while the device reports more packets
                while (answer.getStatus() == ((byte) 0x36)) {
                    timeout_4Bx--;
                    sleepMs(10);
                    if (timeout_4Bx == 0 || isNeedQuit()) {
                        answer = null;
                        break;
                    }
                    sendCommand(new Command(0x36, 0, 0, 0x0f));
                    // Each chunk wait is extraTimeout plus 15 s, which is 20 s by default.
                    answer = receiveCommand(extraTimeout + 15);
                    if (answer == null) {
                        break;
                    }
                    if (answer.getDataLength() < 0 || answer.getDataLength() > bs.length - index) {
                        DspLog.w("[Vpos] receiveCommandWaitResult: data exceeds buffer");
                        answer = null;
                        break;
                    }
                    System.arraycopy(answer.getData(0, answer
                            .getDataLength()), 0, bs, index, answer.getDataLength());
                    index= index + answer.getDataLength();
                }
                // An answer is left here only when the loop ended on a status other than 0x36, and
                // that last chunk's data has been appended too. All bytes are repacked with
                // STATUS_OK, the first chunk's tag and command code, and timeout byte 0x0f, and
                // the shared packet field now holds this frame.
                if (answer != null) {
                    byte[] data = new byte[index];
                    System.arraycopy(bs, 0, data, 0, index);
                    packet = new RawFrame(20*1024);
                    packet.setStatus(ResponsePacket.STATUS_OK);
                    packet.setTag(tag);
                    packet.setCommandCode(cmd0);
                    packet.setTimeout((byte) 0x0f);
                    packet.setData(data);
                    packet.pack();
                    answer = new Packet(packet);
                }
            }
        } catch (Exception e) {
            DspLog.i("Vpos: receiveCommandWaitResult Exception");
        }
        onTimeout();
        setReceiver(true);
        DspLog.w("receiveCommandWaitResult(2)");
        return answer;
    }

    /**
     * Skips a 32-byte header and copies the rest into upgradeData, so a 100-byte buffer gives 68
     * data bytes; a buffer shorter than 32 bytes makes the array size negative and throws.
     */
    public void loadUpgradePackage(byte[] buffer) {
        upgradeData = new byte[buffer.length - 32];
        System.arraycopy(buffer, 32, upgradeData, 0, upgradeData.length);
        upgradeLength = upgradeData.length;
        remainingLength = upgradeData.length;
        DspLog.i("data len:" + remainingLength);
        upgradeIndex = 0;
    }

    /**
     * Uses the caller's array itself as upgradeData, so later changes by the caller show through,
     * and resets the read position to the start.
     */
    public void loadData(byte[] buffer) {
        upgradeLength = buffer.length;
        upgradeData = buffer;
        remainingLength = buffer.length;
        DspLog.i("data len:" + remainingLength);
        upgradeIndex = 0;
    }

    /**
     * Results of upgradeDevice; USBRECONNECT is returned only when reopening over USB fails three
     * times in a 0x03 record.
     */
    protected enum UPDATE_STATE {
        SUCCESS, FAIL, LOWPOWER, PACKED_ERROR, AGAIN,USBRECONNECT
    }
    /**
     * Results of the second upgrade path; reply codes 0 to 6 map in order to OK through
     * UPGRADE_NOT_FINISH, and FAIL covers other codes and missing replies.
     */
    protected enum UPDATE_STATE_MP {
        OK, CMD_ERROR, SIGNATURE_ERROR, FRAME_LENGTH_ERROR, DATA_FORMAT_ERROR, WRITE_VALUE_ERROR, UPGRADE_NOT_FINISH, FAIL
    }


    /**
     * Reads upgradeData as a script of records: one tag byte, a two-byte length, then that many
     * value bytes. Each record moves upgradeIndex on by 3 plus its length and reports progress
     * before it acts, and the loop runs until remainingLength reaches 0. Tags 0x01 and 0x02 wait,
     * 0x03 reopens the link, 0x04 closes it, 0x11 and 0x12 write the value and check the reply,
     * and other tags are passed over.
     */
    private UPDATE_STATE upgradeProcess(byte[] pAckFrame, int FrameLen, String address,boolean isusbChar) {
        DspLog.e("Vpos UpgradeProcess address: " + address);

        do {
            byte tag = upgradeData[upgradeIndex];
            // Value length comes from the two bytes after the tag, converted by
            // Util.byteArrayToInt.
            byte[] v = new byte[Util.byteArrayToInt(new byte[]{upgradeData[upgradeIndex + 1], upgradeData[upgradeIndex + 2]})];
            try {
                System.arraycopy(upgradeData,
                        upgradeIndex + 3, v, 0, v.length);
            } catch (Exception e) {
                if (e instanceof ArrayIndexOutOfBoundsException) {

                }
            }
            DspLog.i("g_UpgPackDataIndex: " + upgradeIndex + "T: " + tag + " ,L: " + v.length
                    + " ,V: " + Util.byteArray2Hex(v));
            // A record with a 4-byte value moves upgradeIndex on by 7 and lowers remainingLength
            // by 7.
            upgradeIndex += 3 + v.length;
            remainingLength = remainingLength - 3 - v.length;
            DspLog.i("开始升级-----------");
            posService.onUpdateProgress(this.getUpgradeProgress());
            switch (tag) {
                case 0x01:
                    DspLog.i("升级Waitting Connection ...");
                    try {
                        receiveUpgradeData(5);
                    } catch (Exception e) {
                        return UPDATE_STATE.FAIL; //升级失败!
                    }
                    break;
                case 0x02:
                    DspLog.i("休眠Thread.sleep(" + Util.byteArrayToInt(v) + ")");
                    try {
                        // The value is a sleep time in seconds.
                        Thread.sleep(Util.byteArrayToInt(v) * 1000);
                    } catch (InterruptedException e) {
                    }
                    DspLog.i("----------->升级后");
                    break;
                case 0x03:
                    DspLog.i("打开连接open ...");
                    // Marks the link as updating before reopening, then waits 3 s on a non-USB
                    // link or 200 ms over USB before connecting.
                    setUpdating(true);
                    try {
                        if(!isusbChar)
                            Thread.sleep(3000);
                        else
                            Thread.sleep(200);
                    } catch (InterruptedException e) {
                    }
                    connect(address);
                    if(isusbChar){
                        posService.refreshUsbConnection();
                    }
                    // Up to three open checks 500 ms apart, with the USB connection refreshed
                    // before each one when isusbChar is set.
                    boolean b = isOpen();
                    DspLog.i("+++++++++++++++111111111: open f = " + b);
                    if (!b) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }
                        if(isusbChar){
                            posService.refreshUsbConnection();
                        }
                        b = isOpen();
                        DspLog.i("+++++++++++++++222222222: open f = " + b);
                        if (!b) {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                            }
                            if(isusbChar){
                                posService.refreshUsbConnection();
                            }
                            b = isOpen();
                            DspLog.i("+++++++++++++++33333333: open f = " + b);
                            if (!b) {
                                DspLog.e("+++++++++++++++4444444: open f = " + b);
                                if(isusbChar){
                                    return UPDATE_STATE.USBRECONNECT;
                                }else {
                                    return UPDATE_STATE.FAIL;
                                }

                            }
                        }
                    }
                    break;
                case 0x04:
                    DspLog.i("关闭连接open ...");
                    // Closes the link and stores an empty address through connect.
                    closeConnection();
                    connect("");
                    break;
                case 0x11:
                    setUpdating(true);
                    if(isusbChar) {
                        try {
                            Thread.sleep(2);
                        } catch (InterruptedException e) {
                        }
                    } else{
                        try {
                            Thread.sleep(2);
                        } catch (InterruptedException e) {
                        }
                        // the boot delay is applied only once per upgrade run
                        if(!bootDelayDone)
                        {
                            try
                            {
                                bootDelayDone = true;
                                // With the default of 0 there is no delay unless setBootDelay has
                                // been called; the flag is set first so the delay runs once per
                                // upgradeDevice call.
                                Thread.sleep(bootDelaySeconds * 1000);
                            }
                            catch (InterruptedException e) {
                            }
                        }
                    }

                    writeData(v);
                    try {
                        // Waits up to 50 s for the reply; an empty reply or a nonzero byte at
                        // index 6 fails the upgrade, and a reply too short to have index 6 throws
                        // and is caught as FAIL.
                        byte[] regBuffer = receiveUpgradeData(50);
                        DspLog.i(" 0x11Read: " + Util.byteArray2Hex(regBuffer));

                        if (regBuffer.length == 0 || regBuffer[6] != (byte) 0x00) {
                            DspLog.e("0x11升级失败");
                            DspLog.e("data legth:" + regBuffer.length);
                            DspLog.e("data [6]:" + regBuffer[6]);
                            return UPDATE_STATE.FAIL; //升级失败!
                        }
                    } catch (Exception e) {
                        DspLog.w(" 0x11Read ex: " + e.toString());
                        return UPDATE_STATE.FAIL; //升级失败!
                    }
                    break;
                case 0x12:
                    DspLog.i("device will enter boot state");
                    setUpdating(false);
                    writeData(v);
                    try {
                        byte[] regBuffer = receiveUpgradeData(5);
                        DspLog.i(" 12Read: " + Util.byteArray2Hex(regBuffer));

                        // An empty reply within 5 s is accepted; otherwise byte 3 must be 0x24,
                        // with 0x27 giving PACKED_ERROR and any other value LOWPOWER.
                        if (regBuffer.length != 0) {
                            if (regBuffer[3] != (byte) 0x24) {
                                if (regBuffer[3] == (byte) 0x27) {
                                    return UPDATE_STATE.PACKED_ERROR;
                                } else {
                                    DspLog.e("0x12电量低!");
                                    return UPDATE_STATE.LOWPOWER;
                                }
                            }

                        }
                    } catch (Exception e) {
                        DspLog.e("0x12升级失败 ...");
                        return UPDATE_STATE.FAIL;
                    }
                    break;
            }
        } while (remainingLength != 0);
        if (remainingLength == 0) {
            DspLog.i("升级Success!");
            return UPDATE_STATE.SUCCESS;
        }
        return UPDATE_STATE.FAIL;
    }

    /**
     * Runs the second upgrade protocol as fixed steps over upgradeData: a 16-byte header sent with
     * command 0x21/0x90/0x0a, a reconnect, then hex-string commands through sendMpCommand for
     * handshake (0001), a 256-byte block (0002), a 32-byte block (0005), start of download (0121),
     * the data chunks (0003), end of download (0122) and finish (0004). The first state other than
     * OK stops the run and is returned.
     */
    private UPDATE_STATE_MP upgradeMp(String address,boolean isusbChar) {
        DspLog.e("Vpos UpgradeProcess address:" + address);

        // 第一个包  需要 报文头数据
        byte[] v = new byte[16];
        try {
            System.arraycopy(upgradeData,
                    upgradeIndex, v, 0, v.length);
        } catch (Exception e) {
            if (e instanceof ArrayIndexOutOfBoundsException) {

            }
        }
        DspLog.i("g_UpgPackDataIndex: " + upgradeIndex + " ,L: " + v.length
                + " ,V: " + Util.byteArray2Hex(v));
        upgradeIndex += v.length;
        remainingLength = remainingLength - v.length;

        DspLog.i("MP进入升级模式");
        setUpdating(false);
        Command cmd = new Command(0x21, 0x90, 0x0a, v);
        DspLog.d("write:" + Util.byteArray2Hex(cmd.toBytes()));
        sendCommand(cmd);
        // Reply data holds two bytes kept as mpVersion in hex, then one status byte mapped by
        // mpStateFromCode.
        Packet packet = waitForResult(10);
        if (packet == null) {
            return UPDATE_STATE_MP.FAIL;
        }
        mpVersion = Util.byteArray2Hex(packet.getData(0, 2));
        UPDATE_STATE_MP state = mpStateFromCode(Util.byteArrayToInt(packet.getData(2, 1)));
        if (UPDATE_STATE_MP.OK != state) {
            return state;
        }

        DspLog.i("关闭连接open ...");
        closeConnection();
        connect("");
        // Waits 5 s on a non-USB link or 500 ms over USB before reopening.
        try {
            if(!isusbChar)
                Thread.sleep(5000);
            else
                Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        connect(address);
        if(isusbChar){
            posService.refreshUsbConnection();
        }
        boolean b = isOpen();
        DspLog.i("+++++++++++++++111111111: open f = " + b);
        if (!b) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            if(isusbChar){
                posService.refreshUsbConnection();
            }
            b = isOpen();
            DspLog.i("+++++++++++++++222222222: open f = " + b);
            if (!b) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
                if(isusbChar){
                    posService.refreshUsbConnection();
                }
                b = isOpen();
                DspLog.i("+++++++++++++++33333333: open f = " + b);
                if (!b) {
                    DspLog.e("+++++++++++++++4444444: open f = " + b);
                    return UPDATE_STATE_MP.FAIL;
                }
            }
        }

        DspLog.i("MP握手");
        state = sendMpCommand(5, "0001");
        // Chunk size for the download loop, as stored by sendMpCommand from the handshake reply.
        int dataLen = maxReadSize;
        DspLog.i("可接收数据段大小为：" + dataLen + "字节");
        if (UPDATE_STATE_MP.OK != state) {
            return state;
        }
        DspLog.i("MP  校验");
        //校验获取一个包数据
        v = new byte[256];
        try {
            System.arraycopy(upgradeData,
                    upgradeIndex, v, 0, v.length);
        } catch (Exception e) {
            if (e instanceof ArrayIndexOutOfBoundsException) {

            }
        }
        DspLog.i("g_UpgPackDataIndex: " + upgradeIndex + " ,L: " + v.length
                + " ,V: " + Util.byteArray2Hex(v));
        upgradeIndex += v.length;
        remainingLength = remainingLength - v.length;

        //更新校验数据处理
        String sCmd = "0002" + Util.byteArray2Hex(v);
        state = sendMpCommand(5, sCmd);
        if (UPDATE_STATE_MP.OK != state) {
            return state;
        }
        DspLog.i("MP  获取地址长度");
        //校验获取一个包数据
        v = new byte[32];
        try {
            System.arraycopy(upgradeData,
                    upgradeIndex, v, 0, v.length);
        } catch (Exception e) {
            if (e instanceof ArrayIndexOutOfBoundsException) {

            }
        }
        DspLog.i("g_UpgPackDataIndex: " + upgradeIndex + " ,L: " + v.length
                + " ,V: " + Util.byteArray2Hex(v));
        upgradeIndex += v.length;
        remainingLength = remainingLength - v.length;

        sCmd = "0005" + Util.byteArray2Hex(v);
        state = sendMpCommand(5, sCmd);
        if (UPDATE_STATE_MP.OK != state) {
            return state;
        }
        DspLog.i("MP 开始下载数据");
        sCmd = "0121";
        state = sendMpCommand(5, sCmd);
        if (UPDATE_STATE_MP.OK != state) {
            return state;
        }
        DspLog.i("MP 下载");
        //下载数据处理
        String lenHex = Integer.toHexString(dataLen);
        while (lenHex.length() < 4) {
            lenHex = "0" + lenHex;
        }
        while (true) {
            //获取一个包数据
            v = new byte[Math.max(0, Math.min(dataLen, remainingLength))];
            try {
                System.arraycopy(upgradeData,
                        upgradeIndex, v, 0, v.length);
            } catch (Exception e) {
                if (e instanceof ArrayIndexOutOfBoundsException) {

                }
            }
            upgradeIndex += v.length;
            remainingLength = remainingLength - v.length;

            // Each chunk command is 0003, a four-digit hex length, then the chunk bytes in hex; a
            // 300-byte chunk carries length 012c.
            sCmd = "0003" + (v.length == dataLen ? lenHex : String.format("%04x", v.length)) + Util.byteArray2Hex(v);
            state = sendMpCommand(5, sCmd);
            if (UPDATE_STATE_MP.OK != state) {
                return state;
            }
            // Once less than one full chunk remains, any bytes left up to upgradeLength go out as
            // one last 0003 command and the loop ends. With 2500 bytes left and dataLen 1024, the
            // chunks are 1024 and 1024, then 452 remain, 452/1024 is 0, and a 452-byte tail is
            // sent.
            if (remainingLength / dataLen < 1) {
                if (upgradeIndex < upgradeLength) {
                    sCmd = Integer.toHexString(upgradeLength - upgradeIndex);
                    while (sCmd.length() < 4) {
                        sCmd = "0" + sCmd;
                    }

                    //获取一个包数据
                    v = new byte[upgradeLength - upgradeIndex];
                    try {
                        System.arraycopy(upgradeData,
                                upgradeIndex, v, 0, v.length);
                    } catch (Exception e) {
                        if (e instanceof ArrayIndexOutOfBoundsException) {

                        }
                    }
                    upgradeIndex += v.length;
                    remainingLength = remainingLength - v.length;

                    sCmd = "0003" + sCmd + Util.byteArray2Hex(v);
                    state = sendMpCommand(5, sCmd);
                    if (UPDATE_STATE_MP.OK != state) {
                        return state;
                    }
                }
                break;
            }
        }
        DspLog.i("MP 下载完成：" + remainingLength);
        // Only when all data was used exactly are the 0122 and 0004 commands sent; the result of
        // 0004 is the result of the run.
        if (remainingLength == 0) {
            //告知MCU下载数据完毕
            DspLog.i("下载MCU数据完毕");
            sCmd = "0122";
            state = sendMpCommand(5, sCmd);
            if (UPDATE_STATE_MP.OK != state) {
                return state;
            }

            DspLog.i("下载完成");
            sCmd = "0004";
            return sendMpCommand(5, sCmd);
        } else {
            DspLog.i("The length is not correct, please check");
            return UPDATE_STATE_MP.FAIL;
        }
    }

    /**
     * Wraps a hex command string in a 0x21/0x92/0x05 Command and waits through waitForResult(20),
     * which is 25 s with the default extraTimeout. Besides returning the mapped status, it stores
     * the two version bytes in mpVersion and, when the reply carries more than three data bytes,
     * the next four as maxReadSize.
     */
    private UPDATE_STATE_MP sendMpCommand(int timeout, String sCmd) {
        int packFlag = 0x21;
        int checkMode = 0x92;
        Command cmd = new Command(packFlag, checkMode, 0x05, Util.HexStringToByteArray(sCmd));
        DspLog.d("write:" + Util.byteArray2Hex(cmd.toBytes()));
        sendCommand(cmd);
        Packet packet = waitForResult(20);
        if (packet == null) {
            return UPDATE_STATE_MP.FAIL;
        }
        mpVersion = Util.byteArray2Hex(packet.getData(0, 2));
        UPDATE_STATE_MP state = mpStateFromCode(Util.byteArrayToInt(packet.getData(2, 1)));
        if (3 < packet.getDataLength()) {
            maxReadSize = Util.byteArrayToInt(packet.getData(3, 4));
        }
        return state;
    }

    private UPDATE_STATE_MP mpStateFromCode(int code) {
        switch (code) {
            case 0: {
                DspLog.i("MP Upgrade:" + mpVersion + " " + UPDATE_STATE_MP.OK);
                return UPDATE_STATE_MP.OK;
            }
            case 1: {
                DspLog.i("MP Upgrade:" + mpVersion + " " + UPDATE_STATE_MP.CMD_ERROR);
                return UPDATE_STATE_MP.CMD_ERROR;
            }
            case 2: {
                DspLog.i("MP Upgrade:" + mpVersion + " " + UPDATE_STATE_MP.SIGNATURE_ERROR);
                return UPDATE_STATE_MP.SIGNATURE_ERROR;
            }
            case 3: {
                DspLog.i("MP Upgrade:" + mpVersion + " " + UPDATE_STATE_MP.FRAME_LENGTH_ERROR);
                return UPDATE_STATE_MP.FRAME_LENGTH_ERROR;
            }
            case 4: {
                DspLog.i("MP Upgrade:" + mpVersion + " " + UPDATE_STATE_MP.DATA_FORMAT_ERROR);
                return UPDATE_STATE_MP.DATA_FORMAT_ERROR;
            }
            case 5: {
                DspLog.i("MP Upgrade:" + mpVersion + " " + UPDATE_STATE_MP.WRITE_VALUE_ERROR);
                return UPDATE_STATE_MP.WRITE_VALUE_ERROR;
            }
            case 6: {
                DspLog.i("MP Upgrade:" + mpVersion + " " + UPDATE_STATE_MP.UPGRADE_NOT_FINISH);
                return UPDATE_STATE_MP.UPGRADE_NOT_FINISH;
            }
            default: {
                DspLog.i("MP Upgrade:" + mpVersion + " " + code);
                return UPDATE_STATE_MP.FAIL;
            }
        }
    }

    /**
     * Resets the once-per-run boot delay and runs the record script. It then closes the link; only
     * on success is an empty address stored, and the updating flag is cleared whatever the result.
     */
    protected UPDATE_STATE upgradeDevice(String deviceAddress,boolean isusbCahr) {
        UPDATE_STATE flag = UPDATE_STATE.FAIL;
        bootDelayDone = false;
        flag = upgradeProcess(null, 0, deviceAddress ,isusbCahr); //升级
        closeConnection(); //关闭连接
        if (flag == UPDATE_STATE.SUCCESS) {
            connect("");
        }
        setUpdating(false);
        return flag;
    }

    /**
     * Same close-and-clear steps as upgradeDevice around the second protocol; the empty address is
     * stored only when the result is OK.
     */
    protected UPDATE_STATE_MP upgradeMpDevice(String deviceAddress,boolean isusbCahr) {
        UPDATE_STATE_MP flag = upgradeMp(deviceAddress,isusbCahr); //升级
        closeConnection(); //关闭连接
        if (flag == UPDATE_STATE_MP.OK) {
            connect("");
        }
        setUpdating(false);
        return flag;
    }

    /**
     * Percentage of upgradeData consumed, truncated; index 150 of 600 gives 25, and an empty
     * package gives 0.
     */
    protected int getUpgradeProgress() {
        if (upgradeLength == 0) {
            return 0;
        }
        return (int) (((float) upgradeIndex / (float) upgradeLength) * (float) 100);
    }

    /**
     * Like receiveCommand but on its own thread, returning the raw bytes instead of a checked
     * Packet. On timeout or quit it sets needQuit, interrupts the reader and waits for that thread
     * to end, then returns an empty array.
     */
    public byte[] receiveUpgradeData(int timeout) {
        byte[] b = new byte[0];
        reset();
        Thread thread = new Thread(new ReceiveTask());
        thread.start();
        timeout = timeout * 1000;
        while (!packetReady) {
            timeout--;
            sleepMs(1);
            if (timeout == 0 || isNeedQuit()) {
                DspLog.i("[Vpos] receiveUpgradeData: timeout");
                setNeedQuit(true);
                thread.interrupt();
                try {
                    thread.join();
                } catch (InterruptedException e) {
                }
                DspLog.i("[Vpos] receiveUpgradeData: timeout end");
                return b;
            }
        }
        b=receivedData;
        return b;
    }

    /**
     * Upgrade payload walked by both upgrade paths: upgradeIndex is the read position,
     * remainingLength counts bytes not yet used, and upgradeLength is the total used for progress.
     */
    private byte[] upgradeData = new byte[0];
    private int upgradeIndex = 0;
    private int upgradeLength;
    private int remainingLength = 0;
    private int updateTime = 10;

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updatetime) {
        this.updateTime = updatetime;
    }

    protected DspFingerPrint fingerPrint;

    public void setPosService(QPOSService listener) {
        this.posService = listener;
    }

    public void setFingerPrint(DspFingerPrint listener) {
        this.fingerPrint = listener;
    }

    private String mpVersion;
    /**
     * Chunk size for the download, set by sendMpCommand from reply data bytes 3 to 6.
     */
    private int maxReadSize;
    protected QPOSService.BTCONNTYPE btConnType = QPOSService.BTCONNTYPE.AUTO;

    /**
     * Makes the 0x11 step sleep bootDelaySeconds only on its first non-USB record in each
     * upgradeDevice run.
     */
    private boolean bootDelayDone = false;
    private int bootDelaySeconds = 0;

    public void setBtConnType(QPOSService.BTCONNTYPE btConnType) {
        this.btConnType = btConnType;
    }

    /**
     * When true, receiveCommand accepts frames whose CRC check fails; parsePacket does not look at
     * this flag.
     */
    protected boolean ignoreCrc;
    /**
     * Same wait as receiveUpgradeData, then returns offset bytes from position start of the raw
     * reply, cut short when the reply ends sooner; start 4 and offset 10 on an 8-byte reply return
     * its last 4 bytes.
     */
    protected byte[] readUpgradeBytes(int timeout, int start, int offset) {
        byte[] b = new byte[0];
        reset();
        Thread thread = new Thread(new ReceiveTask());
        thread.start();
        timeout = timeout * 1000;
        while (!packetReady) {
            timeout--;
            sleepMs(1);
            if (timeout == 0 || isNeedQuit()) {
                DspLog.i("[Vpos] receiveUpgradeData: timeout");
                setNeedQuit(true);
                thread.interrupt();
                try {
                    thread.join();
                } catch (InterruptedException e) {
                }
                DspLog.i("[Vpos] receiveUpgradeData: timeout end");
                return b;
            }
        }
        byte[] p = receivedData;
        if (start + offset > p.length)
            offset = p.length - start;
        b = new byte[offset];
        System.arraycopy(p, start, b, 0, offset);
        return b;
    }


    /**
     * Sets the seconds slept once before the first 0x11 record of a non-USB upgrade.
     */
    void setBootDelay(int seconds) {
        bootDelaySeconds = seconds;
    }
}
