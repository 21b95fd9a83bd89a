/*
 * Holds no state, and its only member overrides toString.
 */
package resources;

public final class OpaqueValue {
    @Override
    public final String toString() {
        return null;
    }
}
