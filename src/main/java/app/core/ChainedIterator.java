/*
 * Yields every value of the primary iterator, then those of the secondary one. It is read-only.
 */
package app.core;

import java.util.Iterator;

public final class ChainedIterator implements Iterator<JsValue> {

    public final ValueIterator primary;

    public final Iterator<JsValue> secondary;

    public ChainedIterator(
            final ValueIterator primary,
            final Iterator<JsValue> secondary)
    {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean hasNext() {
        return this.primary.hasNext() || this.secondary.hasNext();
    }

    @Override
    public final JsValue next() {
        // The primary iterator is asked again on every call, so if it gains values after the
        // switch, it takes over again.
        if (this.primary.hasNext()) {
            return this.primary.next();
        } else {
            // Once both iterators are exhausted, what happens here depends on how the secondary
            // iterator handles next.
            return this.secondary.next();
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

}
