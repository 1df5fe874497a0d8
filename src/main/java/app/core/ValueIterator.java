/*
 * Yields the indices of an array or a string as NumberValues, moving through them with a shared
 * position. Kind 0 walks an ArrayValue and skips null slots. Any other kind walks a StringValue
 * from 0 to its length minus one. The source must match the kind, or the casts fail.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ValueIterator implements Iterator<JsValue> {

    // Kind that iterates the indices of an ArrayValue.
    private static final int TYPE_ARRAY = 0;

    /**
     * This is the next index to look at; it moves only in next.
     */
    public int position;

    // Zero for arrays, any other value for strings.
    public final int kind;

    public final JsValue source;

    public ValueIterator(final JsValue source, int type) {
        this.kind = type;
        this.source = source;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case TYPE_ARRAY:
                // The scan uses a local copy, so hasNext never moves position and may be called
                // any number of times.
                int i = this.position;
                ArrayValue arrayValue = (ArrayValue) source;
                while (i < arrayValue.elements.size()) {
                    if (arrayValue.elements.get(i) != null) { return true; }
                    ++i;
                }
                return false;
            default:
                return this.position < ((StringValue) source).value.length();
        }
    }

    @Override
    public final JsValue next() {
        switch (kind) {
            case TYPE_ARRAY:
                if (this.position >= ((ArrayValue) this.source).elements.size())
                    throw new NoSuchElementException();
                ArrayValue arrayValue = (ArrayValue) source;
                // next jumps to the first non-null slot, returns its index, and leaves position
                // just past it. For the elements [a,null,c] it returns 0 and then 2, and hasNext
                // then gives false.
                for (int i = this.position; i < arrayValue.elements.size(); ++i) {
                    if (arrayValue.elements.get(i) != null) {
                        this.position = i;
                        return new NumberValue((double) position++);
                    }
                }
                throw new NoSuchElementException();
            default:
                if (this.position >= ((StringValue) this.source).value.length())
                    throw new NoSuchElementException();
                // For a string of length 3, this gives 0, 1 and 2 and then throws
                // NoSuchElementException.
                return new NumberValue(position++);
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case TYPE_ARRAY:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

}
