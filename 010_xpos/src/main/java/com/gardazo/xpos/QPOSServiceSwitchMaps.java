/*
 * Builds four lookup tables, once when the class is first initialized, that turn the ordinal of a
 * constant from one of four QPOSService enums into a small fixed number. Each table is an int
 * array sized to its enum's constant count at run time, so indexing by any ordinal of that enum
 * stays in bounds. Listed constants get numbers counting up from 1 in the order they appear here,
 * and any constant not listed keeps the array default 0. Every write sits in its own try block, so
 * a constant missing at run time skips only its own slot instead of stopping the rest of the
 * initializer. Nothing in this class changes the tables after initialization.
 */
package com.gardazo.xpos;

// Maps enum ordinals of QPOSService enums to switch case indices.
class QPOSServiceSwitchMaps {
    /**
     * Indexed by BusinessMode ordinal, it holds 1 through 117 for the constants listed below and 0
     * for any other. Unlike the other three tables it is created at its declaration, which runs
     * before the static block, so the block can write into it at once. For example, if
     * BusinessMode_DO_TRADE had ordinal 5, slot 5 would become 2, and indexing with
     * DO_TRADE.ordinal() would return 2.
     */
    static final int[] businessModeSwitchMap = new int[QPOSService.BusinessMode.values().length];
    /**
     * A blank final that the static block must assign exactly once before initialization ends. It
     * is indexed by PanStatus ordinal and ends up holding 1 to 3 for the three listed constants.
     */
    static final int[] panStatusSwitchMap;
    /**
     * Another blank final, assigned once in the static block. It is indexed by CardsType ordinal
     * and holds 1 to 10 for the ten listed constants, with 0 for any other constant.
     */
    static final int[] cardsTypeSwitchMap;
    /**
     * The last blank final, indexed by MifareCardType ordinal. It holds 1 or 2 for the two listed
     * constants and 0 for any other.
     */
    static final int[] mifareCardTypeSwitchMap;

    static {
        // Each constant gets its own try, so a NoSuchFieldError, raised when the running
        // BusinessMode has no constant by the name used here, leaves only that one slot at 0 and
        // lets every later assignment still run. Only NoSuchFieldError is caught. Any other error
        // from loading or initializing QPOSService or its enums propagates out of this class's
        // initializer.
        try {
            // The constant is looked up by name and the number comes from its place in this list,
            // not from its ordinal. So if the enum's constants were reordered, each constant would
            // sit at a different slot but would still map to the same number.
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_IS_CARD_EXIST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // An ordinal cannot fall outside the array, because both the length and the ordinal
            // come from the same loaded enum. For example, with 120 constants the array has slots
            // 0 to 119, and the three constants not listed here keep 0.
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_TRADE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_Request_PIN_Start.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_REQUEST_CVM_PIN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_PIN_MAP_Sync.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_Get_Pin_Input.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_POS_ID.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_TEST_POS_FUNCTION.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_REAL_TIME_SELFDESTRUCT_STATUS.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_SELF_DESTRUCT_RECORDS.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_INIT_PKI.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_POS_SELF_TEST.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_MAFIRE.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_SETBUZZER_TIME.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_ONSETBUZZER.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_ONGETBUZZER.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPDATE_EmvCAPK.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_PUBLIC_RSA.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPDATE_EmvAPP.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_POS_INFO.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SYNC_VERSION_INFO.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_Get_SP_LOG.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_POS_KSN.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_POS_CERTIFICATE_INFO.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SET_D20_SLEEPTIME.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_D20_SLEEPTIME.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_D20_STATUS.ordinal()] = 27;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SET_POS_BLU_CONFIG.ordinal()] = 28;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPDATE_RSA.ordinal()] = 29;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GENERATE_SESSIOIN_KEYS.ordinal()] = 30;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_PIN.ordinal()] = 31;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_EncryptData.ordinal()] = 32;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_MPU_CARD_INFO.ordinal()] = 33;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_FELICA_OP.ordinal()] = 34;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_POWER_ON_ICC.ordinal()] = 35;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_POWER_OFF_ICC.ordinal()] = 36;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SEND_APDU.ordinal()] = 37;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_CALCULATE_RSA.ordinal()] = 38;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SEND_String_APDU.ordinal()] = 39;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SET_SLEEP_TIME.ordinal()] = 40;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Every number in this table is distinct, so a lookup result names a single constant.
            // The value 0 is shared by constants that are not listed and constants whose
            // assignment was skipped, so a reader cannot tell those two cases apart.
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPDATE_FIRMWARE.ordinal()] = 41;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_TOKEN.ordinal()] = 42;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SEND_TR_31_KEY.ordinal()] = 43;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_TRADE_QF.ordinal()] = 44;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SIGNATURE.ordinal()] = 45;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_POS_CARDNO.ordinal()] = 46;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_LCD_SHOW_CUSTOM_DIDPLAY.ordinal()] = 47;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SET_LOGO_CUSTOM_DISPLAY.ordinal()] = 48;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPDATE_FIRMWARE_TMK_ZZ.ordinal()] = 49;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPDATE_WORKKEY.ordinal()] = 50;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPDATE_FIRMWARE_TSK_ZZ.ordinal()] = 51;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_CALCULATE_MAC.ordinal()] = 52;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DOUBLE_MAC_SHA.ordinal()] = 53;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPDATE_EMV_APP_CONFIG.ordinal()] = 54;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPDATE_EMV_CAPK_CONFIG.ordinal()] = 55;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_READ_EMV_APP_CONFIG.ordinal()] = 56;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_READ_EMV_CAPK_CONFIG.ordinal()] = 57;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPDATE_EMV_CONFIG.ordinal()] = 58;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_ICC_EMV_DATA.ordinal()] = 59;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Each try writes a different slot, so the order in which these blocks run does not
            // change the final table. Only the number written into each slot matters.
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DOWNLOAD_RSA_PUBLICKEY.ordinal()] = 60;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_INTO_MENU.ordinal()] = 61;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_UPDATE_MASTER_KEY.ordinal()] = 62;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_UPDATE_MASTER_KEY_2.ordinal()] = 63;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_UPDATE_MASTER_KEY_3.ordinal()] = 64;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_UPDATE_MASTER_BY_RANDOM.ordinal()] = 65;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_PINKEY_TDES.ordinal()] = 66;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SET_MASTER_KEY.ordinal()] = 67;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_VIPOS_BATCH_SEND_APDU.ordinal()] = 68;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SAVE_USER_DATA.ordinal()] = 69;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_READ_USER_DATA.ordinal()] = 70;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPGRADE_CPU.ordinal()] = 71;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPGRADE_CPU_MP.ordinal()] = 72;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SET_MerchantID.ordinal()] = 73;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SET_TerminalID.ordinal()] = 74;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SET_TerminalMerchantID.ordinal()] = 75;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SET_VENDORID.ordinal()] = 76;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_Get_Input_Amount.ordinal()] = 77;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SET_SystemDateTime.ordinal()] = 78;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The NFC constants get the consecutive numbers 79 to 81 only because they are listed
            // together. Numbers follow this file's order, so inserting a block in the middle would
            // shift every later number and change what existing lookups return.
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_POWER_ON_NFC.ordinal()] = 79;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SEND_APDU_NFC.ordinal()] = 80;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_POWER_OFF_NFC.ordinal()] = 81;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_getMagneticTrackPlaintext.ordinal()] = 82;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_4011.ordinal()] = 83;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_CBC_MAC.ordinal()] = 84;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_READ_BUSINESS_CARD.ordinal()] = 85;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_READ_GAS_CARD.ordinal()] = 86;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_WRITE_GAS_CARD.ordinal()] = 87;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_WRITE_BUSINESS_CARD.ordinal()] = 88;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_Confirm_Amount.ordinal()] = 89;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_PIN1071.ordinal()] = 90;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_CUSTOM_INPUT_DISPLAY.ordinal()] = 91;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_TRADE_BY_GOOD.ordinal()] = 92;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_CHECKVALUE_KEYTYPE.ordinal()] = 93;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_DEVICE_PUBKEY.ordinal()] = 94;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SET_AES_KEY.ordinal()] = 95;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_AES_KEY.ordinal()] = 96;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_MAKE_DATA_SIGNATURE.ordinal()] = 97;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_CONVER_ENCRYPTED_BLOCK_FORMAT.ordinal()] = 98;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_SET_SHUTDOWN_TIME_ON_CONNECTED.ordinal()] = 99;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_SHUTDOWN_TIME_ON_CONNECTED.ordinal()] = 100;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPDATE_KEY_TR_31.ordinal()] = 101;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GENERATE_TRANSPORT_KEY.ordinal()] = 102;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_ANALYSE_DIG_ENVELOP.ordinal()] = 103;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_UPDATE_WORKKEY_BY_TRANSPORTKEY.ordinal()] = 104;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DISPLAY_QR_CODE.ordinal()] = 105;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_CHECK_DEVICE_TEST_RESULT.ordinal()] = 106;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_REQUEST_CSR.ordinal()] = 107;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_STORE_CERTIFICATES.ordinal()] = 108;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_STORE_SERVER_CERTIFICATES.ordinal()] = 109;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_DATA_SIGNATURE.ordinal()] = 110;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_DEVICE_SIGNING_CERT.ordinal()] = 111;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_GET_SERVER_CERT.ordinal()] = 112;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_OPERATE_LED_BY_TYPE.ordinal()] = 113;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_PLAY_BUZZER_BY_TYPE.ordinal()] = 114;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_SET_LED_COLOR.ordinal()] = 115;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_DO_GET_LED_COLOR.ordinal()] = 116;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // 117 is the largest value in this table. A BusinessMode constant that needs its own
            // number requires a new try block here, with 118 appended at the end to keep earlier
            // numbers stable. Without one, its slot stays 0.
            businessModeSwitchMap[QPOSService.BusinessMode.BusinessMode_OPERATE_ALL_CARDS_WITH_POWER_ON_OFF.ordinal()] = 117;
        } catch (NoSuchFieldError ignored) {
        }
        // The array is built in a local and then stored in the blank final field, so both names
        // refer to the same array. The first write through panStatuses and the later writes
        // through panStatusSwitchMap therefore fill one table. Its length is
        // PanStatus.values().length at run time.
        int[] panStatuses = new int[QPOSService.PanStatus.values().length];
        // The field is assigned before any write goes through it, because reading a blank final
        // static by its simple name before it is definitely assigned is a compile error.
        panStatusSwitchMap = panStatuses;
        try {
            // If the enum declares exactly DEFAULT, PLAINTEXT and ENCRYPTED at ordinals 0, 1 and
            // 2, the finished table is {1, 2, 3}. If DEFAULT were absent at run time, the array
            // would be one slot shorter and PLAINTEXT and ENCRYPTED would still get 2 and 3, but
            // no slot would hold 1.
            panStatuses[QPOSService.PanStatus.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            panStatusSwitchMap[QPOSService.PanStatus.PLAINTEXT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            panStatusSwitchMap[QPOSService.PanStatus.ENCRYPTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // The same local-then-field pattern as for PanStatus: one array, written first through the
        // local and then through the field, sized from CardsType.values() at run time.
        int[] cardsTypes = new int[QPOSService.CardsType.values().length];
        cardsTypeSwitchMap = cardsTypes;
        // If CardsType declared eleven constants, the array would have eleven slots, and the slot
        // of the one not listed below would stay 0 after all ten writes.
        try {
            cardsTypes[QPOSService.CardsType.CARD_NFC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardsTypeSwitchMap[QPOSService.CardsType.CARD_IC.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardsTypeSwitchMap[QPOSService.CardsType.CARD_MAG.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardsTypeSwitchMap[QPOSService.CardsType.CARD_MIFARE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardsTypeSwitchMap[QPOSService.CardsType.CARD_PSAM.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardsTypeSwitchMap[QPOSService.CardsType.CARD_SIM.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardsTypeSwitchMap[QPOSService.CardsType.CARD_FELICA.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardsTypeSwitchMap[QPOSService.CardsType.CARD_NFC_A.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cardsTypeSwitchMap[QPOSService.CardsType.CARD_NFC_B.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // CARD_IC_CARD_MAG gets its own number, 10, separate from CARD_IC's 2 and CARD_MAG's
            // 3. The table stores one number per constant and does not combine the two others.
            cardsTypeSwitchMap[QPOSService.CardsType.CARD_IC_CARD_MAG.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        // Same pattern again for MifareCardType: a local array sized from values() at run time,
        // then assigned to the blank final field before any write goes through that field.
        int[] mifareCardTypes = new int[QPOSService.MifareCardType.values().length];
        mifareCardTypeSwitchMap = mifareCardTypes;
        try {
            // If the enum declares only these two constants, the table has no slot left at 0. Any
            // extra MifareCardType constant keeps 0, just as a skipped write would.
            mifareCardTypes[QPOSService.MifareCardType.UlTRALIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // This is the last write of the initializer, so all four tables are complete once it
            // finishes. The JVM runs this block once per class loader. Other threads that touch
            // the class wait until initialization completes, so they do not read a partly filled
            // table.
            mifareCardTypeSwitchMap[QPOSService.MifareCardType.CLASSIC.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
