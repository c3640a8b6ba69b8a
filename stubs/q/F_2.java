// Stand-in for a Jetpack Compose foundation layout holder made from a BoxWithConstraintsScope (obfuscated name q.F_2).
package q;

public final class F_2 {
    public final X_2 a;

    public F_2(X_2 scope) {
        this.a = scope;
    }
}
