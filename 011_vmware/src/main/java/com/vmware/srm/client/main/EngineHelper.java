/*
 * Runs a tree of tasks on an executor and lets a caller wait until every task has finished,
 * including tasks added while others run. start wraps the first task. Each task receives a shared
 * context through which it can add more tasks. The context counts tasks that have been added but
 * not yet finished, and releases the execution's latch when that count drops to zero.
 */
package com.vmware.srm.client.main;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class EngineHelper {
	static Execution start(Task startTask, Executor executor) {
		ExecutionImpl result = new ExecutionImpl();
		ContextImpl context = new ContextImpl(executor, result);
		context.add(startTask);
		return result;
	}

	public interface Context {
		void add(Task task);
	}

	public interface Task {
		void execute(Context context);
	}

	public interface Execution {
		void waitToComplete() throws InterruptedException;
	}
	
	private static class TaskAdapter implements Runnable {
		private final Task _task;
		private final ContextImpl _context;
		
		TaskAdapter(Task task, ContextImpl context) {
			_task = task;
			_context = context;
		}

		@Override
		public void run() {
			try {
				_task.execute(_context);
			} finally {
				_context.taskComplete();
			}
		}
	}
	
	private static class ContextImpl implements Context {
		private final Executor _executor;
		private final ExecutionImpl _toNotify;
		private final AtomicInteger _running = new AtomicInteger();
		
		ContextImpl(Executor executor, ExecutionImpl toNotify) {
			_executor = executor;
			_toNotify = toNotify;
		}
		
		@Override
		public void add(Task t) {
			// The count goes up before submission, so it stays above zero while a running parent
			// adds children: if A adds B and C it goes 1, 2, 3, then back down to 2, 1 and 0 as A,
			// B and C finish.
			_running.incrementAndGet();
			try {
				_executor.execute(new TaskAdapter(t, this));
			} catch (RuntimeException e) {
				taskComplete();
				throw e;
			}
		}
		
		void taskComplete() {
			if (_running.decrementAndGet() == 0){
				_toNotify.complete();
			}
		}
	}
	
	private static class ExecutionImpl implements Execution {
		private final CountDownLatch _latch = new CountDownLatch(1);

		@Override
		public void waitToComplete() throws InterruptedException {
			_latch.await();
		}
		
		void complete() {
			_latch.countDown();
		}
	}
}
