// Stand-in for Firebase's executors registrar (com.google.firebase.concurrent.ExecutorsRegistrar):
// three lazily created, shared scheduled executors with daemon threads.
package com.google.firebase.concurrent;

import inject.LazyValue;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorsRegistrar {
    public static final LazyValue a = lazy("a", 4);
    public static final LazyValue b = lazy("b", 2);
    public static final LazyValue c = lazy("c", 4);

    private ExecutorsRegistrar() {
    }

    /** A value that creates its executor on the first get() and returns that one afterwards. */
    private static LazyValue lazy(String name, int threads) {
        return new LazyValue() {
            private ScheduledExecutorService executor;

            @Override
            public synchronized Object get() {
                if (executor == null) {
                    AtomicInteger count = new AtomicInteger();
                    // Plain daemon threads; Firebase's own thread factory also sets thread
                    // priority and a strict-mode policy.
                    executor = Executors.newScheduledThreadPool(threads, task -> {
                        Thread thread = new Thread(task, "firebase-" + name + "-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    });
                }
                return executor;
            }
        };
    }
}
