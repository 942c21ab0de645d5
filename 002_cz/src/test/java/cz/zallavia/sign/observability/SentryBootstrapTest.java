/*
 * Checks that SentryBootstrap.init leaves Sentry disabled when no DSN is set. Once the sentry.dsn
 * system property points at a local sink, init enables Sentry and a startup ping tagged with
 * app.mode headless reaches the sink.
 */
package cz.zallavia.sign.observability;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.sentry.Sentry;

import org.junit.Test;

import stubs.sentry.SentrySink;

public class SentryBootstrapTest {

    @Test
    public void offWithoutDsnAndReportsToTheSinkWithOne() throws Exception {
        SentryBootstrap.init("1.0", "unknown", true);
        assertFalse(Sentry.isEnabled());

        SentrySink sink = new SentrySink(null).start(0);
        try {
            // The DSN carries the sink's chosen port, so the envelopes go to the sink.
            System.setProperty("sentry.dsn", "http://key@127.0.0.1:" + sink.getPort() + "/1");
            SentryBootstrap.init("1.0", "unknown", true);
            assertTrue(Sentry.isEnabled());
            Sentry.flush(5000);
            // Delivery is asynchronous, so the loop polls for up to 50 × 100 ms = 5 s and stops as
            // soon as an envelope arrives.
            for (int i = 0; i < 50 && sink.getEnvelopes().isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertTrue(sink.getEnvelopes().stream().anyMatch(e -> e.contains("startup ping") && e.contains("\"app.mode\":\"headless\"")));
        } finally {
            // Closing Sentry in finally disables it for later tests even if an assertion failed.
            Sentry.close();
            sink.stop();
        }
    }
}
