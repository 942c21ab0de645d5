/*
 * Runs XposExample.main under Robolectric's runner and passes if no exception escapes.
 */
package com.gardazo.xpos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs the README's example under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class XposExampleTest {
    @Test
    public void example() throws Exception {
        // main reads no arguments.
        XposExample.main(new String[0]);
    }
}
