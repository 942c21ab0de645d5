package com.gardazo.xpos;

/**
 * Stand-in for the native EMV kernel that the SDK drives in kernel mode. It keeps the status and
 * the temp buffer that the SDK sets and hands them back, and takes the trade's settings without
 * using them; running an app only asks the SDK's poll task to power the card on (status 1) and
 * waits until the task reports it handled (status 13). No EMV processing is done.
 */
public class A01Kernel {
    private static final A01Kernel INSTANCE = new A01Kernel();
    private volatile byte status;
    private byte[] tempBuf = new byte[0];
    private int tempBufLen;

    public static A01Kernel getInstance() { return INSTANCE; }

    public byte java_get_emv_status() { return status; }
    public void java_set_emv_status(byte s) { status = s; }
    public byte[] java_get_jni_temp_buf() { return tempBuf; }
    public int java_get_jni_temp_buf_len() { return tempBufLen; }

    public void java_set_jni_temp_buf(byte[] buf, int len) {
        tempBuf = buf;
        tempBufLen = len;
    }

    public void java_set_emv_pin(byte[] p, int len) {}
    public void java_set_emv_app(int index) {}
    public void java_set_data_encryption_mode(byte[] mode, int len) {}
    public void java_set_start_with_force_online(int on) {}
    public void java_set_trans_datatime(byte[] t, int len) {}
    public void java_set_amount(byte[] a, int len) {}
    public void java_set_trans_currency_code(byte[] c, int len) {}

    public int java_initializeEMVFile() { return 0; }
    public int java_initializeEMVOper() { return 0; }
    public void java_initEMVSession() { status = 0; }
    public void java_a01kernel_init() { status = 0; }
    public void java_a01kernel_release() { status = 0; }

    public void java_startEmvApp(byte tradeType) {
        status = 1;
        for (int i = 0; i < 5000 && status != 13; i++) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public byte[] java_get_tag(byte[] tag) { return new byte[0]; }
    public byte[] java_get_packet_emv_online_data(byte[] data) { return data; }
    public byte[] java_get_icc_card_no(int tag, byte cardType) { return new byte[0]; }
}
