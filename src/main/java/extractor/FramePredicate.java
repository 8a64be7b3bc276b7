package extractor;

/** Decides from an ID3 frame id (four bytes) and the tag's major version whether a frame is kept. */
public interface FramePredicate {
    /**
     * True keeps the frame; the id arrives split into its four bytes.
     */
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}
