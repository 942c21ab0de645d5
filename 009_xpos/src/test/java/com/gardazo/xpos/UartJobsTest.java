/*
 * Drives PosCommandSender and the EMV app of a RecordingService over VPosUart against a CardReader
 * on the reader end of a socat pty pair. Each job is checked by the last value the service
 * recorded for its callback. Each test gets a new pty and reader but reuses the same VPosUart
 * singleton, so connect opens it and disconnect must close it. Crypto results are checked against
 * the JCE running the same triple DES operations through tdes. The asserts read results right
 * after each call, so they rely on each call returning only after its callback has fired.
 */
package com.gardazo.xpos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Hashtable;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.xpos.CardReader;

/** The reader's jobs over the board UART, against the reader stand-in on the other pty end. */
@RunWith(RobolectricTestRunner.class)
public class UartJobsTest {
    /**
     * A double-length triple DES key, 16 bytes written as 32 hex digits. It serves both as the
     * reader's master key and as the key for the expected values computed in tdes.
     */
    private static final String KEY = "0123456789ABCDEFFEDCBA9876543210";
    private PtyPair pty;
    private CardReader reader;
    private VPosUart uart;
    private RecordingService service;

    @Before
    public void connect() throws Exception {
        pty = new PtyPair();
        reader = new CardReader("reader-1", "1.0.0");
        // The reader reads and writes the same pty device through two streams. The SDK opens the
        // other end by its path below.
        reader.serve(new FileInputStream(pty.readerEnd), new FileOutputStream(pty.readerEnd));
        // This is a singleton, so a connection opened here outlives the test unless disconnect
        // closes it.
        uart = VPosUart.getInstance();
        // The service is built on the port before the port connects.
        service = new RecordingService(uart);
        uart.connect(pty.sdkEnd.getPath());
        assertTrue(uart.isOpen());
    }

    @After
    public void disconnect() throws InterruptedException {
        // The SDK's connection is closed first, and only then is socat ended.
        uart.closeConnection();
        pty.close();
        Thread.sleep(300); // lets the link's read thread see the close before the next test opens it
    }

    @Test
    public void deviceInfoAndLcdText() throws Exception {
        // Hardware name and firmware are joined with a slash in onDeviceInfoResult, and the
        // firmware arrives as hex ASCII. The assert message prints the whole results map if this
        // fails.
        service.getCommandSender().queryDeviceInfo(uart, "", 5);
        assertEquals(service.results.toString(), "reader-1/" + Util.convertAscIIStringToHex("1.0.0"), service.results.get("onDeviceInfoResult"));

        // The text is sent as hex ASCII. The callback echoes it back with the ok flag, and the
        // reader keeps the text so getLcdText can return it.
        service.getCommandSender().showCustomDisplay(uart, Util.convertAscIIStringToHex("PAY 12.00"), 5);
        assertEquals("true:" + Util.convertAscIIStringToHex("PAY 12.00"), service.results.get("onCustomDisplayResult"));
        assertEquals("PAY 12.00", reader.getLcdText());
    }

    @Test
    public void masterKeyThenMacAndABadKeyLength() throws Exception {
        // A 2-byte key is refused, whereas the 16-byte KEY is accepted.
        service.getCommandSender().setMasterKey(uart, "0123", 5);
        assertEquals(false, service.results.get("onSetMasterKeyResult"));

        service.getCommandSender().setMasterKey(uart, KEY, 5);
        assertEquals(true, service.results.get("onSetMasterKeyResult"));

        byte[] data = Util.HexStringToByteArray("00112233445566778899");
        // KEY is loaded as both work keys before any of the MAC calls below.
        service.getCommandSender().updateWorkKeys(uart, Util.HexStringToByteArray(KEY), Util.HexStringToByteArray(KEY), 5);
        assertEquals(QPOSService.UpdateInformationResult.UPDATE_SUCCESS, service.results.get("onUpdateInformationResult"));

        service.getCommandSender().calcMacEcb(uart, data, 5);
        String ecb = (String) service.results.get("onCalcMacResult");
        // The ECB MAC is 16 hex digits, one 8-byte block. The double-SHA and single-SHA calls must
        // give the same MAC for this data.
        service.getCommandSender().calcDoubleMacSha(uart, data, 5);
        String doubleSha = (String) service.results.get("onCalcMacResult");
        service.getCommandSender().calcMacSha(uart, data, 5);
        assertEquals(doubleSha, service.results.get("onCalcMacResult"));
        assertEquals(16, ecb.length());

        // The expected MAC is built from the 10-byte data, zero-padded to 16 bytes by
        // Arrays.copyOf. That is encrypted CBC with a zero IV, and the second 8-byte block, hex
        // digits 16 to 32, is the MAC.
        service.getCommandSender().calcMacDes(uart, data, 5);
        String mac = tdes("DESede/CBC/NoPadding", KEY, Util.byteArray2Hex(Arrays.copyOf(data, 16)));
        assertEquals(mac.substring(16), service.results.get("onCalcMacResult"));
    }

    /** The data under a double-length key, CBC with a zero IV or ECB as alg says, in hex. */
    private static String tdes(String alg, String key, String data) throws Exception {
        Cipher c = Cipher.getInstance(alg);
        // Repeating the key's first 8 bytes as the third gives the 24-byte K1 K2 K1 key that
        // DESede needs from a 32-hex-digit key.
        SecretKeySpec k = new SecretKeySpec(Util.HexStringToByteArray(key + key.substring(0, 16)), "DESede");
        // CBC gets an explicit 8-byte zero IV so results are repeatable. With NoPadding the data
        // must be whole 8-byte blocks, or doFinal throws.
        if (alg.contains("CBC")) {
            c.init(Cipher.ENCRYPT_MODE, k, new IvParameterSpec(new byte[8]));
        } else {
            c.init(Cipher.ENCRYPT_MODE, k);
        }
        return Util.byteArray2Hex(c.doFinal(Util.HexStringToByteArray(data)));
    }

    @Test
    public void keyGroupsWorkKeyAndKeyData() throws Exception {
        PosCommandSender sender = service.getCommandSender();
        // The check value is the first 3 bytes, 6 hex digits, of 8 zero bytes encrypted under KEY.
        String kcv = tdes("DESede/ECB/NoPadding", KEY, "0000000000000000").substring(0, 6);
        // KEY and its check value appear twice among the arguments, with the three in between left
        // empty. The group is accepted before any master key is set.
        sender.loadKeyGroup(uart, "01", KEY, kcv, "00", "", "", "", KEY, kcv, "00");
        assertEquals(true, service.results.get("onLoadKeysResult"));
        sender.updateWorkKeyPlain(uart, KEY, 5);
        assertEquals(QPOSService.UpdateInformationResult.UPDATE_SUCCESS, service.results.get("onUpdateInformationResult"));

        sender.setMasterKey(uart, KEY, 5); // key loads need none, but the key data's MAC does
        sender.loadKeyGroup(uart, "01", KEY, "000000", "00", "", "", "", "", "", "");
        assertEquals("a wrong check value is refused", false, service.results.get("onLoadKeysResult"));
        sender.loadKeyGroup(uart, "01", "", "", "", "", "", "", "", "", "");
        assertEquals("an empty group is refused", false, service.results.get("onLoadKeysResult"));
        // A 2-byte plain work key fails, just as the 2-byte master key did.
        sender.updateWorkKeyPlain(uart, "0123", 5);
        assertEquals(QPOSService.UpdateInformationResult.UPDATE_FAIL, service.results.get("onUpdateInformationResult"));

        String data = "00112233445566778899AABBCCDDEEFF".repeat(25); // 400 bytes: two packets
        sender.sendKeyData(uart, 0, 0, 0, data, 5);
        // 400 bytes are 50 whole 8-byte blocks, so the expected MAC is the last CBC block under
        // KEY: the final 16 of the 800 hex digits.
        assertEquals(tdes("DESede/CBC/NoPadding", KEY, data).substring(800 - 16), service.results.get("onKeyDataResult"));
        String odd = data + data.substring(0, 470); // 635 bytes: 315 left after the first packet
        sender.sendKeyData(uart, 0, 0, 0, odd, 5);
        // 635 bytes are not a multiple of 8. The expected value therefore adds 5 zero bytes to
        // reach 640 bytes, 1280 hex digits, and takes the last CBC block.
        assertEquals(tdes("DESede/CBC/NoPadding", KEY, odd + "0000000000").substring(1280 - 16), service.results.get("onKeyDataResult"));
    }

    @Test
    public void masterKeyUpdateSteps() throws Exception {
        PosCommandSender sender = service.getCommandSender();
        sender.setMasterKey(uart, KEY, 5);
        // Step 1 reports the terminal id set here as POSID, so this call must come first.
        sender.setTerminalAndMerchant(uart, "0123456789", Util.convertAscIIStringToHex("SHOP"), 5);
        sender.updateMasterKeyStep1(uart, "", 5);
        @SuppressWarnings("unchecked")
        Hashtable<String, String> step = (Hashtable<String, String>) service.results.get("onUpdateMasterKeyResult");
        assertEquals("0123456789", step.get("POSID"));

        // Step 2 sends step 1's RN1 encrypted under KEY, followed by a host random. The reader
        // answers with that random encrypted under KEY as RN2.
        sender.updateMasterKeyStep2(uart, tdes("DESede/ECB/NoPadding", KEY, step.get("RN1")) + "0011223344556677", 5);
        @SuppressWarnings("unchecked")
        Hashtable<String, String> step2 = (Hashtable<String, String>) service.results.get("onUpdateMasterKeyResult");
        assertEquals(tdes("DESede/ECB/NoPadding", KEY, "0011223344556677"), step2.get("RN2"));

        String newKey = "00112233445566778899AABBCCDDEEFF";
        String kcv = tdes("DESede/ECB/NoPadding", newKey, "0000000000000000").substring(0, 6);
        // The new key goes encrypted under the current master key, two ECB blocks, followed by its
        // own 3-byte check value.
        sender.updateMasterKeyStep3(uart, tdes("DESede/ECB/NoPadding", KEY, newKey) + kcv, 5);
        // With type 00000001 the answer's random field must equal KEY encrypted under newKey. That
        // shows step 3 replaced the master key.
        sender.updateMasterKeyStep(uart, "00000001" + KEY, 5);
        @SuppressWarnings("unchecked")
        Hashtable<String, String> step1 = (Hashtable<String, String>) service.results.get("onUpdateMasterKeyResult");
        assertEquals("type 1 answers under the new key", tdes("DESede/ECB/NoPadding", newKey, KEY), step1.get("random"));
    }

    @Test
    public void dukptIpekKeysAndAWrongCheckValue() throws Exception {
        String ipek = "6AC292FAA1315B4D858AB3A3D7D5933A";
        String kcv = tdes("DESede/ECB/NoPadding", ipek, "0000000000000000").substring(0, 6);
        String ksn = "FFFF9876543210E00000";
        PosCommandSender sender = service.getCommandSender();
        // The same KSN, IPEK and check value are given three times. In this first call only the
        // first check value is wrong, and that alone fails the whole load.
        sender.loadIpekKeys(uart, "", ksn, ipek, "000000", ksn, ipek, kcv, ksn, ipek, kcv);
        assertEquals(false, service.results.get("onLoadKeysResult"));
        sender.loadIpekKeys(uart, "", ksn, ipek, kcv, ksn, ipek, kcv, ksn, ipek, kcv);
        assertEquals(true, service.results.get("onLoadKeysResult"));
    }

    @Test
    public void tr31TransportAesKeysAndEncryptedData() throws Exception {
        PosCommandSender sender = service.getCommandSender();
        String block = "B0080P0TE00E0000" + "0123456789ABCDEF0123456789ABCDEF0123456789ABCDEF0123456789ABCDEF";
        sender.updateKeyTr31(uart, block, 5, 1);
        assertEquals("true:P0", service.results.get("onReturnupdateKeyByTR_31Result"));
        // Cut to 70 characters, the block is refused and the key type comes back null, which
        // RecordingService records as false:null.
        sender.updateKeyTr31(uart, block.substring(0, 70), 5, 1);
        assertEquals("a cut block is refused", "false:null", service.results.get("onReturnupdateKeyByTR_31Result"));

        sender.setMasterKey(uart, KEY, 5);
        // This runs after setMasterKey. Only the lengths of the transport key and its check value
        // are compared, not their values.
        sender.generateTransportKey(uart, 5);
        @SuppressWarnings("unchecked")
        Hashtable<String, String> transport = (Hashtable<String, String>) service.results.get("onRequestGenerateTransportKey");
        assertEquals(32, transport.get("transportKey").length());
        assertEquals(6, transport.get("checkValue").length());

        // A 1-byte key is refused, while a 64-hex-digit key of 32 bytes is accepted.
        sender.verifyAesKey(uart, "00", 5);
        assertEquals(false, service.results.get("onVerifyAesKeyResult"));
        sender.verifyAesKey(uart, KEY + KEY, 5);
        assertEquals(true, service.results.get("onVerifyAesKeyResult"));

        // The expected value is one ECB block of the 8-byte data under the master key set above,
        // after the ok flag and colon.
        sender.sendEncryptedData(uart, "0011223344556677", 5);
        assertEquals("true:" + tdes("DESede/ECB/NoPadding", KEY, "0011223344556677"), service.results.get("onEncryptedDataResult"));
    }

    @Test
    public void keyInfoDeviceFlagAndOption() throws Exception {
        PosCommandSender sender = service.getCommandSender();
        // The type check runs right after 0E01 is stored and must report true.
        sender.setKeyInfo(uart, "0E01", 5);
        sender.checkKeyTypeE(uart, "01", 5);
        assertEquals(true, service.results.get("onCheckKeyTypeResult"));
        sender.setKeyInfo(uart, "0201", 5);
        assertEquals(true, service.results.get("onSetKeyInfoResult"));
        sender.queryKeyInfo(uart, "02", 5);
        assertEquals("true:0201", service.results.get("onQueryKeyInfoResult"));
        // 03 was never set, so the info comes back empty rather than null, giving false: instead
        // of false:null.
        sender.queryKeyInfo(uart, "03", 5);
        assertEquals("false:", service.results.get("onQueryKeyInfoResult"));
        sender.setDeviceFlag(uart, "01", 5);
        assertEquals(true, service.results.get("onSetDeviceFlagResult"));
        sender.setDeviceOption(uart, "0A00", 5);
        assertEquals(true, service.results.get("onSetDeviceOptionResult"));
    }

    @Test
    public void onlinePinThroughTheRsaAndAesSession() throws Exception {
        // The card must be inserted before readPinBlock. The reader's PIN request carries its PAN,
        // and the service answers it in onRequestCvmPin with its pin field.
        reader.insertCard("4761739001010119");
        service.getCommandSender().setMasterKey(uart, KEY, 5);
        service.getCommandSender().readPinBlock(uart, "0C", 10);
        @SuppressWarnings("unchecked")
        Hashtable<String, String> asked = (Hashtable<String, String>) service.results.get("onRequestCvmPin");
        assertEquals("4761739001010119", asked.get("PAN"));
        @SuppressWarnings("unchecked")
        Hashtable<String, String> pin = (Hashtable<String, String>) service.results.get("onPinBlockResult");
        // Decrypts with the 24-byte K1 K2 K1 form of KEY, then XORs with 0000 followed by the
        // twelve PAN digits left of the check digit: 173900101011 from 4761739001010119.
        byte[] key = Util.HexStringToByteArray(KEY + KEY.substring(0, 16));
        Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
        byte[] clear = c.doFinal(Util.HexStringToByteArray(pin.get("pinBlock")));
        byte[] panPart = Util.HexStringToByteArray("0000173900101011");
        for (int i = 0; i < 8; i++) {
            clear[i] ^= panPart[i];
        }
        // The clear field is length 4, then digits 1234, then F fill to 16 hex digits.
        assertEquals("041234FFFFFFFFFF", Util.byteArray2Hex(clear));

        // With a 2-digit PIN the block callback receives null, which put stores as the string
        // null.
        service.pin = "12";
        service.getCommandSender().readPinBlock(uart, "0C", 10);
        assertEquals("a two-digit PIN is refused", "null", service.results.get("onPinBlockResult"));
    }

    @Test
    public void randomKeyUnderTheMasterKey() throws Exception {
        // The reader is new in each test and has no master key yet, so the request fails and null
        // is recorded.
        service.getCommandSender().queryRandomKey(uart, "00", 5);
        assertEquals("null", service.results.get("onRandomKeyResult"));

        service.getCommandSender().setMasterKey(uart, KEY, 5);
        service.getCommandSender().queryRandomKey(uart, "00", 5);
        @SuppressWarnings("unchecked")
        java.util.Map<String, String> key = (java.util.Map<String, String>) service.results.get("onRandomKeyResult");
        // The random key is 16 bytes in 32 hex digits. Its check value is 4 bytes in 8 hex digits,
        // unlike the 6-digit check values elsewhere.
        assertEquals(32, key.get("randomKey").length());
        assertEquals(8, key.get("randomKeyCheckValue").length());
    }

    @Test
    public void emvConfigurationTagsAndIds() throws Exception {
        PosCommandSender sender = service.getCommandSender();
        // The length byte 07 promises 7 bytes, but only 6 follow, so the TLV is cut.
        sender.emvOperationCallback(uart, QPOSService.EMVDataOperation.Add, "9F0607A00000000310");
        assertEquals("a cut-off TLV is refused", false, service.results.get("onEmvOperationResult"));

        // Four whole TLVs: 9F06 with 7 bytes, 9F16 with 15, 9F4E with 4 and 9F01 with 6.
        sender.emvOperationCallback(uart, QPOSService.EMVDataOperation.Add,
                "9F0607A00000000310109F160F3132333435363738393031323334359F4E0453484F509F0106123456789012");
        assertEquals(true, service.results.get("onEmvOperationResult"));
        // getEmv returns the stored TLV for the requested tag as tag, length and value.
        sender.emvOperationCallback(uart, QPOSService.EMVDataOperation.getEmv, "9F06");
        assertEquals("9F0607A0000000031010", service.results.get("onEmvDataResult"));
        // getCustomEmv takes tags back to back and returns named fields, with 9F4E's value under
        // merchantName.
        sender.emvOperationCallback(uart, QPOSService.EMVDataOperation.getCustomEmv, "9F169F4E9F01");
        @SuppressWarnings("unchecked")
        java.util.Map<String, String> custom = (java.util.Map<String, String>) service.results.get("onCustomEmvResult");
        assertEquals("53484F50", custom.get("merchantName"));

        sender.emvOperationCallback(uart, QPOSService.EMVDataOperation.Add, "9F2201929F0605A000000003DF0403010001");
        // Adding 9F22 and DF04 brings the stored tags from four to six, and the list starts with
        // that count as one hex byte. Deleting those two brings it back to 04.
        sender.emvOperationCallback(uart, QPOSService.EMVDataOperation.AttainList, "");
        assertTrue(((String) service.results.get("onEmvDataResult")).startsWith("06")); // app, ids and CAPK tags
        sender.emvOperationCallback(uart, QPOSService.EMVDataOperation.Delete, "9F22DF04");
        sender.emvOperationCallback(uart, QPOSService.EMVDataOperation.AttainList, "");
        assertTrue(((String) service.results.get("onEmvDataResult")).startsWith("04"));

        // Setting this flag makes the 9F1B check true, and clearing it makes the check false.
        sender.setEmvFlag(uart, QPOSService.EMVDataOperation.update, true);
        assertEquals(true, service.results.get("onEmvOperationResult"));
        sender.checkEmvTag9F1B(uart, QPOSService.EMVDataOperation.getEmv, "9F1B");
        assertEquals(true, service.results.get("onEmvTag9F1BResult"));
        sender.setEmvFlag(uart, QPOSService.EMVDataOperation.update, false);
        sender.checkEmvTag9F1B(uart, QPOSService.EMVDataOperation.getEmv, "9F1B");
        assertEquals(false, service.results.get("onEmvTag9F1BResult"));

        // The merchant name goes as hex ASCII, and the reader keeps the raw bytes under setting
        // 0x21, 0x00.
        sender.setTerminalAndMerchant(uart, "0123456789", Util.convertAscIIStringToHex("SHOP"), 5);
        assertEquals(true, service.results.get("onSetTerminalInfoResult"));
        assertEquals("SHOP", new String(reader.getSetting(0x21, 0x00)));
        // queryTerminalId returns its answer directly rather than through a callback.
        assertEquals("read from the id's second digit on", "123456789", sender.queryTerminalId(uart));
        sender.queryTerminalSn(uart, "", 5);
        // The serial number comes back as hex of the reader's ASCII serial.
        assertEquals(Util.convertAscIIStringToHex("SN0001"), service.results.get("onTerminalSnResult"));
        sender.setVendorId(uart, "VENDOR1", 5);
        assertEquals(true, service.results.get("onSetVendorIdResult"));
        assertEquals("VENDOR1", new String(reader.getSetting(0x21, 0x10)));
        // Display mode 02, given in hex, is stored as the single byte 2.
        sender.setDisplayMode(uart, "02", 5);
        assertArrayEquals(new byte[]{2}, reader.getSetting(0x22, 0x00));
    }

    @Test
    public void magneticTrackReadAndNoCard() throws Exception {
        // No card has been swiped yet, so reading the tracks gives BAD_SWIPE.
        service.getCommandSender().readTrackData(uart, 5);
        assertEquals(QPOSService.DoTradeResult.BAD_SWIPE, service.results.get("onDoTradeResult"));

        // After a swipe the result is MCR. The trade data, recorded under tradeData, carries track
        // 2 exactly as swiped under encTrack2.
        reader.swipe("B4761739001010119^CARD/TEST^2512", "4761739001010119=2512", "");
        service.getCommandSender().readTrackData(uart, 5);
        assertEquals(QPOSService.DoTradeResult.MCR, service.results.get("onDoTradeResult"));
        @SuppressWarnings("unchecked")
        Hashtable<String, String> tracks = (Hashtable<String, String>) service.results.get("tradeData");
        assertEquals("4761739001010119=2512", tracks.get("encTrack2"));
    }

    @Test
    public void emvTradeWithAppSelectionPinAndOnlineApproval() throws Exception {
        // Two apps on the card make the reader ask for a choice, and appIndex 1 picks the second,
        // VISA DEBIT.
        reader.insertCard("4761739001010119", "VISA CREDIT", "VISA DEBIT");
        service.setTradeRunning(true);
        // startEmvTrade must return only once the trade has ended, since the asserts follow at
        // once. The amount 1200 reaches the reader unchanged.
        service.getEmvApp().startEmvTrade("1200", "00", "251218120000", "156", uart, "");
        assertEquals(Arrays.asList("VISA CREDIT", "VISA DEBIT"), service.results.get("apps"));
        assertEquals("1200", reader.getAmount());
        // The online ICC data holds tag 5A, length 08, with the 8-byte PAN. It also holds tag 50,
        // length 0A, for the 10 characters of the chosen app's label.
        assertTrue(((String) service.results.get("online")).contains("5A084761739001010119"));
        assertTrue("the chosen app", ((String) service.results.get("online")).contains("500A" + Util.convertAscIIStringToHex("VISA DEBIT")));
        assertEquals(QPOSService.TransactionResult.APPROVED, service.results.get("onTransactionResult"));

        // Repeats the same card and flow with PIN 12, which must end DECLINED.
        service.pin = "12";
        service.setTradeRunning(true);
        service.getEmvApp().startEmvTrade("1200", "00", "251218120000", "156", uart, "");
        assertEquals("a two-digit PIN is declined", QPOSService.TransactionResult.DECLINED, service.results.get("onTransactionResult"));
    }

    @Test
    public void contactlessTradeWhileTheSdkPolls() throws Exception {
        // A tapped card goes through the same startEmvTrade path with no app choice, and its PAN
        // appears under 5A in the online data.
        reader.tapCard("5413330089020011");
        service.setTradeRunning(true);
        service.getEmvApp().startEmvTrade("500", "00", "251218120000", "156", uart, "");
        assertTrue(((String) service.results.get("online")).contains("5A085413330089020011"));
        assertEquals(QPOSService.TransactionResult.APPROVED, service.results.get("onTransactionResult"));
    }

    @Test
    public void emvTradeDeclinedByTheIssuer() throws Exception {
        reader.insertCard("4761739001010119", "VISA CREDIT");
        // Only the issuer response the host returns in notifyOnlineProcess changes, and with this
        // response the trade ends DECLINED.
        service.issuerResponse = "8A023035";
        service.setTradeRunning(true);
        service.getEmvApp().startEmvTrade("1200", "00", "251218120000", "156", uart, "");
        assertEquals(QPOSService.TransactionResult.DECLINED, service.results.get("onTransactionResult"));
    }

    @Test
    public void readerThatDoesNotAnswerTimesOut() throws Exception {
        // A silent reader never answers, so with a timeout of 1 the call reports Error.TIMEOUT
        // through onError.
        reader.setSilent(true);
        service.getCommandSender().queryDeviceInfo(uart, "", 1);
        assertEquals(QPOSService.Error.TIMEOUT, service.results.get("onError"));
    }

    @Test
    public void mpFirmwareUpgrade() throws Exception {
        // The image is 604 bytes. The assert below expects the reader to receive only the bytes
        // from offset 16 + 256 + 32 = 304 on, the last 300.
        byte[] image = new byte[16 + 256 + 32 + 300];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        // The image is loaded into the port first. upgradeMpDevice is then given the SDK end's
        // path and must return OK.
        uart.loadData(image);
        assertEquals(Vpos.UPDATE_STATE_MP.OK, uart.upgradeMpDevice(pty.sdkEnd.getPath(), false));
        assertArrayEquals(Arrays.copyOfRange(image, 16 + 256 + 32, image.length), reader.getUpgradeData());
    }

    @Test
    public void firmwareUpgradeDataAndDataKeysInBlocks() throws Exception {
        PosCommandSender sender = service.getCommandSender();
        sender.upgradeFirmware(uart, "00", 5); // its fixed header block, then the firmware command
        assertEquals(QPOSService.UpdateInformationResult.UPDATE_SUCCESS, service.results.get("onUpdateInformationResult"));

        byte[] image = new byte[256];
        Arrays.fill(image, (byte) 0x5A);
        // 256 bytes of 0x5A are sent. The reader collects what it receives, so the whole image can
        // be compared.
        sender.sendUpgradeData(uart, image, false);
        assertEquals(QPOSService.UpdateInformationResult.UPDATE_SUCCESS, service.results.get("onUpdateInformationResult"));
        assertArrayEquals(image, reader.getUpgradeData());

        String keys = "00112233445566778899AABBCCDDEEFF".repeat(6) + "0123"; // 98 bytes: 64 and 34
        // The key data goes as hex. The reader collects both blocks in order, so its upgrade data
        // as hex must equal the input.
        sender.loadDataKey(uart, keys);
        assertEquals(true, service.results.get("onLoadDataKeyResult"));
        assertEquals(keys, Util.byteArray2Hex(reader.getUpgradeData()));
    }

    @Test
    public void firmwareUpgradeFromAPackage() throws Exception {
        // The DP block holds D and P, the firmware length in byte 5, a check byte at 11 from
        // CardReader.dpCheck, and the firmware from byte 12. The check byte is set last because it
        // is computed over the filled block.
        byte[] firmware = "firmware image 1".getBytes();
        byte[] boot = new Command(0x20, 0x00, 5).toBytes();
        byte[] dp = new byte[12 + firmware.length];
        dp[0] = 'D';
        dp[1] = 'P';
        dp[5] = (byte) firmware.length;
        System.arraycopy(firmware, 0, dp, 12, firmware.length);
        dp[11] = CardReader.dpCheck(dp);
        // The package is 32 zero bytes followed by two records, each a type byte, a zero byte, a
        // one-byte length and then the bytes. Record 0x12 carries the serialized Command, and
        // record 0x11 carries the DP block.
        byte[] pkg = new byte[32 + 3 + boot.length + 3 + dp.length];
        int i = 32;
        pkg[i++] = 0x12;
        pkg[i++] = 0;
        pkg[i++] = (byte) boot.length;
        System.arraycopy(boot, 0, pkg, i, boot.length);
        i += boot.length;
        pkg[i++] = 0x11;
        pkg[i++] = 0;
        pkg[i++] = (byte) dp.length;
        System.arraycopy(dp, 0, pkg, i, dp.length);

        // Besides receiving the firmware, the reader must have reset exactly once during the
        // upgrade.
        uart.loadUpgradePackage(pkg);
        assertEquals(Vpos.UPDATE_STATE.SUCCESS, uart.upgradeDevice(pty.sdkEnd.getPath(), false));
        assertArrayEquals(firmware, reader.getUpgradeData());
        assertEquals(1, reader.getResets());
    }
}
