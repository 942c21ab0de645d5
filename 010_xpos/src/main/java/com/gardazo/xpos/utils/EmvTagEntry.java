package com.gardazo.xpos.utils;

/** One TLV of EMV data, all as hex text. */
public class EmvTagEntry {
    public String tag;
    public String length;
    public String value;
}
