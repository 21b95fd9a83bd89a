// Stand-in for androidx LifecycleRegistry (shrunk androidx.lifecycle.w_2): e moves the state to the
// event's target state.
package androidx.lifecycle;

public final class w_2 {
    // Lifecycle.State: DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    public String state = "INITIALIZED";

    public void e(m_2 event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                state = "CREATED";
                break;
            case ON_START:
            case ON_PAUSE:
                state = "STARTED";
                break;
            case ON_RESUME:
                state = "RESUMED";
                break;
            default:
                state = "DESTROYED";
        }
    }
}
