package app.json;

import H3.a_2;

public class EncodingContext {
    public final boolean managed;
    public final a_2 recycler;
    public final Object rawContent;
    public byte[] byteBuffer;
    public char[] charBuffer;

    @Deprecated
    public EncodingContext(a_2 recycler, Object rawContent, boolean managed) {
        // Anything not already a ContentReference is wrapped as non-raw, so both constructors take
        // the same path.
        this(recycler, (rawContent instanceof ContentReference) ? (ContentReference) rawContent : new ContentReference(rawContent, false), managed);
    }

    public EncodingContext(a_2 recycler, ContentReference contentRef, boolean managed) {
        this.recycler = recycler;
        // Only the content is kept; contentRef's isRaw is dropped, and both buffers start null.
        this.rawContent = contentRef.content;
        this.managed = managed;
    }
}
