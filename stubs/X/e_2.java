// Stand-in for Jetpack Compose ui graphics vector ImageVector.Builder (obfuscated name X.e_2: b = ensure not built, i = group stack, a = build).
package X;

import java.util.ArrayList;

public final class e_2 {
    final String name;
    public final ArrayList<d_2> i = new ArrayList<>();
    private boolean built;

    public e_2(String name, float width, float height, float viewportWidth, float viewportHeight, long tint, int blendMode,
            boolean autoMirror, int mask) {
        this.name = name;
        i.add(new d_2());
    }

    public void b() {
        if (built) throw new IllegalStateException("ImageVector.Builder is single use");
    }

    public f_2 a() {
        b();
        built = true;
        return new f_2(name, i.get(0).j);
    }
}
