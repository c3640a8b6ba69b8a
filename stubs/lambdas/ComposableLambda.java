// Stand-in for Jetpack Compose runtime ComposableLambda (alias lambdas.ComposableLambda).
package lambdas;

public interface ComposableLambda {
    Object invoke(Object p1, Object composer, Object changed);
}
