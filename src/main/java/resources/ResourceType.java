/*
 * Describes one resource type for one configuration, taking its id from a TypeHeader.
 */
package resources;

import androidx.recyclerview.widget.StringPool;

import java.nio.ByteBuffer;
import java.util.Locale;

@SuppressWarnings("unused")
public final class ResourceType {

    public ResourceType(TypeHeader header) {

        id = header.id;
        // The header config's name becomes the locale's language and its value the country; a null
        // config throws here.
        locale = new Locale(header.config.name, header.config.value);
    }

    @Override
    public final String toString() {

        return "Type{" +
            "name='" + name + '\'' +
            ", id=" + id +
            ", locale=" + locale +
            '}';
    }

    /**
     * The locale is fixed at construction, while name, offsets, pools and data are public fields
     * filled in later.
     */
    public final Locale locale;

    public final short id;

    public String name;

    public long[] offsets;

    public StringPool keyStrings;

    public StringPool configStrings;

    public ByteBuffer data;
}
