// Stand-in for the shrunk name of kotlin's Ref.ObjectRef.
package w3;

public final class n_2 {
    public Object h;
}
