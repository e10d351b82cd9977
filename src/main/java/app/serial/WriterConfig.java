/*
 * Holds the four layout settings that TreeWriter's constructor takes as final fields, so one
 * layout can be kept and passed along as a single value.
 */
package app.serial;

/** How TreeWriter lays out a tree; see there. */
public final class WriterConfig {
    public final String indent;
    public final String separator;
    public final boolean escaping;
    public final int flags;

    public WriterConfig(String indent, String separator, boolean escaping, int flags) {
        this.indent = indent;
        this.separator = separator;
        this.escaping = escaping;
        this.flags = flags;
    }
}
