package app.pool;

import android.util.Log;

public final class Pools {
    // Leaves released instances unchanged.
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    /**
     * One Object resetter serves every T. The double cast works only because reset ignores its
     * argument.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> create(int size,
                                                      Factory<T> factory) {
        return new FactoryPool<>(new androidx.core.util.Pools.SimplePool<>(size), factory, (Resetter<T>) (Resetter<?>) NO_OP_RESETTER);
    }

    public static final class FactoryPool<T> implements androidx.core.util.Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final androidx.core.util.Pools.Pool<T> pool;

        public FactoryPool(androidx.core.util.Pools.Pool<T> pool,
                           Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an instance from the pool, creating one when the pool is empty.
        @Override
        public T acquire() {
            // A null result means nothing was available, so a new instance is created.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // The class name is concatenated only when verbose logging is enabled.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Any Poolable must return a RecycleState.DefaultState; another RecycleState type
            // fails this cast with ClassCastException.
            if (result instanceof Poolable) {
                ((RecycleState.DefaultState) ((Poolable) result).getState()).released = false;
            }
            return result;
        }

        // Resets an instance and hands it back to the pool.
        @Override
        public boolean release(T instance) {
            // The released flag is set and the resetter runs before pool.release, so this happens even
            // when pool.release returns false.
            if (instance instanceof Poolable) {
                ((RecycleState.DefaultState) ((Poolable) instance).getState()).released = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }

    }

    private static final String TAG = "FactoryPools";
    /**
     * Allocate objects to be put in the pool.
     */
    public interface Factory<T> {
        /**
         * Creates a new instance.
         */
        T create();
    }

    /**
     * Interface for resetting instances before returning them to the pool.
     */
    public interface Resetter<T> {
        /**
         * Called when an instance is released to the pool.
         */
        void reset(T object);
    }

    /**
     * An object whose pooled state is tracked while it moves in and out of a pool.
     */
    public interface Poolable {

        /**
         * Returns the state object that records whether the instance has been released.
         */
        RecycleState getState();
    }
}
