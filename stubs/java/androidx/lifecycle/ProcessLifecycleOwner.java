// Stand-in for androidx ProcessLifecycleOwner: its started and resumed counts, whether pause and
// stop were sent, and its registry.
package androidx.lifecycle;

public final class ProcessLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
