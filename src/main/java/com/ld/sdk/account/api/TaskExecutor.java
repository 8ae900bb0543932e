/*
 * Runs Runnables on a single cached thread pool, either directly through execute2 or through
 * TaskQueue, whose enqueue stores the task and then starts a pool worker that drains the queue.
 */
package com.ld.sdk.account.api;

import com.ld.sdk.account.utils.Logger;

import java.util.Timer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private ExecutorService executor;
    private Timer timer;
    private TaskQueue taskQueue;

    private static TaskExecutor instance;

    public static synchronized TaskExecutor getInstance() {
        if (null == instance) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    private TaskExecutor() {
        this.executor = Executors.newCachedThreadPool();
        this.timer = new Timer();
        this.taskQueue = new TaskQueue();
    }

    /**
     * Null tasks are ignored silently.
     */
    public void execute2(Runnable task) {
        if (task == null) {
            return;
        }
        this.executor.execute(task);
    }

    /**
     * Since every enqueue starts its own worker, several workers can drain the queue at once, so
     * queued tasks may run in parallel and finish out of order.
     */
    public class TaskQueue extends ConcurrentLinkedQueue<Runnable> {
        private TaskQueue() {
            super();
        }

        /**
         * 尾队列
         */
        public boolean enqueue(final Runnable task) {
            super.add(task);
            Logger.d("网络任务队列的个数--> " + size());
            if (size() >= 1) {
                // Each enqueue schedules a worker. The worker keeps removing the head and
                // running it until the queue is empty.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Runnable t;
                        while ((t = poll()) != null) {
                            t.run();
                            Logger.d("网络任务队列的个数--> " + size());
                        }
                    }
                });
            }
            return true;
        }

        /**
         * Overriding add sends plain add calls through enqueue too, so they also get a worker.
         */
        @Override
        public boolean add(Runnable task) {
            return enqueue(task);
        }
    }
}
