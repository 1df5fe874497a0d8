/*
 * Callback that receives pairs of strings, one put call per pair.
 */
package trace.propagation;

public interface TextMapInjector {
    void put(String str, String str2);
}
