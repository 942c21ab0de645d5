/*
 * Parses hex text made of concatenated TLVs into a list in input order, and finds an entry by tag
 * regardless of case.
 */
package com.gardazo.xpos.utils;

import java.util.ArrayList;
import java.util.List;

/** Splits BER-TLV hex text into its tags (two-byte tags when the low five bits of the first are set). */
public class EmvTagUtil {
    public static List<EmvTagEntry> parseTlvList(String hex) {
        List<EmvTagEntry> list = new ArrayList<EmvTagEntry>();
        int i = 0;
        try {
            // Null input, or fewer than four hex characters left, ends the loop; null or short
            // input gives an empty list.
            while (hex != null && i + 4 <= hex.length()) {
                // A first byte of 9F has low bits 0x1F, so the tag takes four hex characters; a
                // first byte of 5A gives 0x1A and two characters.
                int tagLen = (Integer.parseInt(hex.substring(i, i + 2), 16) & 0x1F) == 0x1F ? 4 : 2;
                EmvTagEntry e = new EmvTagEntry();
                e.tag = hex.substring(i, i + tagLen).toUpperCase();
                i += tagLen;
                int len = Integer.parseInt(hex.substring(i, i + 2), 16);
                int lenLen = 2;
                // Above 0x80, the low bits count the length bytes that follow. For example, 82 01
                // 00 gives lenLen 6 and len 256.
                if (len > 0x80) {
                    lenLen = 2 + (len - 0x80) * 2;
                    len = Integer.parseInt(hex.substring(i + 2, i + lenLen), 16);
                }
                e.length = hex.substring(i, i + lenLen);
                i += lenLen;
                e.value = hex.substring(i, i + len * 2);
                i += len * 2;
                list.add(e);
            }
        } catch (RuntimeException ignored) {
            // a cut-off last tag ends the list
        }
        return list;
    }

    public static EmvTagEntry findTag(List<EmvTagEntry> list, String tag) {
        for (EmvTagEntry e : list) {
            if (e.tag.equalsIgnoreCase(tag)) {
                return e;
            }
        }
        return null;
    }
}
