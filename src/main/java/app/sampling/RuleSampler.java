/*
 * Builds an ordered list of SamplingRule objects from configuration, and holds it together with a
 * Limiter built from the limit. create takes one of two sources. When the parsed rule list has
 * entries, each becomes a GlobRule and the two pattern maps are not used for rules. Otherwise each
 * map entry becomes a NameRule or ResourceNameRule, with all name rules first. A catch-all rule is
 * appended last when a rate is given.
 */
package app.sampling;

import logging.InternalLogger;
import support.Limiter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Samples according to a list of {@link SamplingRule}s. */
public class RuleSampler implements SamplingPolicy, AccountCheckState {
    public static final InternalLogger logger = new InternalLogger();

    public final List rules;


    public RuleSampler(
            List<SamplingRule> rules, int limit, AccountCheckState mapFunc) {
        // The list is stored without copying; create hands over a fresh ArrayList.
        this.rules = rules;
        new Limiter(limit);
    }

    public static RuleSampler create(
            HashMap namePatterns,
            HashMap resourcePatterns,
            SamplingRuleList rateLimitRuleList,
            Double rate,
            int limit) {
        List<SamplingRule> rules = new ArrayList<>();

        // rateLimitRuleList must be non-null; SamplerFactory always passes at least
        // SamplingRuleList.EMPTY.
        if (!rateLimitRuleList.rules.isEmpty()) {
            // namePatterns and resourcePatterns may each be null here.
            if ((namePatterns != null && !namePatterns.isEmpty())
                    || (resourcePatterns != null && !resourcePatterns.isEmpty())) {
                logger.getClass();
            }
            // GlobRule iterates the tag map, which SamplingRuleList replaces with an empty map
            // when absent, so it is never null here.
            for (RuleDefinition rateLimitRule : (List<RuleDefinition>) rateLimitRuleList.rules) {
                SamplingRule.GlobRule globRule = new SamplingRule.GlobRule(rateLimitRule.service, rateLimitRule.name, rateLimitRule.resource, rateLimitRule.tags, new RateSampler.FixedRateSampler(rateLimitRule.sampleRate));
                rules.add(globRule);
            }
        } else {
            if (namePatterns != null) {
                for (Map.Entry entry : (Set<Map.Entry>) namePatterns.entrySet()) {
                    try {
                        // Map values must be Strings; a non-numeric value such as "high" skips
                        // only this entry. These rates are not range-checked, so "2.5" is
                        // accepted.
                        double rate_ = Double.parseDouble((String) entry.getValue());
                        // NameRule compiles the key as a regular expression; a bad pattern throws
                        // PatternSyntaxException, an IllegalArgumentException that SamplerFactory
                        // catches.
                        SamplingRule.NameRule nameRule = new SamplingRule.NameRule((String) entry.getKey(), new RateSampler.FixedRateSampler(rate_));
                        rules.add(nameRule);
                    } catch (NumberFormatException e) {
                        logger.getClass();
                    }
                }
            }
            if (resourcePatterns != null) {
                for (Map.Entry entry : (Set<Map.Entry>) resourcePatterns.entrySet()) {
                    try {
                        double rate_ = Double.parseDouble((String) entry.getValue());
                        SamplingRule.ResourceNameRule resourceRule = new SamplingRule.ResourceNameRule((String) entry.getKey(), new RateSampler.FixedRateSampler(rate_));
                        rules.add(resourceRule);
                    } catch (NumberFormatException e) {
                        logger.getClass();
                    }
                }
            }
        }
        // Appending after every other rule puts the catch-all at the end of the order.
        if (rate != null) {
            SamplingRule.CatchAllRule catchAllRule = new SamplingRule.CatchAllRule(new RateSampler.FixedRateSampler(rate));
            rules.add(catchAllRule);
        }
        CardBinding prioritySampler = new CardBinding();
        return new RuleSampler(rules, limit, prioritySampler);
    }
}
