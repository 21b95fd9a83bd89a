// Stand-in for the shrunk name of kotlin.Unit: the one value a finished step returns.
package l3;

public final class h_2 {
    public static final h_2 a = new h_2();

    private h_2() {
    }
}
