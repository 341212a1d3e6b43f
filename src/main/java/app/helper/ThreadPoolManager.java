/*
 * Runs background work on a fixed pool of four threads. The factory marks each thread as a daemon,
 * and tasks beyond four wait in the pool's queue.
 */
package app.helper;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/** The app's shared pool of background threads (daemons, so that they never hold the app open). */
public final class ThreadPoolManager {
    public static volatile ThreadPoolManager instance;
    public final ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(4, task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });
}
