/*
 * Tests Main's usage output by redirecting System.out into a buffer before each test and restoring
 * it afterwards, so the printed text can be searched.
 */
package com.vmware.srm.client.main;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
   private final ByteArrayOutputStream out = new ByteArrayOutputStream();
   private PrintStream saved;

   @Before
   public void captureOut() {
      saved = System.out;
      // Autoflush is true so each println reaches the buffer before the assertions read it.
      System.setOut(new PrintStream(out, true));
   }

   @After
   public void restoreOut() {
      System.setOut(saved);
   }

   @Test
   public void noArgumentsPrintUsage() throws Exception {
      Main.main(new String[0]);
      assertTrue(out.toString().contains("ls_verify -addr=<PSC_HOST>[:<PSC_PORT>]"));
   }

   @Test
   public void badArgumentsPrintUsage() throws Exception {
      Main.main(new String[] {"-port=1"});
      Main.main(new String[] {"-addr=host:port"});
      Main.main(new String[] {"-timeout=30"});
      String text = out.toString();
      assertTrue(text.contains("Invalid arg: -port=1"));
      assertTrue(text.contains("Invalid value for arg 'addr'"));
      // Splitting on the usage prefix gives four pieces only when the usage text appeared exactly
      // three times, once per bad call.
      assertTrue(text.split("ls_verify -addr").length == 4);
   }
}
