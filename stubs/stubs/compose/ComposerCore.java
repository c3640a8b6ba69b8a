// Stand-in for Jetpack Compose runtime (androidx.compose.runtime ComposerImpl and its slot table):
// a plain composer that runs the content lambdas, keeps groups keyed by key and position with their
// remembered values, and keeps one Node per node group. Every composer name the code uses is one
// chain over it: androidx.compose.runtime.Composer and compose.Composer (interfaces), then
// runtime.Composer, runtime.ComposerImpl, B.s_2 and B.Composer (the one concrete class); the classes
// with fields keep them in step through sync().
package stubs.compose;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class ComposerCore implements androidx.compose.runtime.Composer {
    /** Composer.Empty: what rememberedValue() gives for a slot not written yet. */
    public static final Empty EMPTY = new Empty();

    public static final class Empty implements B.c0_2, runtime.StateMergePolicy, runtime.RuntimeMarker {
        @Override public String toString() { return "Empty"; }
    }

    /** A group of the composition: key, optional object key, remembered slots, child groups, node. */
    static final class Group {
        final int key;
        final Object objectKey;
        final boolean isNode;
        final Group parent;
        int hash;
        Node node;
        final List<Object> slots = new ArrayList<>();
        final List<Group> children = new ArrayList<>();
        int slotCursor;
        int childCursor;
        boolean lastWasRead;
        boolean fresh = true;

        Group(int key, Object objectKey, boolean isNode, Group parent) {
            this.key = key;
            this.objectKey = objectKey;
            this.isNode = isNode;
            this.parent = parent;
        }
    }

    public final Composition composition;
    final Group root;
    Group current;
    final Object applierObject = new NodeApplier();

    protected ComposerCore(Composition composition) {
        this.composition = composition;
        this.root = new Group(0, null, true, null);
        this.root.node = composition.rootNode;
        this.current = root;
    }

    void beginPass() {
        current = root;
        root.childCursor = 0;
        root.slotCursor = 0;
        root.fresh = false;
        sync();
    }

    void endPass() {
        trim(root);
        sync();
    }

    /** Called whenever the current group changes, so alias fields stay in step. */
    protected void sync() {}

    public boolean isInserting() {
        for (Group g = current; g != null; g = g.parent) {
            if (g.fresh) return true;
        }
        return false;
    }

    public int getCompoundKeyHash() { return current.hash; }

    private void start(int key, Object objectKey, boolean isNode) {
        Group parent = current;
        Group found = null;
        int at = parent.childCursor;
        for (int i = at; i < parent.children.size(); i++) {
            Group g = parent.children.get(i);
            if (g.key == key && g.isNode == isNode && Objects.equals(g.objectKey, objectKey)) {
                found = g;
                if (i != at) {
                    parent.children.remove(i);
                    parent.children.add(at, g);
                }
                break;
            }
            if (objectKey == null) break; // plain groups match by position only
        }
        if (found == null) {
            found = new Group(key, objectKey, isNode, parent);
            parent.children.add(at, found);
        } else {
            found.fresh = false;
        }
        parent.childCursor = at + 1;
        found.hash = Integer.rotateLeft(parent.hash, 3) ^ key ^ (objectKey == null ? 0 : objectKey.hashCode());
        found.childCursor = 0;
        found.slotCursor = 0;
        found.lastWasRead = false;
        current = found;
        sync();
    }

    private void end(boolean isNode) {
        Group g = current;
        if (g.isNode != isNode || g.parent == null) {
            throw new IllegalStateException("Unbalanced group end (node=" + isNode + ", key=" + g.key + ")");
        }
        trim(g);
        g.fresh = false;
        current = g.parent;
        sync();
    }

    private static void trim(Group g) {
        while (g.children.size() > g.childCursor) {
            forget(g.children.remove(g.children.size() - 1));
        }
        while (g.slots.size() > g.slotCursor) {
            forgetSlot(g.slots.remove(g.slots.size() - 1));
        }
    }

    static void forget(Group g) {
        for (Group c : g.children) forget(c);
        for (Object s : g.slots) forgetSlot(s);
        if (g.node != null) g.node.detached = true;
    }

    private static void forgetSlot(Object s) {
        if (s instanceof Forgettable) ((Forgettable) s).forget();
    }

    /** A remembered value that must be told when it leaves the composition. */
    public interface Forgettable {
        void forget();
    }

    // ---- groups ----
    public void startReplaceableGroup(int key) { start(key, null, false); }
    public void endReplaceableGroup() { end(false); }
    public void startMovableGroup(int key, Object objectKey) { start(key, objectKey, false); }
    public void endGroup(boolean isNode) { end(isNode); }
    public void startReusableNode() { start(125, null, true); }
    public void endNode() { end(true); }
    public void startDefaults() { start(-127, null, false); }
    public void endDefaults() { end(false); }
    public boolean getDefaultsInvalid() { return true; }

    public ComposerCore startRestartGroup(int key) {
        start(key, null, false);
        return this;
    }

    public runtime.RestartScope endRestartGroup() {
        end(false);
        return new B.z0_2();
    }

    public boolean getSkipping() { return false; }

    public void skipToGroupEnd() {
        current.childCursor = current.children.size();
        current.slotCursor = current.slots.size();
    }

    public boolean changed(Object value) { return true; }
    public boolean changed(int value) { return true; }
    public boolean changed(long value) { return true; }
    public boolean changedInstance(Object value) { return true; }

    // ---- remembered values ----
    public Object rememberedValue() {
        Group g = current;
        Object v = g.slotCursor < g.slots.size() ? g.slots.get(g.slotCursor) : EMPTY;
        g.slotCursor++;
        g.lastWasRead = true;
        return v;
    }

    public void updateRememberedValue(Object value) {
        Group g = current;
        int at = g.lastWasRead ? g.slotCursor - 1 : g.slotCursor++;
        g.lastWasRead = false;
        while (g.slots.size() <= at) g.slots.add(EMPTY);
        Object old = g.slots.set(at, value);
        if (old != value) forgetSlot(old);
    }

    /** remember { factory } with the key check of remember(key) done by the caller. */
    public Object remember(java.util.function.Supplier<Object> factory) {
        Object v = rememberedValue();
        if (v == EMPTY) {
            v = factory.get();
            updateRememberedValue(v);
        }
        return v;
    }

    // ---- nodes ----
    public void createNode(Object factory) {
        current.node = new Node();
    }

    public void useNode() {
        if (current.node == null) current.node = new Node();
    }

    /** The node of the innermost node group: what setters and modifiers apply to. */
    public Node currentNode() {
        for (Group g = current; g != null; g = g.parent) {
            if (g.isNode && g.node != null) return g.node;
        }
        return composition.rootNode;
    }

    /** Emits a whole leaf node in its own group and returns it for the caller to fill. */
    public Node leaf(String kind, Object modifier) {
        startReusableNode();
        useNode();
        Node n = current.node;
        n.kind = kind;
        n.modifier = Mod.of(modifier);
        n.text = null;
        n.onClick = null;
        n.onValueChange = null;
        n.enabled = true;
        endNode();
        return n;
    }

    public void apply(Object value, Object setter) {
        ((NodeSetterImpl) setter).set(currentNode(), value);
    }

    public Locals currentCompositionLocalMap() { return Locals.INSTANCE; }

    public Object consume(Object local) { return Locals.value(this, local); }

    public Object getApplierObject() { return applierObject; }

    /** Child nodes of the node in group g, taken from the node groups below it in order. */
    static void collect(Group g, List<Node> out) {
        for (Group c : g.children) {
            if (c.isNode && c.node != null) {
                c.node.children.clear();
                collect(c, c.node.children);
                out.add(c.node);
            } else {
                collect(c, out);
            }
        }
    }

    /** Marker of the applier the generated code checks with instanceof. */
    public static final class NodeApplier implements B.d_2, runtime.NodeApplier, runtime.Applier {}
}
