package resources;

import f3.a_2;

public final class StringPoolHeader extends a_2 {

    protected StringPoolHeader() {

        // Base values start at zero. stringCount is set after construction.
        super(0, 0, 0L);
    }

    public long stringCount;
}
