// Stand-in for Jetpack Compose ui graphics SolidColor (obfuscated name T.J_2).
package T;

public final class J_2 {
    public final long a;
    /** the colour (value) */
    public final long e;

    public J_2(long color) {
        this.a = color;
        this.e = color;
    }
}
