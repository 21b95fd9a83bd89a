package density;

import density.Density;

/**
 * Holds a display density together with a font scale.
 */
public final class DensityImpl implements Density {

    /**
     * Both values are stored unchanged; equality compares each field with Float.compare rather than
     * with ==.
     */
    public DensityImpl(float density, float fontScale) {

        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DensityImpl)) return false;

        DensityImpl other = (DensityImpl) o;

        if (Float.compare(density, other.density) != 0) return false;
        if (Float.compare(fontScale, other.fontScale) != 0) return false;

        return true;
    }

    @Override
    public final int hashCode() {

        // Combines the two Float hashes with the multiplier 31, with the density first.
        int result = Float.hashCode(density);
        result = 31 * result + Float.hashCode(fontScale);
        return result;
    }

    @Override
    public final String toString() {
        return "DensityImpl(density=" + density + ", fontScale=" + fontScale + ")";
    }

    public final float density;

    public final float fontScale;
}
