/*
 * Turns a JSON array read from a TokenReader into TagRule entries and wraps them in an immutable
 * holder. parseRules reads name, resource, sample_rate, service and max_per_second as strings plus
 * a tag map from each object. Each entry that passes the numeric checks becomes a TagRule built
 * from its tags; each failing entry is stored as null. fromList then drops the nulls and returns
 * the shared EMPTY when nothing is left, so parseRules followed by fromList yields a rule list
 * free of nulls.
 */
package app.sampling;

import json.JsonParsing;
import json.ParsedObject;
import json.ParsedValue;
import logging.InternalLogger;
import matching.MatchRule;
import reading.TokenReader;
import support.JsonFields;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Parses rules from a JSON array. The expected format is: [{ "service": string, "name": string, "resource":
 * string, "max_per_second": double, "sample_rate": double }]
 */
public class RateLimitRules {

    /**
     * Shared instance that fromList returns for null, empty or all-invalid input.
     */
    public static final RateLimitRules EMPTY = new RateLimitRules(Collections.<TagRule>emptyList());

    public static final InternalLogger logger = new InternalLogger();
    public final List rules;

    public RateLimitRules(List<TagRule> rules) {
        // This is an unmodifiable view, not a copy; fromList always passes a fresh list, so no
        // other code holds the backing list.
        this.rules = Collections.unmodifiableList(rules);
    }

    public static List parseRules(TokenReader jsonList) {
        ArrayList rawRules = JsonParsing.fromReader(jsonList).asArray().items;
        List<TagRule> rules;
        String resource;
        String sampleRate;
        String service;
        // An empty JSON array yields an immutable empty list, and the loop is skipped.
        if (rawRules.isEmpty()) {
            rules = Collections.emptyList();
        } else {
            rules = new LinkedList<>();

            for (Object rawRule : rawRules) {
                ParsedObject ruleJson = ((ParsedValue) rawRule).asObject();
                String name = JsonFields.readString("name", ruleJson);
                resource = JsonFields.readString("resource", ruleJson);
                sampleRate = JsonFields.readString("sample_rate", ruleJson);
                service = JsonFields.readString("service", ruleJson);
                String maxPerSecond = JsonFields.readString("max_per_second", ruleJson);
                Map tags = JsonFields.readMap(ruleJson);
                TagRule rule = null;
                service = MatchRule.normalize(service);
                name = MatchRule.normalize(name);
                resource = MatchRule.normalize(resource);
                // A missing tag map becomes an empty map, so TagRule is never built with null.
                if (tags == null) {
                    tags = Collections.emptyMap();
                }
                validation:
                {
                    // An absent sample_rate passes; a present one must parse and lie in 0 to 1
                    // inclusive, so "1.5" or "abc" make this entry null.
                    if (sampleRate != null) {
                        double rate;
                        try {
                            rate = Double.parseDouble(sampleRate);
                        } catch (NumberFormatException nfe) {
                            logger.getClass();
                            break validation;
                        }
                        if (0.0D > rate || rate > 1.0D) {
                            logger.getClass();
                            break validation;
                        }
                    }
                    if (maxPerSecond != null) {
                        double rawLimit;
                        try {
                            rawLimit = Double.parseDouble(maxPerSecond);
                            // max_per_second must be strictly positive: "0" and "-2" are rejected,
                            // "0.5" passes.
                            if (rawLimit <= 0.0D) {
                                logger.getClass();
                                break validation;
                            }
                            Math.max((int) rawLimit, 1);
                        } catch (NumberFormatException nfe) {
                            logger.getClass();
                            break validation;
                        }
                    }
                    // Reached only when no check broke out of the labeled block; otherwise rule
                    // stays null.
                    rule = new TagRule(tags);
                }
                // Invalid entries are kept as null; fromList drops them.
                rules.add(rule);
            }
        }
        return rules;
    }

    public static RateLimitRules fromList(List tagRules) {
        if (tagRules != null && !tagRules.isEmpty()) {
            List<TagRule> filtered = new ArrayList<>(tagRules.size());
            for (TagRule tagRule : (List<TagRule>) tagRules) {
                if (tagRule != null) {
                    filtered.add(tagRule);
                }
            }
            // A list holding only nulls also collapses to EMPTY.
            if (filtered.isEmpty()) {
                return EMPTY;
            }
            return new RateLimitRules(filtered);
        }
        return EMPTY;
    }

}
