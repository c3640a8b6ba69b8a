// Stand-in for Jetpack Compose runtime Applier (obfuscated name B.d_2).
package B;

public interface d_2 {}
