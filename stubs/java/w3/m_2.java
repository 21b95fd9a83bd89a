// Stand-in for the shrunk name of kotlin's Ref.IntRef.
package w3;

public final class m_2 {
    public int h;
}
