// Stand-in for Jetpack Compose ui geometry Rect (obfuscated name S.d_2; e = Rect.Zero).
package S;

public final class d_2 {
    public static final d_2 e = new d_2(0f, 0f, 0f, 0f);
    public final float a;
    public final float b;
    public final float c;
    public final float d;

    public d_2(float left, float top, float right, float bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }
}
