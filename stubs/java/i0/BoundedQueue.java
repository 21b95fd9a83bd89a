// Stand-in for androidx Pools.SimplePool : holds at most size items, poll gives the
// last offered.
package i0;

public class BoundedQueue {
    private final Object[] pool;
    private int count;

    public BoundedQueue(int size, int kind) {
        pool = new Object[size];
    }

    public Object poll() {
        if (count == 0) return null;
        Object item = pool[--count];
        pool[count] = null;
        return item;
    }

    public boolean offer(Object item) {
        if (count == pool.length) return false;
        pool[count++] = item;
        return true;
    }
}
