// Stand-in for Jetpack Compose foundation BoxWithConstraintsScope (obfuscated name q.u_2): the density (a) and the
// constraints (b) that the window size gives.
package q;

public final class u_2 {
    public final C0.c_2 a;
    public final long b;

    public u_2(C0.c_2 a, long b) {
        this.a = a;
        this.b = b;
    }
}
