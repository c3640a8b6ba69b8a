// Stand-in for Jetpack Compose runtime ScopeUpdateScope (alias runtime.RestartScope); the update block is kept, recomposition runs from the root.
package runtime;

public class RestartScope {
    public Object updateBlock;
}
