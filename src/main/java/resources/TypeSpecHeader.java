/*
 * Chunk header from which a TypeSpec is built. It holds an id and an entry count.
 */
package resources;

import f3.ChunkHeader;

@SuppressWarnings("unused")
public final class TypeSpecHeader extends ChunkHeader {

    protected TypeSpecHeader() {

        super(0, 0, 0L);
    }

    public short id;

    public long entryCount;
}
