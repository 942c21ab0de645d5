/*
 * Command-line driver that exercises the remote sealing client end to end. main builds one
 * RSeC.Settings from a properties file plus chained setters, configures a single RSeC instance
 * with it, prints the server version, and then passes that same instance to cades and pades. cades
 * writes its result to result.p7s and pades writes to result.pdf, both in the working directory.
 * Arguments are positional: properties file, server URL, client PKCS#12 file, PDF file.
 */
package cz.valsanix.remoteseal;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

class TestApp
{
    /**
     * Arguments: properties file, server URL, client PKCS#12 file, PDF file.
     */
    public static void main(String[] args) throws Exception
    {
        // load runs first in the chain, so the setters after it are applied on top of what the
        // file supplied; the password and the PKCS#12 bytes go into one Authentication object.
        RSeC.Settings settings = new RSeC.Settings()
            .load(Paths.get(args[0]))
            .userName("Test test")
            .server(args[1])
            .server(args[1], Duration.ofMillis(1000))
            .server(args[1], Duration.ofMillis(1000), Duration.ofSeconds(60))
            .auditLog(Paths.get("./audit.log"))
            .authentication(new RSeC.Settings.Authentication()
                .certificate(Files.readAllBytes(Paths.get(args[2])))
                .password("aaaa")
            );
        RSeC rsec = new RSeC().configure(settings);
        // A version failure is only printed and does not stop the run, so sealing is still
        // attempted afterwards.
        try
        {
            System.out.println(rsec.getVersion());
        }
        catch(RSeCException ex)
        {
            System.err.println(ex.getMessage());
        }
        // Exceptions from sealing are not caught here and propagate out of main.
        cades(rsec);
        pades(rsec, args[3]);
    }

    private static void cades(RSeC rsec) throws Exception
    {
        // getBytes() uses the platform default charset, so the sealed bytes depend on where this
        // runs.
        byte[] test = "pokus".getBytes();
        // No activation file, SHA-256, timestamp flag true, internal CAdES type.
        CadesOptions co = new CadesOptions(null, CommonOptions.HashAlgorithm.haSHA256, true, CadesOptions.CadesType.ctInternal);
        byte[] signed = rsec.sealCades(co, test, "muj dokument");
        Files.write(Paths.get("result.p7s"), signed);
    }

    private static void pades(RSeC rsec, String pdfFile) throws Exception
    {
        byte[] pdf = Files.readAllBytes(Paths.get(pdfFile));
        // Text-only visible signature on page 1 with description "Pluto", placed at x=100, y=100
        // with a 100 by 100 size; the int literals widen to float, and both images are null.
        PadesOptions options = new PadesOptions(null, CommonOptions.HashAlgorithm.haSHA256, true,
            "location unknown", "reason test",
            new VisibleSignatureOptions(VisibleSignatureOptions.VisibleSignatureType.vstTextOnly,
                1,
                null,
                "Pluto",
                100,100,100,100,
                null));
        byte[] signed = rsec.sealPades(options, pdf, "muj dokument");
        // Files.write overwrites any existing result.pdf.
        Files.write(Paths.get("result.pdf"), signed);
    }

    private static void xades(RSeC rsec) throws Exception
    {
        byte[] xml = Files.readAllBytes(Paths.get("c:/tmp/xades_sip2.xml"));
        XadesAppOptions options = new XadesAppOptions(null, CommonOptions.HashAlgorithm.haSHA256, true,
            "SIP-TrP");
        byte[] signed = rsec.sealXadesApp(options, xml, "muj dokument");
        Files.write(Paths.get("c:/tmp/result.xml"), signed);
    }
}
