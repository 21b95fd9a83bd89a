// Stand-in for androidx LifecycleRegistry: handleLifecycleEvent moves the state to the event's
// target state.
package androidx.lifecycle;

public final class LifecycleRegistry {
    // Lifecycle.State: DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    public String state = "INITIALIZED";

    public void handleLifecycleEvent(Lifecycle.Event event) {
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
