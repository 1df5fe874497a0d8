/*
 * Rule variants that RuleSampler.create collects in order. GlobRule handles service, name,
 * resource and tag globs, the PatternRule subclasses compile one regular expression for names or
 * resources, and CatchAllRule has no condition. Each constructor does its parsing and validation
 * up front, when the rule is built.
 */
package app.sampling;

import app.coroutine.CoroutineLauncher;
import app.media.MediaFactoryDefaults;
import support.TagMatchers;
import util.DimensionUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/** A sampling rule backed by a {@link Sampler}. */
public abstract class SamplingRule {


    public SamplingRule(Sampler sampler) {
    }

    public static final class GlobRule extends SamplingRule {

        public GlobRule(
                String serviceGlob,
                String nameGlob,
                String resourceGlob,
                Map<String, String> tagGlobs,
                Sampler sampler) {
            super(sampler);
            CoroutineLauncher.validate(serviceGlob);
            CoroutineLauncher.validate(nameGlob);
            CoroutineLauncher.validate(resourceGlob);

            // tagGlobs must be non-null; callers pass an empty map when no tags were given.
            Set<Map.Entry<String, String>> entries1 = tagGlobs.entrySet();
            HashMap<String, Object> matchers = new HashMap<>();

            for (Iterator<Map.Entry<String, String>> it = entries1.iterator(); it.hasNext(); ) {
                Map.Entry<String, String> tagGlob = it.next();
                String tagName = tagGlob.getKey();
                String rawTagValueGlob = tagGlob.getValue();
                // A value with neither '*' nor '?', such as "prod", gets one matcher kind
                // directly; a value like "prod-*" is parsed first and gets the other.
                if (rawTagValueGlob.indexOf('*') == -1 && rawTagValueGlob.indexOf('?') == -1) {
                    matchers.put(tagName, new MediaFactoryDefaults(21, (byte) 0));
                    continue;
                }
                DimensionUtils.parse(rawTagValueGlob);
                matchers.put(tagName, new MediaFactoryDefaults(22, (byte) 0));
            }
            new TagMatchers(matchers);
        }
    }

    public static class CatchAllRule extends SamplingRule {
        public CatchAllRule(Sampler sampler) {
            super(sampler);
        }
    }

    public abstract static class PatternRule extends SamplingRule {

        public PatternRule(String patternString, Sampler sampler) {
            super(sampler);

            // Pattern.compile throws PatternSyntaxException for input such as "a(", so an invalid
            // pattern fails while the rule is being created.
            Pattern pattern = Pattern.compile(patternString);
        }
    }

    public static class NameRule extends PatternRule {

        public NameRule(String namePattern, Sampler sampler) {
            super(namePattern, sampler);
        }
    }

    public static class ResourceNameRule extends PatternRule {

        public ResourceNameRule(String resourceNamePattern, Sampler sampler) {
            super(resourceNamePattern, sampler);
        }
    }
}
