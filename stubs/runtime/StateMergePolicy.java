// Stand-in for the type of Jetpack Compose runtime Composer.Empty as the generated code declares it (alias runtime.StateMergePolicy).
package runtime;

public interface StateMergePolicy {}
