// Stand-in for Jetpack Compose ui graphics vector PathFillType (obfuscated name X.H_2; a = NonZero).
package X;

public final class H_2 {
    public static final int a = 0;
}
