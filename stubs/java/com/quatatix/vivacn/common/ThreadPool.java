/*
 * Stand-in for the vivasg common library's thread pools (outside code).
 */
package com.quatatix.vivacn.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ThreadPool {

    public static final class ThreadPoolFactory {

        public static final class BackgroundThreadPool {
            private static final BackgroundThreadPool instance = new BackgroundThreadPool();
            private final ExecutorService executor = Executors.newCachedThreadPool();

            public static BackgroundThreadPool getInstance() {
                return instance;
            }

            public Future<?> submit(Runnable task) {
                return executor.submit(task);
            }
        }
    }
}
