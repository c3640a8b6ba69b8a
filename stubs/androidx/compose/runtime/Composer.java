// Stand-in for Jetpack Compose runtime Composer (interface, the members the Kotlin code calls).
package androidx.compose.runtime;

public interface Composer {
    void startReplaceableGroup(int key);
    void endReplaceableGroup();
    boolean changed(Object value);
    boolean getSkipping();
    void skipToGroupEnd();
}
