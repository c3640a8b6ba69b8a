// Stand-in for Jetpack Compose animation default slide offset lambda (obfuscated name K.n_2).
package K;

public final class n_2 {}
