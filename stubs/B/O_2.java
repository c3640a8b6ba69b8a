// Stand-in for Jetpack Compose runtime DisposableEffectScope (obfuscated name B.O_2).
package B;

public interface O_2 {}
