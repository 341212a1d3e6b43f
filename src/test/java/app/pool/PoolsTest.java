/*
 * Checks Pools.create with size 1. acquire makes a new Item when the pool is empty. release keeps
 * at most one item and returns false when the pool is full. The item's state carries a released
 * flag that release sets and acquire clears.
 */
package app.pool;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {
    static class Item implements Pools.Poolable {
        final RecycleState.DefaultState state = new RecycleState.DefaultState();

        @Override
        public RecycleState getState() {
            return state;
        }
    }

    @Test
    public void handsOutPooledOrNewAndKeepsUpToSize() {
        androidx.core.util.Pools.Pool<Item> pool = Pools.create(1, Item::new);
        Item a = pool.acquire();
        Item b = pool.acquire();
        assertNotSame(a, b);
        assertTrue(pool.release(a));
        assertTrue(a.state.released);
        // The pool already holds a and its size is 1, so b is refused.
        assertFalse(pool.release(b));
        // The pooled item is handed out again before any new one is made.
        assertSame(a, pool.acquire());
        assertFalse(a.state.released);
    }
}
