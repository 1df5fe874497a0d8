/*
 * Interns the tag names dm, tid and upstream_services once, on first class initialization.
 */
package app.tracing;

public abstract class TagKeys
{
    static
    {
        InternedString.intern("dm");
        InternedString.intern("tid");
        InternedString.intern("upstream_services");
    }
}
