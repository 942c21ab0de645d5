/*
 * Provides one process-wide thread pool for the tool. It has ten threads, an unbounded queue, and
 * daemon threads named ls-verify-tool-1, ls-verify-tool-2 and so on, and it logs any exception
 * that escapes a task.
 */
package com.vmware.srm.client.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExecutorUtils{
    public static class ThreadFactoryImpl implements ThreadFactory {
        final AtomicInteger nextThread = new AtomicInteger(1);
        final String threadPrefix;

        public ThreadFactoryImpl(String prefix){
            // The counter value is substituted for the %s, starting at 1.
            threadPrefix = prefix + "-%s";
        }

        @Override
        public Thread newThread(Runnable r) {
            String name = String.format(threadPrefix, nextThread.getAndIncrement());
            Thread t = new Thread(r, name);
            // Daemon threads do not keep the JVM running once main returns.
            if (!t.isDaemon()){
                t.setDaemon(true);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY){
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
    
    private static final int EXEC_CORE_SIZE = 10;
    private static final Logger LOGGER = LoggerFactory.getLogger(ExecutorUtils.class);
    private static final ThreadPoolExecutor EXEC = new ThreadPoolExecutor(
            EXEC_CORE_SIZE, EXEC_CORE_SIZE, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadFactoryImpl("ls-verify-tool")){
        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            // t is non-null only for exceptions that escaped run; tasks passed to submit keep
            // theirs in the Future, so they are not logged here.
            if (t != null){
                LOGGER.warn("Task finished with error: ", t);
            }
        }
    };

    static {
        // Lets even core threads end after 60 idle seconds, so an idle pool holds no threads.
        EXEC.allowCoreThreadTimeOut(true);
    }

    public static ExecutorService getExecutor(){
        return EXEC;
    }
}
