// Stand-in for Jetpack Compose runtime MutableLongState (obfuscated name B.n0_2: g = longValue, h = set).
package B;

public interface n0_2 {
    long g();
    void h(long value);
}
