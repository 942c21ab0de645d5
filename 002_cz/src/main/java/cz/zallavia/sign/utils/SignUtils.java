/*
 * Helpers for finding smart cards and their PKCS#11 libraries. A table of known cards is read once
 * from cards.txt in this class's package; getCardInfo matches a card's ATR against it,
 * getCardTypeFromDLL goes the other way from a library to card names, and getLibraryFullPath
 * resolves a library name against OS-specific folders. The configured libraries come from a
 * replaceable supplier, and checkJarConflicts reports jars present on the class path in more than
 * one version.
 */
package cz.zallavia.sign.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.smartcardio.Card;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.TerminalFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SignUtils {

    private static final Logger LOG = LoggerFactory.getLogger(SignUtils.class);

    /** Lower-case os.name, e.g. "windows 11", "mac os x", "linux". */
    public static final String OS = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

    /** Known cards, one per line of cards.txt: name;libraries joined by %;ATR regex;installer URL. */
    private static final List<String[]> CARDS = loadCards();

    /**
     * Splits a jar file name at the first hyphen followed by a digit: "bcprov-jdk18on-1.78.jar"
     * gives "bcprov-jdk18on" and "1.78", because the lazy first group stops before "-1". Names
     * with no such hyphen, like "guava.jar", do not match and are skipped.
     */
    private static final Pattern JAR_VERSION = Pattern.compile("^(.+?)-(\\d[^/\\\\]*)\\.jar$");

    /**
     * Defaults to a fresh empty list; getDllList asks the supplier again on every call, so nothing
     * is cached here.
     */
    private static Supplier<List<String>> pkcs11DllSupplier = ArrayList::new;

    private SignUtils() {
    }

    public static void setPkcs11DllSupplier(Supplier<List<String>> supplier) {
        pkcs11DllSupplier = supplier;
    }

    public static List<String> getDllList() {
        return pkcs11DllSupplier.get();
    }

    /**
     * An existing absolute path is returned as it is; a bare name is looked up in the library
     * folders of the OS. Null when the library is not installed.
     */
    public static String getLibraryFullPath(String library) {
        if (library == null || library.isBlank()) {
            return null;
        }
        // A relative name with folders, e.g. "opensc/opensc-pkcs11.so", is also resolved below
        // each search folder; the first existing file wins, in the order libraryDirs gives.
        File file = new File(library);
        if (file.isAbsolute()) {
            return file.isFile() ? file.getAbsolutePath() : null;
        }
        for (String dir : libraryDirs()) {
            File candidate = new File(dir, library);
            if (candidate.isFile()) {
                return candidate.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Entries of java.library.path come first, then OS folders; the LinkedHashSet keeps that order
     * and drops repeats. On Linux an os.arch of "amd64" becomes "x86_64", giving
     * /usr/lib/x86_64-linux-gnu, and each base folder is also tried with /pkcs11 and /softhsm.
     * Every non-Windows OS, macOS included, gets that same list plus /Library/OpenSC/lib.
     */
    private static Set<String> libraryDirs() {
        Set<String> dirs = new LinkedHashSet<>();
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            if (!dir.isBlank()) {
                dirs.add(dir);
            }
        }
        if (OS.contains("windows")) {
            String root = System.getenv().getOrDefault("SystemRoot", "C:\\Windows");
            dirs.add(root + "\\System32");
        } else {
            String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
            for (String base : new String[]{"/usr/lib", "/usr/local/lib", "/usr/lib/" + arch + "-linux-gnu", "/usr/lib64"}) {
                dirs.add(base);
                dirs.add(base + "/pkcs11");
                dirs.add(base + "/softhsm");
            }
            dirs.add("/Library/OpenSC/lib");
        }
        return dirs;
    }

    /**
     * Jars on the class path that appear in more than one version, e.g. "bcprov-jdk18on (1.78,
     * 1.87)".
     */
    public static String[] checkJarConflicts() {
        // Keyed by jar name in first-seen order, with a set of versions per name, so the same
        // version listed twice is not a conflict.
        Map<String, Set<String>> versions = new LinkedHashMap<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            Matcher m = JAR_VERSION.matcher(new File(entry).getName());
            if (m.matches()) {
                versions.computeIfAbsent(m.group(1), k -> new LinkedHashSet<>()).add(m.group(2));
            }
        }
        List<String> conflicts = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : versions.entrySet()) {
            // Only names with two or more distinct versions are reported, as "name (v1, v2)".
            if (e.getValue().size() > 1) {
                conflicts.add(e.getKey() + " (" + String.join(", ", e.getValue()) + ")");
            }
        }
        return conflicts.toArray(new String[0]);
    }

    /**
     * Names of the known cards served by the library, joined by ", "; null when none.
     */
    public static String getCardTypeFromDLL(String dll) {
        // Compares the given name case-insensitively with each library of every card, so one
        // library can yield several card names; a null dll matches nothing and gives null.
        List<String> names = new ArrayList<>();
        for (String[] card : CARDS) {
            for (String lib : card[1].split("%")) {
                if (lib.equalsIgnoreCase(dll)) {
                    names.add(card[0]);
                }
            }
        }
        return names.isEmpty() ? null : String.join(", ", names);
    }

    /**
     * ATRs (hex, upper case) of cards in all readers; empty when PC/SC is not available.
     */
    public static ArrayList<String> getConnectedCardATR() {
        ArrayList<String> atrs = new ArrayList<>();
        try {
            // Any exception, e.g. no PC/SC service or a failed connect, ends the scan and returns
            // the ATRs read up to that point.
            for (CardTerminal terminal : TerminalFactory.getDefault().terminals().list()) {
                if (terminal.isCardPresent()) {
                    // "*" accepts any protocol; disconnect(false) releases the card without
                    // resetting it, and sits in finally so a failed ATR read still frees the
                    // reader.
                    Card card = terminal.connect("*");
                    try {
                        atrs.add(HexFormat.of().withUpperCase().formatHex(card.getATR().getBytes()));
                    } finally {
                        card.disconnect(false);
                    }
                }
            }
        } catch (Exception ex) {
            LOG.info("PC/SC not available: {}", ex.getMessage());
        }
        return atrs;
    }

    /**
     * The known card whose ATR pattern matches: [0] name, [1] libraries joined by '%', [2] ATR
     * pattern, [3] installer URL; null for an unknown ATR.
     */
    public static String[] getCardInfo(String atr) {
        for (String[] card : CARDS) {
            // The ATR is upper-cased before a full-string regex match, so patterns must match
            // upper-case hex; the first matching line in file order wins, and a null ATR gives
            // null.
            if (atr != null && atr.toUpperCase(Locale.ROOT).matches(card[2])) {
                // A copy, so callers cannot change the shared table.
                return card.clone();
            }
        }
        return null;
    }

    public static String getCertificateText(X509Certificate cert) {
        // The serial number is printed in lower-case hex, e.g. 255 as "ff".
        return cert.getSubjectX500Principal().getName() + " (issuer: " + cert.getIssuerX500Principal().getName()
                + ", serial: " + cert.getSerialNumber().toString(16) + ", valid to: " + cert.getNotAfter() + ")";
    }

    public static boolean isContainedIntoArray(long value, long[] array) {
        if (array != null) {
            for (long item : array) {
                if (item == value) {
                    return true;
                }
            }
        }
        return false;
    }

    public static byte[] base64Encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    /**
     * Lines starting with "#" and lines with fewer than four ';' fields are skipped; split with -1
     * keeps trailing empty fields, so an empty installer URL still counts as the fourth field.
     * Without cards.txt the table stays empty and both card lookups return null.
     */
    private static List<String[]> loadCards() {
        List<String[]> cards = new ArrayList<>();
        try (InputStream in = SignUtils.class.getResourceAsStream("cards.txt")) {
            if (in != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] fields = line.split(";", -1);
                    if (!line.startsWith("#") && fields.length >= 4) {
                        cards.add(fields);
                    }
                }
            }
        } catch (IOException ex) {
            LOG.warn("Cannot read cards.txt: {}", ex.getMessage());
        }
        return cards;
    }
}
