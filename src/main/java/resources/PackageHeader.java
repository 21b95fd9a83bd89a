package resources;

import f3.ChunkHeader;

/** Chunk header from which a {@link ResourcePackage} is built. */
public final class PackageHeader extends ChunkHeader {

    protected PackageHeader() {

        // Base values start at zero. The fields below are filled in afterwards.
        super(0, 0, 0L);
    }

    public long typeStringsOffset;

    public long lastPublicTypeId;

    public long keyStringsOffset;
}
