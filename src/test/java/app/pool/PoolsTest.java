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
        i0.d_2<Item> pool = Pools.create(1, Item::new);
        Item a = pool.b();
        Item b = pool.b();
        assertNotSame(a, b);
        assertTrue(pool.a(a));
        assertTrue(a.state.released);
        assertFalse(pool.a(b));
        assertSame(a, pool.b());
        assertFalse(a.state.released);
    }
}
