package app.serial;

import app.tree.Node;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Writes a tree one node a line: indent once per depth, the name, then separator and the value if
 * any. With escaping, backslashes and line breaks in names and values are escaped. Flag 1 ends the
 * last line at finish().
 */
public final class TreeWriter {
    public final BufferedWriter out;
    private final String indent;
    private final String separator;
    private final boolean escaping;
    private final int flags;
    private boolean started;

    public TreeWriter(BufferedWriter out, String indent, String separator, boolean escaping, int flags) {
        this.out = out;
        this.indent = indent;
        this.separator = separator;
        this.escaping = escaping;
        this.flags = flags;
    }

    public void write(Node node) throws IOException {
        write(node, 0);
    }

    private void write(Node node, int depth) throws IOException {
        if (started) {
            out.newLine();
        }
        started = true;
        for (int i = 0; i < depth; i++) {
            out.write(indent);
        }
        out.write(escape(node.name));
        if (node.value != null) {
            out.write(separator);
            out.write(escape(node.value));
        }
        for (Node child : node.children) {
            write(child, depth + 1);
        }
    }

    private String escape(String s) {
        return escaping ? s.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r") : s;
    }

    public void finish() throws IOException {
        if ((flags & 1) != 0 && started) {
            out.newLine();
        }
    }
}
