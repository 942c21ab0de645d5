package com.vmware.srm.client.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Custom future implementation to be used in caching scenarios where
 * a computation has to be kicked off only if there's no other outstanding
 * operation.
 * N.B. Remember to wrap the actual operation with appropriate locking
 * ( e.g. synchronized (this) ... )
 */
public class ExecuteOnceOpWrapper<T>{
    private final Callable<T> _op;
    private final AtomicBoolean _opExecuted = new AtomicBoolean(false);
    private final OperationWaiter<T> _opWaiter = new OperationWaiter<T>();

    public ExecuteOnceOpWrapper(Callable<T> op){
        if (op == null) throw new IllegalArgumentException("op");
        _op = op;
    }

    /**
     * Only the first caller runs the operation, on its own thread. Other callers get the same
     * waiter at once and block in get() until it finishes. A failure is stored, not thrown, and is
     * never retried.
     */
    public OperationWaiter<T> invoke(){
        if (_opExecuted.compareAndSet(false, true)){
            try {
                _opWaiter.setResult(_op.call());
            } catch (Exception e) {
                _opWaiter.setError(e);
            }
        }
        return _opWaiter;
    }
}
