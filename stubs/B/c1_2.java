// Stand-in for Jetpack Compose runtime State (obfuscated name B.c1_2).
package B;

public interface c1_2<T> {
    T getValue();
}
