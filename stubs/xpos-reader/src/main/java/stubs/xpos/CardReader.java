package stubs.xpos;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the POS card reader that the SDK drives. It reads the SDK's 'M' command frames
 * ('M', two length bytes, class, instruction, code, timeout, data, XOR check) and 'DP' upgrade
 * frames ('D', 'P', two bytes, two length bytes, state, four bytes, XOR check, data), checks each
 * check byte, and answers from
 * the request and its own small state: the keys it was given, the amount, the LCD text, the card
 * in its slot and the app chosen on it, the terminal id it was given, its serial number, the
 * firmware and blocks it was sent and its device info. Replies are 'M' frames whose body is
 * status (0x24 done, 0x29 bad frame, 0x35 unknown command), result, command code, 0 and data.
 */
public class CardReader {
    public static final int OK = 0x24;
    private final String hardware;
    private final String firmware;
    private final String serialNumber = "SN0001";
    private final Map<String, byte[]> settings = new HashMap<String, byte[]>();
    private byte[] masterKey;
    private byte[] workKey;
    private byte[] sessionKey;
    private final java.security.KeyPair rsa;
    private String amount = "";
    private String lcdText = "";
    private String[] tracks;
    private final Map<String, String> emvConfig = new java.util.LinkedHashMap<String, String>();
    private final Map<String, String> emvConfigNfc = new java.util.LinkedHashMap<String, String>();
    private String card;
    private String[] apps = new String[0];
    private int app;
    private byte[] challenge;
    private final ByteArrayOutputStream upgrade = new ByteArrayOutputStream();
    private final ByteArrayOutputStream macData = new ByteArrayOutputStream();
    private final ByteArrayOutputStream keyData = new ByteArrayOutputStream();
    private final ByteArrayOutputStream pieces = new ByteArrayOutputStream();
    private final ByteArrayOutputStream modulePayload = new ByteArrayOutputStream();
    private final java.util.Deque<byte[]> moduleFrames = new java.util.ArrayDeque<byte[]>();
    private byte[] pendingTrade;
    private boolean contactless;
    private int resets;
    private volatile boolean silent;

    public CardReader(String hardware, String firmware) {
        this.hardware = hardware;
        this.firmware = firmware;
        try {
            java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            rsa = g.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A chip card put into the slot: its PAN (BCD hex) and the labels of its EMV apps. */
    public synchronized void insertCard(String pan, String... appLabels) {
        card = pan;
        apps = appLabels;
        app = 0;
        contactless = false;
    }

    /** A contactless card held to the reader: the trade goes on while the SDK polls. */
    public synchronized void tapCard(String pan) {
        insertCard(pan, "CONTACTLESS");
        contactless = true;
    }

    /** A magnetic card swiped through the slot, read by the next track command. */
    public synchronized void swipe(String track1, String track2, String track3) {
        tracks = new String[]{track1, track2, track3};
    }

    /** A reader that is switched off reads on but answers nothing. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public synchronized String getAmount() { return amount; }
    public synchronized String getLcdText() { return lcdText; }
    public synchronized byte[] getSetting(int cls, int ins) { return settings.get(cls + "/" + ins); }
    public synchronized byte[] getUpgradeData() { return upgrade.toByteArray(); }
    public synchronized int getResets() { return resets; }

    /** Serves one link until its input ends, on a thread of its own. */
    public Thread serve(final InputStream in, final OutputStream out) {
        Thread t = new Thread(() -> {
            try {
                byte[] frame;
                while ((frame = readFrame(in)) != null) {
                    byte[] reply = handle(frame);
                    if (reply != null && !silent) {
                        out.write(reply);
                        out.flush();
                    }
                }
            } catch (IOException e) {
                // the link was closed
            }
        }, "card-reader");
        t.setDaemon(true);
        t.start();
        return t;
    }

    static byte[] readFrame(InputStream in) throws IOException {
        int b;
        do {
            b = in.read();
            if (b < 0) {
                return null;
            }
        } while (b != 'M' && b != 'D');
        if (b == 'D') {
            // 'D', 'P', two bytes, data length (2), state, four bytes, check byte, data
            byte[] head = new byte[12];
            head[0] = 'D';
            if (!readFully(in, head, 1, 11)) {
                return null;
            }
            int len = ((head[4] & 0xff) << 8) | (head[5] & 0xff);
            byte[] frame = Arrays.copyOf(head, 12 + len);
            return readFully(in, frame, 12, len) ? frame : null;
        }
        byte[] head = new byte[3];
        head[0] = 'M';
        if (!readFully(in, head, 1, 2)) {
            return null;
        }
        int len = ((head[1] & 0xff) << 8) | (head[2] & 0xff);
        byte[] frame = Arrays.copyOf(head, 3 + len + 1);
        return readFully(in, frame, 3, len + 1) ? frame : null;
    }

    private static boolean readFully(InputStream in, byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            int r = in.read(b, off, len);
            if (r < 0) {
                return false;
            }
            off += r;
            len -= r;
        }
        return true;
    }

    static byte check(byte[] b, int len) {
        byte x = 0;
        for (int i = 0; i < len; i++) {
            x ^= b[i];
        }
        return x;
    }

    /** The reply to one whole frame, or null when none is due. */
    public synchronized byte[] handle(byte[] frame) {
        if (frame[0] == 'D') {
            return upgradeFrame(frame);
        }
        if (frame.length < 8 || check(frame, frame.length - 1) != frame[frame.length - 1]) {
            return reply(0x29, 0, 0, new byte[0]);
        }
        int cls = frame[3] & 0xff;
        int ins = frame[4] & 0xff;
        int code = frame[5] & 0xff;
        byte[] data = Arrays.copyOfRange(frame, 7, frame.length - 1);
        try {
            return command(cls, ins, code, data);
        } catch (Exception e) {
            return reply(0x35, 0, cls, new byte[0]);
        }
    }

    private byte[] command(int cls, int ins, int code, byte[] data) throws Exception {
        switch ((cls << 8) | ins) {
            case 0x1150: { // device info
                byte[] hw = hardware.getBytes(StandardCharsets.US_ASCII);
                byte[] fw = firmware.getBytes(StandardCharsets.US_ASCII);
                ByteArrayOutputStream d = new ByteArrayOutputStream();
                d.write(new byte[]{0, 0, (byte) hw.length, (byte) hw.length});
                d.write(hw);
                d.write(fw.length);
                d.write(fw);
                return ok(cls, d.toByteArray());
            }
            case 0x10E2: // master key: 16 or 24 bytes
                if (data.length != 16 && data.length != 24) {
                    return reply(OK, 8, cls, new byte[0]);
                }
                masterKey = data;
                return ok(cls, new byte[0]);
            case 0x10F0: // work key, under a master key
            case 0x10F1:
                if (masterKey == null || data.length % 8 != 0 || data.length == 0) {
                    return reply(OK, 8, cls, new byte[0]);
                }
                workKey = data;
                return ok(cls, new byte[0]);
            case 0x10F2: { // DUKPT: three groups of KSN (10), IPEK (16) and check value (8) at the end
                int at = data.length - 3 * 34;
                for (int g = 0; g < 3; g++, at += 34) {
                    if (at < 0 || !kcvHolds(Arrays.copyOfRange(data, at + 10, at + 26), Arrays.copyOfRange(data, at + 26, at + 29))) {
                        return reply(OK, 8, cls, new byte[0]);
                    }
                }
                return ok(cls, new byte[0]);
            }
            case 0x10F5: { // TR-31 key block: accepted when its length field holds, named by its usage
                String block = new String(data, 3, data.length - 3, StandardCharsets.US_ASCII);
                int declared = block.length() >= 5 ? Integer.parseInt(block.substring(1, 5)) : -1;
                if (declared != block.length()) {
                    return reply(OK, 8, cls, new byte[]{0});
                }
                settings.put("tr31/" + block.substring(5, 7), data);
                return ok(cls, new byte[]{2, (byte) block.charAt(5), (byte) block.charAt(6)});
            }
            case 0x10FF: { // 01 00 00, kind, 00 00, then a key group (kind 0) or a plain work key (kind 1); 00 ... asks for a transport key
                if (data[0] == 1 && data[3] == 1) { // a work key of 16 or 24 bytes
                    if (data.length != 6 + 16 && data.length != 6 + 24) {
                        return reply(OK, 8, cls, new byte[0]);
                    }
                    workKey = Arrays.copyOfRange(data, 6, data.length);
                    return ok(cls, new byte[0]);
                }
                if (data[0] == 1) { // group index, then track, EMV and PIN key, each with check value and extra data, all length-prefixed
                    byte[][] f = new byte[9][];
                    int at = 7;
                    for (int i = 0; i < 9 && at < data.length; i++) {
                        f[i] = Arrays.copyOfRange(data, at + 1, at + 1 + (data[at] & 0xff));
                        at += 1 + f[i].length;
                    }
                    boolean good = at == data.length && f[8] != null && f[0].length + f[3].length + f[6].length > 0;
                    for (int g = 0; good && g < 9; g += 3) { // at least one key, and each key given holds against its check value
                        good = f[g].length == 0 || kcvHolds(f[g], f[g + 1]);
                    }
                    if (!good) {
                        return reply(OK, 8, cls, new byte[0]);
                    }
                    workKey = data;
                    return ok(cls, new byte[0]);
                }
                // the transport key: a fresh AES key under the master key, and its check value
                if (masterKey == null) {
                    return reply(OK, 8, cls, new byte[0]);
                }
                byte[] key = new byte[16];
                new java.security.SecureRandom().nextBytes(key);
                Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
                aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
                byte[] cv = Arrays.copyOf(aes.doFinal(new byte[16]), 4);
                byte[] enc = des(Cipher.ENCRYPT_MODE, masterKey, key);
                ByteArrayOutputStream d = new ByteArrayOutputStream();
                d.write(new byte[]{0, 0, (byte) enc.length});
                d.write(enc);
                d.write(cv.length);
                d.write(cv);
                return ok(cls, d.toByteArray());
            }
            case 0x10F4: // AES key ciphertext: 32 bytes
                return data.length == 32 ? ok(cls, new byte[0]) : reply(OK, 2, cls, new byte[0]);
            case 0x16F0: { // data encrypted under the master key, answered as hex text
                if (masterKey == null || data.length == 0) {
                    return reply(OK, 8, cls, new byte[0]);
                }
                byte[] enc = des(Cipher.ENCRYPT_MODE, masterKey, Arrays.copyOf(data, (data.length + 7) / 8 * 8));
                return ok(cls, hex(enc).getBytes(StandardCharsets.US_ASCII));
            }
            case 0x1765: // key info, device flags and options: kept
            case 0x1766:
            case 0x1750:
                if (data.length == 0) {
                    return reply(OK, 8, cls, new byte[0]);
                }
                settings.put(cls + "/" + ins, data);
                return ok(cls, data);
            case 0x1740: // key info of the asked key type,
            case 0x1730: { // or of the asked key index: the key info kept starts with type and index
                byte[] info = settings.get(cls + "/" + 0x65);
                int at = ins == 0x40 ? 0 : 1;
                return info == null || data.length == 0 || info.length <= at || info[at] != data[0] ? reply(OK, 8, cls, new byte[0]) : ok(cls, info);
            }
            case 0x1113: { // key data: 00 00, mode, type, last flag, length (2), from the second packet on the 8-byte answer to the one before, then data; answered with the CBC-MAC of all the data so far
                int at = keyData.size() == 0 ? 7 : 15;
                keyData.write(data, at, data.length - at);
                byte[] all = keyData.toByteArray();
                if (data[4] == 1 || masterKey == null) { // the last packet, or a refused one, ends the data
                    keyData.reset();
                }
                return mac(cls, "DESede/CBC/NoPadding", all, false);
            }
            case 0x1120: // serial number
                return ok(cls, serialNumber.getBytes(StandardCharsets.US_ASCII));
            case 0x21F0: { // terminal info: 8 bytes, then the terminal id set by 21/40, in at least 5 bytes
                byte[] id = settings.get(cls + "/" + 0x40);
                byte[] d = new byte[8 + Math.max(5, id == null ? 0 : id.length)];
                if (id != null) {
                    System.arraycopy(id, 0, d, 8, id.length);
                }
                return reply(OK, id == null ? 8 : 0, cls, d);
            }
            case 0x16E0: { // master key update: a fresh 8-byte challenge, then the terminal id, each length-prefixed
                challenge = new byte[8];
                new java.security.SecureRandom().nextBytes(challenge);
                byte[] id = settings.getOrDefault(0x21 + "/" + 0x40, new byte[0]);
                ByteArrayOutputStream d = new ByteArrayOutputStream();
                d.write(challenge.length);
                d.write(challenge);
                d.write(id.length);
                d.write(id);
                return ok(cls, d.toByteArray());
            }
            case 0x16E1: { // the challenge under the master key, then the host's 8 bytes: answered under the master key
                if (masterKey == null || challenge == null || data.length != 16
                        || !Arrays.equals(des(Cipher.ENCRYPT_MODE, masterKey, challenge), Arrays.copyOf(data, 8))) {
                    return reply(OK, 8, cls, new byte[0]);
                }
                byte[] d = new byte[9];
                d[0] = 8;
                System.arraycopy(des(Cipher.ENCRYPT_MODE, masterKey, Arrays.copyOfRange(data, 8, 16)), 0, d, 1, 8);
                return ok(cls, d);
            }
            case 0x16E2: { // the new master key under the current one, then its 3-byte check value
                byte[] key = masterKey == null || data.length % 8 != 3 ? null : des(Cipher.DECRYPT_MODE, masterKey, Arrays.copyOf(data, data.length - 3));
                if (key == null || !kcvHolds(key, Arrays.copyOfRange(data, data.length - 3, data.length))) {
                    return reply(OK, 8, cls, new byte[0]);
                }
                masterKey = key;
                return ok(cls, new byte[0]);
            }
            case 0x1071: { // online PIN: the reader's RSA key opens the exchange
                java.security.interfaces.RSAPublicKey pub = (java.security.interfaces.RSAPublicKey) rsa.getPublic();
                byte[] mod = unsigned(pub.getModulus());
                byte[] exp = unsigned(pub.getPublicExponent());
                ByteArrayOutputStream d = new ByteArrayOutputStream();
                d.write(new byte[]{(byte) (mod.length >> 8), (byte) mod.length});
                d.write(mod);
                d.write(new byte[]{0, (byte) (exp.length >> 8), (byte) exp.length});
                d.write(exp);
                return reply(OK, 0x31, cls, d.toByteArray());
            }
            case 0x1072: { // the session key under the RSA key: answered, under it, with random data, PIN key and PAN
                Cipher r = Cipher.getInstance("RSA/ECB/NoPadding");
                r.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
                byte[] plain = r.doFinal(data);
                sessionKey = Arrays.copyOfRange(plain, plain.length - 120, plain.length - 104);
                String pan = hex((card == null ? "" : card).getBytes(StandardCharsets.US_ASCII));
                String text = "04" + hex(Arrays.copyOf(sessionKey, 4)) + "10" + hex(sessionKey)
                        + String.format("%02X", pan.length() / 2) + pan;
                while (text.length() % 32 != 0) {
                    text += "0";
                }
                Cipher a = Cipher.getInstance("AES/ECB/NoPadding");
                a.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sessionKey, "AES"));
                return ok(cls, a.doFinal(unhex(text)));
            }
            case 0x1634: { // the PIN typed: mode, length, PIN, 1, flag; answered with KSN and an ISO-0 PIN block
                if (masterKey == null || data.length < 2 || data[1] < 4 || data[1] > 12) {
                    return reply(OK, 8, cls, new byte[0]);
                }
                String pin = new String(data, 2, data[1], StandardCharsets.US_ASCII);
                String block = String.format("%02X", pin.length()) + pin + "FFFFFFFFFFFFFF".substring(0, 14 - pin.length());
                String pan = card == null ? "0000000000000" : card;
                byte[] clear = unhex(block);
                byte[] p12 = unhex("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
                for (int i = 0; i < 8; i++) {
                    clear[i] ^= p12[i];
                }
                byte[] ksn = unhex("FFFF9876543210E00001");
                ByteArrayOutputStream d = new ByteArrayOutputStream();
                d.write(new byte[]{0, 0, 0, 0, (byte) ksn.length});
                d.write(ksn);
                d.write(8);
                d.write(des(Cipher.ENCRYPT_MODE, masterKey, clear));
                return ok(cls, d.toByteArray());
            }
            case 0x1124: // double MAC: a 128-byte chunk after its two-byte offset, gathered
                if (data.length < 2) {
                    return reply(OK, 8, cls, new byte[0]);
                }
                macData.write(data, 2, data.length - 2);
                return ok(cls, new byte[0]);
            case 0x1114: { // double MAC: SHA-256 over key and the gathered data, first 8 bytes
                byte[] all = macData.toByteArray();
                macData.reset();
                return command(0x11, 0x12, 0, all);
            }
            case 0x1110: // MAC: 3DES CBC-MAC over the zero-padded data
                return mac(cls, "DESede/CBC/NoPadding", data, false);
            case 0x1111: // MAC: 3DES ECB of the XOR of the blocks
                return mac(cls, "DESede/ECB/NoPadding", data, true);
            case 0x1112: { // MAC: SHA-256 of key and data, first 8 bytes
                if (masterKey == null) {
                    return reply(OK, 8, cls, new byte[0]);
                }
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(masterKey);
                return ok(cls, Arrays.copyOf(md.digest(data), 8));
            }
            case 0x1130: { // POS info: length-prefixed bootloader, firmware, hardware, battery mV, flags
                ByteArrayOutputStream d = new ByteArrayOutputStream();
                for (String text : new String[]{"1.0", firmware, hardware}) {
                    d.write(text.length());
                    d.write(text.getBytes(StandardCharsets.US_ASCII));
                }
                d.write(new byte[]{2, 0x10, 0x04}); // 4100 mV
                d.write(new byte[]{1, 0, 1, 0, 1, 1, 1, 1}); // not charging, no USB, tracks 1 and 2
                d.write(new byte[]{1, 1, 1}); // track 3 (its length byte is read twice)
                d.write(new byte[]{1, 0, 1, (byte) (workKey == null ? 0 : 1), 1, 1, 1, 80});
                return ok(cls, d.toByteArray());
            }
            case 0x4110: // LCD text of the fingerprint SDK: alignment, text, 0
                lcdText = new String(data, StandardCharsets.US_ASCII).trim();
                return ok(cls, new byte[0]);
            case 0x41A0: { // a piece for the fingerprint module behind the reader: index (FF the last), 00 00 on a piece after the first, 256 bytes of the command
                int index = data[0] & 0xff;
                if (index == 0) {
                    pieces.reset();
                }
                if (index != 0xFF && index * 256 != pieces.size()) { // a piece out of its place: the command is cut
                    pieces.reset();
                    return reply(0x29, 0, 0x41, new byte[0]);
                }
                int at = pieces.size() == 0 ? 1 : 3;
                pieces.write(data, at, data.length - at);
                if (index != 0xFF) {
                    return ok(0x41, new byte[0]);
                }
                byte[] command = pieces.toByteArray();
                pieces.reset();
                return fingerprint(command);
            }
            case 0x10C0: { // LCD text: shown, and the shown bytes come back
                lcdText = new String(data, StandardCharsets.UTF_8);
                byte[] d = new byte[3 + data.length];
                d[2] = (byte) data.length;
                System.arraycopy(data, 0, d, 3, data.length);
                return ok(cls, d);
            }
            case 0x1030: { // magnetic tracks of the swiped card
                if (tracks == null) {
                    return reply(OK, 8, cls, new byte[0]);
                }
                ByteArrayOutputStream d = new ByteArrayOutputStream();
                d.write(0);
                for (String t : tracks) {
                    byte[] b = t.getBytes(StandardCharsets.US_ASCII);
                    d.write(b.length);
                    d.write(b);
                }
                tracks = null;
                return ok(cls, d.toByteArray());
            }
            case 0x1630: // EMV trade start
                return emvStart(data);
            case 0x1631: // EMV app chosen by its index: the PIN is asked for next
                app = data[0] & 0xff;
                return reply(OK, app < apps.length ? 10 : 8, 0x16, new byte[0]);
            case 0x1632: // PIN given (mode, length, PIN): one of 4 to 12 digits lets the card ask to go online with the chosen app, any other is declined
                return data.length < 2 || data[1] < 4 || data[1] > 12 ? emvResult(2, 5, "")
                        : emvResult(3, 0, tlv("5A", card) + tlv("9F02", amountBcd()) + tlv("50", hex(apps[app].getBytes(StandardCharsets.US_ASCII))));
            case 0x1640: { // the host's answer: approved when its response code (8A) is "00"
                Map<String, String> answer = parseTlv(hex(data));
                String arc = answer == null ? null : answer.get("8A");
                boolean approved = "3030".equals(arc);
                return emvResult(approved ? 1 : 2, approved ? 3 : 5, tlv("8A", arc == null ? "" : arc));
            }
            case 0x1620: { // trade start: card mode, retry, type, currency, then length-prefixed fields
                int i = 5;
                int len = data[i] & 0xff;
                amount = new String(data, i + 1, len, StandardCharsets.US_ASCII);
                return ok(cls, amount.getBytes(StandardCharsets.US_ASCII));
            }
            case 0x2000: // reset
                resets++;
                return ok(cls, new byte[0]);
            case 0x2200: { // with data, the display mode; without, the status poll: the pending contactless outcome, the module's next frame, or idle and done
                if (data.length > 0) {
                    settings.put(cls + "/" + ins, data);
                    return ok(cls, new byte[0]);
                }
                byte[] pending = pendingTrade != null ? pendingTrade : moduleFrames.poll();
                pendingTrade = null;
                return pending != null ? pending : ok(cls, new byte[0]);
            }
            case 0x2190: // MP upgrade header: version 1.0, state OK
                upgrade.reset();
                return ok(cls, new byte[]{1, 0, 0});
            case 0x2192: { // MP upgrade step: 0001 handshake gives the chunk size, 0003 carries data
                int step = ((data[0] & 0xff) << 8) | (data[1] & 0xff);
                if (step == 0x0003) {
                    int len = ((data[2] & 0xff) << 8) | (data[3] & 0xff);
                    if (len != data.length - 4) {
                        return ok(cls, new byte[]{1, 0, 3});
                    }
                    upgrade.write(data, 4, len);
                }
                return ok(cls, step == 0x0001 ? new byte[]{1, 0, 0, 0, 0, 1, 0} : new byte[]{1, 0, 0});
            }
            case 0x17A0: // EMV configuration (apps, CAPK, tags) of the chip slot
            case 0x17A1: // and of the contactless one
                return emvConfig(cls, ins == 0xA0 ? emvConfig : emvConfigNfc, data);
            case 0x16D0: { // random key: 16 bytes under the master key, and their check value
                if (masterKey == null) {
                    return reply(OK, 8, cls, new byte[0]);
                }
                byte[] key = new byte[16];
                new java.security.SecureRandom().nextBytes(key);
                byte[] enc = des(Cipher.ENCRYPT_MODE, masterKey, key);
                byte[] cv = Arrays.copyOf(des(Cipher.ENCRYPT_MODE, key, new byte[8]), 4);
                ByteArrayOutputStream d = new ByteArrayOutputStream();
                d.write(new byte[]{0, 0, 0, (byte) enc.length});
                d.write(enc);
                d.write(cv.length);
                d.write(cv);
                return ok(cls, d.toByteArray());
            }
            case 0x4000: // upgrade data
            case 0x4020: { // and data keys: a block at its offset (two bytes, in 16-byte units); offset 0 starts anew
                int at = (((data[0] & 0xff) << 8) | (data[1] & 0xff)) * 16;
                if (at == 0) {
                    upgrade.reset();
                }
                if (at != upgrade.size()) { // a block out of its place
                    return reply(0x29, 0, cls, new byte[0]);
                }
                upgrade.write(data, 2, data.length - 2);
                return ok(cls, new byte[0]);
            }
            case 0x4010: // the blocks sent are taken, or 4 (length error) when none came
            case 0x4021:
                return reply(OK, upgrade.size() == 0 ? 4 : 0, cls, new byte[0]);
            case 0x4011: { // firmware command after its header block: FF FF FF FF, a length n, n bytes whose XOR is 0; 4 when the block is short, 3 when the XOR fails
                byte[] h = upgrade.toByteArray();
                int n = h.length < 8 ? -1 : java.nio.ByteBuffer.wrap(h, 4, 4).getInt();
                return reply(OK, n < 0 || 8 + n > h.length ? 4 : check(Arrays.copyOfRange(h, 8, 8 + n), n) != 0 ? 3 : 0, cls, new byte[0]);
            }
            case 0x10E3: // master key update by type (byte 3): type 1 answers the 16 bytes after it under the master key; other types are kept, as below
                if (data[3] == 1) {
                    return masterKey == null || data.length != 20 ? reply(OK, 8, cls, new byte[0]) : ok(cls, des(Cipher.ENCRYPT_MODE, masterKey, Arrays.copyOfRange(data, 4, 20)));
                }
            default:
                if (cls == 0x21 && ins < 0x80 && data.length > 0) { // terminal, merchant and vendor ids
                    settings.put(cls + "/" + ins, data);
                    return ok(cls, new byte[0]);
                }
                if ((cls == 0x10 || cls == 0x11 || cls == 0x16 || cls == 0x21 || cls == 0x40) && ins >= 0x80) {
                    settings.put(cls + "/" + ins, data);
                    return ok(cls, new byte[0]);
                }
                return reply(0x35, 0, cls, new byte[0]);
        }
    }

    /**
     * The fingerprint module: a command gathered from its pieces is 00 00 02, a mark (0x40 on the
     * first frame of the command, 0x20 on the last; the frames before the last are gathered and
     * answered AD), then the escaped frame (serial, payload, CRC-16/XMODEM low byte first, 1B 03).
     * Its info query (05 01 ...) is answered with the tagged product (29), sensor (2B) and
     * software (2A) texts; any other payload reaches the module, which sends it back in frames of
     * at most 256 bytes (00 00 02, E1 alone or C1 first, 81 between and A1 last, serial, escaped
     * payload and CRC, 1B 03): the first is the reply, the others answer the reader's polls.
     */
    private byte[] fingerprint(byte[] data) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int i = 4; i < data.length; i++) {
            if (data[i] == 0x1B && i + 1 < data.length) {
                byte n = data[++i];
                if (n == 0x03) {
                    break;
                }
                raw.write(n == 0x12 ? 0x11 : n == 0x14 ? 0x13 : n);
            } else {
                raw.write(data[i]);
            }
        }
        byte[] f = raw.toByteArray();
        if (f.length < 3) {
            return reply(0x29, 0, 0x41, new byte[0]);
        }
        byte[] payload = Arrays.copyOfRange(f, 1, f.length - 2);
        int crc = crc16(payload);
        if ((f[f.length - 2] & 0xff) != (crc & 0xff) || (f[f.length - 1] & 0xff) != (crc >> 8)) {
            return reply(0x29, 0, 0x41, new byte[0]);
        }
        if ((data[3] & 0x40) != 0) { // the first frame of a command
            modulePayload.reset();
        }
        modulePayload.write(payload, 0, payload.length);
        if ((data[3] & 0x20) == 0) {
            return reply(OK, 0xAD, 0x41, new byte[0]);
        }
        payload = modulePayload.toByteArray();
        modulePayload.reset();
        if (payload.length >= 2 && payload[0] == 0x05 && payload[1] == 0x01) {
            ByteArrayOutputStream d = new ByteArrayOutputStream();
            String[][] fields = {{"29", "Product Name:FP-1 Board OEM S/N:" + serialNumber + " OEM P/N:7"}, {"2B", "Sensor:cap"}, {"2A", "Soft:" + firmware}};
            for (String[] field : fields) {
                byte[] text = field[1].getBytes(StandardCharsets.US_ASCII);
                d.write(Integer.parseInt(field[0], 16));
                d.write(text.length);
                d.write(0);
                d.write(text, 0, text.length);
            }
            return ok(0x41, d.toByteArray());
        }
        // any other command is the module's to answer: it sends the payload back
        moduleFrames.clear();
        for (int at = 0; at == 0 || at < payload.length; at += 256) {
            byte[] body = Arrays.copyOfRange(payload, at, Math.min(at + 256, payload.length) + 2);
            crc = crc16(Arrays.copyOf(body, body.length - 2));
            body[body.length - 2] = (byte) crc;
            body[body.length - 1] = (byte) (crc >> 8);
            int mark = 0x81 | (at == 0 ? 0x40 : 0) | (at + 256 >= payload.length ? 0x20 : 0);
            StringBuilder out = new StringBuilder(String.format("000002%02X%02X", mark, f[0] & 0xff));
            for (byte b : body) {
                int v = b & 0xff;
                out.append(v == 0x11 ? "1B12" : v == 0x13 ? "1B14" : v == 0x1B ? "1B1B" : String.format("%02X", v));
            }
            moduleFrames.add(ok(0x41, unhex(out.append("1B03").toString())));
        }
        return moduleFrames.poll();
    }

    static int crc16(byte[] b) {
        int crc = 0;
        for (byte x : b) {
            crc ^= (x & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xffff;
    }

    /** The EMV start: option, type, 7 time bytes, amount BCD (4 or 6), currency (4 or 2), then the amount as text. */
    private byte[] emvStart(byte[] data) {
        int at = data[8] == 6 ? 2 + 7 + 6 + 2 : 2 + 7 + 4 + 4;
        amount = new String(data, at + 1, (data[at] & 0xff) - 1, StandardCharsets.US_ASCII);
        if (card == null) {
            return emvResult(2, 0, ""); // nothing in the slot: declined
        }
        if (contactless) { // read at once, then reported on the next poll
            pendingTrade = emvResult(3, 0, tlv("5A", card) + tlv("9F02", amountBcd()));
            return reply(0x54, 0, 0x16, new byte[0]);
        }
        if (apps.length > 1) {
            ByteArrayOutputStream d = new ByteArrayOutputStream();
            d.write(apps.length);
            for (String app : apps) {
                byte[] label = app.getBytes(StandardCharsets.US_ASCII);
                d.write(0);
                d.write(0);
                d.write(label.length);
                d.write(label, 0, label.length);
            }
            return reply(OK, 2, 0x16, d.toByteArray());
        }
        return reply(OK, 10, 0x16, new byte[0]);
    }

    /** An EMV outcome: 0, mode 0, result, pack type, no script, no force-accept, the ICC data. */
    private static byte[] emvResult(int result, int packType, String iccHex) {
        byte[] icc = unhex(iccHex);
        byte[] d = new byte[8 + icc.length];
        d[2] = (byte) result;
        d[3] = (byte) packType;
        d[6] = (byte) (icc.length >> 8);
        d[7] = (byte) icc.length;
        System.arraycopy(icc, 0, d, 8, icc.length);
        return reply(OK, 0, 0x16, d);
    }

    private String amountBcd() {
        String a = "000000000000" + amount;
        return a.substring(a.length() - 12);
    }

    private static String tlv(String tag, String valueHex) {
        return tag + String.format("%02X", valueHex.length() / 2) + valueHex;
    }

    private static byte[] unsigned(java.math.BigInteger v) {
        byte[] b = v.toByteArray();
        return b[0] == 0 && b.length > 1 ? Arrays.copyOfRange(b, 1, b.length) : b;
    }

    static String hex(byte[] b) {
        return HexFormat.of().withUpperCase().formatHex(b);
    }

    static byte[] unhex(String h) {
        return HexFormat.of().parseHex(h);
    }

    /**
     * One EMV configuration store: 01 clears it, 02 adds and 05 updates the TLVs that follow, 03
     * deletes the tags that follow, 04 lists it (count, then the TLVs) and 06 reads the tags that
     * follow. TLVs that do not parse are refused with result 8.
     */
    private byte[] emvConfig(int cls, Map<String, String> store, byte[] data) {
        String rest = hex(Arrays.copyOfRange(data, 1, data.length));
        Map<String, String> tlvs = parseTlv(rest);
        switch (data[0]) {
            case 1:
                store.clear();
                return ok(cls, new byte[0]);
            case 2:
            case 5:
                if (tlvs == null || tlvs.isEmpty()) {
                    return reply(OK, 8, cls, new byte[0]);
                }
                store.putAll(tlvs);
                return ok(cls, new byte[0]);
            case 3:
                for (int i = 0; i + 4 <= rest.length(); i += 4) {
                    store.remove(rest.substring(i, i + 4));
                }
                return ok(cls, new byte[0]);
            case 4: {
                StringBuilder all = new StringBuilder(String.format("%02X", store.size()));
                store.forEach((t, v) -> all.append(tlv(t, v)));
                return ok(cls, unhex(all.toString()));
            }
            case 6: {
                StringBuilder found = new StringBuilder();
                for (int i = 0; i + 4 <= rest.length(); i += 4) {
                    String t = rest.substring(i, i + 4);
                    if (store.containsKey(t)) {
                        found.append(tlv(t, store.get(t)));
                    }
                }
                return ok(cls, unhex(found.toString()));
            }
            default:
                return reply(OK, 8, cls, new byte[0]);
        }
    }

    /** Tag to value of BER-TLV hex, or null when a tag runs past the end. */
    private static Map<String, String> parseTlv(String h) {
        Map<String, String> m = new java.util.LinkedHashMap<String, String>();
        int i = 0;
        try {
            while (i + 4 <= h.length()) { // a shorter tail is padding
                int tagLen = (Integer.parseInt(h.substring(i, i + 2), 16) & 0x1F) == 0x1F ? 4 : 2;
                String t = h.substring(i, i + tagLen);
                int len = Integer.parseInt(h.substring(i + tagLen, i + tagLen + 2), 16) * 2;
                int v = i + tagLen + 2;
                if (v + len > h.length()) {
                    return null;
                }
                m.put(t, h.substring(v, v + len));
                i = v + len;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return m;
    }

    private static byte[] des(int mode, byte[] key, byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
        c.init(mode, tdesKey(key));
        return c.doFinal(data);
    }

    /** A key of 16 or 24 bytes whose check value (its triple-DES of 8 zero bytes) starts with cv. */
    private static boolean kcvHolds(byte[] key, byte[] cv) throws Exception {
        return (key.length == 16 || key.length == 24) && Arrays.equals(Arrays.copyOf(des(Cipher.ENCRYPT_MODE, key, new byte[8]), cv.length), cv);
    }

    /** A triple-DES key of 24 bytes, or of 16 whose first 8 bytes serve again as the third key. */
    private static SecretKeySpec tdesKey(byte[] key) {
        byte[] k = Arrays.copyOf(key, 24);
        if (key.length == 16) {
            System.arraycopy(key, 0, k, 16, 8);
        }
        return new SecretKeySpec(k, "DESede");
    }

    private byte[] mac(int cls, String alg, byte[] data, boolean xorFirst) throws Exception {
        if (masterKey == null) {
            return reply(OK, 8, cls, new byte[0]);
        }
        byte[] padded = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
        if (xorFirst) {
            byte[] x = new byte[8];
            for (int i = 0; i < padded.length; i++) {
                x[i % 8] ^= padded[i];
            }
            padded = x;
        }
        Cipher c = Cipher.getInstance(alg);
        SecretKeySpec k = tdesKey(masterKey);
        if (alg.contains("CBC")) {
            c.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(new byte[8]));
        } else {
            c.init(Cipher.ENCRYPT_MODE, k);
        }
        byte[] out = c.doFinal(padded);
        return ok(cls, Arrays.copyOfRange(out, out.length - 8, out.length));
    }

    /** A 'DP' frame of the TLV upgrade: its data is kept when its check byte holds, and the state says so. */
    private byte[] upgradeFrame(byte[] frame) {
        byte state = dpCheck(frame) == frame[11] ? (byte) 0 : (byte) 1;
        if (state == 0) {
            upgrade.write(frame, 12, frame.length - 12);
        }
        byte[] r = {'D', 'P', 0, 0, 0, 0, state, 0, 0, 0, 0, 0};
        r[11] = dpCheck(r);
        return r;
    }

    /** XOR of every byte of a 'DP' frame but its check byte at 11. */
    public static byte dpCheck(byte[] f) {
        return (byte) (check(f, f.length) ^ f[11]);
    }

    private static byte[] ok(int cls, byte[] data) {
        return reply(OK, 0, cls, data);
    }

    static byte[] reply(int status, int result, int code, byte[] data) {
        int len = 4 + data.length;
        byte[] f = new byte[3 + len + 1];
        f[0] = 'M';
        f[1] = (byte) (len >> 8);
        f[2] = (byte) len;
        f[3] = (byte) status;
        f[4] = (byte) result;
        f[5] = (byte) code;
        System.arraycopy(data, 0, f, 7, data.length);
        f[f.length - 1] = check(f, f.length - 1);
        return f;
    }

    /** Runs a reader on a serial device file (one end of a pty pair): java stubs.xpos.CardReader /dev/pts/N */
    public static void main(String[] args) throws Exception {
        File port = new File(args[0]);
        new CardReader("reader-1", "1.0.0").serve(new FileInputStream(port), new FileOutputStream(port)).join();
    }
}
