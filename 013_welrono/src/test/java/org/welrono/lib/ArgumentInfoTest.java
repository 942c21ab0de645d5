package org.welrono.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArgumentInfoTest {
  @Test
  public void optionsAreNamesWithAnOptionalValueAfterTheFirstEquals() {
    final ArgumentInfo args = new ArgumentInfo(new String[] {"-awt", "-HookPath=/a=b", "Other=x"});
    assertTrue(args.hasOption("awt"));
    assertEquals("", args.getOptionValue("awt"));
    assertEquals("/a=b", args.getOptionValue("HookPath"));
    assertEquals("x", args.getOptionValue("Other"));
    assertFalse(args.hasOption("swing"));
    assertNull(args.getOptionValue("swing"));
  }
}
