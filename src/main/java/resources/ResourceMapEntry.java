package resources;

import androidx.activity.result.k_2;

import java.util.Arrays;
import java.util.Locale;

@SuppressWarnings("unused")
public final class ResourceMapEntry extends k_2 {

    public ResourceMapEntry(k_2 entry) {

        b = entry.b;
        c = entry.c;
        // Throws ClassCastException unless entry.d is a String or null.
        d = (String) entry.d;
    }

    @Override
    public final String a(ResourceNameRegistry registry,
                          Locale locale) {

        // Needs resourceTableMaps set. The result is always null, and an empty array skips the
        // lookup.
        if (resourceTableMaps.length > 0) {
            resourceTableMaps[0].toString();
        }

        return null;
    }

    @Override
    public final String toString() {

        return "ResourceMapEntry{" +
            "parent=" + parent +
            ", count=" + count +
            ", resourceTableMaps=" + Arrays.toString(resourceTableMaps) +
            '}';
    }

    public long parent;

    public long count;

    public OpaqueValue[] resourceTableMaps;
}
