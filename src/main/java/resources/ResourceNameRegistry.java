package resources;

import d4.p_2;

import java.util.HashMap;

public final class ResourceNameRegistry {
    public final HashMap idsByName = new HashMap<>();

    /**
     * Shared by all instances and built once when the class loads.
     */
    public static final HashMap knownNames = p_2.G();
}
