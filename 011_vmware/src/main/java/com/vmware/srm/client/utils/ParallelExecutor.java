package com.vmware.srm.client.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Utility that allows execution of a number of tasks
 * via an {@link Executor} supplied in construction.
 *
 */
public class ParallelExecutor {

   // VARIABLES
   private final Executor _exec;


   /**
    * Constructor.
    * @param exec Executor to be used to run tasks in parallel.
    */
   public ParallelExecutor(Executor exec) {
      _exec = exec;
   }

   /**
    * Submit a task to the executor given in constructor.
    * @param call Operation to execute.
    * @return Task representing the operation.
    */
   public <T> Task<T> submit(Callable<T> call) {
      // A standalone task has no parent aggregate, so its completion notifies nobody else.
      TaskImpl<T> result = new TaskImpl<T>(null, call);
      execute(result);

      return result;
   }

   /**
    * Submit a task to the executor given in constructor.
    * @param calls Operations to execute.
    * @return An aggregate task representing the operations.
    */
   @SafeVarargs // calls are not modified in unsafe way
   public final <T extends Callable<?>> AggregateTask submit(T... calls) {
      // The varargs form just delegates to the list form, so duplicates are collapsed there as
      // well.
      return submit(Arrays.asList(calls));
   }

   /**
    * Submit a task to the executor given in constructor.
    * @param calls Operations to execute.
    * @return An aggregate task representing the operations.
    */
   public AggregateTask submit(List<? extends Callable<?>> calls) {
      // Callables are deduplicated through a HashSet using their equals and hashCode. The same
      // callable passed twice runs only once and maps to a single task.
      AggregateTaskImpl result = new AggregateTaskImpl(new HashSet<Callable<?>>(calls));
      // Tasks start only after the map is fully built, so taskFinished and cancellation always see
      // every task.
      result.submit();

      return result;
   }

   private void execute(Runnable r) {
      _exec.execute(r);
   }

   /**
    * Operation result wrapper.
    * @param <T> Result type.
    */
   public interface Task<T> {
      /**
       * Wait for the task to complete and return result of the operation.
       * @return The value returned by the task. Can be null if the operation has no
       * return value or returns null.
       * @throws TaskException Failed to get task result or the task itself failed.
       */
      T getResult() throws TaskException;

      /**
       * Wait for the task to complete and return error, if any.
       * @return The error thrown by the task or null if it completed successfully.
       */
      Exception getError();
   }

   /**
    * Aggregate operation result wrapper. Waits on a number of tasks.
    */
   public interface AggregateTask extends Task<Void> {
      /**
       * Get a {@link Task} representing a particular operation submitted as part of this
       * aggregate operation.
       * @param c Operation whose result you need.
       * @return Task representing operation c.
       */
      <T> Task<T> getTaskBy(Callable<T> c);
   }

   /**
    * {@link Task} implementation.
    */
   private static class TaskImpl<T> implements Task<T>, Runnable {
      private final OperationWaiter<T> _waiter = new OperationWaiter<T>();
      private final AggregateTaskImpl _parent;
      private final FutureTask<T> _innerTask;

      TaskImpl(AggregateTaskImpl parent, Callable<T> task) {
         _parent = parent;
         // FutureTask.run calls set or setException once the callable returns or throws. These
         // overrides forward that outcome to the waiter and the parent aggregate.
         _innerTask = new FutureTask<T>(task) {
            @Override
            protected void setException(Throwable t) {
               super.setException(t);

               // Errors that are not Exceptions are wrapped so that getError can always return an
               // Exception.
               Exception err = (t instanceof Exception) ?
                     (Exception)t : new Exception(t);

               _waiter.setError(err);
               notifyParent(err);
            };

            @Override
            protected void set(T result) {
               super.set(result);
               _waiter.setResult(result);
               notifyParent(null);
            }
         };
      }

      @Override
      public T getResult() throws TaskException {
         // The error is checked before the result, so a failed or cancelled task throws
         // TaskException instead of returning a value.
         Exception err = _waiter.getError();
         if (err != null) {
            throw new TaskException(err);
         }

         return _waiter.get();
      }

      @Override
      public Exception getError() {
         return _waiter.getError();
      }

      @Override
      public void run() {
         _innerTask.run();
      }

      void cancel() {
         // cancel(false) does not interrupt a callable that is already running. Cancellation is
         // reported only when FutureTask accepts the cancel, which means the task had not
         // completed.
         if (_innerTask.cancel(false)) {
            Exception err = new TaskCanceledException();
            _waiter.setError(err);

            notifyParent(err);
         }
      }

      void notifyParent(Exception err) {
         if (_parent != null) {
            _parent.taskFinished(this, err);
         }
      }
   }

   /**
    * Aggregate {@link Task} implementation.
    */
   private class AggregateTaskImpl implements AggregateTask {
      private final AtomicInteger _allTasks;
      private final AtomicReference<Exception> _firstError = new AtomicReference<Exception>();
      private final Map<Callable<?>, TaskImpl<?>> _taskByCallable;
      private final CountDownLatch _complete = new CountDownLatch(1);

      AggregateTaskImpl(Set<Callable<?>> tasks) {
         // The counter starts at the number of distinct callables, and each reported finish
         // decrements it.
         _allTasks = new AtomicInteger(tasks.size());
         _taskByCallable = new HashMap<Callable<?>, TaskImpl<?>>(tasks.size());
         for (Callable<?> c : tasks) {
            _taskByCallable.put(c, new TaskImpl<>(this, c));
         }
      }

      @Override
      public Void getResult() throws TaskException {
         Exception err = getError();
         if (err != null) {
            throw new TaskException(err);
         }

         return null;
      }

      @Override
      public Exception getError() {
         // This returns as soon as any error is recorded; otherwise it waits until every task has
         // finished. With no tasks the counter is already zero and null returns at once. On
         // interrupt the flag is restored and the InterruptedException is returned.
         while (true) {
            Exception err = _firstError.get();
            if (err != null) {
               return err;
            } else if (_allTasks.get() == 0) {
               // The error is read again because one may have been recorded just before the count
               // reached zero.
               return _firstError.get();
            }

            try {
               _complete.await();
            } catch (InterruptedException e) {
               Thread.currentThread().interrupt();
               return e;
            }
         }
      }

      @Override
      @SuppressWarnings("unchecked")
      public <T> Task<T> getTaskBy(Callable<T> c) {
         // This returns null for a callable that was not submitted with this aggregate.
         return (Task<T>) _taskByCallable.get(c);
      }

      void submit() {
         for (TaskImpl<?> t : _taskByCallable.values()) {
            execute(t);
         }
      }

      void taskFinished(TaskImpl<?> task, Exception err) {
         // compareAndSet lets exactly one error win, so the latch release and the cancellation
         // sweep happen once.
         boolean firstError = (err != null) && _firstError.compareAndSet(null, err);

         // If all tasks have finished successfully
         // or we have encountered first error
         // stop looping and wake up the caller.
         if (firstError ||
             (_allTasks.decrementAndGet() == 0 && err == null)) {
            // The first error short-circuits the decrement. A later error still decrements but
            // does not count down again, because the latch is already open.
            _complete.countDown();
         }

         if (firstError) {
            // The cancelled tasks report TaskCanceledException back here. That loses the
            // compareAndSet, so no second sweep starts.
            for (TaskImpl<?> t : _taskByCallable.values()) {
               if (t != task) {
                  t.cancel();
               }
            }
         }
      }
   }

   public static class TaskException extends RuntimeException {
      private static final long serialVersionUID = -6127673081746183775L;

      TaskException(Exception cause) {
         super(cause);
      }
   }

   public static class TaskCanceledException extends RuntimeException {
      private static final long serialVersionUID = 2785400804178533629L;

      TaskCanceledException() {
         super("Task is cancelled.");
      }
   }
}
