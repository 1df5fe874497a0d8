/*
 * An empty abstract CharSequence base that InternedString extends.
 */
package app.tracing;

public abstract class TextSequence implements CharSequence {
}
