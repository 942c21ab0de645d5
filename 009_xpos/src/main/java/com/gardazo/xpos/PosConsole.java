package com.gardazo.xpos;

/**
 * A console reader: a POS with its own card slot, which the SDK reaches through iccReader, handed
 * in by the host. Trades by goods start through it.
 */
public class PosConsole {
    /** The console's card slot. */
    public interface IccReader {
        boolean isCardInserted();

        int[] powerOn();

        int[] transmit(int[] apdu);

        void powerOff();
    }

    public IccReader iccReader;

    public PosConsole(IccReader iccReader) {
        this.iccReader = iccReader;
    }

    public void closeIcc() {
        if (iccReader != null) {
            iccReader.powerOff();
        }
    }

    public PosResponse startTrade(Vpos pos, String amount, int timeout, String pinBlock, String workKey,
                                  String keyIndex, String tlv, int retry,
                                  DspFingerPrint.DspCardTradeMode mode, String tradeType,
                                  String currency, String extra) {
        return PosCommand.startTrade(pos, amount, timeout, pinBlock, workKey, keyIndex, tlv, retry, mode, tradeType, currency, extra);
    }
}
