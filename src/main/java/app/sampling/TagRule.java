package app.sampling;

import matching.MatchRule;

import java.util.Map;

/** A rule built from a map of tags. */
public final class TagRule implements MatchRule {

    public final Map tags;

    public TagRule(Map tags) {
        // The map is stored as given, not copied.
        this.tags = tags;
    }
}
