// Stand-in for AndroidX core's Pools.Pool: b() acquires (null when empty), a(T) releases (true if kept).
package i0;

public interface d_2<T> {
    T b();

    boolean a(T instance);
}
