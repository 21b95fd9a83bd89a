// Stand-in for the shrunk name of kotlin.NotImplementedError.
package l3;

public final class b_2 extends Error {
    public b_2() {
        super("An operation is not implemented.");
    }
}
