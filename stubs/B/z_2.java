// Stand-in for Jetpack Compose runtime Composition (obfuscated name B.z_2).
package B;

public interface z_2 {}
