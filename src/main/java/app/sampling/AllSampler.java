/*
 * Sampling policy whose only shown behavior is a fixed text form reporting sample=true.
 */
package app.sampling;

public class AllSampler implements SamplingPolicy {

    @Override
    public final String toString() {
        return "AllSampler { sample=true }";
    }
}
