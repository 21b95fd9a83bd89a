package archive;

import o3.d_2;
import q3.c_2;

public final class UnzipContinuation extends c_2 {
    public Object input;
    public int state;
    public final ZipExtractor owner;

    public UnzipContinuation(ZipExtractor _this, d_2 continuation) {
        super(continuation);
        this.owner = _this;
    }

    /**
     * Stores the resumed value, sets the sign bit of state, then calls unzip again with this
     * object.
     */
    @Override
    public final Object j(Object p0) {
        this.input = p0;
        this.state |= Integer.MIN_VALUE;
        return this.owner.unzip(null, this);
    }
}
