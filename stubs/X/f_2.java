// Stand-in for Jetpack Compose ui graphics vector ImageVector (obfuscated name X.f_2): kept with its name and path nodes.
package X;

import java.util.List;

public final class f_2 {
    public final String a;
    public final List<Object> nodes;

    public f_2(String name, List<Object> nodes) {
        this.a = name;
        this.nodes = nodes;
    }

    @Override
    public String toString() { return a; }
}
