// Stand-in for Material's MaterialShapeDrawableState (shrunk r2.f_2): j is the interpolation.
package r2;

public final class f_2 {
    public float j = 1f;
}
