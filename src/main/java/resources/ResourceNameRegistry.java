/*
 * Holds a per-instance idsByName map and a static knownNames map that every instance shares. Both
 * are raw HashMaps.
 */
package resources;

import java.util.HashMap;

public final class ResourceNameRegistry {
    public final HashMap idsByName = new HashMap<>();

    public static final HashMap knownNames = new HashMap();
}
