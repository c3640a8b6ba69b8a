// Stand-in for Jetpack Compose runtime MutableState (obfuscated name B.p0_2).
package B;

public interface p0_2<T> extends MutableStateValue<T> {}
