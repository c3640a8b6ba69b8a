// Stand-in for a Jetpack Compose registry (alias registry.Repository; currentEntry = the entry now current).
package registry;

public interface Repository {
    Object currentEntry();
}
