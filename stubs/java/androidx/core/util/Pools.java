// Stand-in for AndroidX core's Pools (androidx.core.util.Pools): Pool, and SimplePool that keeps up to
// maxPoolSize released instances.
package androidx.core.util;

import java.util.ArrayDeque;

public final class Pools {
    /** acquire() is null when the pool is empty; release(T) is true if the instance was kept. */
    public interface Pool<T> {
        T acquire();

        boolean release(T instance);
    }

    public static class SimplePool<T> implements Pool<T> {
        private final ArrayDeque<T> pool = new ArrayDeque<>();
        private final int maxPoolSize;

        public SimplePool(int maxPoolSize) {
            this.maxPoolSize = maxPoolSize;
        }

        @Override
        public T acquire() {
            return pool.pollLast();
        }

        @Override
        public boolean release(T instance) {
            // An instance already in the pool is kept a second time here; AndroidX throws
            // IllegalStateException.
            if (pool.size() >= maxPoolSize) {
                return false;
            }
            pool.addLast(instance);
            return true;
        }
    }

    private Pools() {
    }
}
