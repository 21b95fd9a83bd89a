/*
 * Chunk header from which a ResourceType is built. ResourceType copies its id and turns config
 * into a Locale.
 */
package resources;

import f3.ChunkHeader;

@SuppressWarnings("unused")
public final class TypeHeader extends ChunkHeader {

    protected TypeHeader() {

        super(0, 0, 0L);
    }

    public short id;

    public long entryCount;

    public long entriesStart;

    public NameValue config;
}
