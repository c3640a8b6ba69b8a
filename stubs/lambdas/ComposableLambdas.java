// Stand-in for Jetpack Compose runtime composableLambda(composer, key, block) (alias lambdas.ComposableLambdas).
package lambdas;

public final class ComposableLambdas {
    public static J.a create(Object composer, int key, Object block) {
        return new J.a(key, true, block);
    }
}
