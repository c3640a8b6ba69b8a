// Stand-in for Jetpack Compose ui Modifier: an immutable chain of named elements (size, padding,
// background, clickable, weight ...). Only clickable carries behaviour; the rest are recorded.
package stubs.compose;

/**
 * Keeps elements newest first; unlike Compose, whose then wraps both sides in a CombinedModifier,
 * this then copies the other chain onto this one, and non-Mod arguments count as empty.
 */
public final class Mod implements ui.UiModifier, uicore.Modifier {
    public static final Mod EMPTY = new Mod(null, null, null);
    final Mod prev;
    final String name;
    final Object value;

    private Mod(Mod prev, String name, Object value) {
        this.prev = prev;
        this.name = name;
        this.value = value;
    }

    public static Mod of(Object m) {
        return m instanceof Mod ? (Mod) m : EMPTY;
    }

    /** This chain followed by one more element. */
    public static Mod add(Object m, String name, Object value) {
        return new Mod(of(m) == EMPTY ? null : of(m), name, value);
    }

    @Override
    public Mod then(Object other) {
        Mod o = of(other);
        if (o == EMPTY) return this;
        if (this == EMPTY) return o;
        Mod r = this;
        java.util.ArrayDeque<Mod> stack = new java.util.ArrayDeque<>();
        for (Mod e = o; e != null && e.name != null; e = e.prev) stack.push(e);
        while (!stack.isEmpty()) {
            Mod e = stack.pop();
            r = new Mod(r, e.name, e.value);
        }
        return r;
    }

    public Object find(String wanted) {
        for (Mod e = this; e != null && e.name != null; e = e.prev) {
            if (e.name.equals(wanted)) return e.value;
        }
        return null;
    }

    public String describe() {
        StringBuilder sb = new StringBuilder();
        for (Mod e = this; e != null && e.name != null; e = e.prev) {
            if (e.name.equals("clickable")) continue;
            String item = e.value == null || e.value instanceof kotlin.Function ? e.name : e.name + "=" + e.value;
            sb.insert(0, sb.length() == 0 ? item : item + ", ");
        }
        return sb.toString();
    }

    @Override
    public String toString() { return "Modifier(" + describe() + ")"; }
}
