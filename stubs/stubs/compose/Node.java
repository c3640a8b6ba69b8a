// Stand-in for Jetpack Compose ui (LayoutNode): a node of the composed tree with its kind, its
// modifier chain and what text-like, clickable and text-field composables record on it.
package stubs.compose;

import java.util.ArrayList;
import java.util.List;

public final class Node {
    public String kind = "Layout";
    public Mod modifier = Mod.EMPTY;
    public String text;
    public Object onClick;
    public Object onValueChange;
    public boolean enabled = true;
    public android.view.View view;
    boolean detached;
    public final List<Node> children = new ArrayList<>();

    /** The click action: the node's own or its clickable modifier's. */
    public Object click() {
        if (!enabled) return null;
        return onClick != null ? onClick : modifier.find("clickable");
    }

    public void dump(StringBuilder out, int depth) {
        for (int i = 0; i < depth; i++) out.append("  ");
        out.append(kind);
        if (text != null) out.append(" \"").append(text).append('"');
        if (click() != null) out.append(" [click]");
        if (onValueChange != null) out.append(" [input]");
        if (!enabled) out.append(" [disabled]");
        String mods = modifier.describe();
        if (!mods.isEmpty()) out.append("  {").append(mods).append('}');
        out.append('\n');
        for (Node c : children) c.dump(out, depth + 1);
    }

    /** Depth-first search for the first node whose text equals (or, failing that, contains) text. */
    public Node find(String wanted) {
        java.util.List<Node> found = findAll(wanted);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every node whose text equals the text, in tree order; when none does, those that contain it. */
    public java.util.List<Node> findAll(String wanted) {
        java.util.List<Node> out = new ArrayList<>();
        search(wanted, true, out);
        if (out.isEmpty()) search(wanted, false, out);
        return out;
    }

    private void search(String wanted, boolean exact, java.util.List<Node> out) {
        if (text != null && (exact ? text.equals(wanted) : text.contains(wanted))) out.add(this);
        else if (text == null && semantics() != null && (exact ? semantics().equals(wanted) : semantics().contains(wanted))) out.add(this);
        for (Node c : children) c.search(wanted, exact, out);
    }

    /** The content description a semantics modifier gives this node, or null. */
    private String semantics() {
        Object sem = modifier.find("semantics");
        return sem instanceof o0.k_2.Actions ? (String) ((o0.k_2.Actions) sem).properties.get("contentDescription") : null;
    }

    /** The nearest node on the path from this tree's root to target that has a click action. */
    public Node clickableAncestorOf(Node target) {
        return ancestorOf(target, n -> n.click() != null);
    }

    /** The nearest node on the path from this tree's root to target that takes text (a field around its placeholder). */
    public Node inputAncestorOf(Node target) {
        return ancestorOf(target, n -> n.onValueChange != null);
    }

    private Node ancestorOf(Node target, java.util.function.Predicate<Node> has) {
        if (this == target) return has.test(this) ? this : null;
        for (Node c : children) {
            if (c == target || c.contains(target)) {
                Node inner = c.ancestorOf(target, has);
                if (inner != null) return inner;
                return has.test(this) ? this : null;
            }
        }
        return null;
    }

    private boolean contains(Node target) {
        for (Node c : children) {
            if (c == target || c.contains(target)) return true;
        }
        return false;
    }
}
