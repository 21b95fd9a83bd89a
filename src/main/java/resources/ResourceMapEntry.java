/*
 * Copies size, flags and key from another ResourceEntry and adds a parent, a count and an array of
 * OpaqueValue maps.
 */
package resources;

import androidx.activity.result.ResourceEntry;

import java.util.Arrays;
import java.util.Locale;

@SuppressWarnings("unused")
public final class ResourceMapEntry extends ResourceEntry {

    public ResourceMapEntry(ResourceEntry entry) {

        size = entry.size;
        flags = entry.flags;
        // Throws ClassCastException unless entry.key is a String or null.
        key = (String) entry.key;
    }

    @Override
    public final String toStringValue(ResourceNameRegistry registry,
                          Locale locale) {

        if (resourceTableMaps.length > 0) {
            resourceTableMaps[0].toString();
        }

        return null;
    }

    @Override
    public final String toString() {

        // Arrays.toString prints "null" when resourceTableMaps is unset.
        return "ResourceMapEntry{" +
            "parent=" + parent +
            ", count=" + count +
            ", resourceTableMaps=" + Arrays.toString(resourceTableMaps) +
            '}';
    }

    public long parent;

    public long count;

    /**
     * The constructor never assigns this, so it stays null until set; toStringValue reads its
     * length and needs it non-null.
     */
    public OpaqueValue[] resourceTableMaps;
}
