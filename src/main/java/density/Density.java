package density;

/** The density type that DensityImpl implements; callers use it through DensityImpl alone. */
public interface Density {
}
