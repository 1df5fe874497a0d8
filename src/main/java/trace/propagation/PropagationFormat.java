/*
 * Named format tokens with two shared instances, one for inject and one for extract. Equality is
 * by identity, and toString yields, for example, "PropagationFormat.TEXT_MAP_INJECT".
 */
package trace.propagation;

public final class PropagationFormat implements PropagationFormatter {
    public static final PropagationFormat TEXT_MAP_INJECT = new PropagationFormat("TEXT_MAP_INJECT");
    public static final PropagationFormat TEXT_MAP_EXTRACT = new PropagationFormat("TEXT_MAP_EXTRACT");
    public final String name;

    public PropagationFormat(String str) {
        this.name = str;
    }

    public final String toString() {
        return PropagationFormat.class.getSimpleName() + "." + this.name;
    }
}
