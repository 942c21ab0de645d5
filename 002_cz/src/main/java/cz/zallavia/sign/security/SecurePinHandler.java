package cz.zallavia.sign.security;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles PIN storage with automatic in-memory expiration.
 *
 * Features:
 * - Auto-clear PIN from memory after the configured timeout
 * - Uses char[] instead of String for better control and memory clearing
 *
 * Mutating access is synchronized.
 */
public class SecurePinHandler {
    private static final Logger LOG = LoggerFactory.getLogger(SecurePinHandler.class);

    private static final int MIN_TTL_MS = 5_000;

    private volatile char[] pinBuffer = null;
    private volatile boolean isCleared = false;
    private Timer clearTimer = null;
    /**
     * Seconds from SecuritySettings times 1000, at least MIN_TTL_MS; for example, 60 s gives
     * 60000.
     */
    private final int clearTimeoutMs;

    /**
     * Creates SecurePinHandler with default PIN expiration.
     * Default: PIN TTL from SecuritySettings, at least MIN_TTL_MS.
     */
    public SecurePinHandler() {
        int ttl = SecuritySettings.getPinTtlSeconds() * 1000;
        this.clearTimeoutMs = Math.max(MIN_TTL_MS, ttl);
    }

    /**
     * Stores PIN and starts automatic expiration timer.
     * PIN will be cleared after the configured timeout.
     *
     * @param userPin the PIN as char array
     */
    public synchronized void setPinWithAutoClear(char[] userPin) {
        // Clear old PIN if exists
        if (pinBuffer != null) {
            Arrays.fill(pinBuffer, '\0');
        }

        // Cancel old timer if exists
        if (clearTimer != null) {
            // Only one expiry timer is live, so an older schedule cannot wipe the newer PIN early.
            clearTimer.cancel();
        }

        // Store new PIN
        this.pinBuffer = userPin.clone();
        this.isCleared = false;

        LOG.debug("PIN stored, will auto-clear in {} ms", clearTimeoutMs);

        // Schedule auto-clear
        clearTimer = new Timer("PinClearTimer-" + System.currentTimeMillis(), true);
        clearTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread; clearPin is synchronized, so it cannot interleave with
                // set or get.
                clearPin();
            }
        }, clearTimeoutMs);
    }

    /**
     * Gets a copy of the stored PIN.
     * Returns empty array if PIN was cleared.
     *
     * @return copy of PIN as char array, or empty array if cleared
     */
    public synchronized char[] getPinCopy() {
        if (pinBuffer == null || isCleared) {
            LOG.warn("PIN is not available (cleared or not set)");
            // Callers must check for length 0; null is never returned.
            return new char[0];  // Empty array as signal for failure
        }

        // A copy, so a caller wiping the result does not affect the stored PIN.
        return pinBuffer.clone();
    }

    /**
     * Manually clears PIN from memory.
     * Called automatically after timeout.
     */
    public synchronized void clearPin() {
        if (pinBuffer != null) {
            Arrays.fill(pinBuffer, '\0');
        }

        if (clearTimer != null) {
            clearTimer.cancel();
        }

        pinBuffer = null;
        isCleared = true;

        LOG.debug("PIN cleared from memory");
    }

    /**
     * Checks if PIN is still available.
     *
     * @return true if PIN is stored and not cleared
     */
    public boolean isPinAvailable() {
        // Not synchronized; it reads the volatile fields without the lock.
        return pinBuffer != null && !isCleared;
    }
}
