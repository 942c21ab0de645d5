/*
 * One-shot holder for the outcome of an operation. The first call to setResult or setError wins
 * and releases a latch, and get or getError block until that happens.
 */
package com.vmware.srm.client.utils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class OperationWaiter<T>{
    public static class OperationWaiterException extends RuntimeException{
        private static final long serialVersionUID = 6960647080618900088L;

        OperationWaiterException(Exception cause){
            super(cause);
        }
    }

    private volatile T _result;
    private volatile Exception _error;
    private final AtomicBoolean _complete = new AtomicBoolean(false);

    private final CountDownLatch _latch = new CountDownLatch(1);

    public T get() throws OperationWaiterException{
        waitToComplete();
        if (_error != null){
            throw new OperationWaiterException(_error);
        }
        return _result;
    }

    public Exception getError(){
        waitToComplete();
        return _error;
    }

    public boolean getComplete(){
        // Reads the latch rather than the flag, so it reports true only after the value has been
        // stored.
        return _latch.getCount() == 0;
    }

    public boolean setResult(T result){
        // The flag claims the slot before the value is written, so a second setter returns false
        // without touching the stored value.
        if (!_complete.compareAndSet(false, true)){
            return false;
        }
        _result = result;
        _latch.countDown();
        return true;
    }

    public boolean setError(Exception e){
        if (e == null) throw new IllegalArgumentException("error");
        if (!_complete.compareAndSet(false, true)){
            return false;
        }
        _error = e;
        _latch.countDown();
        return true;
    }

    private void waitToComplete(){
        if (_latch.getCount() == 0) return;
        try {
            _latch.await();
        } catch (InterruptedException ie){
            // Restores the interrupt flag before throwing unchecked, so callers higher up can
            // still see the interrupt.
            Thread.currentThread().interrupt();
            throw new RuntimeException(ie);
        }
    }
}
