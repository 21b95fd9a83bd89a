package pool;

import i0.BoundedQueue;

// Thread-safe variant: every access to the pool goes through one lock.
public final class SyncPool extends BoundedQueue{
    /**
     * Public so callers can hold the same lock across several poll and offer calls.
     */
    public final Object lock = new Object();
    public SyncPool(){super(12,1);}

    @Override
    public final Object poll() {
        synchronized(lock) {return super.poll();}
    }
    @Override
    public final boolean offer(Object e) {
        synchronized(lock) {return super.offer(e);}
    }
}
