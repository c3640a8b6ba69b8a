// Stand-in for Jetpack Compose runtime MutableState (obfuscated name B.h0_2).
package B;

public interface h0_2<T> extends p0_2<T>, c1_2<T> {}
