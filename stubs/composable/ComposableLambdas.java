// Stand-in for Jetpack Compose runtime composableLambda(composer, key, block) (alias composable.ComposableLambdas, ScreenLambda's name scheme).
package composable;

public final class ComposableLambdas {
    private ComposableLambdas() {}
    public static ComposableLambda composableLambda(Object composer, int key, Object block) { return J.f_2.b(composer, key, block); }
}
