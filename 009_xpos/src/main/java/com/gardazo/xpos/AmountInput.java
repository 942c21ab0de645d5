package com.gardazo.xpos;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/** The hand-over of the trade amount: the trade waits until the host app sets it, for a minute at most. */
public class AmountInput {
    private final Semaphore set = new Semaphore(0);

    public boolean awaitAmount() {
        try {
            return set.tryAcquire(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return false;
        }
    }

    public void onAmountSet() {
        set.release();
    }
}
