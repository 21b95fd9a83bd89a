package resources;

import androidx.recyclerview.widget.n0_2;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class ResourcePackage {

	public ResourcePackage(PackageHeader header) {

		// The short cast keeps only the low 16 bits of typeStringsOffset.
		id = (short) header.typeStringsOffset;
	}

	public n0_2 typeStrings;

	public n0_2 keyStrings;

    public final HashMap typeSpecs = new HashMap<>();

    public final HashMap types = new HashMap<>();

	public final short id;
}
