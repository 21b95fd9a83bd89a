package resources;

import static org.junit.Assert.*;

import androidx.activity.result.ResourceEntry;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {
    @Test
    public void packageIdKeepsTheLow16Bits() {
        PackageHeader header = new PackageHeader();
        header.typeStringsOffset = 0x1ABCDL;
        assertEquals((short) 0xABCD, new ResourcePackage(header).id);
    }

    @Test
    public void typeLocaleComesFromItsConfig() {
        TypeHeader header = new TypeHeader();
        header.id = 2;
        header.config = value(1, "en", "GB");
        assertEquals("Type{name='null', id=2, locale=en_GB}", new ResourceType(header).toString());
        header.config.value = null;
        assertThrows(NullPointerException.class, () -> new ResourceType(header));
    }

    @Test
    public void nameValuePrintsByKind() {
        assertEquals("a=b a=b </a:b> </b>", value(1, "a", "b") + " " + value(2, "a", "b") + " "
            + value(3, "a", "b") + " " + value(3, null, "b"));
        assertTrue(value(0, "a", "b").toString().startsWith("resources.NameValue@"));
    }

    @Test
    public void mapEntryCopiesTheEntryAndGivesNoText() {
        ResourceEntry entry = new ResourceEntry() {
            @Override
            public String toStringValue(ResourceNameRegistry registry, Locale locale) {
                return "x";
            }
        };
        entry.size = 8;
        entry.flags = 1;
        entry.key = "key";
        ResourceMapEntry map = new ResourceMapEntry(entry);
        assertEquals("8 1 key", map.size + " " + map.flags + " " + map.key);
        assertThrows(NullPointerException.class, () -> map.toStringValue(null, null));
        map.resourceTableMaps = new OpaqueValue[0];
        assertNull(map.toStringValue(null, null));
        map.resourceTableMaps = new OpaqueValue[] {new OpaqueValue()};
        assertNull(map.toStringValue(new ResourceNameRegistry(), Locale.ROOT));
        assertEquals("ResourceMapEntry{parent=0, count=0, resourceTableMaps=[null]}", map.toString());
        entry.key = 5;
        assertThrows(ClassCastException.class, () -> new ResourceMapEntry(entry));
    }

    @Test
    public void typeSpecCopiesOnlyItsId() {
        TypeSpecHeader header = new TypeSpecHeader();
        header.id = 3;
        header.entryCount = 9;
        assertEquals("TypeSpec{name='null', id=3}", new TypeSpec(header).toString());
    }

    private static NameValue value(int kind, String name, String value) {
        NameValue v = new NameValue(kind);
        v.name = name;
        v.value = value;
        return v;
    }
}
