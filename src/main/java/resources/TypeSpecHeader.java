package resources;

import f3.a_2;

@SuppressWarnings("unused")
public final class TypeSpecHeader extends a_2 {

    protected TypeSpecHeader() {

        // Base values start at zero. id and entryCount are set afterwards.
        super(0, 0, 0L);
    }

    public short id;

    public long entryCount;
}
