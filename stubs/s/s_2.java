// Stand-in for a Jetpack Compose disposable list (obfuscated name s.s_2; a = size, c = remove the last entry).
package s;

public interface s_2 {
    int a();

    void c();
}
