/*
 * Built from a TypeSpecHeader, from which only the id is copied. Name and offsets are public
 * fields left unset by the constructor.
 */
package resources;

@SuppressWarnings("unused")
public final class TypeSpec {

    public TypeSpec(TypeSpecHeader header) {

        id = header.id;
    }

    @Override
    public final String toString() {

        return "TypeSpec{" +
            "name='" + name + '\'' +
            ", id=" + id +
            '}';
    }

    public final short id;

    public String name;

    public long[] offsets;
}
