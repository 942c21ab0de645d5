/*
 * Checks Digest against fixed digests of the text abc, and MiscTools' PEM body cleanup and its
 * file read and write, including what each returns or throws on missing files and folders.
 */
package ccit.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class DigestTest {

    private static String hex(byte[] b) {
        return new String(Hex.encode(b));
    }

    @Test
    public void digestsMatchTheKnownValues() {
        assertEquals("da853b0d3f88d99b30283a69e6ded6bb", hex(Digest.digestWithMD2("abc")));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(Digest.digestWithMD5("abc".getBytes())));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex(Digest.digestWithSHA1("abc")));
        // Selector 1 gives the same bytes as digestWithMD2.
        assertArrayEquals(Digest.digestWithMD2("abc".getBytes()), Digest.digest("abc".getBytes(), 1));
        // An unsupported selector such as 4 returns null instead of throwing.
        assertNull(Digest.digest("abc".getBytes(), 4));
    }

    @Test
    public void pemIsCheckedAndFilesRoundTrip() throws Exception {
        // CR, LF and spaces are stripped from the body and the remaining characters are kept in
        // order.
        assertEquals("QUJD+/==", new String(MiscTools.checkPEM("QUJD\r\n+/ ==\n".getBytes())));
        // Text that still carries an armour header line is refused with null.
        assertNull(MiscTools.checkPEM("-----BEGIN".getBytes()));
        File file = File.createTempFile("ccit", ".der");
        file.deleteOnExit();
        MiscTools.writefile(file.getPath(), new byte[] {0, 1, 2, (byte) 0xff});
        assertArrayEquals(new byte[] {0, 1, 2, (byte) 0xff}, MiscTools.readfile(file.getPath()));
        // A missing file yields null, while a missing folder on write raises an unchecked
        // exception.
        assertNull(MiscTools.readfile(new File(file.getParentFile(), "missing-ccit-file").getPath()));
        try {
            MiscTools.writefile(new File(file.getParentFile(), "missing-ccit-folder/key.der").getPath(), new byte[] {0});
            fail("writing into a missing folder reported no error");
        } catch (RuntimeException expected) {
        }
    }
}
