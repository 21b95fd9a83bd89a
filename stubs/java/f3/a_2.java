// Stand-in for apk-parser's ChunkHeader (shrunk f3.a_2): type, header size, chunk size.
package f3;

public class a_2 {
    public final int chunkType;
    public final int headerSize;
    public final long chunkSize;

    public a_2(int chunkType, int headerSize, long chunkSize) {
        this.chunkType = chunkType;
        this.headerSize = headerSize;
        this.chunkSize = chunkSize;
    }
}
