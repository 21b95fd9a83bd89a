// Stand-in for apk-parser's ChunkHeader: type, header size, chunk size.
package f3;

public class ChunkHeader {
    public final int chunkType;
    public final int headerSize;
    public final long chunkSize;

    public ChunkHeader(int chunkType, int headerSize, long chunkSize) {
        this.chunkType = chunkType;
        this.headerSize = headerSize;
        this.chunkSize = chunkSize;
    }
}
