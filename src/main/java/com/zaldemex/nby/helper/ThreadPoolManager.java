package com.zaldemex.nby.helper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread. Tasks added under the same name share one worker thread and run
 * in the order they were added.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final Map<String, ExecutorService> pools = new HashMap<>();

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addTask(String name, Runnable task) {
        ExecutorService pool = pools.get(name);
        if (pool == null) {
            pool = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, name));
            pools.put(name, pool);
        }
        pool.execute(task);
    }
}
