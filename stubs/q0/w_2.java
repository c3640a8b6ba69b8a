// Stand-in for Jetpack Compose ui text TextStyle (obfuscated name q0.w_2; a = spanStyle).
package q0;

public final class w_2 {
    public final r_2 a;

    public w_2(r_2 spanStyle) {
        this.a = spanStyle;
    }
}
