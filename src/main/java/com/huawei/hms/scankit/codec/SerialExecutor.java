/*
 * Runs tasks one at a time on a background thread per instance; the four shared static instances
 * each keep their own queue and thread. Every task is wrapped in SafeRunnable, so an Exception
 * thrown inside it is logged instead of reaching the worker thread.
 */
package com.huawei.hms.scankit.codec;

import com.telnenor.security.StringDecrypter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialExecutor {

    public ThreadPoolExecutor pool;

    public static SerialExecutor primaryExecutor = new SerialExecutor();

    public static SerialExecutor secondaryExecutor = new SerialExecutor();

    public static SerialExecutor tertiaryExecutor = new SerialExecutor();

    public static SerialExecutor quaternaryExecutor = new SerialExecutor();

    public SerialExecutor() {
        BlockingQueue<Runnable> objectBlockingQueue = new LinkedBlockingQueue<>(5 * 1000);
        // Zero core threads and at most one worker, so tasks run in submission order; the worker
        // ends after 60 seconds idle, and up to 5000 tasks can wait in the queue.
        pool = new ThreadPoolExecutor(0, 1, 60 * 1000, TimeUnit.MILLISECONDS, objectBlockingQueue);
    }

    public void submit(Task task) {
        try {
            pool.execute(new SafeRunnable(task));
        } catch (RejectedExecutionException ex) {
            Logger2.warn(StringDecrypter.decrypt("}{pyz"), StringDecrypter.decrypt("uxz}"));
        }
    }

    public static class SafeRunnable implements Runnable {
        public Runnable task;

        public SafeRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            // A null task is skipped without logging.
            if (task != null) {
                try {
                    task.run();
                } catch (Exception e) {
                    Logger2.warn(StringDecrypter.decrypt("}{pyz"), StringDecrypter.decrypt("u~wx"));
                }
            }
        }
    }
}
