/*
 * Two propagation styles, each with a tag prefix; values and count are cached for ordinal
 * indexing.
 */
package app.tracing;

public enum PropagationStyle {
    DATADOG("_dd.p."),
    W3C("t.");

    public static final PropagationStyle[] values = values();
    public static final int count = values.length;

    public final String prefix;

    private PropagationStyle(String str) {
        this.prefix = str;
    }
}
