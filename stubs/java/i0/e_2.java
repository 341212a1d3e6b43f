// Stand-in for AndroidX core's Pools.SimplePool: keeps up to maxPoolSize released instances.
package i0;

import java.util.ArrayDeque;

public class e_2<T> implements d_2<T> {
    private final ArrayDeque<T> pool = new ArrayDeque<>();
    private final int maxPoolSize;

    public e_2(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
    }

    @Override
    public T b() {
        return pool.pollLast();
    }

    @Override
    public boolean a(T instance) {
        if (pool.size() >= maxPoolSize) {
            return false;
        }
        pool.addLast(instance);
        return true;
    }
}
