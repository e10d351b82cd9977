package app.tree;

import java.util.ArrayList;
import java.util.List;

/** A named tree node with an optional value. */
public final class Node {
    public final String name;
    public final String value;
    public final List<Node> children = new ArrayList<>();

    public Node(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
