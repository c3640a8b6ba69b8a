// Stand-in for Jetpack Compose runtime Composer.Empty and structuralEqualityPolicy (alias runtime.RuntimeMarker, ScreenLambda's name scheme).
package runtime;

public interface RuntimeMarker {
    RuntimeMarker structuralEquality = new RuntimeMarker() {};
}
