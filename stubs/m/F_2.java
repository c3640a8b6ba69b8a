// Stand-in for Jetpack Compose animation InfiniteTransition.TransitionAnimationState (obfuscated name m.F_2; a = initialValue,
// b = targetValue, c = typeConverter, e = animation, f = isFinished, g = startOnTheNextFrame, j = its transition, whose
// b = isRunning state).
package m;

public class F_2 {
    public Object a;
    public Object b;
    public Object c;
    public X_2 e;
    public boolean f;
    public boolean g;
    public Transition j;

    public static class Transition {
        public B.h0_2 b;
    }
}
