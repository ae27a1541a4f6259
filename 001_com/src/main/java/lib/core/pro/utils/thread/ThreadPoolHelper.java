/*
 * One process-wide cached thread pool that runs tasks handed to it. Threads are made as needed and
 * idle ones are reused.
 */
package lib.core.pro.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's pool of worker threads.
 */
public class ThreadPoolHelper {
    private static final ThreadPoolHelper instance = new ThreadPoolHelper();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static ThreadPoolHelper getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
