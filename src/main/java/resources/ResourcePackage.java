/*
 * Holds a package's type and key string pools and two maps, one for type specs and one for types.
 * Its short id is set once, from the header it is built from.
 */
package resources;

import androidx.recyclerview.widget.StringPool;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class ResourcePackage {

	public ResourcePackage(PackageHeader header) {

		id = (short) header.typeStringsOffset;
	}

	public StringPool typeStrings;

	public StringPool keyStrings;

    public final HashMap typeSpecs = new HashMap<>();

    public final HashMap types = new HashMap<>();

	public final short id;
}
