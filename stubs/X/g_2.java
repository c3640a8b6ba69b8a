// Stand-in for Jetpack Compose ui graphics vector PathBuilder (obfuscated name X.g_2: a = nodes, c = moveTo, b = lineTo, a(..) = arcTo).
package X;

import java.util.ArrayList;

public final class g_2 {
    public final ArrayList<Object> a = new ArrayList<>();

    public void c(float x, float y) { a.add(new k_2("M" + x + "," + y)); }

    public void b(float x, float y) { a.add(new k_2("L" + x + "," + y)); }

    public void a(float rx, float ry, boolean largeArc, boolean sweep, float x, float y) {
        a.add(new k_2("A" + rx + "," + ry + "," + largeArc + "," + sweep + "," + x + "," + y));
    }
}
