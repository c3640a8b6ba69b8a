// Stand-in for Jetpack Compose animation TargetBasedAnimation (obfuscated name m.X_2): the stand-in does not animate.
package m;

public final class X_2 {
    public X_2(E_2 animationSpec, Object typeConverter, Object initialValue, Object targetValue, Object initialVelocity) {}
}
