/*
 * Chunk header for a string pool that records a string count. Its base fields start at zero.
 */
package resources;

import f3.ChunkHeader;

public final class StringPoolHeader extends ChunkHeader {

    protected StringPoolHeader() {

        super(0, 0, 0L);
    }

    public long stringCount;
}
