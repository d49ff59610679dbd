/*
 * Base scheduler in the RxJava style: schedule creates a fresh worker for each task and wraps the
 * runnable in a ScheduledRunnable tied to that worker. The task disposes itself, and therefore its
 * worker, once the runnable finishes, and disposing the task from outside disposes the worker too.
 * When a task on an ExecutorWorker is disposed from its own running thread, the executor is shut
 * down instead.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.ExecutorService;

public abstract class Scheduler {

	// Reads the drift tolerance property; the result is not kept.
	static {
		TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));
	}

	public abstract Worker createWorker();

	public Disposable scheduleNow(Runnable run) {
		// Immediate scheduling is a delay of 0 ns.
		return schedule(run, 0L, TimeUnit.NANOSECONDS);
	}

	public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
		// The worker is created before the null check, so a null runnable still creates a worker
		// before throwing.
		final Worker w = createWorker();


		Preconditions.requireNonNull(run, "run is null");

		ScheduledRunnable task = new ScheduledRunnable(run, w);

		w.scheduleDelayed(task, delay, unit);

		return task;
	}

	public static abstract class Worker implements Disposable {

		public Disposable scheduleImmediate(Runnable run) {
			return scheduleDelayed(run, 0, TimeUnit.NANOSECONDS);
		}

		public abstract Disposable scheduleDelayed(Runnable runnable, long delay, TimeUnit unit);

		public long now(TimeUnit unit) {
			// Wall-clock milliseconds converted to the unit, truncating: 1500 ms becomes 1 in
			// SECONDS.
			return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * A worker that runs its tasks on its own executor; shutting the executor down disposes it.
	 */
	public static abstract class ExecutorWorker extends Worker {
		public volatile boolean disposed;
		public ExecutorService executor;
	}

	public static final class ScheduledRunnable implements Disposable, Runnable {
		public final Runnable delegate;
		public final Worker worker;
		public Thread runThread;

		public ScheduledRunnable(Runnable delegate, Worker worker) {
			this.delegate = delegate;
			this.worker = worker;
		}

		@Override
		public void run() {
			// The running thread is recorded so dispose can tell whether it is called from inside
			// the task.
			runThread = Thread.currentThread();
			try {
				delegate.run();
			} finally {
				// Disposal happens even when the runnable throws, releasing the worker in every
				// case.
				dispose();
				runThread = null;
			}
		}

		@Override
		public void dispose() {
			// On the running thread with an ExecutorWorker, the executor is shut down once,
			// guarded by the disposed flag, and worker.dispose is not called; every other case
			// goes to worker.dispose.
			if (runThread == Thread.currentThread()) {
				Worker w = worker;
				if (w instanceof ExecutorWorker) {
					ExecutorWorker executorWorker = (ExecutorWorker) w;
					if (!executorWorker.disposed) {
						executorWorker.disposed = true;
						executorWorker.executor.shutdown();
					}
					return;
				}
			}
			worker.dispose();
		}

		@Override
		public boolean isDisposed() {
			// Disposed state belongs to the worker, so it reads true once the worker is disposed.
			return worker.isDisposed();
		}
	}
}
