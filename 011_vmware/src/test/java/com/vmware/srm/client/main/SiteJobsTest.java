/*
 * End-to-end tests that start a SiteServer from a properties model, run Main.main against it on
 * loopback ports, and check the console text. A static temp directory holds every model file and
 * the keystore path written into each model, and is removed after all tests. run swaps System.out
 * and System.in for buffers around each Main call and restores them in finally, so later tests and
 * JUnit output are unaffected.
 */
package com.vmware.srm.client.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.site.SiteServer;

/** Runs the verifier from Main against stand-in sites on this machine. */
public class SiteJobsTest {
   private static Path dir;

   @BeforeClass
   public static void makeDir() throws IOException {
      dir = Files.createTempDirectory("sites");
   }

   @AfterClass
   public static void removeDir() throws IOException {
      // Deletes in reverse path order so files go before the directories that contain them; in
      // forward walk order a directory's delete would come first and leave it in place.
      try (var files = Files.walk(dir)) {
         files.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
      }
   }

   /**
    * Finds an unused port by binding port 0, then closes the socket and returns the number so a
    * model can name it.
    */
   private static int freePort() throws IOException {
      try (ServerSocket s = new ServerSocket(0)) {
         return s.getLocalPort();
      }
   }

   /** Starts the sites of the model (ports A and B filled in) and runs Main with the arguments. */
   private static String run(String model, int a, int b, String stdin, String... args) throws Exception {
      Path file = Files.createTempFile(dir, "model", ".properties");
      // Replaces the $A and $B placeholders with the chosen ports and appends a keystore line
      // using forward slashes. This keeps a backslash path valid in a properties file, where
      // backslash starts an escape.
      Files.writeString(file, model.replace("$A", Integer.toString(a)).replace("$B", Integer.toString(b))
            + "\nkeystore=" + dir.resolve("site.p12").toString().replace("\\", "/") + "\n");
      PrintStream savedOut = System.out;
      InputStream savedIn = System.in;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try (SiteServer server = new SiteServer(file)) {
         server.start();
         System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
         // Stdin answers any password prompts; an empty string supplies no answers.
         System.setIn(new ByteArrayInputStream(stdin.getBytes(StandardCharsets.UTF_8)));
         Main.main(args);
      } finally {
         System.setOut(savedOut);
         System.setIn(savedIn);
      }
      // Read after try-with-resources has closed the server, so Main's output is complete.
      return out.toString(StandardCharsets.UTF_8);
   }

   private static String ok(String what, int port, String path) {
      return "Connection to " + what + " at https://127.0.0.1:" + port + path + " is OK.";
   }

   @Test
   public void listsAndProbesTheRegisteredServices() throws Exception {
      int a = freePort();
      // b is 0 because this single-site model never uses $B.
      String out = run("sites=A\nsite.A.port=$A\nsite.A.vc=vc-1\nsite.A.hms=hms-1\nsite.A.srm=srm-1\n", a, 0, "",
            "-addr=127.0.0.1:" + a);
      assertTrue(out, out.contains(ok("Lookup Service", a, "/lookupservice/sdk")));
      assertTrue(out, out.contains(ok("vCenter Server", a, "/sdk")));
      assertTrue(out, out.contains(ok("PBM Server", a, "/pbm/sdk")));
      assertTrue(out, out.contains(ok("Hms Server", a, "/hms/sdk")));
      assertTrue(out, out.contains(ok("SRM Server", a, "/dr/sdk")));
   }

   @Test
   public void checksThatSsoRegistrationsAgreeAcrossSites() throws Exception {
      String sites = "sites=A,B\nsite.A.port=$A\nsite.A.vc=vc-1\nsite.A.srm=srm-1\nsite.A.sso=A,B\n"
            + "site.B.port=$B\nsite.B.vc=vc-2\nsite.B.srm=srm-2\n";
      int a = freePort();
      int b = freePort();
      // Both sites list A,B as SSO registrations, so no Inconsistent message is expected and B's
      // lookup service is reported OK.
      String agree = run(sites + "site.B.sso=A,B\n", a, b, "", "-addr=127.0.0.1:" + a);
      assertTrue(agree, agree.contains(ok("Lookup Service", b, "/lookupservice/sdk")));
      assertFalse(agree, agree.contains("Inconsistent"));
      // Here site B lists only B, so the registrations disagree and the message names B's lookup
      // service URL.
      String differ = run(sites + "site.B.sso=B\n", a, b, "", "-addr=127.0.0.1:" + a);
      assertTrue(differ, differ.contains("Inconsistent SSO federation registrations at 'Lookup Service at https://127.0.0.1:"
            + b + "/lookupservice/sdk'."));
   }

   @Test
   public void reportsAnEndpointDownAndAWrongCertificate() throws Exception {
      int a = freePort();
      // down=pbm and wrongCert=vc mark one endpoint unreachable and one as having an untrusted
      // certificate; SRM must still report OK.
      String out = run("sites=A\nsite.A.port=$A\nsite.A.vc=vc-1\nsite.A.srm=srm-1\nsite.A.down=pbm\nsite.A.wrongCert=vc\n",
            a, 0, "", "-addr=127.0.0.1:" + a);
      assertTrue(out, out.contains("Unable to connect to PBM Server at https://127.0.0.1:"));
      assertTrue(out, out.contains("Unable to connect to vCenter Server at https://127.0.0.1:" + a + "/sdk."
            + System.lineSeparator() + "Server certificate chain is not trusted"));
      assertTrue(out, out.contains(ok("SRM Server", a, "/dr/sdk")));
   }

   @Test
   public void logsInWithATokenAndChecksThePairedSite() throws Exception {
      String sites = "user.admin@local=Secret1!\nsites=A,B\nsite.A.port=$A\nsite.A.vc=vc-1\nsite.A.hms=hms-1\n"
            + "site.A.srm=srm-1\nsite.A.pair=B\nsite.B.port=$B\nsite.B.vc=vc-2\nsite.B.srm=srm-2\nsite.B.pair=A\n";
      int a = freePort();
      int b = freePort();
      // The correct password on stdin lets the login succeed, after which the paired site B is
      // checked as well.
      String paired = run(sites, a, b, "Secret1!\n", "-addr=127.0.0.1:" + a, "-username=admin@local");
      assertTrue(paired, paired.contains("Password for username 'admin@local':"));
      assertTrue(paired, paired.contains(ok("Lookup Service", b, "/lookupservice/sdk")));
      assertTrue(paired, paired.contains(ok("SRM Server", b, "/dr/sdk")));
      // A wrong password still leaves site A checked, but no URL with B's port may appear.
      String refused = run(sites, a, b, "wrong\n", "-addr=127.0.0.1:" + a, "-username=admin@local");
      assertTrue(refused, refused.contains(ok("SRM Server", a, "/dr/sdk")));
      assertFalse(refused, refused.contains(":" + b + "/"));
      // An empty first line followed by the right password must still reach site B, so an empty
      // answer leads to another prompt.
      String retried = run(sites, a, b, "\nSecret1!\n", "-addr=127.0.0.1:" + a, "-username=admin@local");
      assertTrue(retried, retried.contains(ok("SRM Server", b, "/dr/sdk")));
   }

   @Test
   public void timeoutLetsASlowServerAnswer() throws Exception {
      int a = freePort();
      // The PBM endpoint answers after a delay of 31 while the timeout is 34, so the probe
      // succeeds only if the timeout argument is applied.
      String out = run("sites=A\nsite.A.port=$A\nsite.A.vc=vc-1\nsite.A.srm=srm-1\nsite.A.delay.pbm=31\n", a, 0, "",
            "-addr=127.0.0.1:" + a, "-timeout=34");
      assertTrue(out, out.contains(ok("PBM Server", a, "/pbm/sdk")));
   }
}
